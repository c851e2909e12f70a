/*
 * Renders one of nine pieces of screen content from a single three-argument function object, with
 * the branch chosen by kind. The constructors store up to three captured values and a kind. invoke
 * casts its arguments to a scope, a composer and an Int of change bits, then dispatches on kind.
 * Each branch casts the captured fields back to the types it needs, so an instance built with the
 * wrong captures for its kind throws ClassCastException on its first invoke. Most branches follow
 * two patterns. A click handler is read from the composer slot and is rebuilt only when a
 * dependency check returns true or the slot holds the same object as empty. Each layout node is
 * opened with j0, then goes to k or t0 depending on S.
 */
package accounting

import A.p0_2
import U4.H7
import U4.v0_2
import V4.A4_2
import V4.R3
import V4.c4_2
import V4.j3_2
import V4.m4_2
import Z.D5_2
import Z.y4_2
import android.content.Context
import app.common.ComposeOutlines
import app.common.SelectItemAction
import app.common.StateNavigateAction
import app.data.state.AppSkin
import app.mine.InviteNavigateAction
import app.mine.MineComposables
import app.mine.NavigateAction
import app.profile.ProfileAction
import app.share.CoroutineLaunchAction
import app.share.PermissionGuideScreen
import app.share.SettingItem
import app.share.ShareComposables
import app.ui.eltario.DualStateAction
import app.ui.bill.ViewModelAction
import app.ui.emailbill.BillViewModel
import app.ui.emailbill.EmailBillComposables
import com.valnoto.monkeyai.data.local.PlatformType
import com.valnoto.monkeyai.data.remote.AssetsData
import com.valnoto.monkeyai.data.remote.BaseData
import com.valnoto.monkeyai.data.remote.RedPacketBalanceData
import app.compose.runtime.r1_2
import app.compose.runtime.s0_2
import app.compose.runtime.u0_2

/**
 * kind picks the arm of invoke, and the meaning of captured1 to captured3 changes with it, as the
 * casts inside each arm show.
 */
