/*
 * Emits one horizontal bar row made of a back control, a one-line title that takes the leftover
 * width, and two icon buttons that run onConfirm and onSubmit. The expanded flag picks the kind of
 * back control and the title color. It is also handed to ToggleIconContent for both trailing
 * icons. The row node is opened at j0 and every child is emitted before the closing q(true), so
 * new children must be added between those calls.
 */
package app.chat.ui

import V4.D4_2
import V4.R3
import V4.c4_2
import Z.D5_2
import androidx.compose.foundation.layout.LayoutWeightElement
import com.valnoto.monkeyai.R

/**
 * Content of the bar row: a back control, the title and two icon buttons
 * whose icons depend on [expanded].
 */
class BottomBarContent(
    val expanded: Boolean,
    val onBackClick: Function0<*>,
    val title: String,
    val onConfirm: Function0<*>,
    val onSubmit: Function0<*>
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as d0.r_2
        // Only the low two bits of the flags are tested. For flags 6, 6 and 3 gives 2, so when F()
        // also returns true only Z() runs and nothing is emitted. For flags 0 or 1 the row is
        // always built.
        if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
            (composer as androidx.compose.runtime.a_2).Z()
        } else {
            val modifier = p0.o_2.b
            val fullWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
            // The row modifier is full width with a height of 52, then the padding call gets 4 as
            // its first value and 0 as its second.
            val rowModifier = androidx.compose.foundation.layout.a_2.q(
                androidx.compose.foundation.layout.d_2.g(fullWidth, 52f), 4f, 0.0f, 2
            )
            val verticalAlignment = p0.c_2.l
            val measurePolicy = A.m0_2.a(A.j_2.a, verticalAlignment, composer, 48)
            val compositeKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
            val composerImpl = composer as androidx.compose.runtime.a_2
            val localMap = composerImpl.l()
            val materialized = c4_2.c(composer, rowModifier)
            val constructor = P0.k_2.b
            // Emits the row layout node.
            if (composerImpl.a == null) {
                app.compose.runtime.B_2.g()
                throw NullPointerException()
            }
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, measurePolicy, P0.k_2.e)
            app.compose.runtime.B_2.i(composer, localMap, P0.k_2.d)
            val setCompositeKeyHash = P0.k_2.f
            // The hash is handed to n0.v_2.v only when S is set or R() holds a value different
            // from compositeKeyHash.
            if (composerImpl.S || composerImpl.R() != compositeKeyHash) {
                n0.v_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            app.compose.runtime.B_2.i(composer, materialized, P0.k_2.c)
            val isExpanded = expanded
            val backClick = onBackClick
            if (isExpanded) {
                composerImpl.f0(-1686069530)
                val painter = V0.b_2.a(R.drawable.ic_arrow_left, composer, 0)
                val iconModifier = androidx.compose.foundation.layout.d_2.o(
                    androidx.compose.foundation.layout.a_2.q(modifier, 12f, 0.0f, 2), 24f
                )
                // The back callback is wrapped in ClickCallback(3, backClick). A new wrapper is
                // built and stored only when f(backClick) reports a change or the slot still holds
                // the d0.q_2.a sentinel. Otherwise the stored wrapper is reused.
                composerImpl.f0(-331474364)
                val changed = composerImpl.f(backClick)
                var remembered = composerImpl.R()
                if (changed || remembered === d0.q_2.a) {
                    remembered = ClickCallback(3, backClick)
                    composerImpl.q0(remembered)
                }
                val clickAction = remembered as Function0<*>
                composerImpl.q(false)
                // The arrow image gets a 24 size modifier with 12 padding and is made clickable
                // through the wrapped callback.
                D4_2.a(
                    painter, "返回",
                    androidx.compose.foundation.c_2.b(iconModifier, false, null, clickAction, 15),
                    null, null, 0.0f, composer, 48, 120
                )
                composerImpl.q(false)
            } else {
                composerImpl.f0(-1685716626)
                // When collapsed, the raw onBackClick goes straight to V4.k_2.a with no wrapper,
                // and the content comes from ChatComposables.backIconContent.
                V4.k_2.a(backClick, null, false, null, ChatComposables.backIconContent, composer, 196608, 30)
                composerImpl.q(false)
            }
            val fontWeight = e1.L_2.h
            val fontSize = R3.b(16)
            val overflow = l1.J_2.c
            composerImpl.f0(-331460123)
            val color: Long
            // When expanded the title uses a fixed ARGB constant. Otherwise it uses field q of the
            // value read through Z.t0_2.a.
            if (isExpanded) {
                color = w0.i0_2.d(4282203453L)
            } else {
                color = ((composer as androidx.compose.runtime.a_2).j(Z.t0_2.a) as Z.r0_2).q
            }
            composerImpl.q(false)
            if (!(1.0f > 0.0)) {
                B.a_2.a("invalid weight; must be greater than zero")
            }
            // Weight 1 with fill set makes the title fill whatever row width the fixed-size
            // controls leave free. It is limited to one line by the 1 passed as max lines, with
            // the chosen overflow.
            val weightElement = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
            D5_2.b(
                title, weightElement, color, fontSize, fontWeight, null, 0L, null, null, 0L, overflow, false, 1, 0,
                null, null, composer, 199680, 3120, 120784
            )
            // Both trailing buttons get ToggleIconContent with the same flag and indices 0 and 1,
            // so their icons always switch together.
            val iconExpanded = isExpanded
            val confirmIcon = l0.p_2.e(-494415885, ToggleIconContent(iconExpanded, 0), composer)
            V4.k_2.a(onConfirm, null, false, null, confirmIcon, composer, 196608, 30)
            val submitIcon = l0.p_2.e(249007018, ToggleIconContent(iconExpanded, 1), composer)
            V4.k_2.a(onSubmit, null, false, null, submitIcon, composer, 196608, 30)
            composerImpl.q(true)
        }
        return Unit
    }
}
