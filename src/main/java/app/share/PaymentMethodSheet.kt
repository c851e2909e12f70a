/*
 * Renders a sheet body that lists BillingOption items two per row. invoke emits an outer padded
 * block, a 16f spacer, the handle element, a fixed heading and a 20f spacer. Then it emits one
 * block per chunk of two items, each item drawn by BillingOptionRow with a cached DispatchTask
 * built from onMethodSelected and that item, plus a 12f spacer after each row. A call to
 * updateAndApplyPaddingNonComposable with 16f precedes the final q(true).
 */
package app.share

import V4.c4_2
import V4.m4_2
import Z.D5_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import app.chat.ui.DispatchTask
import app.chat.ui.SpecialEffectsUtils
import kotlin.jvm.internal.Intrinsics

class PaymentMethodSheet(
    val items: List<BillingOption>,
    val onMethodSelected: Function1<BillingOption, Unit>
) : Function3<A.A_2, d0.r_2, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(sheetScope: A.A_2, composer: d0.r_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
            composer.Z()
        } else {
            val modifier = p0.o_2.b
            val range = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
            val outerPadded = androidx.compose.foundation.layout.a_2.q(range, 20f, 0.0f, 2)
            val lastPadded = androidx.compose.foundation.layout.a_2.s(outerPadded, 0.0f, 0.0f, 0.0f, 40f, 7)
            val columnPolicy = A.y_2.a(A.j_2.c, p0.c_2.n, composer, 0)
            val hash = app.compose.runtime.B_2.f(composer).hashCode()
            val composerImpl = composer as androidx.compose.runtime.a_2
            val scope3 = composerImpl.l()
            val composedModifier = c4_2.c(composer, lastPadded)
            val factory = P0.k_2.b

            // A null composerImpl.a leads to B_2.g() and then a thrown NullPointerException,
            // before any block opens.
            if (composerImpl.a == null) {
                app.compose.runtime.B_2.g()
                throw NullPointerException()
            }

            // The outer block is opened in a fixed order: j0, then k(factory) or t0() depending on
            // S, then the P0.k_2 setters. P0.k_2.f is applied only when S is true or R() differs
            // from hash.
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.t0()
            }

            app.compose.runtime.B_2.i(composer, columnPolicy, P0.k_2.e)
            app.compose.runtime.B_2.i(composer, scope3, P0.k_2.d)
            if (composerImpl.S || !Intrinsics.areEqual(composerImpl.R(), hash)) {
                n0.v_2.v(hash, composerImpl, hash, P0.k_2.f)
            }
            app.compose.runtime.B_2.i(composer, composedModifier, P0.k_2.c)
            A.d_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, 16f))

            // drag handle at the top of the sheet
            val headerContainerModifier = m4_2.a(
                androidx.compose.foundation.layout.d_2.g(
                    androidx.compose.foundation.layout.d_2.s(modifier, 40f), 4f
                ),
                I.f_2.a(2)
            )
            // The chain starts from d_2.s with 40f and d_2.g with 4f, passes through m4_2.a with
            // I.f_2.a(2), then androidx.compose.foundation.a_2.b.
            val headerModifier = androidx.compose.foundation.a_2.b(
                headerContainerModifier, w0.i0_2.d(4292927712L), w0.i0_2.a
            )
            val centerAlignment = p0.c_2.o
            A.q_2.a(headerModifier.d(HorizontalAlignElement(centerAlignment)), composer, 0)

            val titleFontSize = SpecialEffectsUtils.resolveLengthNonComposable(modifier, 16f, composer, 18)
            D5_2.b(
                "\u9009\u62e9\u8bb0\u8d26\u65b9\u5f0f",
                HorizontalAlignElement(centerAlignment),
                w0.i0_2.d(4281545523L),
                titleFontSize,
                e1.L_2.i,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                200070,
                0,
                131024
            )

            A.d_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, 20f))
            composerImpl.f0(1574383185)

            // options are laid out two per row
            val iterator = items.chunked(2).iterator()
            // For five items, chunked(2) yields rows of two, two and one, so the loop runs three
            // times. An empty list runs it zero times and leaves only the heading, the spacers and
            // the final padding call.
            while (iterator.hasNext()) {
                val rowChunk = iterator.next()

                val boxModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                val rowArrangement = A.j_2.h(12f)
                val rowPolicy = A.m0_2.a(rowArrangement, p0.c_2.k, composer, 6)
                val hash2 = app.compose.runtime.B_2.f(composer).hashCode()
                val rowScope = composerImpl.l()
                val rowComposedModifier = c4_2.c(composer, boxModifier)

                composerImpl.j0()
                if (composerImpl.S) {
                    composerImpl.k(factory)
                } else {
                    composerImpl.t0()
                }

                app.compose.runtime.B_2.i(composer, rowPolicy, P0.k_2.e)
                app.compose.runtime.B_2.i(composer, rowScope, P0.k_2.d)
                if (composerImpl.S || !Intrinsics.areEqual(composerImpl.R(), hash2)) {
                    n0.v_2.v(hash2, composerImpl, hash2, P0.k_2.f)
                }
                app.compose.runtime.B_2.i(composer, rowComposedModifier, P0.k_2.c)

                composerImpl.f0(1142943857)

                val rowDataIterator = rowChunk.iterator()
                var buttonRole = A.p0_2.a
                while (rowDataIterator.hasNext()) {
                    val dataItem = rowDataIterator.next()
                    composerImpl.f0(-1824346993)

                    // Both checks run with a non-short-circuit or. A new DispatchTask over
                    // onMethodSelected and dataItem replaces the stored value only on a change or
                    // when R() yields d0.q_2.a, so each item's callback is rebuilt independently
                    // inside its own f0 group.
                    val clickChanged = composerImpl.f(onMethodSelected) or composerImpl.f(dataItem)
                    var clickHandler = composerImpl.R()
                    if (clickChanged || clickHandler === d0.q_2.a) {
                        clickHandler = DispatchTask(10, onMethodSelected, dataItem)
                        composerImpl.q0(clickHandler)
                    }

                    val clickable = clickHandler as Function0<Unit>
                    composerImpl.q(false)
                    // BillingOptionRow gets the item, the cached callback and a modifier from
                    // A.p0_2.a with buttonRole, the base modifier and 1.0f.
                    BillingOptionRow(
                        dataItem,
                        clickable,
                        A.p0_2.a(buttonRole, modifier, 1.0f),
                        composer,
                        0
                    )
                    buttonRole = A.p0_2.a
                }
                composerImpl.q(false)

                composerImpl.f0(1142956611)

                // a lone option in the last row keeps half the width
                if (rowChunk.size == 1) {
                    A.d_2.b(composer, A.p0_2.a(buttonRole, modifier, 1.0f))
                }
                composerImpl.q(false)

                // q(true) closes the row's j0 before the 12f spacer, which follows every row,
                // including the last.
                composerImpl.q(true)
                val spacerModifier = androidx.compose.foundation.layout.d_2.g(modifier, 12f)
                A.d_2.b(composer, spacerModifier)
            }

            // The trailing call receives composerImpl, false, the base modifier and 16f, and the
            // last q(true) matches the outer block's j0.
            SpecialEffectsUtils.updateAndApplyPaddingNonComposable(composerImpl, false, modifier, 16f, composer)
            composerImpl.q(true)
        }
    }
}