class ScreenContentLambda : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Values 0 to 7 pick the matching arm of invoke. Every other value, including the 8 set by the
     * label constructor, falls through to the last arm.
     */
    @JvmField
    val kind: Int
    /**
     * Each captured field is untyped until a branch casts it. For example, kind 6 reads captured1
     * as a Context, captured2 as a u0_2 user holder and captured3 as a navController.
     */
    @JvmField
    val captured1: Any?
    @JvmField
    val captured3: Any?
    @JvmField
    val captured2: Any?

    constructor(context: Context?, navController: j3.I_2?, userState: u0_2?) {
        // This constructor always produces kind 6. The parameter order does not follow the field
        // numbers: userState lands in captured2 and navController in captured3.
        kind = 6
        captured1 = context
        captured3 = navController
        captured2 = userState
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        // The arguments land in captured1, captured2 and captured3 in order, and the caller
        // chooses the kind.
        this.kind = kind
        captured1 = first
        captured2 = second
        captured3 = third
    }

    // Same captures in a different argument order
    constructor(first: Any?, second: Any?, third: Any?, reordered: Boolean, kind: Int) {
        // Here first goes to captured2, second to captured3 and third to captured1. The reordered
        // flag is not read by any assignment and only selects this overload.
        this.kind = kind
        captured2 = first
        captured3 = second
        captured1 = third
    }

    constructor(label: Function2<*, *, *>?, content: Function3<*, *, *, *>?, onClick: Function0<*>?) {
        // This constructor always produces kind 8, which matches no numbered arm and so runs the
        // last one. There, label produces the text, and content and onClick are passed through.
        kind = 8
        captured2 = label
        captured3 = content
        captured1 = onClick
    }

    /**
     * Each arm casts scopeArg, composerArg and changedArg to its own expected types. A null or
     * differently typed argument throws before anything is emitted.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Unit {
        // This value is the starting point for every modifier chain built in the arms below.
        val modifierCompanion = p0.o_2.b
        // Slot reads are compared with this object by identity, so a handler is still built on the
        // first pass even when no dependency check returns true.
        val empty = d0.q_2.a
        when (kind) {

            // Kind 0 renders the permission guide. It passes the value of captured2, whether the
            // PlatformType held in captured3 is OCR, and the captured1 callback.
            0 -> {
                val scope = scopeArg as A.A_2
                val composer = composerArg as d0.r_2
                // changedArg must be a Number; its Int value carries the bits tested next.
                val changed = (changedArg as Number).toInt()
                // Masking with 0x11 and getting 16 means bit 4 is set and bit 0 is clear; only
                // then is F() consulted. If F() also returns true, the arm calls Z() and emits
                // nothing. Example: changed 16 passes the mask test, while 17 or 0 do not. The
                // same test guards kinds 1 to 6.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // Bottom sheet content: permission guide
                    PermissionGuideScreen.render(
                        (captured2 as u0_2).value as Boolean?,
                        ((captured3 as u0_2).value as PlatformType).isOCR(),
                        captured1 as Function0<*>,
                        composer,
                        0
                    )
                }
            }

            // Kind 1 renders one selectable asset row. captured1 is the selection callback,
            // captured2 the AssetsData entry and captured3 the currently selected id.
            1 -> {
                val scope = scopeArg as A.A_2
                val composer = composerArg as d0.r_2
                val changed = (changedArg as Number).toInt()
                val data = captured2 as AssetsData
                val onSelect = captured1 as Function1<*, *>
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // The value 16 is reused twice: as the first padding value for the row and as
                    // the first value of the selector's modifier.
                    val padding = 16f
                    // The row modifier is built from padding 16 and 12, then passed to d_2.e with
                    // 1.0f.
                    val rowModifier = androidx.compose.foundation.layout.d_2.e(
                        androidx.compose.foundation.layout.a_2.p(modifierCompanion, padding, 12f), 1.0f
                    )
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    // This constant keys the group around the cached row click handler. The
                    // q(false) after the cast closes the pairing.
                    composerImpl.f0(1048237935)
                    // Using or instead of || evaluates both f calls on every pass, so the second
                    // is not skipped when the first returns true.
                    val clickChanged = composerImpl.f(onSelect) or composerImpl.f(data)
                    var clickAction = composerImpl.R()
                    // A fresh SelectItemAction over onSelect and data is built and handed to q0
                    // only here. Otherwise the handler already in the slot is reused.
                    if (clickChanged || clickAction === empty) {
                        clickAction = SelectItemAction(11, onSelect, data)
                        composerImpl.q0(clickAction)
                    }
                    val onRowClick = clickAction as Function0<*>
                    composerImpl.q(false)
                    // onRowClick is attached to the whole row modifier, so the row and the
                    // selector both lead back to onSelect with this data.
                    val clickableRow = androidx.compose.foundation.c_2.b(rowModifier, false, null, onRowClick, 15)
                    val verticalAlignment = p0.c_2.l
                    val horizontalArrangement = A.j_2.g
                    val selectedId = captured3 as String?
                    val rowPolicy = A.m0_2.a(horizontalArrangement, verticalAlignment, composerImpl, 54)
                    // The key hash is taken before the node opens, then compared with R() further
                    // down.
                    val rowKeyHash = composerImpl.T.hashCode()
                    val rowLocals = composerImpl.l()
                    val rowMaterialized = c4_2.c(composerImpl, clickableRow)
                    val nodeConstructor = P0.k_2.b
                    // If composerImpl.a is null, the arm calls B_2.g and throws
                    // NullPointerException before any node is opened.
                    if (composerImpl.a == null) {
                        app.compose.runtime.B_2.g()
                        throw NullPointerException()
                    }
                    // Row node
                    composerImpl.j0()
                    // When S is true, k is called with nodeConstructor; when false, t0 is called
                    // instead, so nodeConstructor is used only on the S path.
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.t0()
                    }
                    // The policy, the locals, the key hash and the materialized modifier are
                    // written through B_2.i and n0.v_2.v using setters e, d, f and c, in that
                    // sequence.
                    app.compose.runtime.B_2.i(composerImpl, rowPolicy, P0.k_2.e)
                    app.compose.runtime.B_2.i(composerImpl, rowLocals, P0.k_2.d)
                    val setKeyHash = P0.k_2.f
                    // The key hash write happens only when S is true or the slot value differs
                    // from rowKeyHash.
                    if (composerImpl.S || composerImpl.R() != rowKeyHash) {
                        n0.v_2.v(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    app.compose.runtime.B_2.i(composerImpl, rowMaterialized, P0.k_2.c)
                    // data.assetsName is the row's first child, sized with R3.b(16).
                    D5_2.b(
                        data.assetsName, null, 0L, R3.b(16), null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composerImpl, 3072, 0, 131062
                    )
                    val selectorModifier = androidx.compose.foundation.layout.a_2.s(
                        modifierCompanion, padding, 0.0f, 0.0f, 0.0f, 14
                    )
                    // When selectedId is null, or no entry's id matches it, this row is passed
                    // false.
                    val selected = data.id == selectedId
                    composerImpl.f0(557466090)
                    // This handler uses the same two dependencies as the row click but its own
                    // group key. Row and selector therefore each keep a separate cached handler
                    // built from onSelect and data.
                    val selectChanged = composerImpl.f(onSelect) or composerImpl.f(data)
                    var selectAction = composerImpl.R()
                    if (selectChanged || selectAction === empty) {
                        selectAction = A.Z_2(15, onSelect, data)
                        composerImpl.q0(selectAction)
                    }
                    val onSelectedChange = selectAction as Function1<*, *>
                    composerImpl.q(false)
                    // The selector gets the padded selectorModifier and the cached
                    // onSelectedChange.
                    Z.i0_2.a(selected, onSelectedChange, selectorModifier, false, null, composerImpl, 384, 56)
                    // Unlike the q(false) after each f0 group, this call passes true. It comes
                    // after the row's last child, pairing with the row's j0.
                    composerImpl.q(true)
                }
            }

            // Kind 2 renders a full-width button in a lazy list scope. captured1 is the click
            // callback, captured2 is held as coroutineScope and captured3 as a y4_2 host state.
            2 -> {
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val composer = composerArg as d0.r_2
                val changed = (changedArg as Number).toInt()
                val onClick = captured1 as Function0<*>
                val hostState = captured3 as y4_2
                val coroutineScope = captured2 as D6.D_2
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(-522454345)
                    // coroutineScope is checked with h and the other two with f, and all three
                    // results are combined without short-circuiting.
                    val actionChanged = composerImpl.h(coroutineScope) or composerImpl.f(hostState) or
                        composerImpl.f(onClick)
                    var action = composerImpl.R()
                    if (actionChanged || action === empty) {
                        // CoroutineLaunchAction gets all three captures plus tag 3. Rebuilding it
                        // on any change keeps it bound to the current captures.
                        action = CoroutineLaunchAction(onClick, coroutineScope, hostState, 3)
                        composerImpl.q0(action)
                    }
                    val onButtonClick = action as Function0<*>
                    composerImpl.q(false)
                    // fillWidth comes from d_2.e with 1.0f and is passed to H7.c together with
                    // ShareComposables.buttonContent and the cached handler.
                    val fillWidth = androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0f)
                    H7.c(
                        onButtonClick, fillWidth, false, null, null, null, ShareComposables.buttonContent,
                        composerImpl, 805306416, 508
                    )
                }
            }

            // Kind 3 renders a list whose item content is a StateNavigateAction over captured2,
            // the navController in captured1 and the s0_2 in captured3.
            3 -> {
                val scope = scopeArg as A.A_2
                val composer = composerArg as d0.r_2
                val changed = (changedArg as Number).toInt()
                val navController = captured1 as j3.I_2
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // d_2.i gets 0.0f and 480f, which bounds the list modifier.
                    val listModifier = androidx.compose.foundation.layout.d_2.i(modifierCompanion, 0.0f, 480f, 1)
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(-2089095834)
                    // Only navController is checked. selectionState and indexState are captured
                    // when the action is first built and kept until navController changes.
                    val navChanged = composerImpl.h(navController)
                    val selectionState = captured2 as u0_2
                    val indexState = captured3 as s0_2
                    var content = composerImpl.R()
                    if (navChanged || content === empty) {
                        content = StateNavigateAction(selectionState, navController, indexState, 11)
                        composerImpl.q0(content)
                    }
                    val listContent = content as Function1<*, *>
                    composerImpl.q(false)
                    // listContent goes to U4.G_2.a as its content argument, alongside
                    // listModifier.
                    U4.G_2.a(listModifier, null, null, null, null, null, false, null, listContent, composerImpl, 6, 510)
                }
            }

            // Kind 4 renders two actions in a p0_2 scope. The leading one is built from the
            // BillViewModel in captured1, and the trailing one from the two u0_2 holders in
            // captured2 and captured3.
            4 -> {
                val scope = scopeArg as p0_2
                val composer = composerArg as d0.r_2
                val changed = (changedArg as Number).toInt()
                val viewModel = captured1 as BillViewModel
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(-550363089)
                    // The leading handler is rebuilt only when h reports that viewModel changed.
                    val viewModelChanged = composerImpl.h(viewModel)
                    var action = composerImpl.R()
                    if (viewModelChanged || action === empty) {
                        action = ViewModelAction(viewModel, 13)
                        composerImpl.q0(action)
                    }
                    val onLeadingClick = action as Function0<*>
                    composerImpl.q(false)
                    H7.c(
                        onLeadingClick, null, false, null, null, null, EmailBillComposables.leadingActionContent,
                        composerImpl, 805306368, 510
                    )
                    // The trailing group has no dependency check. Its DualStateAction is built
                    // once, when the slot holds empty, and is then reused even if captured2 or
                    // captured3 are later replaced.
                    composerImpl.f0(-550358618)
                    val firstState = captured2 as u0_2
                    val secondState = captured3 as u0_2
                    var toggle = composerImpl.R()
                    if (toggle === empty) {
                        toggle = DualStateAction(firstState, secondState, 9)
                        composerImpl.q0(toggle)
                    }
                    val onTrailingClick = toggle as Function0<*>
                    composerImpl.q(false)
                    V4.k_2.a(
                        onTrailingClick, null, false, null, EmailBillComposables.trailingActionContent,
                        composerImpl, 196614, 30
                    )
                }
            }

            // Kind 5 renders the invite summary card: a Box with a drawn layer, a Column of three
            // text lines, and a Row of two buttons that both use navController.
            5 -> {
                val scope = scopeArg as A.A_2
                val composer = composerArg as d0.r_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // captured2 holds the invite count text, captured3 the RedPacketBalanceData
                    // holder and captured1 the navController.
                    val inviteCount: r1_2 = captured2 as u0_2
                    val balanceState = captured3 as u0_2
                    val navController = captured1 as j3.I_2
                    val boxPolicy = A.q_2.d(p0.c_2.b, false)
                    // Here the key hash comes from B_2.f(composer), not from composerImpl.T as in
                    // kind 1. The Column and Row below follow the same rule.
                    val boxKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val boxLocals = composerImpl.l()
                    val boxMaterialized = c4_2.c(composer, modifierCompanion)
                    val nodeConstructor = P0.k_2.b
                    if (composerImpl.a == null) {
                        app.compose.runtime.B_2.g()
                        throw NullPointerException()
                    }
                    // Box node
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.t0()
                    }
                    val setMeasurePolicy = P0.k_2.e
                    app.compose.runtime.B_2.i(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = P0.k_2.d
                    app.compose.runtime.B_2.i(composer, boxLocals, setLocals)
                    val setKeyHash = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != boxKeyHash) {
                        n0.v_2.v(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    val setModifier = P0.k_2.c
                    app.compose.runtime.B_2.i(composer, boxMaterialized, setModifier)
                    // primaryColor is read on every pass. The draw lambda built from it is
                    // replaced only when e reports a change.
                    val primaryColor = V4.l_2.a(composer).a
                    val matchParent = androidx.compose.foundation.layout.b_2.a.b(modifierCompanion)
                    val cardPadding = 16f
                    // The drawn layer uses the parent-filling modifier, passed to m4_2.a with
                    // I.f_2.a(16). The same 16 is the column padding.
                    val clipped = m4_2.a(matchParent, I.f_2.a(cardPadding))
                    composerImpl.f0(-1017207782)
                    val colorChanged = composerImpl.e(primaryColor)
                    var drawBackground = composerImpl.R()
                    if (colorChanged || drawBackground === empty) {
                        drawBackground = J.b_2(primaryColor, 4)
                        composerImpl.q0(drawBackground)
                    }
                    val onDraw = drawBackground as Function1<*, *>
                    composerImpl.q(false)
                    // The drawn layer is emitted as the Box's first child, before the Column
                    // opens.
                    A4_2.a(clipped, onDraw, composer, 0)
                    val columnModifier = androidx.compose.foundation.layout.d_2.e(
                        androidx.compose.foundation.layout.a_2.o(modifierCompanion, cardPadding), 1.0f
                    )
                    // The Column reuses the Box's nodeConstructor and setters; only the policy,
                    // locals, key hash and modifier differ.
                    val columnPolicy = A.y_2.a(A.j_2.c, p0.c_2.n, composer, 0)
                    val columnKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val columnLocals = composerImpl.l()
                    val columnMaterialized = c4_2.c(composer, columnModifier)
                    // Column node
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, columnPolicy, setMeasurePolicy)
                    app.compose.runtime.B_2.i(composer, columnLocals, setLocals)
                    if (composerImpl.S || composerImpl.R() != columnKeyHash) {
                        n0.v_2.v(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    app.compose.runtime.B_2.i(composer, columnMaterialized, setModifier)
                    // 我的推荐信息显示
                    val inviteText = n0.v_2.k("已邀请人数：", inviteCount.value as String?)
                    val inviteSize = R3.b(14)
                    D5_2.b(
                        inviteText, null, V4.l_2.a(composer).b, inviteSize, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 3072, 0, 131058
                    )
                    val spacing = 10f
                    // The result of ComposeOutlines.spacedValue is cast to RedPacketBalanceData,
                    // so any other result throws ClassCastException.
                    val totalReward = (ComposeOutlines.spacedValue(modifierCompanion, spacing, composer, balanceState)
                        as RedPacketBalanceData).totalReward
                    // A blank totalReward falls back to 0.00. Example: "" or "  " gives
                    // 累计收益(元)：0.00, while "12.50" gives 累计收益(元)：12.50.
                    val rewardText = "累计收益(元)：" + (if (totalReward.isBlank()) "0.00" else totalReward)
                    val rewardSize = R3.b(14)
                    D5_2.b(
                        rewardText, null, V4.l_2.a(composer).b, rewardSize, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 3072, 0, 131058
                    )
                    // A second, separate spacedValue call with the same arguments supplies
                    // withdrawable.
                    val withdrawable = (ComposeOutlines.spacedValue(modifierCompanion, spacing, composer, balanceState)
                        as RedPacketBalanceData).withdrawable
                    // This is the same fallback with the test inverted: a non-blank withdrawable
                    // is shown as is, and a blank one shows 0.00.
                    val withdrawableText = "可提现金额(元)：" + (if (!withdrawable.isBlank()) withdrawable else "0.00")
                    val withdrawableSize = R3.b(14)
                    D5_2.b(
                        withdrawableText, null, V4.l_2.a(composer).b, withdrawableSize, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058
                    )
                    // The Row modifier comes from spacedFillWidth with spacing 10 and fraction
                    // 1.0f.
                    val rowModifier = ComposeOutlines.spacedFillWidth(
                        modifierCompanion, spacing, composer, modifierCompanion, 1.0f
                    )
                    val rowPolicy = A.m0_2.a(A.j_2.g, p0.c_2.k, composer, 6)
                    val rowKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val rowLocals = composerImpl.l()
                    val rowMaterialized = c4_2.c(composer, rowModifier)
                    // Row node with the two action buttons
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, rowPolicy, setMeasurePolicy)
                    app.compose.runtime.B_2.i(composer, rowLocals, setLocals)
                    if (composerImpl.S || composerImpl.R() != rowKeyHash) {
                        n0.v_2.v(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    app.compose.runtime.B_2.i(composer, rowMaterialized, setModifier)
                    // Both buttons get height 36 from d_2.g and colors from Z.J_2.a built on theme
                    // value c.
                    val buttonHeight = 36f
                    val primaryButtonModifier = androidx.compose.foundation.layout.d_2.g(modifierCompanion, buttonHeight)
                    val primaryColors = Z.J_2.a(V4.l_2.a(composer).c, 0L, 0L, 0L, composer, 14)
                    composerImpl.f0(308858850)
                    // Each button caches its own InviteNavigateAction under a distinct group key.
                    // Tags 17 and 18 are the only difference between the two handlers.
                    val primaryChanged = composerImpl.h(navController)
                    var primaryAction = composerImpl.R()
                    if (primaryChanged || primaryAction === empty) {
                        primaryAction = InviteNavigateAction(navController, 17)
                        composerImpl.q0(primaryAction)
                    }
                    val onPrimaryClick = primaryAction as Function0<*>
                    composerImpl.q(false)
                    H7.a(
                        onPrimaryClick, primaryButtonModifier, false, null, primaryColors, null, null, null,
                        MineComposables.primaryActionContent, composer, 805306416, 492
                    )
                    val secondaryButtonModifier = androidx.compose.foundation.layout.d_2.g(modifierCompanion, buttonHeight)
                    val secondaryColors = Z.J_2.a(V4.l_2.a(composer).c, 0L, 0L, 0L, composer, 14)
                    composerImpl.f0(308877794)
                    val secondaryChanged = composerImpl.h(navController)
                    var secondaryAction = composerImpl.R()
                    if (secondaryChanged || secondaryAction === empty) {
                        secondaryAction = InviteNavigateAction(navController, 18)
                        composerImpl.q0(secondaryAction)
                    }
                    val onSecondaryClick = secondaryAction as Function0<*>
                    composerImpl.q(false)
                    H7.a(
                        onSecondaryClick, secondaryButtonModifier, false, null, secondaryColors, null, null, null,
                        MineComposables.secondaryActionContent, composer, 805306416, 492
                    )
                    // v0_2.u receives three true flags after the second button, matching the three
                    // nodes this arm opened: Box, Column and Row.
                    v0_2.u(composerImpl, true, true, true)
                }
            }

            // Kind 6 renders a column of four setting rows: contact email, privacy policy, user
            // agreement and customer service.
            6 -> {
                val scope = scopeArg as A.A_2
                val composer = composerArg as d0.r_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val context = captured1 as Context
                    val navController = captured3 as j3.I_2
                    val userState = captured2 as u0_2
                    val columnArrangement = A.j_2.c
                    // A.y_2.a gets the arrangement A.j_2.c and the alignment p0.c_2.n, the same
                    // pair kinds 5 and 7 use for their columns.
                    val columnPolicy = A.y_2.a(columnArrangement, p0.c_2.n, composer, 0)
                    val columnKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val columnLocals = composerImpl.l()
                    val columnMaterialized = c4_2.c(composer, modifierCompanion)
                    val nodeConstructor = P0.k_2.b
                    if (composerImpl.a == null) {
                        app.compose.runtime.B_2.g()
                        throw NullPointerException()
                    }
                    // Column node
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, columnPolicy, P0.k_2.e)
                    app.compose.runtime.B_2.i(composer, columnLocals, P0.k_2.d)
                    val setKeyHash = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != columnKeyHash) {
                        n0.v_2.v(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    app.compose.runtime.B_2.i(composer, columnMaterialized, P0.k_2.c)
                    // 联系邮箱
                    val contactEmail = if ((userState.value as BaseData?) == null) {
                        ""
                    } else {
                        (userState.value as BaseData?)!!.email
                    }
                    // Only context is checked here. The userState holder is captured when the
                    // ProfileAction is first built.
                    composerImpl.f0(255784483)
                    val emailChanged = composerImpl.h(context)
                    var emailAction = composerImpl.R()
                    if (emailChanged || emailAction === empty) {
                        emailAction = ProfileAction(context, userState, 4)
                        composerImpl.q0(emailAction)
                    }
                    val onEmailClick = emailAction as Function0<*>
                    composerImpl.q(false)
                    // contactEmail is empty when userState.value is null, otherwise it is that
                    // BaseData's email.
                    SettingItem.render("联系邮箱", null, contactEmail, false, onEmailClick, composer, 6, 10)
                    composerImpl.f0(255798713)
                    val privacyChanged = composerImpl.h(navController)
                    var privacyAction = composerImpl.R()
                    if (privacyChanged || privacyAction === empty) {
                        // The privacy and agreement rows both use NavigateAction over
                        // navController and differ only in tags 12 and 13.
                        privacyAction = NavigateAction(navController, 12)
                        composerImpl.q0(privacyAction)
                    }
                    val onPrivacyClick = privacyAction as Function0<*>
                    composerImpl.q(false)
                    // Rows with no value pass "" as their third argument.
                    SettingItem.render("隐私政策", null, "", false, onPrivacyClick, composer, 390, 10)
                    composerImpl.f0(255803705)
                    val agreementChanged = composerImpl.h(navController)
                    var agreementAction = composerImpl.R()
                    if (agreementChanged || agreementAction === empty) {
                        agreementAction = NavigateAction(navController, 13)
                        composerImpl.q0(agreementAction)
                    }
                    val onAgreementClick = agreementAction as Function0<*>
                    composerImpl.q(false)
                    SettingItem.render("用户协议", null, "", false, onAgreementClick, composer, 390, 10)
                    composerImpl.f0(255808877)
                    val serviceChanged = composerImpl.h(context)
                    var serviceAction = composerImpl.R()
                    if (serviceChanged || serviceAction === empty) {
                        // The service row reuses ProfileAction with tag 5, where the email row
                        // uses tag 4.
                        serviceAction = ProfileAction(context, userState, 5)
                        composerImpl.q0(serviceAction)
                    }
                    val onServiceClick = serviceAction as Function0<*>
                    composerImpl.q(false)
                    SettingItem.render("联系客服", null, "", false, onServiceClick, composer, 390, 10)
                    // This call pairs with the single j0 of this arm, after the last row.
                    composerImpl.q(true)
                }
            }

            // Kind 7 renders a column showing the privacy policy or user agreement from a BaseData
            // holder. The column is padded by the incoming A.f0_2 values.
            7 -> {
                val paddingValues = scopeArg as A.f0_2
                val composer = composerArg as d0.r_2
                val changed = (changedArg as Number).toInt()
                // If changed has neither bit of 6 set, 4 is ORed in when f(paddingValues) is true,
                // otherwise 2. Masking with 0x13 and getting 18, together with F(), then leads to
                // Z(). Example: changed 0 with f false becomes 2, and 2 and 0x13 gives 2, so the
                // content is emitted.
                if (((if ((changed and 6) == 0) changed or (if ((composer as androidx.compose.runtime.a_2).f(paddingValues)) 4 else 2)
                        else changed) and 0x13) == 18 && (composer as androidx.compose.runtime.a_2).F()
                ) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // An AppSkin whose id is "cartoon" gets the first Long constant passed to
                    // w0.i0_2.d; any other id gets the second.
                    val columnModifier = androidx.compose.foundation.a_2.b(
                        u.n0_2.b(
                            androidx.compose.foundation.layout.d_2.c(
                                androidx.compose.foundation.layout.a_2.n(modifierCompanion, paddingValues), 1.0f
                            ),
                            u.n0_2.a(composer), true, true
                        ),
                        w0.i0_2.d(if ((captured1 as AppSkin).id == "cartoon") 4294900457L else 4294309365L),
                        w0.i0_2.a
                    )
                    val configState: r1_2 = captured2 as u0_2
                    val title = captured3 as String?
                    val columnArrangement = A.j_2.c
                    val columnPolicy = A.y_2.a(columnArrangement, p0.c_2.n, composer, 0)
                    val columnKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val columnLocals = composerImpl.l()
                    val columnMaterialized = c4_2.c(composer, columnModifier)
                    val nodeConstructor = P0.k_2.b
                    if (composerImpl.a == null) {
                        app.compose.runtime.B_2.g()
                        throw NullPointerException()
                    }
                    // Scrollable column node
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, columnPolicy, P0.k_2.e)
                    app.compose.runtime.B_2.i(composer, columnLocals, P0.k_2.d)
                    val setKeyHash = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != columnKeyHash) {
                        n0.v_2.v(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    app.compose.runtime.B_2.i(composer, columnMaterialized, P0.k_2.c)
                    // config is read on every pass. When it is null the column has no children,
                    // but the f0 group above and both q calls below still run.
                    val config = configState.value as BaseData?
                    composerImpl.f0(81781692)
                    if (config != null) {
                        // Text is padded via a_2.o with 16. Any title other than 隐私政策 (privacy
                        // policy), null included, shows config.userAgreement.
                        val textModifier = androidx.compose.foundation.layout.a_2.o(modifierCompanion, 16f)
                        // Privacy policy or user agreement text, by page title
                        val documentText = if (title == "隐私政策") config.privacyPolicy else config.userAgreement
                        val fontSize = R3.b(13)
                        val lineHeight = R3.b(20)
                        // Font size R3.b(13), line height R3.b(20) and alignment l1.x_2.f are
                        // packed into the a1.a0_2 passed to j3_2.a.
                        val textAlign = l1.x_2.f
                        j3_2.a(
                            documentText, textModifier, 0L, 0,
                            a1.a0_2(
                                0L, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null,
                                null, null, textAlign, 0, lineHeight, null, null, null, 0, 0, null, 16613373, null
                            ),
                            0, false, 0L, 0L, 0L, false, composer, 48
                        )
                    }
                    composerImpl.q(false)
                    composerImpl.q(true)
                }
            }

            else -> {
                // This arm runs for kind 8 and any other kind not listed above. It renders a
                // labelled item in a v.c_2 scope.
                val scope = scopeArg as v.c_2
                val composer = composerArg as d0.r_2
                var changed = (changedArg as Number).toInt()
                // When changed has neither bit of 6 set, 4 or 2 is ORed in according to f(scope).
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as androidx.compose.runtime.a_2).f(scope)) 4 else 2)
                }
                // shouldCompose is false only when bits 0x13 equal 18. Example: changed 18 or 22
                // gives false, while 19 or 20 gives true.
                val shouldCompose = (changed and 0x13) != 18
                val skipFlag = changed and 1
                val composerImpl = composer as androidx.compose.runtime.a_2
                // W gets skipFlag and shouldCompose. Only when it returns true is the label
                // computed and content emitted; otherwise Z() is called.
                if (composerImpl.W(skipFlag, shouldCompose)) {
                    @Suppress("UNCHECKED_CAST")
                    val labelValue = (captured2 as Function2<Any?, Any?, Any?>).invoke(composerImpl, 0) as String
                    // labelValue comes from invoking captured2 with composerImpl and 0, and must
                    // be a String. A blank value goes to z.d_2.c, and if that call returns, the
                    // blank label is still passed on.
                    if (labelValue.isBlank()) {
                        z.d_2.c("Label must not be blank")
                    }
                    val content = captured3 as Function3<*, *, *, *>
                    val onClick = captured1 as Function0<*>
                    // (changed shl 6) and 0x380 moves bits 1 to 3 of changed up to bits 7 to 9.
                    // Example: changed 4 becomes 256.
                    v.h_2.c(labelValue, scope, p0.o_2.b, content, onClick, composerImpl, (changed shl 6) and 0x380)
                } else {
                    composerImpl.Z()
                }
            }
        }
        // Every arm ends here, including the ones that took the Z() path.
        return Unit
    }
}
