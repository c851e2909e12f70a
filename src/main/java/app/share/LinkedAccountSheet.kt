/*
 * Renders a sheet body by emitting nested layout blocks through the composer given to invoke. A
 * header block holds two fixed text calls and an H7.c call. Next comes either a fixed empty-state
 * block when items is empty, or a G_2.a call whose content is a ScreenLambda over items, title,
 * account, accountState and onSelect. A 24f spacer ends the body. Both callbacks are read back
 * with R() and rebuilt only when an input check reports a change.
 */
package app.share

import U4.G_2
import U4.H7
import V4.R3
import V4.c4_2
import Z.D5_2
import Z.y4_2
import app.chat.ui.SpecialEffectsUtils
import kotlin.jvm.internal.Intrinsics
import app.ui.ScreenLambda

/**
 * Implements Function3 so an instance can be passed where a three-argument content function is
 * expected; the six constructor values are read only inside invoke and never reassigned.
 */
class LinkedAccountSheet(
    val items: List<*>,
    val title: String,
    val account: D6.D_2,
    val accountState: y4_2,
    val onSelect: Function1<*, Unit>,
    val onDismiss: Function0<Unit>
) : Function3<A.A_2, d0.r_2, Int, Unit> {

    /**
     * If changed masked with 0x11 equals 16 and F() returns true, only Z() is called and nothing
     * is emitted. For example, changed = 0x12 masks to 16 and defers to F(), while 0x11 masks to
     * 17 and takes the full path.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(sheetScope: A.A_2, composer: d0.r_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
            composer.Z()
        } else {
            val modifier = p0.o_2.b
            val range = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
            val columnPadded = androidx.compose.foundation.layout.a_2.q(range, 16f, 0.0f, 2)
            val columnAlignment = p0.c_2.o
            val columnPolicy = A.y_2.a(A.j_2.c, columnAlignment, composer, 48)
            val hash = app.compose.runtime.B_2.f(composer).hashCode()
            val composerImpl = composer as androidx.compose.runtime.a_2
            val scope3 = composerImpl.l()
            val composedModifier = c4_2.c(composer, columnPadded)
            val nodeFactory = P0.k_2.b
            // A null composerImpl.a stops before any block is opened: B_2.g() is called and, if it
            // returns, a NullPointerException is thrown.
            if (composerImpl.a == null) {
                app.compose.runtime.B_2.g()
                throw NullPointerException()
            }

            // Every block in this method follows this order: j0, then k(nodeFactory) when S is
            // true or t0() otherwise, then the policy, locals and modifier setters from P0.k_2.
            // The hash setter runs only when S is true or R() differs from that block's hash; with
            // S false and an equal R() it is skipped.
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }

            val policySetter = P0.k_2.e
            app.compose.runtime.B_2.i(composer, columnPolicy, policySetter)
            val localsSetter = P0.k_2.d
            app.compose.runtime.B_2.i(composer, scope3, localsSetter)
            val hashSetter = P0.k_2.f
            if (composerImpl.S || !Intrinsics.areEqual(composerImpl.R(), hash)) {
                n0.v_2.v(hash, composerImpl, hash, hashSetter)
            }
            val modifierSetter = P0.k_2.c
            app.compose.runtime.B_2.i(composer, composedModifier, modifierSetter)

            // header row: title on one side, action button on the other
            val headerModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
            val headerArrangement = A.j_2.g
            val rowAlignment = p0.c_2.l
            val rowPolicy = A.m0_2.a(headerArrangement, rowAlignment, composer, 54)
            val hash2 = app.compose.runtime.B_2.f(composer).hashCode()
            val scope2 = composerImpl.l()
            val composedModifier2 = c4_2.c(composer, headerModifier)

            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }

            app.compose.runtime.B_2.i(composer, rowPolicy, policySetter)
            app.compose.runtime.B_2.i(composer, scope2, localsSetter)
            if (composerImpl.S || !Intrinsics.areEqual(composerImpl.R(), hash2)) {
                n0.v_2.v(hash2, composerImpl, hash2, hashSetter)
            }
            app.compose.runtime.B_2.i(composer, composedModifier2, modifierSetter)

            val titleRowPolicy = A.m0_2.a(A.j_2.a, rowAlignment, composer, 48)
            val hash3 = app.compose.runtime.B_2.f(composer).hashCode()
            val scope = composerImpl.l()
            val composedModifier3 = c4_2.c(composer, modifier)

            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }

            app.compose.runtime.B_2.i(composer, titleRowPolicy, policySetter)
            app.compose.runtime.B_2.i(composer, scope, localsSetter)
            if (composerImpl.S || !Intrinsics.areEqual(composerImpl.R(), hash3)) {
                n0.v_2.v(hash3, composerImpl, hash3, hashSetter)
            }
            app.compose.runtime.B_2.i(composer, composedModifier3, modifierSetter)

            // Both text calls pass R3.b(16) and e1.L_2.g with identical trailing ints; the second
            // differs only in its text and in passing w0.A_2.h where the first passes
            // w0.i0_2.d(4281545523L).
            val titleFontSize = R3.b(16)
            val titleWeight = e1.L_2.g
            D5_2.b(
                "\u5173\u8054\u62a5\u9500\u8d26\u6237", null, w0.i0_2.d(4281545523L), titleFontSize, titleWeight,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026
            )
            val markFontSize = R3.b(16)
            D5_2.b(
                " *", null, w0.A_2.h, markFontSize, titleWeight,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026
            )
            composerImpl.q(true)
            composerImpl.f0(1044626125)

            // Kotlin's or on Booleans evaluates both sides, so h(account), f(accountState) and
            // f(onDismiss) are all called on every pass, even after one returns true.
            val accountChanged = composerImpl.h(account) or composerImpl.f(accountState) or composerImpl.f(onDismiss)
            var accountCallback = composerImpl.R()
            val empty = d0.q_2.a
            // A new ComparatorAdapter with trailing 4 is built and handed to q0 when any check
            // returned true or R() returned the sentinel d0.q_2.a. Otherwise the object read from
            // R() is reused, so H7.c keeps the same instance while those inputs are unchanged.
            if (accountChanged || accountCallback === empty) {
                accountCallback = ComparatorAdapter(onDismiss, account, accountState, 4)
                composerImpl.q0(accountCallback)
            }
            val onActionClick = accountCallback as Function0<Unit>
            composerImpl.q(false)
            // The cached callback is H7.c's first argument, with ExecutionMode.actionIcon as its
            // seventh.
            H7.c(
                onActionClick,
                null,
                false,
                null,
                null,
                null,
                ExecutionMode.actionIcon,
                composer,
                805306368,
                510
            )
            composerImpl.q(true)

            // Each branch opens an f0 group under its own key and closes it with q(false) before
            // the trailing spacer; only the empty branch opens a block of its own inside its
            // group.
            if (items.isEmpty()) {
                composerImpl.f0(1645492151)
                val fillModifier = androidx.compose.foundation.layout.d_2.g(
                    androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), 120f
                )
                val fillModifier2 = androidx.compose.foundation.layout.a_2.q(fillModifier, 0.0f, 32f, 1)
                val emptyPolicy = A.y_2.a(A.j_2.e, columnAlignment, composer, 54)
                val hash4 = app.compose.runtime.B_2.f(composer).hashCode()
                val scope4 = composerImpl.l()
                val composedModifier4 = c4_2.c(composer, fillModifier2)

                composerImpl.j0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.t0()
                }

                app.compose.runtime.B_2.i(composer, emptyPolicy, policySetter)
                app.compose.runtime.B_2.i(composer, scope4, localsSetter)
                if (composerImpl.S || !Intrinsics.areEqual(composerImpl.R(), hash4)) {
                    n0.v_2.v(hash4, composerImpl, hash4, hashSetter)
                }
                app.compose.runtime.B_2.i(composer, composedModifier4, modifierSetter)

                val emptyFontSize = R3.b(14)
                D5_2.b(
                    "\u6682\u65e0\u62a5\u9500\u8d26\u6237", null, w0.i0_2.d(4288256409L), emptyFontSize,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058
                )
                // The second line's size comes from resolveLengthNonComposable with 8f, not from
                // R3.b like the first line's 14.
                val hintFontSize = SpecialEffectsUtils.resolveLengthNonComposable(modifier, 8f, composer, 12)
                D5_2.b(
                    "\u8bf7\u5148\u6dfb\u52a0\u62a5\u9500\u8d26\u6237", null, w0.i0_2.d(4291611852L), hintFontSize,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058
                )
                composerImpl.q(true)
                composerImpl.q(false)
            } else {
                composerImpl.f0(1646316162)
                val listModifier = androidx.compose.foundation.layout.a_2.s(
                    androidx.compose.foundation.layout.d_2.i(
                        androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), 0.0f, 300f, 1
                    ),
                    0.0f, 8f, 0.0f, 0.0f, 13
                )
                val listArrangement = A.j_2.h(4f)
                composerImpl.f0(-916715345)

                // All five inputs of ScreenLambda are checked with a non-short-circuit or. A
                // change in any of them, or the sentinel from R(), builds a new ScreenLambda with
                // trailing 3; otherwise the stored one is reused.
                val lambdaChanged = composerImpl.h(items) or
                    composerImpl.f(title) or
                    composerImpl.h(account) or
                    composerImpl.f(accountState) or
                    composerImpl.f(onSelect)
                var lambdaCallback = composerImpl.R()
                if (lambdaChanged || lambdaCallback === empty) {
                    lambdaCallback = ScreenLambda(items, title, account, accountState, onSelect, 3)
                    composerImpl.q0(lambdaCallback)
                }
                val listContent = lambdaCallback as Function1<Any?, Unit>
                composerImpl.q(false)

                G_2.a(
                    listModifier,
                    null,
                    null,
                    listArrangement,
                    null,
                    null,
                    false,
                    null,
                    listContent,
                    composer,
                    24582,
                    494
                )
                composerImpl.q(false)
            }

            // The 24f spacer follows either branch, and the final q(true) matches the outer
            // block's j0 from the start of the full path.
            val spacerModifier = androidx.compose.foundation.layout.d_2.g(modifier, 24f)
            A.d_2.b(composer, spacerModifier)
            composerImpl.q(true)
        }
    }
}
