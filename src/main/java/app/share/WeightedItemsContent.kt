/*
 * Builds, for one lazy-list index, a row with one button per Int in items[index], each with weight
 * 1 and 4f padding so the buttons split the row's width evenly. invoke first derives a dirty mask
 * from changed, itemScope and index, then either sets up the row and its buttons or takes the skip
 * path. Each button's colors depend on whether mode is 2 and its value equals selectedIndex, and
 * it is enabled only up to lastVisibleIndex. Its click action is a ButtonLabelLambda built from
 * value and onItemClick and cached between passes, and its content comes from
 * YearTextButton(value).
 */
package app.share

import U4.H7
import V4.c4_2
import androidx.compose.foundation.layout.LayoutWeightElement
import kotlin.ranges.coerceAtMost

/**
 * Item content of a lazy list: draws one row of equally weighted buttons for the item at the given index.
 */
class WeightedItemsContent(
    private val items: List<List<Int>>,
    private val mode: Int,
    private val selectedIndex: Int,
    private val lastVisibleIndex: Int,
    private val onItemClick: (Int) -> Unit
) : (androidx.compose.foundation.lazy.a_2, Int, d0.r_2, Int) -> Unit {
    override fun invoke(itemScope: androidx.compose.foundation.lazy.a_2, index: Int, composer: d0.r_2, changed: Int) {
        val composerImpl = composer as androidx.compose.runtime.a_2
        var dirty: Int
        // When changed has neither bit 2 nor bit 4 set, dirty becomes changed ORed with 4 if
        // f(itemScope) is true and with 2 otherwise; e.g. changed 0 gives 4 or 2.
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.f(itemScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // Same pattern for index in bits 0x30, adding 32 or 16.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.d(index)) 32 else 16)
        }
        // Masks with 0x93 (147); only the exact pattern 146 (bits 0x80, 0x10 and 0x02 set, bit
        // 0x01 clear) gives false. Example: dirty 18 (2 or 16) masks to 18, so the body runs.
        val shouldCompose = (dirty and 0x93) != 146
        if (composerImpl.W(dirty and 1, shouldCompose)) {
            // index must be a valid position in items.
            val rowItems = items[index]
            composerImpl.f0(-1188458633)
            val fillWidth = androidx.compose.foundation.layout.d_2.e(p0.o_2.b, 1.0f)
            // The same 4f is applied to the row's modifier and to every button's modifier.
            val padding = 4f
            val rowModifier = androidx.compose.foundation.layout.a_2.o(fillWidth, padding)

            // Row
            val measurePolicy = A.m0_2.a(A.j_2.a, p0.c_2.k, composerImpl, 0)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = c4_2.c(composerImpl, rowModifier)
            val constructor = P0.k_2.b
            // d0.B_2.g runs only when composerImpl.a is null, before any of the setup below.
            if (composerImpl.a == null) {
                d0.B_2.g()
            }
            composerImpl.j0()
            // The S flag chooses between calling k with P0.k_2.b and calling t0.
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.t0()
            }
            d0.B_2.i(composerImpl, measurePolicy, P0.k_2.e)
            d0.B_2.i(composerImpl, localMap, P0.k_2.d)
            val setCompositeKeyHash = P0.k_2.f
            // The hash setter runs only when S is set or the value from R differs from
            // compositeKeyHash.
            if (composerImpl.S || composerImpl.R() != compositeKeyHash) {
                n0.v_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            d0.B_2.i(composerImpl, materialized, P0.k_2.c)
            composerImpl.f0(1579828941)

            // Buttons follow rowItems' order; an empty row gets no buttons.
            for (value in rowItems) {
                if (!(1.0f > 0.0)) {
                    B.a_2.a("invalid weight; must be greater than zero")
                }
                // Every button gets weight 1.0, which coerceAtMost leaves unchanged, so all
                // buttons in a row receive equal shares.
                val buttonModifier = androidx.compose.foundation.layout.a_2.o(
                    LayoutWeightElement((1.0f).coerceAtMost(Float.MAX_VALUE), true),
                    padding
                )

                // The selected item swaps its colors.
                val containerColor: Long
                // Selection needs both mode 2 and value equal to selectedIndex; field b serves as
                // the container color for unselected items and as the content color for the
                // selected one.
                if (mode == 2 && value == selectedIndex) {
                    composerImpl.f0(-920322287)
                    containerColor = (composerImpl.j(Z.t0_2.a) as Z.r0_2).a
                    composerImpl.q(false)
                } else {
                    composerImpl.f0(-920318861)
                    containerColor = (composerImpl.j(Z.t0_2.a) as Z.r0_2).b
                    composerImpl.q(false)
                }
                val contentColor: Long
                if (mode == 2 && value == selectedIndex) {
                    composerImpl.f0(-920313645)
                    contentColor = (composerImpl.j(Z.t0_2.a) as Z.r0_2).b
                    composerImpl.q(false)
                } else {
                    composerImpl.f0(-920310154)
                    contentColor = (composerImpl.j(Z.t0_2.a) as Z.r0_2).o
                    composerImpl.q(false)
                }
                val buttonColors = Z.J_2.a(containerColor, contentColor, 0L, 0L, composerImpl, 12)
                // Values past lastVisibleIndex are disabled; e.g. with lastVisibleIndex 5, value 6
                // gets a disabled button.
                val enabled = value <= lastVisibleIndex

                // Remembered click handler
                composerImpl.f0(-920336482)
                val onClick = onItemClick
                // The non-short-circuit or makes both f and d run for every button.
                val clickChanged = composerImpl.f(onClick) or composerImpl.d(value)
                var cachedClick = composerImpl.R()
                // A new ButtonLabelLambda is built and stored with q0 only when onItemClick or
                // value changed or the slot holds d0.q_2.a; otherwise the cached instance is
                // reused.
                if (clickChanged || cachedClick == d0.q_2.a) {
                    cachedClick = ButtonLabelLambda(value, onClick)
                    composerImpl.q0(cachedClick)
                }
                @Suppress("UNCHECKED_CAST")
                val clickAction = cachedClick as () -> Unit
                composerImpl.q(false)

                // Receives the cached action, the weighted modifier, the enabled flag and the
                // colors, with YearTextButton(value) wrapped by l0.p_2.e as content.
                H7.c(
                    clickAction,
                    buttonModifier,
                    enabled,
                    null,
                    buttonColors,
                    null,
                    l0.p_2.e(1812080199, YearTextButton(value), composerImpl),
                    composerImpl,
                    805306368,
                    488
                )
            }

            U4.v0_2.u(composerImpl, false, true, false)
        } else {
            // Taken when W returns false: Z is called and no row or buttons are built.
            composerImpl.Z()
        }
    }
}
