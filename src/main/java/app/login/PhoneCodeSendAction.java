/*
 * Builds the click action that starts a code send. On invoke it reads the phone text and a sending
 * flag from two MutableState2 holders. Only when the phone text is exactly 11 characters and the
 * flag is false does it set the flag and launch SendCodeLambda on a scope built over IoDispatcher.
 * The flag is never cleared here; SendCodeLambda receives both states along with the UserInfoApi
 * and Context.
 */
package app.login;

import coroutines.CoroutineScopeFactory;
import coroutines.Dispatchers;

import scheduling.IoDispatcher;
import scheduling.MainDispatcher;

import app.ui3.BuildersKt;

import android.content.Context;

import com.valnoto.monkeyai.data.remote.UserInfoApi;

import app.compose.runtime.MutableState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Starts a send through SendCodeLambda. Variant 0 and every other variant run the same checks and
 * start the same send.
 */
public final class PhoneCodeSendAction implements Function0 {
    public final int variant;
    public final Context $context;
    /**
     * Read as a String and measured with length(), so it must hold a non-null String.
     */
    public final MutableState2 $phone$delegate;
    /**
     * Read as a Boolean; while it is true, further invocations return without starting a send.
     */
    public final MutableState2 $sending$delegate;
    public final UserInfoApi $userInfoApi;

    public PhoneCodeSendAction(MutableState2 mutableState2, MutableState2 mutableState22, UserInfoApi userInfoApi, Context context, int i) {
        this.variant = i;
        this.$phone$delegate = mutableState2;
        this.$sending$delegate = mutableState22;
        this.$userInfoApi = userInfoApi;
        this.$context = context;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                MutableState2 mutableState2 = this.$phone$delegate;
                // Length is the only check: a 10-character string returns with no send, while any
                // 11-character string proceeds, whether or not it is all digits.
                if (((String) mutableState2.getValue()).length() == 11) {
                    MutableState2 mutableState22 = this.$sending$delegate;
                    if (!((Boolean) mutableState22.getValue()).booleanValue()) {
                        // The flag is set before the coroutine is launched, so a second invoke
                        // arriving before the send finishes already sees true and stops.
                        mutableState22.setValue(Boolean.TRUE);
                        MainDispatcher mainDispatcher = Dispatchers.main;
                        // Passes the same phone and sending state objects into SendCodeLambda, so
                        // it reads the current phone value and shares the flag set just above.
                        BuildersKt.async(CoroutineScopeFactory.create(IoDispatcher.INSTANCE), null, new SendCodeLambda(this.$userInfoApi, this.$context, mutableState2, mutableState22), 3);
                        break;
                    }
                }
                break;
            default:
                MutableState2 mutableState23 = this.$phone$delegate;
                if (((String) mutableState23.getValue()).length() == 11) {
                    MutableState2 mutableState24 = this.$sending$delegate;
                    if (!((Boolean) mutableState24.getValue()).booleanValue()) {
                        mutableState24.setValue(Boolean.TRUE);
                        MainDispatcher mainDispatcher2 = Dispatchers.main;
                        BuildersKt.async(CoroutineScopeFactory.create(IoDispatcher.INSTANCE), null, new SendCodeLambda(this.$userInfoApi, this.$context, mutableState23, mutableState24), 3);
                        break;
                    }
                }
                break;
        }
        return unit;
    }
}
