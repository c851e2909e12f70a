/*
 * Renders an invite hint through one of two RedPacketUiKt calls, chosen by the useStoredText flag
 * fixed at construction. With the flag set, the title comes from textState, or from a fixed
 * default when that text is blank, and both onClick and onDismiss are passed on. Without it, only
 * the icon, text and onDismiss are used. invoke unwraps the composer and the change flags and
 * forwards them to render.
 */
package app.ui2;

import androidx.compose.runtime.ComposerImpl;
import app.compose.runtime.r_2;
import app.compose.runtime.u0_2;
import app.compose.runtime.v_2;
import app.compose.runtime.z0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class InviteHintContent implements Function2 {
    public final boolean $useStoredText;

    public final int iconRes;

    public final String text;

    public final Function0 onClick;

    public final Function0 onDismiss;

    public final u0_2 textState;

    public InviteHintContent(boolean useStoredText, int iconRes, String text, Function0 onClick, Function0 onDismiss, u0_2 textState) {
        this.$useStoredText = useStoredText;
        this.iconRes = iconRes;
        this.text = text;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.textState = textState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        render((r_2) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(r_2 composer, int changed) {
        // The low two bits of changed decide an early exit: for changed 6, 6 & 3 is 2, so if F()
        // also returns true, Z() is called and nothing is rendered.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl)composer;
            if (composerImpl.F()) {
                composerImpl.Z();
                return;
            }
        }

        z0_2 localKey = v_2.a;
        if (this.$useStoredText) {
            ComposerImpl composer2 = (ComposerImpl)composer;
            composer2.f0(-757746166);
            String str = (String) textState.getValue();
            // Fall back to the default invite text when nothing is stored
            if (StringsKt.isBlank(str)) {
                str = "邀请好友记账立即膨胀至3元";
            }

            String title = str;
            Function0 onDismissReq = this.onDismiss;
            RedPacketUiKt.invoke(this.iconRes, this.text, title, this.onClick, onDismissReq, composer2, 0);
            // Each branch starts with f0 using its own number and ends with q(false), so calls
            // added to a branch belong between the two.
            composer2.q(false);
        } else {
            ComposerImpl composer2 = (ComposerImpl)composer;
            composer2.f0(-757458424);
            String label = this.text;
            Function0 onDismissReq = this.onDismiss;
            RedPacketUiKt.get(this.iconRes, label, onDismissReq, composer2, 0);
            composer2.q(false);
        }
    }

}
