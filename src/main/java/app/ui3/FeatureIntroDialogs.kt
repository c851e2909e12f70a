/*
 * Shows a dialog that introduces a feature, with content as the body text and title as the
 * heading. onClose reaches both the dismiss request and the close button content. After the dirty
 * bitmask is built from the three parameters, the title falls back to a fixed string when bit 2 of
 * defaults is set. The dismiss thunk is then remembered. The restart lambda keeps the resolved
 * title with the original changed and defaults.
 */
package app.ui3

import app.chat.ui.ScreenContentLambda
import app.share.ActionThunk
import app.share.FeatureIntroRestart
import app.share.TextDisplayInvoker

fun showFeatureIntro(
    content: String,
    title: String?,
    onClose: () -> Unit,
    composer: d0.r_2,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as androidx.compose.runtime.a_2
    composerImpl.h0(-1158707994)
    var dirty = (if (composerImpl.f(content)) 4 else 2) or changed
    val titleDefaulted = defaults and 2
    var resolvedTitle: String?
    if (titleDefaulted != 0) {
        dirty = dirty or 0x30
        resolvedTitle = title
    } else if ((changed and 0x30) == 0) {
        resolvedTitle = title
        dirty = dirty or (if (composerImpl.f(title)) 32 else 16)
    } else {
        resolvedTitle = title
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.h(onClose)) 256 else 128)
    }
    // The mask 0x93 keeps bits 0, 1, 4 and 7. 146 requires bit 0 clear and content, title and
    // onClose all at their lower flags 2, 16 and 128.
    if ((dirty and 0x93) == 146 && composerImpl.F()) {
        composerImpl.Z()
    } else {
        // Default title applies only when the caller left it out
        if (titleDefaulted != 0) {
            resolvedTitle = "功能介绍"
        }
        val containerColor = w0.A_2.g
        composerImpl.f0(6608870)
        // closeChanged is true only when the onClose slot, bits 7 to 9, equals 256. In that case,
        // or when nothing is remembered yet, a new ActionThunk wraps onClose. Otherwise the stored
        // instance is reused.
        val closeChanged = (dirty and 0x380) == 256
        var remembered = composerImpl.R()
        if (closeChanged || remembered === d0.q_2.a) {
            remembered = ActionThunk(12, onClose)
            composerImpl.q0(remembered)
        }
        val onDismissRequest = remembered as Function0<Unit>
        composerImpl.q(false)

        ButtonContent(
            onDismissRequest,
            l0.p_2.e(1445495710, ScreenContentLambda(3, onClose), composerImpl),
            null,
            null,
            null,
            l0.p_2.e(-1789385190, TextDisplayInvoker(resolvedTitle, 7), composerImpl),
            l0.p_2.e(-450621767, TextDisplayInvoker(content, 8), composerImpl),
            null,
            containerColor,
            0L,
            0L,
            0L,
            0.0f,
            null,
            composerImpl,
            102432816,
            16028
        )
    }
    val scope = composerImpl.u()
    if (scope != null) {
        // The final 0 and the captured resolvedTitle let a re-run start from the same inputs.
        scope.d = FeatureIntroRestart(content, resolvedTitle, onClose, changed, defaults, 0)
    }
}
