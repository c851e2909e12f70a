/*
 * Draws a fixed header row for an asset table: one full-width row, padded with 12 and 10 and
 * spaced by 8, holding three labels that read asset ID, contract authorization count and actions.
 * The object takes no state, so a single shared instance serves every caller. The text color, size
 * 13 and weight e1.L_2.g are the same for all three cells; only the factor passed to A.p0_2.a
 * differs.
 */
package app.ui2

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.ComposerImpl

object AssetSummaryRow : Function2<d0.r_2, Int, Unit> {
    override fun invoke(composer: d0.r_2, i: Int) {
        // The body is skipped only when the two low bits of i equal 2 and F() also returns true.
        // For example, i = 2 or i = 6 can skip, while i = 0, 1 or 3 always draw.
        if ((i and 3) == 2 && (composer as ComposerImpl).F()) {
            composer.Z()
        } else {
            val colorScheme = d0.v_2.a
            val companion = p0.o_2.b
            val fillMaxWidth = d_2.e(companion, 1.0f)
            val topStart = m1.h_2.b
            val padding = a_2.p(fillMaxWidth, 12f, 10f)
            val spacedBy = A.j_2.h(8f)
            val measurePolicy = A.m0_2.a(spacedBy, p0.c_2.l, composer, 54)
            val currentHash = app.compose.runtime.B_2.f(composer).hashCode()
            val composerImpl = composer as ComposerImpl
            val compositionContext = composerImpl.l()
            val flagsModifier = V4.c4_2.c(composer, padding)
            val composable = P0.k_2.b
            // The row node is started only when a is non-null. Otherwise B_2.g() runs and a
            // NullPointerException is thrown before j0() is reached.
            if (composerImpl.a == null) {
                app.compose.runtime.B_2.g()
                throw NullPointerException()
            }
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(composable)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, measurePolicy, P0.k_2.e)
            app.compose.runtime.B_2.i(composer, compositionContext, P0.k_2.d)

            val hashSetter = P0.k_2.f
            // The hash from B_2.f is passed to n0.v_2.v only when S is set or the value R()
            // returns differs from it. An unchanged hash skips the update.
            if (composerImpl.S || composerImpl.R() != currentHash) {
                n0.v_2.v(currentHash, composerImpl, currentHash, hashSetter)
            }
            app.compose.runtime.B_2.i(composer, flagsModifier, P0.k_2.c)

            // Header cells weighted 1.4 : 1.0 : 0.8
            val buttonScope = A.p0_2.a
            val firstCell = A.p0_2.a(buttonScope, companion, 1.4f)
            val firstSize = V4.R3.b(13)
            val fontWeight = e1.L_2.g
            Z.D5_2.b(
                "资产ID",
                firstCell,
                w0.i0_2.d(4281545523L),
                firstSize,
                fontWeight,
                null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 200070, 0,
                131024
            )

            val secondCell = A.p0_2.a(buttonScope, companion, 1.0f)
            val secondSize = V4.R3.b(13)
            Z.D5_2.b(
                "合约授权次数",
                secondCell,
                w0.i0_2.d(4281545523L),
                secondSize,
                fontWeight,
                null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 200070, 0,
                131024
            )

            val thirdCell = A.p0_2.a(buttonScope, companion, 0.8f)
            val thirdSize = V4.R3.b(13)
            Z.D5_2.b(
                "操作",
                thirdCell,
                w0.i0_2.d(4281545523L),
                thirdSize,
                fontWeight,
                null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 200070, 0,
                131024
            )
            // q(true) comes after the last of the three cells and matches the j0() before the row
            // setup.
            composerImpl.q(true)
        }
    }
}
