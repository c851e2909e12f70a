/*
 * Shows a confirmation dialog whose content receives the caller's onDismiss and onConfirm
 * callbacks plus one state holder that starts at null. An effect built from that holder is started
 * with Unit as its key argument. Each remembered object is created only when the slot read returns
 * the empty marker, and is then written back with q0.
 */
package app.ui3

import androidx.compose.runtime.ComposerImpl
import app.bill.ui2.StateSetterLambda
import app.callbacks.IndexedCallback
import app.dialog.DialogRestartLambda
import app.share.FamilySectionComposable

fun showConfirmDialog(onDismiss: () -> Unit, onConfirm: () -> Unit, composer: d0.r_2?, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.h0(-492561442)
    // Worked check: 19 masks bit values 1, 2 and 16. The body is skipped only when the result is
    // exactly 18 and F() is true, for example changed = 18. Neither callback feeds this mask.
    if ((changed and 19) == 18 && composerImpl.F()) {
        composerImpl.Z()
    } else {
        val runtimeMarker = d0.v_2.a
        composerImpl.f0(-212359803)
        var rememberedValue = composerImpl.R()
        val empty = d0.q_2.a
        if (rememberedValue === empty) {
            rememberedValue = androidx.compose.runtime.d_2.j(null)
            composerImpl.q0(rememberedValue)
        }
        val state = rememberedValue as d0.u0_2
        composerImpl.q(false)
        composerImpl.f0(-212344078)
        var rememberedValue2 = composerImpl.R()
        if (rememberedValue2 === empty) {
            rememberedValue2 = StateSetterLambda(3, state, null)
            composerImpl.q0(rememberedValue2)
        }
        val effect = rememberedValue2 as Function2<*, *, *>
        composerImpl.q(false)
        // The key argument is Unit, which is equal on every pass, while the share screen's loader
        // is started with taskId as its key.
        app.compose.runtime.U_2.d(composerImpl, Unit, effect)
        composerImpl.f0(-212313479)
        var rememberedValue3 = composerImpl.R()
        if (rememberedValue3 === empty) {
            rememberedValue3 = IndexedCallback(24)
            composerImpl.q0(rememberedValue3)
        }
        // The outer dismiss request is this remembered IndexedCallback(24), not onDismiss. Both
        // caller callbacks reach only the content lambda.
        val dismissRequest = rememberedValue3 as () -> Unit
        composerImpl.q(false)
        V4.e4_2.a(
            dismissRequest,
            null,
            l0.p_2.e(1315808245, FamilySectionComposable(onDismiss, onConfirm, state, 1), composerImpl),
            composerImpl,
            390,
            2
        )
    }
    // When u() returns a scope, it stores a DialogRestartLambda that carries the original
    // onDismiss, onConfirm and changed values.
    val scope = composerImpl.u()
    if (scope != null) {
        scope.d = DialogRestartLambda(onDismiss, onConfirm, changed, 2)
    }
}
