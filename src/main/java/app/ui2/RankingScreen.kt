/*
 * Renders the ranking screen body into a scaffold: invoke receives the scaffold padding, a
 * composer and change flags, and either takes the skip branch or emits a nested tree of layout
 * nodes. The tree holds an optional stack of header images, a title row with a label and the month
 * picker, a RankingRow fed from rankingState, and a weighted lazy list whose item content is a
 * LazyItemContent built from the constructor's state holders and flags. The month and year
 * callbacks and the list content are read back first and are built anew only when the read returns
 * the sentinel d0.q_2.a, or, for the list, when showHeader, theme, navigator or isLoading changed.
 * showHeader switches the images, the label accent, the picker offset and the list spacing. The
 * file-level suppression lets the code reach library members that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.foundation.layout.LayoutWeightElement
import app.ui2.MonthSelectCallback
import app.data.state.AppSkin
import app.ui3.MonthPickerBar
import com.valnoto.monkeyai.data.remote.RankingData
import java.time.YearMonth

/**
 * Scaffold body of the ranking screen; receives the scaffold padding values.
 */
class RankingScreenContent(
    @JvmField val showHeader: Boolean,
    @JvmField val theme: AppSkin,
    @JvmField val navigator: j3.I_2,
    @JvmField val isLoading: Boolean,
    @JvmField val selectedMonthState: d0.u0_2,
    @JvmField val selectedTabState: d0.s0_2,
    @JvmField val expandedState: d0.u0_2,
    @JvmField val rankingState: d0.u0_2,
    @JvmField val filterState: d0.u0_2,
    @JvmField val searchState: d0.u0_2,
    @JvmField val sortState: d0.u0_2,
    @JvmField val listState: d0.u0_2
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Emits the screen for one pass. p1 must be an A.f0_2, p2 a d0.r_2 that is also an
     * androidx.compose.runtime.a_2, and p3 a Number; any other type makes these casts throw
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val paddingValues = p1 as A.f0_2
        val composer = p2 as d0.r_2
        val changedFlags = (p3 as Number).toInt()
        var dirty = changedFlags
        // The padding is compared through f only when the caller left the bits under mask 6 clear;
        // a true result sets bit 4 and false sets bit 2. Example: flags 0x10 with f false give
        // dirty 0x12, and 0x12 and 0x13 is 18, so the reuse branch runs if F() is also true. With
        // f true, dirty is 0x14, which masks to 0x10, so the whole tree is emitted.
        if ((changedFlags and 6) == 0) {
            dirty = changedFlags or (if ((composer as androidx.compose.runtime.a_2).f(paddingValues)) 4 else 2)
        }
        // Nothing changed and skipping is allowed: reuse the previous composition
        if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.a_2).F()) {
            (composer as androidx.compose.runtime.a_2).Z()
        } else {
            d0.v_2.a
            val modifier = p0.o_2.b
            val rootModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
            val topStart = p0.c_2.b
            val rootPolicy = A.q_2.d(topStart, false)
            val rootHash = app.compose.runtime.B_2.f(composer).hashCode()
            val composerImpl = composer as androidx.compose.runtime.a_2
            val rootLocals = composerImpl.l()
            val applier = composerImpl.a
            val rootMaterialized = V4.c4_2.c(composer, rootModifier)
            val nodeFactory = P0.k_2.b
            // applier is read once above, and every later null test checks that same value. A null
            // applier therefore stops the pass at this first node, after B_2.g(), with a
            // NullPointerException.
            if (applier == null) {
                app.compose.runtime.B_2.g()
                throw NullPointerException()
            }
            // Every node follows one sequence: j0, then k(nodeFactory) when S is set or t0
            // otherwise, then the measure policy, locals, hash and materialized modifier through
            // the P0.k_2 setters in that order. Each later node repeats it with its own values.
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            val setMeasurePolicy = P0.k_2.e
            app.compose.runtime.B_2.i(composer, rootPolicy, setMeasurePolicy)
            val setLocals = P0.k_2.d
            app.compose.runtime.B_2.i(composer, rootLocals, setLocals)
            val setHash = P0.k_2.f
            // n0.v_2.v runs only when S is set or R() returns something other than rootHash, so an
            // unchanged hash adds no call here.
            if (composerImpl.S || composerImpl.R() != rootHash) {
                n0.v_2.v(rootHash, composerImpl, rootHash, setHash)
            }
            val setModifier = P0.k_2.c
            app.compose.runtime.B_2.i(composer, rootMaterialized, setModifier)
            // In one pass each f0 call is matched by one q(false), six pairs with one branch of
            // the label block taken, and each of the nine j0 calls is matched by one q(true).
            // Adding or removing a node or a conditional block needs both counts kept matched.
            composerImpl.f0(-590680205)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            // When showHeader is false nothing is emitted between f0 and q(false), so the root
            // holds only the column that follows.
            if (showHeader) {
                val painter = V0.b_2.a(2131231018, composer, 0)
                val imageModifier = boxScope.a(androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), p0.c_2.c)
                V4.D4_2.a(painter, null, imageModifier, null, N0.m_2.d, 0.0f, composer, 24624, 104)
            }
            composerImpl.q(false)

            // paddingValues goes into columnModifier only, not into rootModifier, so the
            // root-level image above is laid out without the scaffold padding.
            val columnModifier = androidx.compose.foundation.layout.d_2.c(
                androidx.compose.foundation.layout.a_2.n(modifier, paddingValues),
                1.0f
            )
            val top = A.j_2.c
            val start = p0.c_2.n
            val columnPolicy = A.y_2.a(top, start, composer, 0)
            val columnHash = app.compose.runtime.B_2.f(composer).hashCode()
            val columnLocals = composerImpl.l()
            val columnMaterialized = V4.c4_2.c(composer, columnModifier)
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, columnPolicy, setMeasurePolicy)
            app.compose.runtime.B_2.i(composer, columnLocals, setLocals)
            if (composerImpl.S || composerImpl.R() != columnHash) {
                n0.v_2.v(columnHash, composerImpl, columnHash, setHash)
            }
            app.compose.runtime.B_2.i(composer, columnMaterialized, setModifier)

            val headerModifier = if (showHeader) {
                androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
            } else {
                androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
            }
            val headerPolicy = A.q_2.d(topStart, false)
            val headerHash = app.compose.runtime.B_2.f(composer).hashCode()
            val headerLocals = composerImpl.l()
            val headerMaterialized = V4.c4_2.c(composer, headerModifier)
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, headerPolicy, setMeasurePolicy)
            app.compose.runtime.B_2.i(composer, headerLocals, setLocals)
            if (composerImpl.S || composerImpl.R() != headerHash) {
                n0.v_2.v(headerHash, composerImpl, headerHash, setHash)
            }
            app.compose.runtime.B_2.i(composer, headerMaterialized, setModifier)
            composerImpl.f0(1107469060)
            if (showHeader) {
                // This image uses the same call shape as the root image, except that the 14f step
                // through a_2.o is applied to the full-width base first.
                val painter = V0.b_2.a(2131231015, composer, 0)
                val fullWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                val imageModifier = boxScope.a(androidx.compose.foundation.layout.a_2.o(fullWidth, 14f), p0.c_2.c)
                V4.D4_2.a(painter, null, imageModifier, null, N0.m_2.d, 0.0f, composer, 24624, 104)
            }
            composerImpl.q(false)

            // Counting j0 calls against the q(true) calls below, the header box stays open until
            // after RankingRow. The outer and inner columns, the title row and the month box are
            // therefore all inside it.
            val outerModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
            val outerPolicy = A.y_2.a(top, start, composer, 0)
            val outerHash = app.compose.runtime.B_2.f(composer).hashCode()
            val outerLocals = composerImpl.l()
            val outerMaterialized = V4.c4_2.c(composer, outerModifier)
            if (applier == null) {
                app.compose.runtime.B_2.g()
                throw NullPointerException()
            }
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, outerPolicy, setMeasurePolicy)
            app.compose.runtime.B_2.i(composer, outerLocals, setLocals)
            // sameComposer is the same object as composerImpl, cast again from composer, so the
            // two names can be used interchangeably.
            val sameComposer = composer as androidx.compose.runtime.a_2
            if (sameComposer.S || sameComposer.R() != outerHash) {
                n0.v_2.v(outerHash, sameComposer, outerHash, setHash)
            }
            app.compose.runtime.B_2.i(composer, outerMaterialized, setModifier)

            val innerModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
            val innerPolicy = A.y_2.a(top, start, composer, 0)
            val innerHash = app.compose.runtime.B_2.f(composer).hashCode()
            val innerLocals = composerImpl.l()
            val innerMaterialized = V4.c4_2.c(composer, innerModifier)
            if (applier == null) {
                app.compose.runtime.B_2.g()
                throw NullPointerException()
            }
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, innerPolicy, setMeasurePolicy)
            app.compose.runtime.B_2.i(composer, innerLocals, setLocals)
            if (sameComposer.S || sameComposer.R() != innerHash) {
                n0.v_2.v(innerHash, sameComposer, innerHash, setHash)
            }
            app.compose.runtime.B_2.i(composer, innerMaterialized, setModifier)

            // Title row
            val titleRowBase = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
            val edgePadding = 16f
            // rowBottomPadding (8f) is reused as the list spacing when showHeader is true.
            val rowBottomPadding = 8f
            val titleRowModifier = androidx.compose.foundation.layout.a_2.r(
                titleRowBase,
                edgePadding,
                edgePadding,
                edgePadding,
                rowBottomPadding
            )
            val centerVertically = p0.c_2.l
            val titleRowPolicy = A.m0_2.a(A.j_2.g, centerVertically, composer, 54)
            val titleRowHash = app.compose.runtime.B_2.f(composer).hashCode()
            val titleRowLocals = composerImpl.l()
            val titleRowMaterialized = V4.c4_2.c(composer, titleRowModifier)
            if (applier == null) {
                app.compose.runtime.B_2.g()
                throw NullPointerException()
            }
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, titleRowPolicy, setMeasurePolicy)
            app.compose.runtime.B_2.i(composer, titleRowLocals, setLocals)
            if (sameComposer.S || sameComposer.R() != titleRowHash) {
                n0.v_2.v(titleRowHash, sameComposer, titleRowHash, setHash)
            }
            app.compose.runtime.B_2.i(composer, titleRowMaterialized, setModifier)

            val weight = 1.0
            if (!(weight > 0.0)) {
                B.a_2.a("invalid weight; must be greater than zero")
            }
            // LayoutWeightElement gets weight 1.0 with fill true. coerceAtMost leaves 1.0
            // unchanged, so the title column takes the weighted share of the title row.
            val weightElement = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
            val titlePolicy = A.y_2.a(top, start, composer, 48)
            val titleHash = app.compose.runtime.B_2.f(composer).hashCode()
            val titleLocals = composerImpl.l()
            val titleMaterialized = V4.c4_2.c(composer, weightElement)
            if (applier == null) {
                app.compose.runtime.B_2.g()
                throw NullPointerException()
            }
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, titlePolicy, setMeasurePolicy)
            app.compose.runtime.B_2.i(composer, titleLocals, setLocals)
            if (sameComposer.S || sameComposer.R() != titleHash) {
                n0.v_2.v(titleHash, sameComposer, titleHash, setHash)
            }
            app.compose.runtime.B_2.i(composer, titleMaterialized, setModifier)
            composerImpl.f0(-107046690)
            // With showHeader false this column holds only the label row. The image modifier
            // chains the 25f, 80f and 20f steps before V4.D4_2.a is called.
            if (showHeader) {
                val painter = V0.b_2.a(2131231096, composer, 0)
                val imageModifier = androidx.compose.foundation.layout.a_2.s(
                    androidx.compose.foundation.layout.d_2.s(
                        androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, 25f, 1),
                        80f
                    ),
                    20f, 0.0f, 0.0f, 0.0f, 14
                )
                V4.D4_2.a(painter, null, imageModifier, null, N0.m_2.d, 0.0f, composer, 25008, 104)
            }
            composerImpl.q(false)

            val labelRowPolicy = A.m0_2.a(A.j_2.a, centerVertically, composer, 48)
            val labelRowHash = app.compose.runtime.B_2.f(composer).hashCode()
            val labelRowLocals = composerImpl.l()
            val labelRowMaterialized = V4.c4_2.c(composer, modifier)
            if (applier == null) {
                app.compose.runtime.B_2.g()
                throw NullPointerException()
            }
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, labelRowPolicy, setMeasurePolicy)
            app.compose.runtime.B_2.i(composer, labelRowLocals, setLocals)
            if (sameComposer.S || sameComposer.R() != labelRowHash) {
                n0.v_2.v(labelRowHash, sameComposer, labelRowHash, setHash)
            }
            app.compose.runtime.B_2.i(composer, labelRowMaterialized, setModifier)
            val skin = theme
            // Without a header, the label gets a V4.j_2.c element coloured from
            // skin.colors.primary, with thickness 4f used in its modifier and as its own argument.
            // With a header, A.d_2.b with a 10f modifier is emitted in its place. Each branch
            // opens its own f0 key.
            if (!showHeader) {
                composerImpl.f0(-876274009)
                val thickness = 4f
                val color = skin.colors.primary
                V4.j_2.c(
                    androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.foundation.layout.d_2.g(modifier, 15f),
                        thickness,
                        0.0f,
                        2
                    ),
                    thickness,
                    color,
                    composer,
                    54
                )
                composerImpl.q(false)
            } else {
                composerImpl.f0(-875808823)
                A.d_2.b(composer, androidx.compose.foundation.layout.a_2.o(modifier, 10f))
                composerImpl.q(false)
            }
            // The label text is a fixed string at size V4.R3.b(15), styled through V4.R2_2.a on
            // e1.w_2.a. It is the last child of the label row.
            Z.D5_2.b(
                "\u6211\u7684\u6392\u540d", null, 0L, V4.R3.b(15), null,
                V4.R2_2.a(e1.w_2.a(2131296261, null, 14)),
                0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 130998
            )
            // These two calls close the label row and the weighted title column. The month box
            // that follows is therefore a second child of the title row, next to the title column.
            composerImpl.q(true)
            composerImpl.q(true)

            // Month picker, pulled up over the banner when the header is shown
            val monthModifier: p0.r_2 = if (showHeader) {
                androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, -10f, 1)
            } else {
                modifier
            }
            val monthPolicy = A.q_2.d(topStart, false)
            val monthHash = app.compose.runtime.B_2.f(composer).hashCode()
            val monthLocals = composerImpl.l()
            val monthMaterialized = V4.c4_2.c(composer, monthModifier)
            if (applier == null) {
                app.compose.runtime.B_2.g()
                throw NullPointerException()
            }
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, monthPolicy, setMeasurePolicy)
            app.compose.runtime.B_2.i(composer, monthLocals, setLocals)
            if (sameComposer.S || sameComposer.R() != monthHash) {
                n0.v_2.v(monthHash, sameComposer, monthHash, setHash)
            }
            app.compose.runtime.B_2.i(composer, monthMaterialized, setModifier)
            val monthState = selectedMonthState
            // month is null when selectedMonthState holds null and is passed to MonthPicker as is.
            // tab comes from h() after a cast to d0.h1_2, so selectedTabState must be that type at
            // runtime.
            val month = monthState.value as YearMonth?
            val tabState = selectedTabState
            val tab = (tabState as d0.h1_2).h()
            composerImpl.f0(-106975685)
            // R() is compared with the sentinel empty. When they are equal, a new
            // MonthSelectCallback with final argument 2 is built, given to q0 and used. Otherwise
            // the returned object is cast and used with the holders it was built with.
            var onMonthSelect = composerImpl.R()
            val expanded = expandedState
            val ranking = rankingState
            val empty = d0.q_2.a
            if (onMonthSelect == empty) {
                val callback = MonthSelectCallback(tabState, monthState, expanded, ranking, 2)
                composerImpl.q0(callback)
                onMonthSelect = callback
            }
            val monthSelect = onMonthSelect as (Any?) -> Unit
            // The year callback follows the same pattern, reading its slot through y5.u_2.a and
            // building a MonthSelectCallback with final argument 3. rankingHolder is set to
            // rankingState on both branches.
            var onYearSelect = y5.u_2.a(composerImpl, false, -106958949)
            val rankingHolder: d0.r1_2
            if (onYearSelect == empty) {
                onYearSelect = MonthSelectCallback(tabState, monthState, expanded, ranking, 3)
                rankingHolder = ranking
                composerImpl.q0(onYearSelect)
            } else {
                rankingHolder = ranking
            }
            val yearSelect = onYearSelect as (Any?) -> Unit
            // This closes the f0 block opened before the callbacks, so the MonthPicker call itself
            // sits outside it.
            composerImpl.q(false)
            // MonthPicker receives null or zero for its first four parameters, then month, tab,
            // false and the two callbacks.
            MonthPickerBar.MonthPicker(
                null, 0L, 0L, 0L, month, tab, false, monthSelect, yearSelect, composer, 113246208, 79
            )
            // These three calls close the month box, the title row and the inner column, so
            // RankingRow below is emitted directly in the outer column.
            composerImpl.q(true)
            composerImpl.q(true)
            composerImpl.q(true)
            // rankingState's current value is cast to RankingData?, so a value of another type
            // throws here, while null is passed on.
            RankingCard.RankingRow(rankingHolder.value as RankingData?, true, composer, 48)
            // These two calls close the outer column and the header box, so the list that follows
            // is a direct child of the padded column.
            composerImpl.q(true)
            composerImpl.q(true)

            // Ranking list filling the remaining height
            val listModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
            if (!(weight > 0.0)) {
                B.a_2.a("invalid weight; must be greater than zero")
            }
            val weightedListModifier = listModifier.d(
                LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
            )
            // Worked values: with showHeader false, spacing comes from A.j_2.h(0f); with it true,
            // it comes from A.j_2.h(8f).
            val spacing = A.j_2.h(if (!showHeader) 0f else rowBottomPadding)
            composerImpl.f0(-948576664)
            // Kotlin's Boolean or does not short-circuit, so g, f, h and g run for showHeader,
            // skin, navigator and isLoading on every pass. filterState, searchState, sortState,
            // listState and expanded are passed to LazyItemContent but are not part of this check.
            val headerOrSkinChanged = composerImpl.g(showHeader) or composerImpl.f(skin)
            val nav = navigator
            val navChanged = headerOrSkinChanged or composerImpl.h(nav)
            val loading = isLoading
            val invalid = navChanged or composerImpl.g(loading)
            var listContent = composerImpl.R()
            // The list content is rebuilt when any checked input changed or the slot returns the
            // sentinel. In every other case the earlier LazyItemContent is reused.
            if (invalid || listContent == empty) {
                listContent = LazyItemContent(
                    showHeader, skin, nav, filterState, searchState, sortState, listState, expanded, loading
                )
                composerImpl.q0(listContent)
            }
            val content = listContent as (Any?) -> Unit
            composerImpl.q(false)
            // The list receives the weighted modifier, the spacing and the content lambda. All
            // other parameters are null, false or left to the 494 mask.
            U4.G_2.a(weightedListModifier, null, null, spacing, null, null, false, null, content, composer, 0, 494)
            // These two calls close the padded column and the root box, leaving all nine j0 calls
            // matched.
            composerImpl.q(true)
            composerImpl.q(true)
        }
        // Unit is returned whether the skip branch or the full tree was taken.
        return Unit
    }
}
