/*
 * Emits a ranking card: a column holding a padded box, which contains an optional badge image and
 * a row with an optional coloured bar and a title chosen by selectedTab, followed by a list whose
 * content is a RankingListContent kept in the composer's slot. Each layout node is opened with
 * j0(), configured through B_2.i and later closed by a matching q(true), so the calls must keep
 * this nesting order.
 */
package app.bill.ui2

import V4.D4_2
import V4.R2_2
import V4.R3
import V4.c4_2
import Z.D5_2
import app.compose.runtime.h1_2
import ranking.RankingListContent

/**
 * invoke reads showBadge and selectedTab directly and passes the other four fields only into
 * RankingListContent.
 */
class RankingCardContent(
    @JvmField val navController: j3.I_2,
    @JvmField val showBadge: Boolean,
    @JvmField val selectedTab: d0.s0_2,
    @JvmField val rankingState: d0.u0_2,
    @JvmField val detailState: d0.u0_2,
    @JvmField val dialogState: d0.u0_2
) : Function3<A.A_2, d0.r_2, Int, Unit> {

    override fun invoke(cardScope: A.A_2, composer: d0.r_2, changed: Int) {
        // When the 0x11 bits of changed equal 16 (bit 4 set, bit 0 clear) and F() returns true,
        // only composer.Z() runs and no node below is emitted.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
            composer.Z()
        } else {
            val columnArrangement = A.j_2.c
            val columnPolicy = A.y_2.a(columnArrangement, p0.c_2.n, composer, 0)
            val columnKey = app.compose.runtime.B_2.f(composer).hashCode()
            val composerImpl = composer as androidx.compose.runtime.a_2
            val columnLocals = composerImpl.l()
            val modifier = p0.o_2.b
            val columnModifier = c4_2.c(composer, modifier)
            val nodeFactory = P0.k_2.b
            // If composerImpl.a is null, B_2.g() is called and a NullPointerException is thrown
            // before any node is opened.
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
            app.compose.runtime.B_2.i(composer, columnPolicy, setMeasurePolicy)
            val setLocals = P0.k_2.d
            app.compose.runtime.B_2.i(composer, columnLocals, setLocals)
            val setCompositeKey = P0.k_2.f
            // The composite key is written only when S is set or R() differs from columnKey; the
            // box and row below repeat this rule with their own keys.
            if (composerImpl.S || composerImpl.R() != columnKey) {
                n0.v_2.v(columnKey, composerImpl, columnKey, setCompositeKey)
            }
            val setModifier = P0.k_2.c
            app.compose.runtime.B_2.i(composer, columnModifier, setModifier)
            val padding = 16f
            val boxPadding = androidx.compose.foundation.layout.a_2.r(modifier, padding, padding, padding, 10)
            val boxPolicy = A.q_2.d(p0.c_2.b, false)
            val boxKey = app.compose.runtime.B_2.f(composer).hashCode()
            val boxLocals = composerImpl.l()
            val boxModifier = c4_2.c(composer, boxPadding)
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
            // showBadge is true and the bar only when it is false, so exactly one of them appears.
            composerImpl.f0(-242477768)
            val badgeShown = showBadge
            if (badgeShown) {
                val painter = V0.b_2.a(2131231096, composer, 0)
                val imageModifier = androidx.compose.foundation.layout.d_2.s(
                    androidx.compose.foundation.layout.a_2.m(modifier, 0f, 12f, 1), 110f
                )
                D4_2.a(painter, null, imageModifier, null, N0.m_2.d, 0f, composer, 25008, 104)
            }
            composerImpl.q(false)
            val centerVertically = p0.c_2.l
            val rowPolicy = A.m0_2.a(A.j_2.a, centerVertically, composer, 48)
            val rowKey = app.compose.runtime.B_2.f(composer).hashCode()
            val rowLocals = composerImpl.l()
            val rowModifier = c4_2.c(composer, modifier)
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, rowPolicy, setMeasurePolicy)
            app.compose.runtime.B_2.i(composer, rowLocals, setLocals)
            if (composerImpl.S || composerImpl.R() != rowKey) {
                n0.v_2.v(rowKey, composerImpl, rowKey, setCompositeKey)
            }
            app.compose.runtime.B_2.i(composer, rowModifier, setModifier)
            composerImpl.f0(1794442031)
            val tabState = selectedTab
            if (!badgeShown) {
                val barWidth = 4f
                // Tab 0, tab 1 and any other index, such as 2 or -1, each give a different bar
                // colour.
                val tab = (tabState as h1_2).h()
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
            // Tab 0 picks the first title literal; every other value picks the second.
            val title = if ((tabState as h1_2).h() == 0) "APP\u652f\u51fa\u6392\u884c" else "APP\u6536\u5165\u6392\u884c"
            val fontSize = R3.b(15)
            D5_2.b(
                title, null, 0L, fontSize, e1.L_2.i, R2_2.a(e1.w_2.a(2131296261, null, 14)), 0L, null, null, 0L, 0, false, 0,
                0, null, null, composer, 199680, 0, 130966
            )
            // These two q(true) calls close the row and then the box, reversing their j0() order,
            // so the column stays open for the list.
            composerImpl.q(true)
            composerImpl.q(true)
            val listModifier = androidx.compose.foundation.layout.d_2.i(modifier, 0f, 360f, 1)
            composerImpl.f0(-1181442156)
            val nav = navController
            val navChanged = composerImpl.h(nav)
            var cached = composerImpl.R()
            // A new RankingListContent is built and stored with q0 only when h(nav) reports a
            // change or the slot still holds d0.q_2.a; otherwise the stored one is reused, so new
            // state holders reach it only together with a changed navController.
            if (navChanged || cached == d0.q_2.a) {
                val content = RankingListContent(1, rankingState, nav, detailState, dialogState)
                composerImpl.q0(content)
                cached = content
            }
            // The cast checks only that the slot value is a Function1, since its parameter type is
            // erased.
            @Suppress("UNCHECKED_CAST")
            val listContent = cached as (C.n_2) -> Unit
            composerImpl.q(false)
            U4.G_2.a(listModifier, null, null, null, null, null, false, null, listContent, composer, 6, 510)
            // Closes the column opened first, ending the node tree of this branch.
            composerImpl.q(true)
        }
    }
}
