/*
 * Draws a full-width row of two buttons: the left at width factor 0.3 and the right at 0.6. mode 0
 * takes the first branch, which uses a BillItemContent left action and ButtonColors content. Any
 * other mode, negatives included, uses a ClickAction left action and ThemeColors content. In both
 * branches the right button runs a WithdrawAction built from amountState, flagState, context and
 * navController, and each handler is created once and kept by the composer.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.ComposerImpl

/**
 * context and navController are checked with h() before the stored WithdrawAction is reused.
 * amountState, flagState and mode are not checked.
 */
class WithdrawButtons(
    val context: Context,
    val navController: j3.I_2,
    val amountState: d0.u0_2<String>,
    val flagState: d0.u0_2<Boolean>,
    val mode: Int,
) : Function2<d0.r_2, Int, Unit> {
    override operator fun invoke(composer: d0.r_2, i: Int) {
        val emptyMarker = d0.q_2.a
        val companion = p0.o_2.b
        // The body is skipped only when the two low bits of i equal 2 and F() returns true, for
        // example i = 2 or 6. Values such as 1 or 3 always draw one of the two branches.
        if ((i and 3) == 2 && (composer as ComposerImpl).F()) {
            composer.Z()
        } else {
            val colorScheme = d0.v_2.a
            if (mode == 0) {
                val fillMaxWidth = d_2.e(companion, 1.0f)
                val spaceBetween = A.j_2.b
                val measurePolicyA = A.m0_2.a(spaceBetween, p0.c_2.k, composer, 6)
                val currentHash = app.compose.runtime.B_2.f(composer).hashCode()
                val composerImpl = composer as ComposerImpl
                val compositionContext = composerImpl.l()
                val flagsModifier = V4.c4_2.c(composer, fillMaxWidth)
                val measurePolicySetter = P0.k_2.b
                // Starting the row requires a non-null a. Otherwise B_2.g() runs and a
                // NullPointerException ends the call.
                if (composerImpl.a == null) {
                    app.compose.runtime.B_2.g()
                    throw NullPointerException()
                }
                composerImpl.j0()
                if (composerImpl.S) {
                    composerImpl.k(measurePolicySetter)
                } else {
                    composerImpl.t0()
                }
                app.compose.runtime.B_2.i(composer, measurePolicyA, P0.k_2.e)
                app.compose.runtime.B_2.i(composer, compositionContext, P0.k_2.d)

                val hashSetter = P0.k_2.f
                if (composerImpl.S || composerImpl.R() != currentHash) {
                    n0.v_2.v(currentHash, composerImpl, currentHash, hashSetter)
                }
                app.compose.runtime.B_2.i(composer, flagsModifier, P0.k_2.c)

                // Two buttons side by side, taking 30% and 60% of the row width
                val leftModifier = d_2.e(companion, 0.3f)
                composerImpl.f0(-1262105837)
                // The left action is created only when R() returns the d0.q_2.a marker, then
                // stored with q0. Later passes reuse the stored instance.
                var leftAction: Any? = composerImpl.R()
                if (leftAction === emptyMarker) {
                    leftAction = BillItemContent(amountState, 27)
                    composerImpl.q0(leftAction)
                }
                val leftClick = leftAction as Function0<Unit>
                composerImpl.q(false)
                U4.H7.c(leftClick, leftModifier, false, null, null, null, ButtonColors.leftButtonContent, composer, 805306422, 508)

                val rightModifier = d_2.e(companion, 0.6f)
                composerImpl.f0(-1262098284)
                // Both h calls run on every pass because Kotlin's or on Booleans does not
                // short-circuit. The action is rebuilt when either call reports true or when
                // nothing is stored yet.
                val changed = composerImpl.h(context) or composerImpl.h(navController)
                var withdrawAction: Any? = composerImpl.R()
                if (changed || withdrawAction === emptyMarker) {
                    withdrawAction = WithdrawAction(amountState, context, flagState, navController)
                    composerImpl.q0(withdrawAction)
                }
                val withdrawClick = withdrawAction as Function0<Unit>
                composerImpl.q(false)
                // The right button is drawn through U4.H7.a and the left through U4.H7.c; the two
                // take different argument lists.
                U4.H7.a(withdrawClick, rightModifier, false, null, null, null, null, null, ButtonColors.rightButtonContent, composer, 805306416, 508)

                // Each branch ends with its own q(true), matching the j0() that opened its row.
                composerImpl.q(true)
            } else {
                val fillMaxWidth = d_2.e(companion, 1.0f)
                val spaceBetween = A.j_2.b
                val measurePolicyA = A.m0_2.a(spaceBetween, p0.c_2.k, composer, 6)
                val currentHash = app.compose.runtime.B_2.f(composer).hashCode()
                val composerImpl = composer as ComposerImpl
                val compositionContext = composerImpl.l()
                val flagsModifier = V4.c4_2.c(composer, fillMaxWidth)
                val measurePolicySetter = P0.k_2.b
                if (composerImpl.a == null) {
                    app.compose.runtime.B_2.g()
                    throw NullPointerException()
                }
                composerImpl.j0()
                if (composerImpl.S) {
                    composerImpl.k(measurePolicySetter)
                } else {
                    composerImpl.t0()
                }
                app.compose.runtime.B_2.i(composer, measurePolicyA, P0.k_2.e)
                app.compose.runtime.B_2.i(composer, compositionContext, P0.k_2.d)

                val hashSetter = P0.k_2.f
                if (composerImpl.S || composerImpl.R() != currentHash) {
                    n0.v_2.v(currentHash, composerImpl, currentHash, hashSetter)
                }
                app.compose.runtime.B_2.i(composer, flagsModifier, P0.k_2.c)

                val leftModifier = d_2.e(companion, 0.3f)
                composerImpl.f0(469742738)
                var leftAction: Any? = composerImpl.R()
                if (leftAction === emptyMarker) {
                    // Apart from the f0 keys, only the left action class and the content colors
                    // differ from the mode-0 branch; the 0.3 and 0.6 factors are the same.
                    leftAction = ClickAction(amountState, 13)
                    composerImpl.q0(leftAction)
                }
                val leftClick = leftAction as Function0<Unit>
                composerImpl.q(false)
                U4.H7.c(leftClick, leftModifier, false, null, null, null, ThemeColors.leftButtonContent, composer, 805306422, 508)

                val rightModifier = d_2.e(companion, 0.6f)
                composerImpl.f0(469751905)
                val changed = composerImpl.h(context) or composerImpl.h(navController)
                var withdrawAction: Any? = composerImpl.R()
                if (changed || withdrawAction === emptyMarker) {
                    withdrawAction = WithdrawAction(amountState, flagState, context, navController)
                    composerImpl.q0(withdrawAction)
                }
                val withdrawClick = withdrawAction as Function0<Unit>
                composerImpl.q(false)
                U4.H7.a(withdrawClick, rightModifier, false, null, null, null, null, null, ThemeColors.rightButtonContent, composer, 805306416, 508)

                composerImpl.q(true)
            }
        }
    }
}
