/*
 * Renders one of ten pieces of Compose UI through a single Function3, with switchIndex choosing
 * the branch in invoke and captured1 to captured4 supplying that branch's inputs. Each secondary
 * constructor fixes an index and places its arguments into the four slots in the order that branch
 * casts them back, so a constructor and its branch must be changed together. Every branch except 2
 * receives a scope object, a composer and a Number of changed flags, draws through the composer
 * and returns Unit. Branch 2 receives a modifier and returns a modifier. Callbacks passed to child
 * UI are read back through R() and rebuilt only when a key check reports a change or R() returns
 * emptyValue.
 */
package app.bill.ui2

import Q0.s1_2
import U4.H7
import U4.I7
import U4.e8
import V4.A4_2
import V4.D4_2
import V4.R3
import V4.c4_2
import V4.m4_2
import Z.D5_2
import Z.q2_2
import Z.y4_2
import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.LayoutWeightElement
import app.cards.SectionCardKt
import app.cards.SectionModel
import app.cards.d0_2
import app.home.C1_2
import app.home.MainViewModel
import app.home.m1_2
import app.share.ReimburseComponents
import app.share.SettingRowKt
import app.share.e2_2
import app.share.ui.ShareMediaColors
import app.ui2.AssetComposables3
import app.ui2.K9
import app.ui2.S0_2
import app.ui2.U9
import app.ui2.W7
import app.ui2.X3_2
import app.ui3.TabRowKt
import com.valnoto.monkeyai.data.remote.AppRankingData
import com.valnoto.monkeyai.data.remote.BaseData
import com.valnoto.monkeyai.data.remote.MyAssetGroup
import com.valnoto.monkeyai.data.remote.RewardTotalInfo
import app.compose.runtime.h1_2
import app.compose.runtime.r1_2

