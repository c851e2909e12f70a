/*
 * Composes the unlock UI for the ALIPAY platform through EltaRioScreens.showPlatformUnlock and
 * caches each callback it builds with the composer so later passes reuse it. The ALIPAY entry of
 * channelStates supplies the boolean flag. A select setter and an int setter are each built once.
 * The action is a PlatformSelector built from the context and the pay, success, failure, cancel,
 * success-holder and close states. Each cached callback is read between an f0 call and the
 * matching q(false) call on the ComposerImpl.
 */
package accounting;

import android.content.Context;

import androidx.compose.runtime.ComposerImpl;

import app.chat.ui.StateSetterLambda;

import com.google.gson.JsonObject;
import com.valnoto.monkeyai.data.local.PlatformType;

import app.compose.runtime.r_2;
import app.compose.runtime.s0_2;
import app.compose.runtime.u0_2;
import app.compose.runtime.x0_2;
import app.compose.runtime.z0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PayChannelContent implements Function2 {
    public final u0_2 $onCancel;
    public final s0_2 $onChange;
    public final u0_2 $onClose;
    public final u0_2 $onFailure;
    public final u0_2 $onPay;
    public final u0_2 $onSelect;
    public final u0_2 $onSuccess;
    public final s0_2 $onSuccessHolder;
    public final Context context;
    /**
     * Holds per-channel booleans keyed by the string form of a platform's channel. invoke reads
     * only the ALIPAY key and calls getAsBoolean on it, so that key must be present.
     */
    public final JsonObject channelStates;

    public PayChannelContent(JsonObject channelStates, Context context, u0_2 onSelect, s0_2 onChange, u0_2 onPay, u0_2 onSuccess, u0_2 onFailure, u0_2 onCancel, s0_2 onSuccessHolder, u0_2 onClose) {
        this.context = context;
        this.channelStates = channelStates;
        this.$onSelect = onSelect;
        this.$onChange = onChange;
        this.$onPay = onPay;
        this.$onSuccess = onSuccess;
        this.$onFailure = onFailure;
        this.$onCancel = onCancel;
        this.$onSuccessHolder = onSuccessHolder;
        this.$onClose = onClose;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        r_2 composer = (r_2) p1;
        // Work is skipped only when the low two bits of the second argument equal 2 and F()
        // returns true, and in that case only Z() runs. An argument of 6 gives 6 & 3 = 2 and may
        // skip, while 5 gives 1 and always composes.
        if ((((Number) p2).intValue() & 3) != 2 || !((ComposerImpl) composer).F()) {
            z0_2 runtimeLocal = d0.v_2.a;
            PlatformType alipay = PlatformType.ALIPAY;
            Context context = this.context;
            boolean asBoolean = this.channelStates.get(String.valueOf(alipay.getChannel())).getAsBoolean();
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.f0(1204931343);
            u0_2 selectState = this.$onSelect;
            Object remembered = composerImpl.R();
            x0_2 emptyMarker = d0.q_2.a;
            // A stored value equal to the d0.q_2.a marker means nothing is cached yet, so a new
            // setter is created and stored with q0. Otherwise the earlier setter is reused.
            if (remembered == emptyMarker) {
                remembered = new StateSetterLambda(selectState, 28);
                composerImpl.q0(remembered);
            }
            Function1 onSelectChange = (Function1) remembered;
            composerImpl.q(false);

            composerImpl.f0(1204934708);
            s0_2 changeHolder = this.$onChange;
            Object rememberedSetter = composerImpl.R();
            if (rememberedSetter == emptyMarker) {
                rememberedSetter = new IntValueSetter(changeHolder, 21);
                composerImpl.q0(rememberedSetter);
            }
            Function1 onValueChange = (Function1) rememberedSetter;
            composerImpl.q(false);

            composerImpl.f0(1204938084);
            u0_2 payState = this.$onPay;
            u0_2 successState = this.$onSuccess;
            u0_2 failureState = this.$onFailure;
            u0_2 cancelState = this.$onCancel;
            s0_2 successHolder = this.$onSuccessHolder;
            u0_2 closeState = this.$onClose;
            boolean contextChanged = composerImpl.h(context);
            Object rememberedAction = composerImpl.R();
            // The cached action is reused only when h(context) returns false and a non-marker
            // value is stored. Otherwise a new PlatformSelector capturing the current context and
            // states is built and stored with q0.
            if (!contextChanged) {
                if (rememberedAction != emptyMarker) {
                    composerImpl.q(false);
                    EltaRioScreens.showPlatformUnlock(
                            alipay,
                            asBoolean,
                            true,
                            onSelectChange,
                            onValueChange,
                            (Function0) rememberedAction,
                            composerImpl,
                            28038);
                    return Unit.INSTANCE;
                }
            }
            PlatformSelector platformSelector = new PlatformSelector(payState, context, successState, failureState, cancelState, successHolder, closeState, 21);
            composerImpl.q0(platformSelector);
            rememberedAction = platformSelector;
            composerImpl.q(false);
            EltaRioScreens.showPlatformUnlock(
                    alipay,
                    asBoolean,
                    true,
                    onSelectChange,
                    onValueChange,
                    (Function0) rememberedAction,
                    composerImpl,
                    28038);
            return Unit.INSTANCE;
        }
        ((ComposerImpl) composer).Z();
        return Unit.INSTANCE;
    }
}
