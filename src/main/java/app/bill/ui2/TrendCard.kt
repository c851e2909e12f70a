/*
 * Emits a trend card: a padded row whose weighted box holds an optional badge image and an inner
 * row with an optional coloured bar and a title taken from the selected entry of tabs, then, when
 * trendData holds a non-empty list, a chart. The list's BillDateData items are split into
 * index-aligned amounts and shortened dates before TrendChart.draw receives them with the selected
 * tab and chartType. Nodes open with j0() and close with matching q(true) calls, so the nesting
 * order must be kept.
 */
package app.bill.ui2

import V4.D4_2
import V4.R2_2
import V4.R3
import V4.c4_2
import Z.D5_2
import androidx.compose.foundation.layout.LayoutWeightElement
import com.valnoto.monkeyai.data.remote.BillDateData
import app.compose.runtime.h1_2
import app.compose.runtime.r1_2

/**
 * selectedTab and chartType are read through h1_2.h(), and trendData through its value.
 */
class TrendCardContent(
    @JvmField val showBadge: Boolean,
    @JvmField val tabs: List<*>,
    @JvmField val selectedTab: d0.s0_2,
    @JvmField val trendData: d0.u0_2,
    @JvmField val chartType: d0.s0_2
) : Function3<A.A_2, d0.r_2, Int, Unit> {

    override fun invoke(cardScope: A.A_2, composer: d0.r_2, changed: Int) {
        // When bits 0x11 of changed equal 16 and F() is true, only Z() runs and neither header nor
        // chart is emitted.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
            composer.Z()
        } else {
            val centerVertically = p0.c_2.l
            val modifier = p0.o_2.b
            val fillWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
            val padding = 16f
            val rowPadding = androidx.compose.foundation.layout.a_2.o(fillWidth, padding)
            val rowPolicy = A.m0_2.a(A.j_2.f, centerVertically, composer, 54)
            val rowKey = app.compose.runtime.B_2.f(composer).hashCode()
            val composerImpl = composer as androidx.compose.runtime.a_2
            val rowLocals = composerImpl.l()
            val rowModifier = c4_2.c(composer, rowPadding)
            val nodeFactory = P0.k_2.b
            if (composerImpl.a == null) {
                app.compose.runtime.B_2.g()
                throw NullPointerException()
            }
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            val setMeasurePolicy = P0.k_2.e
            app.compose.runtime.B_2.i(composer, rowPolicy, setMeasurePolicy)
            val setLocals = P0.k_2.d
            app.compose.runtime.B_2.i(composer, rowLocals, setLocals)
            val setCompositeKey = P0.k_2.f
            // The composite key is written only when S is set or R() differs from rowKey; the box
            // and inner row repeat this with their own keys.
            if (composerImpl.S || composerImpl.R() != rowKey) {
                n0.v_2.v(rowKey, composerImpl, rowKey, setCompositeKey)
            }
            val setModifier = P0.k_2.c
            app.compose.runtime.B_2.i(composer, rowModifier, setModifier)
            val bottomPadding = androidx.compose.foundation.layout.a_2.s(modifier, 0f, 0f, 0f, 2f, 7)
            if (!(1.0f > 0.0)) {
                B.a_2.a("invalid weight; must be greater than zero")
            }
            // LayoutWeightElement with weight 1.0 and fill true gives the box the row's remaining
            // width; it is the outer row's only child.
            val weighted = bottomPadding.d(LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true))
            val boxPolicy = A.q_2.d(p0.c_2.b, false)
            val boxKey = app.compose.runtime.B_2.f(composer).hashCode()
            val boxLocals = composerImpl.l()
            val boxModifier = c4_2.c(composer, weighted)
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, boxPolicy, setMeasurePolicy)
            app.compose.runtime.B_2.i(composer, boxLocals, setLocals)
            if (composerImpl.S || composerImpl.R() != boxKey) {
                n0.v_2.v(boxKey, composerImpl, boxKey, setCompositeKey)
            }
            app.compose.runtime.B_2.i(composer, boxModifier, setModifier)
            // The group started here ends at the next q(false); the badge is drawn only when
            // showBadge is true, the bar further down only when it is false.
            composerImpl.f0(-242367977)
            val badgeShown = showBadge
            if (badgeShown) {
                val painter = V0.b_2.a(2131231096, composer, 0)
                val imageModifier = androidx.compose.foundation.layout.d_2.s(
                    androidx.compose.foundation.layout.a_2.m(modifier, 0f, 12f, 1), 80f
                )
                D4_2.a(painter, null, imageModifier, null, N0.m_2.d, 0f, composer, 25008, 104)
            }
            composerImpl.q(false)
            val innerRowPolicy = A.m0_2.a(A.j_2.a, centerVertically, composer, 48)
            val innerRowKey = app.compose.runtime.B_2.f(composer).hashCode()
            val innerRowLocals = composerImpl.l()
            val innerRowModifier = c4_2.c(composer, modifier)
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, innerRowPolicy, setMeasurePolicy)
            app.compose.runtime.B_2.i(composer, innerRowLocals, setLocals)
            if (composerImpl.S || composerImpl.R() != innerRowKey) {
                n0.v_2.v(innerRowKey, composerImpl, innerRowKey, setCompositeKey)
            }
            app.compose.runtime.B_2.i(composer, innerRowModifier, setModifier)
            composerImpl.f0(1794550239)
            val tabHolder = selectedTab
            if (!badgeShown) {
                val barWidth = 4f
                // Tab 0, tab 1 and any other index each map to a different bar colour.
                val tab = (tabHolder as h1_2).h()
                // Bar colour depends on the selected tab
                val barColor = if (tab != 0) {
                    if (tab != 1) w0.i0_2.d(4293890615L) else w0.i0_2.d(4284333393L)
                } else {
                    w0.i0_2.d(4293749324L)
                }
                V4.j_2.c(
                    androidx.compose.foundation.layout.a_2.s(
                        androidx.compose.foundation.layout.d_2.g(modifier, 15f),
                        0f, 0f, barWidth, 0f, 11
                    ),
                    barWidth, barColor, composer, 54
                )
            }
            composerImpl.q(false)
            val tabState = tabHolder as h1_2
            val tabIndex = tabState.h()
            // tabs must hold a Pair at index h(), or this throws IndexOutOfBoundsException or
            // ClassCastException; with tabs [(0, "A"), (1, "B")] and h() = 1 the title is B
            // followed by the suffix literal.
            val title = "${(tabs[tabIndex] as Pair<*, *>).second}\u8d8b\u52bf"
            val fontSize = R3.b(15)
            D5_2.b(
                title, null, 0L, fontSize, e1.L_2.i, R2_2.a(e1.w_2.a(2131296261, null, 14)), 0L, null, null, 0L, 0, false, 0,
                0, null, null, composer, 199680, 0, 130966
            )
            // These three q(true) calls close the inner row, the box and the outer row in turn, so
            // the chart is emitted outside the header row.
            composerImpl.q(true)
            composerImpl.q(true)
            composerImpl.q(true)
            val trend: r1_2 = trendData
            // An empty list emits nothing after the header, so TrendChart.draw is never given zero
            // points.
            if (!(trend.value as List<*>).isEmpty()) {
                val amounts = ArrayList<Float>()
                val dates = ArrayList<String>()
                // Each item adds one amount and one date in the same pass, so amounts[i] and
                // dates[i] come from the same BillDateData; a non-BillDateData element throws
                // ClassCastException.
                for (item in trend.value as List<*>) {
                    val data = item as BillDateData
                    // drop(5) turns a billDate shaped yyyy-MM-dd into MM-dd, and any string
                    // shorter than five characters into an empty one.
                    amounts.add(data.amount.toFloat())
                    // Date without its leading year part
                    dates.add(data.billDate.drop(5))
                }
                // The chart gets the tab index read again from tabState and chartType's current
                // h() value alongside the two lists.
                TrendChart.draw(
                    tabState.h(), amounts, dates, (chartType as h1_2).h(),
                    androidx.compose.foundation.layout.d_2.e(
                        androidx.compose.foundation.layout.d_2.g(
                            androidx.compose.foundation.layout.a_2.s(modifier, padding, 0f, padding, padding, 2),
                            210f
                        ),
                        1.0f
                    ),
                    composer, 24576
                )
            }
        }
    }
}