// Holds several composable lambdas; switchIndex picks the one that runs.
class ComposeContentLambda(
    val switchIndex: Int,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Used for branch 8 (sectionItem). model goes to captured1, navController to captured2, state
     * to captured3 and floatState to captured4. This is the order sectionItem casts them back when
     * it builds d0_2, so the argument order here and the slot order differ for the last two.
     */
    constructor(model: SectionModel, navController: j3.I_2, floatState: r1_2, state: d0.u0_2) :
        this(8, model, navController, state, floatState)

    /**
     * Used for branch 6. theme lands in captured1, navController in captured2, userState in
     * captured3 and context in captured4. The argument order differs from the slot order, so
     * reading branch 6 needs this mapping.
     */
    constructor(theme: ShareMediaColors, context: Context, navController: j3.I_2, userState: d0.u0_2) :
        this(6, theme, navController, userState, context)

    /**
     * Used for index 9, which invoke handles in its else arm. typeState goes to captured1,
     * thirdState to captured2, firstState to captured3 and secondState to captured4, matching the
     * casts in that arm.
     */
    constructor(typeState: d0.s0_2, firstState: d0.u0_2, secondState: d0.u0_2, thirdState: d0.u0_2) :
        this(9, typeState, thirdState, firstState, secondState)

    /**
     * Used for branch 3. The second argument, rootNavController, is stored in captured1 and
     * navController in captured2. In branch 3, captured1 is therefore what reaches A.s_2 as the
     * root controller, and captured2 is what k3.y_2.b receives.
     */
    constructor(navController: j3.I_2, rootNavController: j3.I_2, viewModel: MainViewModel, state: d0.u0_2) :
        this(3, rootNavController, navController, state, viewModel)

    /**
     * index is taken as given; first goes to captured1, navController to captured2, second to
     * captured3 and state to captured4. Any index outside 0..8 reaches the else arm of invoke,
     * which casts p1 to A.p0_2 and captured1 to d0.s0_2. A wrong type there throws
     * ClassCastException.
     */
    constructor(first: Any?, second: Any?, navController: j3.I_2, state: d0.u0_2, index: Int) :
        this(index, first, navController, second, state)

    /**
     * Body of branch 8. Casting p1 still requires callers to pass an
     * androidx.compose.foundation.lazy.a_2 even though the card does not receive it. Unlike most
     * branches, SectionCard's content lambda is not read back through R(): l0.p_2.e gets a fixed
     * key and a new d0_2 built from all four captured values on every call that is not skipped.
     */
    private fun sectionItem(p1: Any?, p2: Any?, p3: Any?): Any? {
        val itemScope = p1 as androidx.compose.foundation.lazy.a_2
        val composer = p2 as d0.r_2
        val changedFlags = (p3 as Number).toInt()
        // This skip test is shared by branches 0, 1, 4, 5, 7, 8 and the else arm. It can hold only
        // when bit 0x10 is set and bit 0x01 is clear; F() then decides. Example: changedFlags 16
        // gives 16 and 0x11 = 16, so F() is asked. 17 gives 17, so the content is drawn without
        // asking F().
        if ((changedFlags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
            (composer as androidx.compose.runtime.a_2).Z()
        } else {
            SectionCardKt.SectionCard(
                null, null,
                l0.p_2.e(
                    -1114135690,
                    d0_2(captured1 as SectionModel, captured2 as j3.I_2, captured4 as r1_2, captured3 as d0.u0_2),
                    composer
                ),
                composer, 384, 3
            )
        }
        return Unit
    }

    /**
     * p1 is a scope or a modifier, p2 the composer, and p3 a Number with changed flags. Each
     * branch casts them to its own types, so a call with other types throws ClassCastException.
     * Results are Unit except in branch 2, which returns a modifier.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // p0.o_2.b is read once per call and is the starting point of every modifier chain built
        // below.
        val modifierCompanion = p0.o_2.b
        // Declared var only because branch 2 reassigns it. Every other branch uses it as the
        // unmodified starting modifier.
        var modifier: p0.r_2 = modifierCompanion
        // Every cached callback below is compared by identity with this value. A match means a
        // fresh object must be created and passed to q0, which is what happens on a branch's first
        // run.
        val emptyValue = d0.q_2.a
        return when (switchIndex) {
            // Ranking list item: draws AppProperties.RankingCard for the captured AppRankingData,
            // with a click handler created by A5.k_2.
            0 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as d0.r_2
                val changedFlags = (p3 as Number).toInt()
                val navController = captured2 as j3.I_2
                val data = captured1 as AppRankingData
                if ((changedFlags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(927894407)
                    // Kotlin's Boolean or is an ordinary function, not a short-circuit operator,
                    // so both h(navController) and f(data) run on every pass whatever the first
                    // returns. The same holds for every invalid chain in this file. firstState and
                    // secondState are not checked, so the handler keeps the ones it was built with
                    // until navController or data reports a change.
                    val invalid = composerImpl.h(navController) or composerImpl.f(data)
                    val firstState = captured3 as d0.u0_2
                    val secondState = captured4 as d0.u0_2
                    var remembered = composerImpl.R()
                    // On the first run R() returns the sentinel, so the action is created then,
                    // and afterwards whenever invalid is true. Otherwise the earlier object is
                    // reused.
                    if (invalid || remembered === emptyValue) {
                        val action = A5.k_2(navController, data, firstState, secondState, 5)
                        composerImpl.q0(action)
                        remembered = action
                    }
                    val onClick = remembered as () -> Unit
                    // Closes the block opened by f0(927894407). Each f0 in this file is matched by
                    // one q(false) inside the same branch, so calls moved across these pairs
                    // change which block they sit in.
                    composerImpl.q(false)
                    AppProperties.RankingCard(data, onClick, composerImpl, 0)
                }
                Unit
            }
            // No-reimbursement option row: NoReimburseOption gets whether captured1 is null and a
            // click callback from A5.w_2.
            1 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as d0.r_2
                val changedFlags = (p3 as Number).toInt()
                val onSelect = captured4 as (String?) -> Unit
                val snackbarState = captured3 as y4_2
                val coroutineScope = captured2 as D6.D_2
                if ((changedFlags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // hasNoText is true only when captured1 is null. An empty string still counts
                    // as text and gives false.
                    val hasNoText = (captured1 as String?) == null
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(-522472007)
                    // The callback captures all three values, and all three are checked:
                    // coroutineScope through h, and snackbarState and onSelect through f.
                    val invalid = composerImpl.h(coroutineScope) or composerImpl.f(snackbarState) or composerImpl.f(onSelect)
                    var remembered = composerImpl.R()
                    if (invalid || remembered === emptyValue) {
                        // A5.w_2 receives onSelect first, then the scope and snackbar state, so
                        // the callback can combine the selection with the snackbar work.
                        remembered = A5.w_2(onSelect, coroutineScope, snackbarState)
                        composerImpl.q0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.q(false)
                    ReimburseComponents.NoReimburseOption(hasNoText, onClick, composerImpl, 0)
                }
                Unit
            }
            // Branch 2 is the modifier-producing branch. p1 is an incoming modifier, and the flags
            // argument is only cast to enforce its Number type. There is no skip test, and the
            // result is a modifier rather than Unit.
            2 -> {
                val inputModifier = p1 as p0.r_2
                val composer = p2 as d0.r_2
                (p3 as Number).toInt()
                // manager, brush and layout come from captured2, captured1 and captured3;
                // captured4 is read only inside the draw path, as textDelegate.
                val manager = captured2 as J.h0_2
                val brush = captured1 as w0.t_2
                val layout = captured3 as ime.L_2
                val composerImpl = composer as androidx.compose.runtime.a_2
                composerImpl.f0(-84507373)
                // flag is read through j from Q0.y0_2.w. The S.h_2 holder built from it is
                // recreated only when g(flag) reports a change or on the first run, so the same
                // holder object survives passes with an unchanged flag.
                val flag = composerImpl.j(Q0.y0_2.w) as Boolean
                val flagChanged = composerImpl.g(flag)
                var remembered = composerImpl.R()
                if (flagChanged || remembered === emptyValue) {
                    remembered = S.h_2(flag)
                    composerImpl.q0(remembered)
                }
                val handleState = remembered as S.h_2
                // 16L marks an unspecified solid color
                val hasColor = if (brush is w0.r0_2 && brush.b == 16L) 0 else 1
                // The draw path needs four conditions at once: a() on the s1_2 read from
                // Q0.y0_2.t, manager.b(), Z_2.c accepting layout.b, and hasColor not 0. &&
                // short-circuits, so Z_2.c is not called when an earlier test fails. If any test
                // fails, the else arm opens and closes an empty block, and modifier stays at its
                // starting value.
                if ((composerImpl.j(Q0.y0_2.t) as s1_2).a() && manager.b() && (app.converter.Z_2.c(layout.b) && hasColor != 0)) {
                    composerImpl.f0(-707487962)
                    val region = layout.a
                    val size = layout.b
                    // size is wrapped in Z_2 and passed with region to U_2.f. The block from
                    // E.g0_2 that goes with them depends only on handleState and is rebuilt only
                    // when h(handleState) reports a change.
                    val sizeKey = app.converter.Z_2(size)
                    val handleChanged = composerImpl.h(handleState)
                    var launchBlock = composerImpl.R()
                    if (handleChanged || launchBlock === emptyValue) {
                        launchBlock = E.g0_2(handleState, null, 4)
                        composerImpl.q0(launchBlock)
                    }
                    app.compose.runtime.U_2.f(region, sizeKey, launchBlock as Function2<Any?, Any?, Any?>, composerImpl)
                    val textDelegate = captured4 as ime.C_2
                    // drawBlock captures five values, and the chained checks cover all five:
                    // handleState, textDelegate and manager through h, and layout and brush
                    // through f. handleState is checked a second time here because the earlier
                    // check belonged to the launch block's cache slot.
                    val invalidHandle = composerImpl.h(handleState) or composerImpl.h(textDelegate)
                    val invalidLayout = composerImpl.f(layout) or invalidHandle or composerImpl.h(manager)
                    val invalidBrush = composerImpl.f(brush) or invalidLayout
                    var drawBlock = composerImpl.R()
                    if (invalidBrush || drawBlock === emptyValue) {
                        // D5.g_2 receives the holder, text delegate, layout, manager and brush,
                        // plus 4, so everything the draw needs is captured at creation time rather
                        // than read later from this object.
                        drawBlock = D5.g_2(handleState, textDelegate, layout, manager, brush, 4)
                        composerImpl.q0(drawBlock)
                    }
                    // This is the only assignment to modifier in the file. inputModifier is
                    // extended with drawBlock through androidx.compose.ui.draw.a_2.c, and the
                    // result becomes branch 2's return value.
                    modifier = androidx.compose.ui.draw.a_2.c(inputModifier, drawBlock as Function1<Any?, Any?>)
                    composerImpl.q(false)
                } else {
                    composerImpl.f0(-705473241)
                    composerImpl.q(false)
                }
                // Closes the outer block from f0(-84507373) in both arms, after the inner block
                // has been closed.
                composerImpl.q(false)
                modifier
            }
            // Navigation content: p1 is inner padding. The graph builder made by A.s_2 is passed
            // to k3.y_2.b with navController and the string home_bill.
            3 -> {
                val viewModel = captured4 as MainViewModel
                val innerPadding = p1 as A.f0_2
                val composer = p2 as d0.r_2
                var changedFlags = (p3 as Number).toInt()
                // When both bits of mask 6 are clear, f(innerPadding) is asked, and 4 is ORed in
                // if it returns true, 2 otherwise. Example: p3 = 0 with f true gives 4; p3 = 16
                // with f false gives 18.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if ((composer as androidx.compose.runtime.a_2).f(innerPadding)) 4 else 2)
                }
                // Mask 0x13 equals 18 only with bits 0x10 and 0x02 set and bit 0x01 clear.
                // Continuing the example, 18 and 0x13 = 18, so F() decides; 4 and 0x13 = 0, so the
                // graph is always built.
                if ((changedFlags and 0x13) == 18 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // background starts from the plain modifier with w0.A_2.j and w0.i0_2.a, and
                    // is handed into the graph builder rather than applied here.
                    val background = androidx.compose.foundation.a_2.b(modifier, w0.A_2.j, w0.i0_2.a)
                    val navController = captured2 as j3.I_2
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(1605867844)
                    // (changedFlags and 0xe) == 4 folds the innerPadding result from above into
                    // the rebuild test. Example: changedFlags 20 gives 20 and 0xe = 4, so the
                    // builder is rebuilt even when the three h checks return false. background and
                    // state are not checked.
                    val invalid = composerImpl.h(captured1 as j3.I_2) or composerImpl.h(viewModel) or
                        ((changedFlags and 0xe) == 4) or composerImpl.h(captured2 as j3.I_2)
                    val rootNavController = captured1 as j3.I_2
                    val state = captured3 as d0.u0_2
                    var remembered = composerImpl.R()
                    if (invalid || remembered === emptyValue) {
                        // A.s_2 captures the root controller, background, view model, padding,
                        // navController and state. The graph it builds sees these values as of its
                        // creation.
                        val builder = A.s_2(rootNavController, background, viewModel, innerPadding, navController, state, 4)
                        composerImpl.q0(builder)
                        remembered = builder
                    }
                    val graphBuilder = remembered as Function1<Any?, Unit>
                    composerImpl.q(false)
                    // navController is both the controller given to k3.y_2.b and one of the values
                    // inside graphBuilder, so both sides use the same object from captured2.
                    k3.y_2.b(navController, "home_bill", null, null, null, null, null, null, graphBuilder, composerImpl, 48, 1020)
                }
                Unit
            }
            // Asset group item: AssetGroupCard gets the group, the selected index, the theme and a
            // click handler from v_2(navController, 10).
            4 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as d0.r_2
                val changedFlags = (p3 as Number).toInt()
                val navController = captured2 as j3.I_2
                if ((changedFlags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val group = captured1 as MyAssetGroup
                    // captured4 must be an h1_2. Its h() value is read each time this branch draws
                    // rather than when this object is constructed.
                    val selectedIndex = (captured4 as h1_2).h()
                    val theme = captured3 as ShareMediaColors
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(1754377797)
                    // Only navController is checked because it is the only captured value v_2
                    // receives.
                    val invalid = composerImpl.h(navController)
                    var remembered = composerImpl.R()
                    if (invalid || remembered === emptyValue) {
                        remembered = v_2(navController, 10)
                        composerImpl.q0(remembered)
                    }
                    val onAssetClick = remembered as (Int) -> Unit
                    composerImpl.q(false)
                    // MyAssetGroup's $stable value is passed where the other branches pass a flags
                    // int.
                    AssetComposables3.AssetGroupCard(group, selectedIndex, theme, onAssetClick, composerImpl, MyAssetGroup.`$stable`)
                }
                Unit
            }
            // Invite rules section: a padded column holding a clickable row (V4.j_2.c, title text,
            // spacer, image), and under it a View created from a Context and updated with
            // ruleText.
            5 -> {
                val cardScope = p1 as A.A_2
                val composer = p2 as d0.r_2
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // fullWidth uses fraction 1.0f, and padded applies 16 through a_2.o. The same
                    // 16 is reused as the image size in the row.
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val padding = 16f
                    val padded = androidx.compose.foundation.layout.a_2.o(fullWidth, padding)
                    val context = captured1 as Context
                    val ruleText = captured2 as String
                    val firstState = captured3 as d0.u0_2
                    val secondState = captured4 as d0.u0_2
                    val verticalArrangement = A.j_2.c
                    val columnPolicy = A.y_2.a(verticalArrangement, p0.c_2.n, composer, 0)
                    // Branches 5, 6, 7 and the else arm repeat this node sequence for every
                    // container. First the measure policy, key hash from B_2.f, locals from l()
                    // and materialized modifier are computed. Then j0 runs, then k(nodeFactory)
                    // when S is true or t0() otherwise. Finally the B_2.i calls set policy,
                    // locals, key and modifier, in that order.
                    val columnKey = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val columnLocals = composerImpl.l()
                    val columnModifier = c4_2.c(composer, padded)
                    val nodeFactory = P0.k_2.b
                    // When field a is null, B_2.g() is called and a NullPointerException is
                    // thrown, so no node is started in that state.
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
                    // n0.v_2.v is called only when S is true or R() differs from columnKey, so an
                    // equal stored key skips the call.
                    if (composerImpl.S || composerImpl.R() != columnKey) {
                        n0.v_2.v(columnKey, composerImpl, columnKey, setCompositeKey)
                    }
                    val setModifier = P0.k_2.c
                    app.compose.runtime.B_2.i(composer, columnModifier, setModifier)
                    val centerVertically = p0.c_2.l
                    composerImpl.f0(-800874112)
                    val invalidContext = composerImpl.h(context)
                    var openRules = composerImpl.R()
                    // openRules is rebuilt only when context changes or on the first run.
                    // firstState and secondState also go into E5.w_2 but are not checked.
                    if (invalidContext || openRules === emptyValue) {
                        openRules = E5.w_2(firstState, secondState, context, 5)
                        composerImpl.q0(openRules)
                    }
                    val onRulesClick = openRules as () -> Unit
                    composerImpl.q(false)
                    // The row's modifier starts from the plain modifier, not padded, with
                    // onRulesClick attached through c_2.b. So the click handler belongs to the row
                    // alone.
                    val clickable = androidx.compose.foundation.c_2.b(modifier, false, null, onRulesClick, 15)
                    val rowPolicy = A.m0_2.a(A.j_2.a, centerVertically, composer, 48)
                    val rowKey = app.compose.runtime.B_2.f(composer).hashCode()
                    val rowLocals = composerImpl.l()
                    val rowModifier = c4_2.c(composer, clickable)
                    // Second node of this branch: the row is started inside the still-open column,
                    // reusing nodeFactory and the same setters.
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
                    val colorSchemeLocal = Z.t0_2.a
                    // primaryColor is field a of the Z.r0_2 read through j(Z.t0_2.a), and it
                    // colours V4.j_2.c beside the title.
                    val primaryColor = ((composer as androidx.compose.runtime.a_2).j(colorSchemeLocal) as Z.r0_2).a
                    V4.j_2.c(
                        androidx.compose.foundation.layout.a_2.s(
                            androidx.compose.foundation.layout.d_2.g(modifier, 15f), 0.0f, 0.0f, 8f, 0.0f, 11
                        ),
                        4, primaryColor, composer, 54
                    )
                    D5_2.b("\u9080\u8bf7\u89c4\u5219", null, 0L, R3.b(15), null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3078, 0, 131062)
                    A.d_2.b(composer, androidx.compose.foundation.layout.d_2.s(modifier, 6f))
                    // The image uses the same literal string as the title for its second argument,
                    // is sized with padding (16) through d_2.o, and is tinted with a fixed
                    // w0.i0_2.d colour.
                    q2_2.a(V0.b_2.a(2131231086, composer, 0), "\u9080\u8bf7\u89c4\u5219",
                        androidx.compose.foundation.layout.d_2.o(modifier, padding), w0.i0_2.d(4288256409L), composer, 3504, 0)
                    // Closes the row. The q(true) at the end of the branch closes the column, so
                    // the spacer and the rule View that follow sit in the column below the row.
                    composerImpl.q(true)
                    A.d_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, 12f))
                    composerImpl.f0(-800840309)
                    var factory = composerImpl.R()
                    // There is no key check here: S0_2(2) is created once, when R() returns
                    // emptyValue, and reused afterwards.
                    if (factory === emptyValue) {
                        factory = S0_2(2)
                        composerImpl.q0(factory)
                    }
                    val viewFactory = factory as (Context) -> View
                    composerImpl.q(false)
                    composerImpl.f0(-800832376)
                    val invalidText = composerImpl.f(ruleText)
                    var update = composerImpl.R()
                    // The update function is rebuilt only when f(ruleText) reports a change, so
                    // new rule text produces a new e2_2(ruleText, 5).
                    if (invalidText || update === emptyValue) {
                        update = e2_2(ruleText, 5)
                        composerImpl.q0(update)
                    }
                    val viewUpdate = update as (View) -> Unit
                    composerImpl.q(false)
                    // viewFactory maps a Context to a View and viewUpdate receives that View. The
                    // null argument takes the modifier position, and 6 and 2 are passed as given.
                    androidx.compose.ui.viewinterop.a_2.a(viewFactory, null, viewUpdate, composer, 6, 2)
                    composerImpl.q(true)
                }
                Unit
            }
            // Scrolling column whose background and logo depend on theme.isCartoon. It holds title
            // and subtitle texts, then either one card or four setting rows, and finally a version
            // label.
            6 -> {
                val paddingValues = p1 as A.f0_2
                val composer = p2 as d0.r_2
                val changedFlags = (p3 as Number).toInt()
                val theme = captured1 as ShareMediaColors
                // Same flag handling as branch 3, computed inline and not stored. If mask 6 is
                // empty, f(paddingValues) decides between ORing 4 or 2, and then mask 0x13 must
                // equal 18 before F() is asked. Example: p3 = 16 with f false gives 18, so F()
                // decides.
                if (((if ((changedFlags and 6) == 0) changedFlags or (if ((composer as androidx.compose.runtime.a_2).f(paddingValues)) 4 else 2)
                        else changedFlags) and 0x13) == 18 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // paddingValues is applied first, then d_2.c with 1.0f. u.n0_2.b then adds the
                    // state from u.n0_2.a(composer) with two true flags, and the background is
                    // layered on top of this chain.
                    val scrollable = u.n0_2.b(
                        androidx.compose.foundation.layout.d_2.c(
                            androidx.compose.foundation.layout.a_2.n(modifier, paddingValues), 1.0f
                        ),
                        u.n0_2.a(composer), true, true
                    )
                    // style is compared with the exact string cartoon three times below: for the
                    // background, the logo resource and the layout. Any other value takes the
                    // non-cartoon path.
                    val style = theme.isCartoon
                    val background = androidx.compose.foundation.a_2.b(
                        scrollable,
                        if (style == "cartoon") w0.i0_2.d(4294900457L) else w0.i0_2.d(4294309365L),
                        w0.i0_2.a
                    )
                    val centerHorizontally = p0.c_2.o
                    val context = captured4 as Context
                    val navController = captured2 as j3.I_2
                    val userState = captured3 as d0.u0_2
                    val columnPolicy = A.y_2.a(A.j_2.c, centerHorizontally, composer, 48)
                    val columnKey = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val columnLocals = composerImpl.l()
                    val columnModifier = c4_2.c(composer, background)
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
                    app.compose.runtime.B_2.i(composer, columnPolicy, P0.k_2.e)
                    app.compose.runtime.B_2.i(composer, columnLocals, P0.k_2.d)
                    val setCompositeKey = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != columnKey) {
                        n0.v_2.v(columnKey, composerImpl, columnKey, setCompositeKey)
                    }
                    app.compose.runtime.B_2.i(composer, columnModifier, P0.k_2.c)
                    // The 24 spacer separates the top of the column from the 72-sized logo.
                    A.d_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, 24f))
                    D4_2.a(V0.b_2.a(if (style == "cartoon") 2131623938 else 2131623936, composer, 0),
                        "App Logo", androidx.compose.foundation.layout.d_2.o(modifier, 72f), null, null, 0.0f, composer,
                        432, 120)
                    // A5.t_2.g gets 10 and 20 here and 8 and 14 for the subtitle. Its result is
                    // passed as the text size, so the two texts differ only in text, size and
                    // alpha.
                    val titleSize = A5.t_2.g(modifierCompanion, 10, composer, 20)
                    val colorSchemeLocal = Z.t0_2.a
                    val themedComposer = composer as androidx.compose.runtime.a_2
                    D5_2.b("\u7334\u54e5\u8bb0\u8d26", null, (themedComposer.j(colorSchemeLocal) as Z.r0_2).o, titleSize, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058)
                    val subtitleSize = A5.t_2.g(modifierCompanion, 8, composer, 14)
                    // The subtitle colour is the same field o as the title, passed through
                    // w0.A_2.c with 0.6f.
                    D5_2.b("\u81ea\u52a8\u8bb0\u8d26\uff0c\u514d\u8d39\u65e0\u5e7f\u544a", null,
                        w0.A_2.c((themedComposer.j(colorSchemeLocal) as Z.r0_2).o, 0.6f), subtitleSize, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3078, 0, 131058)
                    A.d_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, 30f))
                    if (style == "cartoon") {
                        composerImpl.f0(-1790520698)
                        // Cartoon path: a full-width card whose content lambda comes from E5.P_2
                        // with context, navController and userState. That lambda is created on
                        // every draw rather than cached through R().
                        val cardModifier = androidx.compose.foundation.layout.a_2.q(
                            androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), 16f, 0.0f, 2
                        )
                        e8.a(cardModifier, null, I7.b(w0.A_2.g, composer, 6), null, null,
                            l0.p_2.e(-813845448, E5.P_2(context, navController, userState), composer), composer, 196614, 26)
                        composerImpl.q(false)
                    } else {
                        composerImpl.f0(-1789007650)
                        // email is empty when userState holds null, otherwise the email of the
                        // BaseData. A non-null value of another type fails the cast.
                        val email = if (userState.value as BaseData? == null) {
                            ""
                        } else {
                            val value = userState.value as BaseData?
                            value!!.email
                        }
                        // Each of the four rows gets its own f0/q(false) block, so each handler is
                        // cached separately. Email and support handlers come from m1_2 with 2 and
                        // 3; privacy and agreement handlers come from W7 with 10 and 11. Each is
                        // rebuilt only when its single checked input changes.
                        composerImpl.f0(219388173)
                        val invalidEmail = composerImpl.h(context)
                        var emailAction = composerImpl.R()
                        if (invalidEmail || emailAction === emptyValue) {
                            emailAction = m1_2(context, userState, 2)
                            composerImpl.q0(emailAction)
                        }
                        val onEmailClick = emailAction as () -> Unit
                        composerImpl.q(false)
                        // Only the email row shows a value; the other three pass an empty string
                        // in that position and 390 instead of 6 as flags.
                        SettingRowKt.SettingRow("\u8054\u7cfb\u90ae\u7bb1", null, email, false, onEmailClick, composer, 6, 10)
                        composerImpl.f0(219400395)
                        val invalidPrivacy = composerImpl.h(navController)
                        var privacyAction = composerImpl.R()
                        if (invalidPrivacy || privacyAction === emptyValue) {
                            privacyAction = W7(navController, 10)
                            composerImpl.q0(privacyAction)
                        }
                        val onPrivacyClick = privacyAction as () -> Unit
                        composerImpl.q(false)
                        SettingRowKt.SettingRow("\u9690\u79c1\u653f\u7b56", null, "", false, onPrivacyClick, composer, 390, 10)
                        composerImpl.f0(219404619)
                        val invalidAgreement = composerImpl.h(navController)
                        var agreementAction = composerImpl.R()
                        if (invalidAgreement || agreementAction === emptyValue) {
                            agreementAction = W7(navController, 11)
                            composerImpl.q0(agreementAction)
                        }
                        val onAgreementClick = agreementAction as () -> Unit
                        composerImpl.q(false)
                        SettingRowKt.SettingRow("\u7528\u6237\u534f\u8bae", null, "", false, onAgreementClick, composer, 390, 10)
                        composerImpl.f0(219408999)
                        val invalidSupport = composerImpl.h(context)
                        var supportAction = composerImpl.R()
                        if (invalidSupport || supportAction === emptyValue) {
                            supportAction = m1_2(context, userState, 3)
                            composerImpl.q0(supportAction)
                        }
                        val onSupportClick = supportAction as () -> Unit
                        composerImpl.q(false)
                        SettingRowKt.SettingRow("\u8054\u7cfb\u5ba2\u670d", null, "", false, onSupportClick, composer, 390, 10)
                        composerImpl.q(false)
                    }
                    A.d_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, 20f))
                    // Both PackageManager calls look up this app's own package with flags 0.
                    // versionText joins the prefix, versionName, a dot and longVersionCode.
                    // Example: versionName 1.4 and longVersionCode 27 give the prefix followed by
                    // 1.4.27. longVersionCode exists from API level 28.
                    val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                    val versionText = "\u5f53\u524d\u7248\u672c\u53f7\uff1a" + versionName + "." +
                        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
                    D5_2.b(versionText, null, w0.A_2.e, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 384, 0, 131066)
                    // Closes the column opened before the logo spacer.
                    composerImpl.q(true)
                }
                Unit
            }
            // Invite reward card: a box with a clipped, drawn background, over it a padded column.
            // The column holds the invite code row with a copy button, four reward lines and a row
            // with two buttons.
            7 -> {
                val cardScope = p1 as A.A_2
                val composer = p2 as d0.r_2
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val context = captured1 as Context
                    val rewardState = captured3 as d0.u0_2
                    val navController = captured2 as j3.I_2
                    val dialogState = captured4 as d0.u0_2
                    // The box uses alignment p0.c_2.b and false in A.q_2.d, and is started with
                    // the same node sequence as the other containers.
                    val boxPolicy = A.q_2.d(p0.c_2.b, false)
                    val boxKey = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val boxLocals = composerImpl.l()
                    val boxModifier = c4_2.c(composer, modifier)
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
                    app.compose.runtime.B_2.i(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = P0.k_2.d
                    app.compose.runtime.B_2.i(composer, boxLocals, setLocals)
                    val setCompositeKey = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != boxKey) {
                        n0.v_2.v(boxKey, composerImpl, boxKey, setCompositeKey)
                    }
                    val setModifier = P0.k_2.c
                    app.compose.runtime.B_2.i(composer, boxModifier, setModifier)
                    val backgroundColor = V4.l_2.a(composer).a
                    val matchParent = androidx.compose.foundation.layout.b_2.a.b(modifier)
                    val cornerRadius = 16f
                    // matchParent comes from b_2.a.b(modifier), and it is clipped with the shape
                    // I.f_2.a(16) before A4_2.a draws into it.
                    val clipped = m4_2.a(matchParent, I.f_2.a(cornerRadius))
                    composerImpl.f0(1566937478)
                    // The draw lambda depends only on backgroundColor, compared with e(). A
                    // different colour rebuilds it; otherwise the old lambda is reused.
                    val invalidColor = composerImpl.e(backgroundColor)
                    var drawBackground = composerImpl.R()
                    if (invalidColor || drawBackground === emptyValue) {
                        drawBackground = J.b_2(backgroundColor, 5)
                        composerImpl.q0(drawBackground)
                    }
                    val onDraw = drawBackground as Function1<Any?, Unit>
                    composerImpl.q(false)
                    A4_2.a(clipped, onDraw, composer, 0)
                    // cornerRadius (16) also serves as the column padding, applied through a_2.o
                    // before full width.
                    val columnModifier = androidx.compose.foundation.layout.d_2.e(
                        androidx.compose.foundation.layout.a_2.o(modifier, cornerRadius), 1.0f
                    )
                    val columnPolicy = A.y_2.a(A.j_2.c, p0.c_2.n, composer, 0)
                    val columnKey = app.compose.runtime.B_2.f(composer).hashCode()
                    val columnLocals = composerImpl.l()
                    val columnMaterialized = c4_2.c(composer, columnModifier)
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, columnPolicy, setMeasurePolicy)
                    app.compose.runtime.B_2.i(composer, columnLocals, setLocals)
                    if (composerImpl.S || composerImpl.R() != columnKey) {
                        n0.v_2.v(columnKey, composerImpl, columnKey, setCompositeKey)
                    }
                    app.compose.runtime.B_2.i(composer, columnMaterialized, setModifier)
                    val centerVertically = p0.c_2.l
                    // The invite code row centres its children vertically with p0.c_2.l and uses
                    // arrangement A.j_2.a.
                    val rowPolicy = A.m0_2.a(A.j_2.a, centerVertically, composer, 48)
                    val rowKey = app.compose.runtime.B_2.f(composer).hashCode()
                    val rowLocals = composerImpl.l()
                    val rowMaterialized = c4_2.c(composer, modifier)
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
                    app.compose.runtime.B_2.i(composer, rowMaterialized, setModifier)
                    // With the literal 1.0f this guard passes. Its message gives the rule that a
                    // weight must be greater than zero.
                    if (!(1.0f > 0.0)) {
                        B.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The weight is capped at Float.MAX_VALUE and fill is true, so the invite code
                    // text takes the row width left beside the copy button.
                    val weight = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    // rewardState.value must be a non-null RewardTotalInfo when this branch draws,
                    // otherwise the cast throws. This line reads the value directly; the three
                    // later amount lines go through A5.t_2.n.
                    val inviteCodeText = n0.v_2.k("\u6211\u7684\u9080\u8bf7\u7801\uff1a",
                        (rewardState.value as RewardTotalInfo).inviteCode)
                    val inviteCodeSize = R3.b(14)
                    val textColor = V4.l_2.a(composer).b
                    val ellipsis = l1.J_2.c
                    // Each reward line passes ellipsis and 1 in the same positions, so long values
                    // are cut on one line instead of wrapping.
                    D5_2.b(inviteCodeText, weight, textColor, inviteCodeSize, null, null, 0L, null, null, 0L, ellipsis, false, 1, 0, null, null, composer,
                        3072, 3120, 120816)
                    val copyButtonModifier = androidx.compose.foundation.layout.d_2.g(modifier, 30f)
                    val spacing = 10f
                    // The copy button is 30 high via d_2.g, with inner padding of 10 and 4 from
                    // a_2.b; its content comes from X3_2.e.
                    val copyButtonPadding = androidx.compose.foundation.layout.a_2.b(spacing, 4f)
                    composerImpl.f0(424394807)
                    val invalidContext = composerImpl.h(context)
                    var copyAction = composerImpl.R()
                    // The copy handler from m1_2 with 8 captures context and rewardState, but only
                    // context is checked.
                    if (invalidContext || copyAction === emptyValue) {
                        copyAction = m1_2(context, rewardState, 8)
                        composerImpl.q0(copyAction)
                    }
                    val onCopyClick = copyAction as () -> Unit
                    composerImpl.q(false)
                    H7.a(onCopyClick, copyButtonModifier, false, null, null, null, null, copyButtonPadding, X3_2.e, composer, 817889328, 380)
                    A5.t_2.y(composerImpl, true, modifierCompanion, spacing, composer)
                    val invitedText = n0.v_2.k("\u5df2\u9080\u8bf7\u4eba\u6570\uff1a",
                        (rewardState.value as RewardTotalInfo).count)
                    val invitedSize = R3.b(14)
                    D5_2.b(invitedText, null, V4.l_2.a(composer).b, invitedSize, null, null, 0L, null, null, 0L, ellipsis, false, 1, 0, null,
                        null, composer, 3072, 3120, 120818)
                    val newUserRewardText = n0.v_2.k("\u62c9\u65b0\u6536\u76ca(\u7334\u6bdb)\uff1a",
                        (A5.t_2.n(modifierCompanion, spacing, composer, rewardState) as RewardTotalInfo).rewardTotal)
                    val newUserRewardSize = R3.b(14)
                    D5_2.b(newUserRewardText, null, V4.l_2.a(composer).b, newUserRewardSize, null, null, 0L, null, null, 0L, ellipsis, false, 1, 0, null,
                        null, composer, 3072, 3120, 120818)
                    val totalText = n0.v_2.k("\u603b\u6536\u76ca(\u7334\u6bdb)\uff1a",
                        (A5.t_2.n(modifierCompanion, spacing, composer, rewardState) as RewardTotalInfo).total)
                    val totalSize = R3.b(14)
                    D5_2.b(totalText, null, V4.l_2.a(composer).b, totalSize, null, null, 0L, null, null, 0L, ellipsis, false, 1, 0, null,
                        null, composer, 3072, 3120, 120818)
                    val balanceText = n0.v_2.k("\u53ef\u63d0\u73b0(\u7334\u6bdb)\uff1a",
                        (A5.t_2.n(modifierCompanion, spacing, composer, rewardState) as RewardTotalInfo).balance)
                    val balanceSize = R3.b(14)
                    D5_2.b(balanceText, null, V4.l_2.a(composer).b, balanceSize, null, null, 0L, null, null, 0L, ellipsis, false, 1, 0,
                        null, null, composer, 3072, 3120, 120818)
                    // buttonRowModifier comes from A5.t_2.v with spacing and 1.0f. The row uses
                    // arrangement A.j_2.g and alignment p0.c_2.k.
                    val buttonRowModifier = A5.t_2.v(modifierCompanion, spacing, composer, modifierCompanion, 1.0f)
                    val buttonRowPolicy = A.m0_2.a(A.j_2.g, p0.c_2.k, composer, 6)
                    val buttonRowKey = app.compose.runtime.B_2.f(composer).hashCode()
                    val buttonRowLocals = composerImpl.l()
                    val buttonRowMaterialized = c4_2.c(composer, buttonRowModifier)
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, buttonRowPolicy, setMeasurePolicy)
                    app.compose.runtime.B_2.i(composer, buttonRowLocals, setLocals)
                    if (composerImpl.S || composerImpl.R() != buttonRowKey) {
                        n0.v_2.v(buttonRowKey, composerImpl, buttonRowKey, setCompositeKey)
                    }
                    app.compose.runtime.B_2.i(composer, buttonRowMaterialized, setModifier)
                    val buttonHeight = 36f
                    val withdrawModifier = androidx.compose.foundation.layout.d_2.g(modifier, buttonHeight)
                    // Both lower buttons take their container colour from field c of
                    // V4.l_2.a(composer), passed through Z.J_2.a with three 0L values.
                    val withdrawColors = Z.J_2.a(V4.l_2.a(composer).c, 0L, 0L, 0L, composer, 14)
                    composerImpl.f0(424502191)
                    val invalidNavController = composerImpl.h(navController)
                    var withdrawAction = composerImpl.R()
                    // The withdraw action K9(navController, 8) is rebuilt only when navController
                    // changes.
                    if (invalidNavController || withdrawAction === emptyValue) {
                        withdrawAction = K9(navController, 8)
                        composerImpl.q0(withdrawAction)
                    }
                    val onWithdrawClick = withdrawAction as () -> Unit
                    composerImpl.q(false)
                    H7.a(onWithdrawClick, withdrawModifier, false, null, withdrawColors, null, null, null, X3_2.f, composer, 805306416, 492)
                    val dialogButtonModifier = androidx.compose.foundation.layout.d_2.g(modifier, buttonHeight)
                    val dialogButtonColors = Z.J_2.a(V4.l_2.a(composer).c, 0L, 0L, 0L, composer, 14)
                    composerImpl.f0(424527497)
                    var dialogAction = composerImpl.R()
                    // There is no key check: U9(dialogState, 2) is created once, when R() returns
                    // emptyValue, and reused afterwards.
                    if (dialogAction === emptyValue) {
                        dialogAction = U9(dialogState, 2)
                        composerImpl.q0(dialogAction)
                    }
                    val onDialogClick = dialogAction as () -> Unit
                    composerImpl.q(false)
                    H7.a(onDialogClick, dialogButtonModifier, false, null, dialogButtonColors, null, null, null, X3_2.g, composer, 805306422, 492)
                    U4.v0_2.u(composerImpl, true, true, true)
                }
                Unit
            }
            // Branch 8 is kept in its own method and returns Unit like the inline branches.
            8 -> sectionItem(p1, p2, p3)
            else -> {
                // Reached by index 9 and by any index outside 0..8. It draws a box, with 160
                // passed to d_2.s, holding a two-entry TabRow; after the box closes it adds a
                // spacer with 10.
                val appBarScope = p1 as A.p0_2
                val composer = p2 as d0.r_2
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val tabsModifier = androidx.compose.foundation.layout.d_2.s(modifier, 160f)
                    val typeState = captured1 as d0.s0_2
                    val firstState = captured3 as d0.u0_2
                    val secondState = captured4 as d0.u0_2
                    val thirdState = captured2 as d0.u0_2
                    val boxPolicy = A.q_2.d(p0.c_2.b, false)
                    val boxKey = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val boxLocals = composerImpl.l()
                    val boxModifier = c4_2.c(composer, tabsModifier)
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
                    app.compose.runtime.B_2.i(composer, boxPolicy, P0.k_2.e)
                    app.compose.runtime.B_2.i(composer, boxLocals, P0.k_2.d)
                    val setCompositeKey = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != boxKey) {
                        n0.v_2.v(boxKey, composerImpl, boxKey, setCompositeKey)
                    }
                    app.compose.runtime.B_2.i(composer, boxModifier, P0.k_2.c)
                    // typeState must be an h1_2. selectedType is its h() value and is passed to
                    // TabRow along with tabs, whose first elements are 0 and 1.
                    val selectedType = (typeState as h1_2).h()
                    val tabs = listOf(0 to "\u652f\u51fa", 1 to "\u6536\u5165")
                    composerImpl.f0(-366595254)
                    var selectAction = composerImpl.R()
                    // Built once with no key check, so the C1_2 callback keeps the four state
                    // objects it first received. TabRow calls it with an Int.
                    if (selectAction === emptyValue) {
                        selectAction = C1_2(typeState, firstState, secondState, thirdState, 5)
                        composerImpl.q0(selectAction)
                    }
                    val onTabSelected = selectAction as (Int) -> Unit
                    composerImpl.q(false)
                    // false, 3120 and 4 are passed through to TabRow unchanged.
                    TabRowKt.TabRow(selectedType, tabs, false, onTabSelected, composer, 3120, 4)
                    // Closes the box, so the spacer that follows is a sibling placed after it
                    // rather than inside it.
                    composerImpl.q(true)
                    A.d_2.b(composer, androidx.compose.foundation.layout.d_2.s(modifier, 10f))
                }
                Unit
            }
        }
    }
}
