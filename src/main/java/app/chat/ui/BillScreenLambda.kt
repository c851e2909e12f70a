/*
 * Draws one of nine composable bodies from a single three-argument function object, and
 * `caseIndex` picks the body each time `invoke` runs. The constructors only store a case number, a
 * dark-theme flag and four untyped slots (`payload`, `context`, `stateA`, `stateB`). `invoke`
 * casts those slots to the types the chosen case expects, so what a caller passes must match the
 * case number or a ClassCastException is thrown. Every case reads `p2` as the composer and `p3` as
 * an integer flag word, and two cases also read `p1` as padding. Callbacks are reused across
 * calls: each is read back with `R()` and rebuilt and stored with `q0` only when it equals the
 * `d0.q_2.a` marker or a tracked input changed. The companion holds a separate routine that raises
 * one of several state flags based on the chosen PlatformType and two PermissionsKt checks.
 */
@file:Suppress("UNCHECKED_CAST")

package app.chat.ui

import android.content.Context
import app.eltario.EltaRioComposables
import app.eltario.BatchUploadContent
import app.eltario.FetchBillsTask
import app.eltario.HideDialogAction
import app.eltario.IndexStateAction
import app.eltario.PlatformStartAction
import app.eltario.SheetContentLambda
import app.eltario.StartUploadAction
import app.eltario.StatePairSetter
import app.eltario.ocr.ComposeStateUtils
import app.coupon.ContextCallback
import app.coupon.FormViewModel
import app.data.state.AppSkin
import app.guide.GuideComposables
import app.guide.GuideStep
import app.intro.FeatureIntroAction
import app.picker.IntStateAction
import app.share.YearMonthPickerKt
import app.share.YearMonthSelection
import app.ui2.BudgetScreenKt
import app.ui2.EditClickAction
import app.ui2.InputClickAction
import app.ui2.SelectedIdHandler
import app.ui2.StateSetterAction
import app.ui3.AppContextHolder
import app.ui3.ChainAssetDetailKt
import app.ui3.ChannelInvitedUserContent
import app.ui3.ConfirmDialogKt
import app.ui3.PermissionsKt
import app.ui3.ReimburseAccountComposables
import app.ui3.ReimburseScreens
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.local.PlatformType
import com.valnoto.monkeyai.data.remote.AppUnlockData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BudgetItemData
import com.valnoto.monkeyai.data.remote.ChainAssetDetailResponse
import com.valnoto.monkeyai.data.remote.ChannelInvitedUserItem
import com.valnoto.monkeyai.data.remote.ReimburseAccountDetailData
import java.time.YearMonth

/**
 * Composable content lambdas shared by several screens; [caseIndex] selects which one runs.
 */
class BillScreenLambda : (Any?, Any?, Any?) -> Any? {
    /**
     * Picks the branch in `invoke`: 0 is the drawer, 1 the platform list, 2 the intro icon, 3 the
     * dropdown menu, 4 the asset body, 5 the invited-user row, 6 the reimburse item and 7 the
     * input row. Any other value, including negatives or 8 and up, falls through to the budget
     * card. The second constructor fixes it at 3, and the other two take it from the caller.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Its type depends on the case. It is a D6.D_2 in cases 0 and 2, a Context in case 1, a
     * SelectedIdHandler in case 3, a Boolean state in case 4, a ChannelInvitedUserItem in case 5,
     * a String id in case 6, a FormViewModel in case 7 and a BudgetItemData in the fallback case.
     */
    @JvmField
    val payload: Any?

    @JvmField
    val isDarkTheme: Boolean

    /**
     * Its type also depends on the case. It is a Z.U1_2 in case 0, an AppSkin in cases 1 and 5, a
     * Context in case 2, a Book in case 3, the detail state in case 4, a j3.I_2 in cases 6 and 7
     * and the budget state in the fallback case. In case 1 it is cast only when `isDarkTheme` is
     * true, so in light mode it may hold anything.
     */
    @JvmField
    val context: Any?

    @JvmField
    val stateA: Any?

    @JvmField
    val stateB: d0.r1_2<*>

    /**
     * The case number comes first and the theme flag last. Both state slots must be d0.u0_2 here.
     * The assignment to the d0.r1_2 field compiles, which shows that a d0.u0_2 can stand where a
     * d0.r1_2 is expected.
     */
    constructor(
        caseIndex: Int,
        stateA: d0.u0_2<*>,
        stateB: d0.u0_2<*>,
        payload: Any?,
        context: Any?,
        isDarkTheme: Boolean,
    ) {
        this.caseIndex = caseIndex
        this.payload = payload
        this.isDarkTheme = isDarkTheme
        this.context = context
        this.stateA = stateA
        this.stateB = stateB
    }

    /**
     * Builds only the dropdown case (3). The slots are filled in exactly the layout
     * `dropdownMenuContent` casts back: first handler into `payload`, Book into `context`, second
     * handler into `stateA` and menu state into `stateB`.
     */
    constructor(
        selectedIdHandler: SelectedIdHandler,
        secondHandler: SelectedIdHandler,
        book: Book,
        menuState: d0.u0_2<*>,
        isDarkTheme: Boolean,
    ) {
        caseIndex = 3
        payload = selectedIdHandler
        context = book
        stateA = secondHandler
        this.isDarkTheme = isDarkTheme
        stateB = menuState
    }

    /**
     * Mirrors the first constructor with the arguments reversed, so the theme flag comes first and
     * the case number last. `stateA` accepts any object and `stateB` any d0.r1_2, which lets cases
     * whose state slots are not both d0.u0_2 (case 5 reads them as d0.h1_2) be built.
     */
    constructor(
        isDarkTheme: Boolean,
        payload: Any?,
        context: Any?,
        stateA: Any?,
        stateB: d0.r1_2<*>,
        caseIndex: Int,
    ) {
        this.caseIndex = caseIndex
        this.isDarkTheme = isDarkTheme
        this.payload = payload
        this.context = context
        this.stateA = stateA
        this.stateB = stateB
    }

    /**
     * `p1` is used only by cases 1 and 4, as padding. `p2` is always cast to the composer and `p3`
     * must be a Number, or the cast throws. Every branch returns Unit, either directly or through
     * a helper that returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = p0.o_2.b
        // This marker is compared by identity against each value read with `R()`. A match means
        // nothing has been stored yet for that slot, so a fresh callback is built and handed to
        // `q0`.
        val emptyMarker = d0.q_2.a
        return when (caseIndex) {
            // Side drawer. The drawer state, the scope and the selected-item state feed three
            // callbacks, and the list data comes from the DrawerUiState held in `stateB`.
            0 -> {
                val composer = p2 as d0.r_2
                val flags = (p3 as Number).toInt()
                val drawerState = context as Z.U1_2
                val scope = payload as D6.D_2
                val selectedState = stateA as d0.u0_2<*>
                // 0x11 keeps bits 0 and 4. For example, flags = 16 gives 16 and 0x11 = 16, so if
                // `F()` also reports true only `Z()` runs and nothing is drawn. With flags = 17
                // the masked value is 17, so the drawer is drawn.
                if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // `stateB.value` is read and cast three times here. It must hold a
                    // DrawerUiState, or the first cast throws before any group is written.
                    val items = (stateB.value as DrawerUiState).items
                    val selectedId = (stateB.value as DrawerUiState).selectedId
                    val loading = (stateB.value as DrawerUiState).loading
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(-1143306925)
                    // Kotlin's `or` on Booleans evaluates both sides, so `h(scope)`,
                    // `f(drawerState)` and `h(selectedState)` are each called on every pass, even
                    // when the first already returned true.
                    val itemChanged = composerImpl.h(scope) or composerImpl.f(drawerState) or composerImpl.h(selectedState)
                    var onItemClick = composerImpl.R()
                    // The stored action is reused unless one of the three inputs changed or
                    // nothing was stored yet. When it is rebuilt, the new ItemClickAction captures
                    // the current scope, selected state and drawer state.
                    if (itemChanged || onItemClick === emptyMarker) {
                        onItemClick = ItemClickAction(scope, selectedState, drawerState, 0)
                        composerImpl.q0(onItemClick)
                    }
                    composerImpl.q(false)
                    composerImpl.f0(-1143301303)
                    // This uses the same three inputs and the same rebuild rule as the item-click
                    // action, but builds a ClickAction with the trailing value 0.
                    val closeChanged = composerImpl.h(scope) or composerImpl.f(drawerState) or composerImpl.h(selectedState)
                    var onClose = composerImpl.R()
                    if (closeChanged || onClose === emptyMarker) {
                        onClose = ClickAction(scope, selectedState, drawerState, 0)
                        composerImpl.q0(onClose)
                    }
                    composerImpl.q(false)
                    composerImpl.f0(-1143295990)
                    // Only the selected state is tracked, so a new drawer state or scope does not
                    // rebuild this callback.
                    val stateChanged = composerImpl.h(selectedState)
                    var onSelect = composerImpl.R()
                    if (stateChanged || onSelect === emptyMarker) {
                        onSelect = A.d0_2(selectedState, 2)
                        composerImpl.q0(onSelect)
                    }
                    composerImpl.q(false)
                    // The three callbacks are cast to function types to match DrawerContent's
                    // parameters. A stored value of another arity would fail at the call.
                    DrawerComposables.DrawerContent(
                        items,
                        selectedId,
                        loading,
                        isDarkTheme,
                        onItemClick as Function1<Any?, Unit>,
                        onClose as Function0<Unit>,
                        onSelect as Function1<Any?, Unit>,
                        composerImpl,
                        0,
                    )
                }
                Unit
            }
            // Batch bill upload screen. It keeps several remembered states (platform, picker step,
            // sheet and dialog flags, option list, month), shows a month picker, an optional
            // confirm dialog and an optional bottom sheet, and then draws a column with an unlock
            // header and one row per platform.
            1 -> {
                val padding = p1 as A.f0_2
                val composer = p2 as d0.r_2
                var flags = (p3 as Number).toInt()
                // Here the Context sits in `payload`, not in `context`. In this case `context` is
                // reserved for the AppSkin used for the dark background.
                val appContext = payload as Context
                // When neither bit 1 nor bit 2 is set, one of them is filled in from `f(padding)`.
                // For example, flags = 16 becomes 20 if `f` returns true and 18 otherwise.
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composer as androidx.compose.runtime.a_2).f(padding)) 4 else 2)
                }
                // 0x13 keeps bits 0, 1 and 4. Continuing the example, 18 masks to 18 and takes the
                // `Z()` path if `F()` is true, while 20 masks to 16 and always draws.
                if ((flags and 0x13) == 18 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(-232111812)
                    var platformValue = composerImpl.R()
                    // The platform state starts at WECHAT the first time and keeps whatever later
                    // callbacks set.
                    if (platformValue === emptyMarker) {
                        platformValue = androidx.compose.runtime.d_2.j(PlatformType.WECHAT)
                        composerImpl.q0(platformValue)
                    }
                    val selectedPlatform = platformValue as d0.u0_2<Any?>
                    // The picker step starts at 0. It is an integer state (d0.s0_2) that is later
                    // read with `h()` through a d0.h1_2 cast.
                    var stepValue = ComposeStateUtils.nextGroupRemembered(composerImpl, false, -232109299)
                    if (stepValue === emptyMarker) {
                        stepValue = androidx.compose.runtime.d_2.g(0)
                        composerImpl.q0(stepValue)
                    }
                    val pickerStep = stepValue as d0.s0_2
                    // The bottom sheet starts hidden.
                    var sheetValue = ComposeStateUtils.nextGroupRemembered(composerImpl, false, -232107058)
                    if (sheetValue === emptyMarker) {
                        sheetValue = androidx.compose.runtime.d_2.j(java.lang.Boolean.FALSE)
                        composerImpl.q0(sheetValue)
                    }
                    val showSheet = sheetValue as d0.u0_2<Any?>
                    // The upload confirmation dialog starts hidden. Several actions below capture
                    // this same state object.
                    var dialogValue = ComposeStateUtils.nextGroupRemembered(composerImpl, false, -232104978)
                    if (dialogValue === emptyMarker) {
                        dialogValue = androidx.compose.runtime.d_2.j(java.lang.Boolean.FALSE)
                        composerImpl.q0(dialogValue)
                    }
                    val showUploadDialog = dialogValue as d0.u0_2<Any?>
                    // This lambda is stored once and never rebuilt. It is passed to `Z.c3_2.f`
                    // when the sheet state is created just below.
                    var confirmValueChange = ComposeStateUtils.nextGroupRemembered(composerImpl, false, -232099692)
                    if (confirmValueChange === emptyMarker) {
                        confirmValueChange = A.o_2(18)
                        composerImpl.q0(confirmValueChange)
                    }
                    composerImpl.q(false)
                    // The sheet state is created on every pass, after the group that holds its
                    // lambda has been closed with `q(false)`.
                    val sheetState: Z.y4_2 = Z.c3_2.f(54, 0, composerImpl, confirmValueChange as Function1<Any?, Any?>)
                    composerImpl.f0(-232098157)
                    var optionValue = composerImpl.R()
                    if (optionValue === emptyMarker) {
                        // The option list starts as a one-element list. PlatformStartAction
                        // receives this state and may replace it.
                        optionValue = androidx.compose.runtime.d_2.j(listOf(""))
                        composerImpl.q0(optionValue)
                    }
                    val optionList = optionValue as d0.u0_2<Any?>
                    // `GroupUtils.nextGroupChanged` takes the group key and the Context, so the
                    // dismiss action is rebuilt whenever the Context differs from the one last
                    // recorded.
                    val dismissChanged = GroupUtils.nextGroupChanged(composerImpl, false, -232095218, appContext)
                    var dismissValue = composerImpl.R()
                    if (dismissChanged || dismissValue === emptyMarker) {
                        // The dismiss action holds the sheet flag, platform, step and dialog flag
                        // together, so it can update all of them when the sheet is dismissed.
                        dismissValue = DismissBottomSheet(appContext, showSheet, selectedPlatform, pickerStep, showUploadDialog)
                        composerImpl.q0(dismissValue)
                    }
                    val onDismiss = dismissValue as Function0<Unit>
                    var monthValue = ComposeStateUtils.nextGroupRemembered(composerImpl, false, -232073154)
                    // `monthValue - 1` shifts the month to a 0-based value, so March (3) is stored
                    // as 2 and December (12) as 11. The year is taken as is.
                    if (monthValue === emptyMarker) {
                        monthValue = androidx.compose.runtime.d_2.j(
                            YearMonthSelection(YearMonth.now().year, YearMonth.now().monthValue - 1),
                        )
                        composerImpl.q0(monthValue)
                    }
                    val selectedMonth = monthValue as d0.u0_2<Any?>
                    composerImpl.q(false)
                    // All of these values are read once per pass. A change to any of the
                    // underlying states is picked up on the next `invoke`.
                    val step = (pickerStep as d0.h1_2).h()
                    // `isYear` and `isMonth` come from the selected platform, so switching
                    // platforms changes what the picker is told to offer.
                    val isYear = (selectedPlatform.value as PlatformType).isYear
                    val isMonth = (selectedPlatform.value as PlatformType).isMonth
                    val month = selectedMonth.value as YearMonthSelection
                    val options = optionList.value as List<*>
                    composerImpl.f0(-231981805)
                    var onMonthChange = composerImpl.R()
                    if (onMonthChange === emptyMarker) {
                        // This setter is created only once and captures both the month state and
                        // the dialog flag. It is not rebuilt if different state objects arrive
                        // later.
                        onMonthChange = StatePairSetter(selectedMonth, showUploadDialog, 1)
                        composerImpl.q0(onMonthChange)
                    }
                    var onStepBack = ComposeStateUtils.nextGroupRemembered(composerImpl, false, -231977534)
                    if (onStepBack === emptyMarker) {
                        // This action is tied to the picker step state and built once. The
                        // trailing 4 is its own selector value.
                        onStepBack = IntStateAction(pickerStep, 4)
                        composerImpl.q0(onStepBack)
                    }
                    composerImpl.q(false)
                    // The first seven arguments follow the values read above. The `null` fills the
                    // optional slot, and the two trailing integers are passed through unchanged.
                    YearMonthPickerKt.YearMonthPicker(
                        step,
                        month,
                        isYear,
                        isMonth,
                        options,
                        onMonthChange as Function1<Any?, Unit>,
                        onStepBack as Function0<Unit>,
                        null,
                        composerImpl,
                        1769472,
                        128,
                    )
                    composerImpl.f0(-231975076)
                    // The dialog block runs only while the upload flag is true. Its callbacks are
                    // stored only on passes where it is shown.
                    if (showUploadDialog.value as Boolean) {
                        // The message joins a fixed prefix, the selected platform's `displayName`
                        // and a fixed suffix with a line break between them.
                        val message = "\u5e73\u53f0\uff1a" + (selectedPlatform.value as PlatformType).displayName +
                            "\n\u8bf4\u660e\uff1a\u7cfb\u7edf\u5c06\u81ea\u52a8\u8df3\u8f6c\u5230\u8d26\u5355\u9875\u9762\uff0c\u8bf7\u52ff\u5e72\u6270\u64cd\u4f5c\uff0c\u907f\u514d\u4e2d\u65ad\u3002"
                        composerImpl.f0(-231942550)
                        var onCancel = composerImpl.R()
                        if (onCancel === emptyMarker) {
                            // Cancel only receives the dialog flag, so it does not touch the
                            // platform or month.
                            onCancel = HideDialogAction(showUploadDialog, 2)
                            composerImpl.q0(onCancel)
                        }
                        val confirmChanged = GroupUtils.nextGroupChanged(composerImpl, false, -231969123, appContext)
                        var onConfirm = composerImpl.R()
                        if (confirmChanged || onConfirm === emptyMarker) {
                            // Confirm captures the Context, platform and month, and is rebuilt
                            // when the Context changes.
                            onConfirm = StartUploadAction(appContext, selectedPlatform, selectedMonth, 1)
                            composerImpl.q0(onConfirm)
                        }
                        composerImpl.q(false)
                        // The title literal and the built message are passed as the third and
                        // fourth arguments. The two `null`s leave the optional parameters unset.
                        ConfirmDialogKt.ConfirmDialog(
                            onCancel as Function0<Unit>,
                            onConfirm as Function0<Unit>,
                            "\u4e0a\u4f20\u5386\u53f2\u8d26\u5355",
                            message,
                            null,
                            null,
                            composerImpl,
                            390,
                            112,
                        )
                    }
                    // `nextGroupValue` takes the sheet flag and the group key. The sheet is drawn
                    // only when it yields true.
                    if (ComposeStateUtils.nextGroupValue(composerImpl, false, -231939110, showSheet) as Boolean) {
                        // The sheet gets the dismiss action, the state created earlier and a color
                        // read from `Z.t0_2.a` through `composerImpl.j`. Its content is a
                        // SheetContentLambda over the same dismiss action, flag and platform.
                        Z.c3_2.a(
                            onDismiss,
                            null,
                            sheetState,
                            0.0f,
                            null,
                            (composerImpl.j(Z.t0_2.a) as Z.r0_2).n,
                            0L,
                            0.0f,
                            0L,
                            null,
                            null,
                            null,
                            l0.p_2.e(1460383999, SheetContentLambda(onDismiss, showSheet, selectedPlatform, 0), composerImpl),
                            composerImpl,
                            0,
                            4058,
                        )
                    }
                    composerImpl.q(false)
                    // The base modifier is first given the screen padding and then given the 1.0f
                    // value.
                    val fillModifier = androidx.compose.foundation.layout.d_2.e(
                        androidx.compose.foundation.layout.a_2.n(modifier, padding),
                        1.0f,
                    )
                    // In dark mode the color comes from the AppSkin in `context`, and in light
                    // mode from the fixed `w0.A_2.j`. This is why `context` has to be an AppSkin
                    // only for dark callers.
                    val backgroundColor: Long
                    if (isDarkTheme) {
                        backgroundColor = (context as AppSkin).colors.background
                    } else {
                        backgroundColor = w0.A_2.j
                    }
                    val backgroundModifier = androidx.compose.foundation.a_2.b(fillModifier, backgroundColor, w0.i0_2.a)
                    // The 16f and 24f values are applied before the `u.n0_2.b` wrapper, and both
                    // trailing flags are true.
                    val scrollModifier = u.n0_2.b(
                        androidx.compose.foundation.layout.a_2.p(backgroundModifier, 16f, 24f),
                        u.n0_2.a(composerImpl),
                        true,
                        true,
                    )
                    // In this case `stateA` must hold AppUnlockData and `stateB` must be an
                    // integer state. Both are handed to every row's actions and to the guide
                    // content.
                    val unlockState = stateA as d0.u0_2<Any?>
                    val infoState = stateB as d0.s0_2
                    val arrangement: A.e_2 = A.j_2.c
                    // The column arrangement `A.j_2.c` and the alignment `p0.c_2.n` produce the
                    // policy stored on the node below.
                    val measurePolicy: A.z_2 = A.y_2.a(arrangement, p0.c_2.n, composerImpl, 0)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap: app.compose.runtime.G0_2 = composerImpl.l()
                    val materialized = V4.c4_2.c(composerImpl, scrollModifier)
                    val nodeFactory: P0.G_2 = P0.k_2.b
                    // When `a` is null, `B_2.g()` is called and a NullPointerException is thrown,
                    // so nothing below runs for this pass.
                    if (composerImpl.a == null) {
                        app.compose.runtime.B_2.g()
                        throw NullPointerException()
                    }
                    // Emits the column node that holds the platform rows
                    composerImpl.j0()
                    // `S` picks between creating a node with the factory through `k` and the
                    // `t0()` path. Either way the same four setters follow.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composerImpl, measurePolicy, P0.k_2.e)
                    app.compose.runtime.B_2.i(composerImpl, localMap, P0.k_2.d)
                    val setKeyHash: P0.j_2 = P0.k_2.f
                    // The key hash is written only when `S` is set or the stored value differs
                    // from it, so an unchanged hash skips the write.
                    if (composerImpl.S || composerImpl.R() != keyHash) {
                        n0.v_2.v(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    app.compose.runtime.B_2.i(composerImpl, materialized, P0.k_2.c)
                    // The header is drawn even when the unlock data is empty, so an empty
                    // JsonObject shows only the header and no platform rows.
                    EltaRioComposables.UnlockHeader(
                        unlockState.value as AppUnlockData,
                        composerImpl,
                        AppUnlockData.`$stable`,
                    )
                    composerImpl.f0(-1931412562)
                    // Every platform row sits inside this check. With no unlock data, none of the
                    // rows, callbacks or guide target are created.
                    if (!(unlockState.value as AppUnlockData).unlockData.isEmpty()) {
                        val unlockData: JsonObject = (unlockState.value as AppUnlockData).unlockData
                        // Each row follows the same pattern: unlock flag, toggle action, info
                        // action, start action, then PlatformRow. `type` and the callback
                        // variables are reused for every row.
                        var type = PlatformType.WECHAT
                        // The unlock flag for each row comes from the row's type and the shared
                        // JsonObject, under a key that differs for each row.
                        var unlocked = GroupUtils.nextGroupUnlocked(type, unlockData, composerImpl, -1931414072)
                        var onToggle = composerImpl.R()
                        if (onToggle === emptyMarker) {
                            // Across the rows, the trailing numbers of UnlockToggleAction,
                            // IndexStateAction and PlatformStartAction are all different. Each of
                            // those sets covers a distinct value per row, so copying a row means
                            // choosing a new number.
                            onToggle = UnlockToggleAction(unlockState, 25)
                            composerImpl.q0(onToggle)
                        }
                        var onInfo = ComposeStateUtils.nextGroupRemembered(composerImpl, false, -1931411091)
                        if (onInfo === emptyMarker) {
                            onInfo = IndexStateAction(infoState, 18)
                            composerImpl.q0(onInfo)
                        }
                        var changed = GroupUtils.nextGroupChanged(composerImpl, false, -1931408330, appContext)
                        var onStart = composerImpl.R()
                        if (changed || onStart === emptyMarker) {
                            // The start action captures all seven screen states plus the Context
                            // and is rebuilt when the Context changes. The same argument order is
                            // used for every row.
                            onStart = PlatformStartAction(selectedPlatform, appContext, optionList, selectedMonth, showSheet, pickerStep, showUploadDialog, 19)
                            composerImpl.q0(onStart)
                        }
                        composerImpl.q(false)
                        // The third argument is true for the first six rows (WECHAT through
                        // TAO_BAO) and false for TIKTOK and every row after it.
                        EltaRioComposables.PlatformRow(type, unlocked, true, onToggle as Function1<Any?, Unit>, onInfo as Function1<Any?, Unit>, onStart as Function0<Unit>, composerImpl, 28038)
                        // The guide target is placed right after the WECHAT row. Its content holds
                        // the unlock data, Context and all screen states, so it can drive the same
                        // batch flow.
                        GuideComposables.GuideTarget(
                            GuideStep.BATCH_BILL_UPLOAD,
                            12.0f,
                            null,
                            l0.p_2.e(
                                -481305384,
                                BatchUploadContent(unlockData, appContext, unlockState, infoState, selectedPlatform, optionList, selectedMonth, showSheet, pickerStep, showUploadDialog),
                                composerImpl,
                            ),
                            composerImpl,
                            24966,
                        )

                        // Same pattern as WECHAT, with its own key and trailing numbers and no
                        // guide target.
                        type = PlatformType.PDD
                        unlocked = GroupUtils.nextGroupUnlocked(type, unlockData, composerImpl, -1931365720)
                        onToggle = composerImpl.R()
                        if (onToggle === emptyMarker) {
                            onToggle = UnlockToggleAction(unlockState, 26)
                            composerImpl.q0(onToggle)
                        }
                        onInfo = ComposeStateUtils.nextGroupRemembered(composerImpl, false, -1931362739)
                        if (onInfo === emptyMarker) {
                            onInfo = IndexStateAction(infoState, 9)
                            composerImpl.q0(onInfo)
                        }
                        changed = GroupUtils.nextGroupChanged(composerImpl, false, -1931359981, appContext)
                        onStart = composerImpl.R()
                        if (changed || onStart === emptyMarker) {
                            onStart = PlatformStartAction(selectedPlatform, appContext, optionList, selectedMonth, showSheet, pickerStep, showUploadDialog, 12)
                            composerImpl.q0(onStart)
                        }
                        composerImpl.q(false)
                        EltaRioComposables.PlatformRow(type, unlocked, true, onToggle as Function1<Any?, Unit>, onInfo as Function1<Any?, Unit>, onStart as Function0<Unit>, composerImpl, 28038)

                        type = PlatformType.JD
                        unlocked = GroupUtils.nextGroupUnlocked(type, unlockData, composerImpl, -1931350008)
                        onToggle = composerImpl.R()
                        if (onToggle === emptyMarker) {
                            onToggle = UnlockToggleAction(unlockState, 22)
                            composerImpl.q0(onToggle)
                        }
                        onInfo = ComposeStateUtils.nextGroupRemembered(composerImpl, false, -1931347027)
                        if (onInfo === emptyMarker) {
                            onInfo = IndexStateAction(infoState, 19)
                            composerImpl.q0(onInfo)
                        }
                        changed = GroupUtils.nextGroupChanged(composerImpl, false, -1931344270, appContext)
                        onStart = composerImpl.R()
                        if (changed || onStart === emptyMarker) {
                            onStart = PlatformStartAction(selectedPlatform, appContext, optionList, selectedMonth, showSheet, pickerStep, showUploadDialog, 20)
                            composerImpl.q0(onStart)
                        }
                        composerImpl.q(false)
                        EltaRioComposables.PlatformRow(type, unlocked, true, onToggle as Function1<Any?, Unit>, onInfo as Function1<Any?, Unit>, onStart as Function0<Unit>, composerImpl, 28038)

                        type = PlatformType.MEI_TUAN
                        unlocked = GroupUtils.nextGroupUnlocked(type, unlockData, composerImpl, -1931333944)
                        onToggle = composerImpl.R()
                        if (onToggle === emptyMarker) {
                            onToggle = UnlockToggleAction(unlockState, 27)
                            composerImpl.q0(onToggle)
                        }
                        onInfo = ComposeStateUtils.nextGroupRemembered(composerImpl, false, -1931330963)
                        if (onInfo === emptyMarker) {
                            onInfo = IndexStateAction(infoState, 20)
                            composerImpl.q0(onInfo)
                        }
                        changed = GroupUtils.nextGroupChanged(composerImpl, false, -1931328200, appContext)
                        onStart = composerImpl.R()
                        if (changed || onStart === emptyMarker) {
                            onStart = PlatformStartAction(selectedPlatform, appContext, optionList, selectedMonth, showSheet, pickerStep, showUploadDialog, 0)
                            composerImpl.q0(onStart)
                        }
                        composerImpl.q(false)
                        EltaRioComposables.PlatformRow(type, unlocked, true, onToggle as Function1<Any?, Unit>, onInfo as Function1<Any?, Unit>, onStart as Function0<Unit>, composerImpl, 28038)

                        // This row is always shown as unlocked
                        type = PlatformType.ELE
                        // This group is opened with `f0` directly instead of through
                        // `nextGroupUnlocked`, and its row passes a literal true as the unlock
                        // flag and 28086 as its last argument instead of 28038.
                        composerImpl.f0(-1931319256)
                        onToggle = composerImpl.R()
                        if (onToggle === emptyMarker) {
                            onToggle = UnlockToggleAction(unlockState, 7)
                            composerImpl.q0(onToggle)
                        }
                        onInfo = ComposeStateUtils.nextGroupRemembered(composerImpl, false, -1931316275)
                        if (onInfo === emptyMarker) {
                            onInfo = IndexStateAction(infoState, 0)
                            composerImpl.q0(onInfo)
                        }
                        changed = GroupUtils.nextGroupChanged(composerImpl, false, -1931313517, appContext)
                        onStart = composerImpl.R()
                        if (changed || onStart === emptyMarker) {
                            onStart = PlatformStartAction(selectedPlatform, appContext, optionList, selectedMonth, showSheet, pickerStep, showUploadDialog, 1)
                            composerImpl.q0(onStart)
                        }
                        composerImpl.q(false)
                        EltaRioComposables.PlatformRow(type, true, true, onToggle as Function1<Any?, Unit>, onInfo as Function1<Any?, Unit>, onStart as Function0<Unit>, composerImpl, 28086)

                        type = PlatformType.TAO_BAO
                        unlocked = GroupUtils.nextGroupUnlocked(type, unlockData, composerImpl, -1931303224)
                        onToggle = composerImpl.R()
                        if (onToggle === emptyMarker) {
                            onToggle = UnlockToggleAction(unlockState, 8)
                            composerImpl.q0(onToggle)
                        }
                        onInfo = ComposeStateUtils.nextGroupRemembered(composerImpl, false, -1931300243)
                        if (onInfo === emptyMarker) {
                            onInfo = IndexStateAction(infoState, 1)
                            composerImpl.q0(onInfo)
                        }
                        changed = GroupUtils.nextGroupChanged(composerImpl, false, -1931297481, appContext)
                        onStart = composerImpl.R()
                        if (changed || onStart === emptyMarker) {
                            onStart = PlatformStartAction(selectedPlatform, appContext, optionList, selectedMonth, showSheet, pickerStep, showUploadDialog, 2)
                            composerImpl.q0(onStart)
                        }
                        composerImpl.q(false)
                        EltaRioComposables.PlatformRow(type, unlocked, true, onToggle as Function1<Any?, Unit>, onInfo as Function1<Any?, Unit>, onStart as Function0<Unit>, composerImpl, 28038)

                        // From here on, every row passes false as the third PlatformRow argument.
                        type = PlatformType.TIKTOK
                        unlocked = GroupUtils.nextGroupUnlocked(type, unlockData, composerImpl, -1931287096)
                        onToggle = composerImpl.R()
                        if (onToggle === emptyMarker) {
                            onToggle = UnlockToggleAction(unlockState, 9)
                            composerImpl.q0(onToggle)
                        }
                        onInfo = ComposeStateUtils.nextGroupRemembered(composerImpl, false, -1931284115)
                        if (onInfo === emptyMarker) {
                            onInfo = IndexStateAction(infoState, 2)
                            composerImpl.q0(onInfo)
                        }
                        changed = GroupUtils.nextGroupChanged(composerImpl, false, -1931281354, appContext)
                        onStart = composerImpl.R()
                        if (changed || onStart === emptyMarker) {
                            onStart = PlatformStartAction(selectedPlatform, appContext, optionList, selectedMonth, showSheet, pickerStep, showUploadDialog, 3)
                            composerImpl.q0(onStart)
                        }
                        composerImpl.q(false)
                        EltaRioComposables.PlatformRow(type, unlocked, false, onToggle as Function1<Any?, Unit>, onInfo as Function1<Any?, Unit>, onStart as Function0<Unit>, composerImpl, 28038)

                        type = PlatformType.TIKTOK_MALL
                        unlocked = GroupUtils.nextGroupUnlocked(type, unlockData, composerImpl, -1931270680)
                        onToggle = composerImpl.R()
                        if (onToggle === emptyMarker) {
                            onToggle = UnlockToggleAction(unlockState, 10)
                            composerImpl.q0(onToggle)
                        }
                        onInfo = ComposeStateUtils.nextGroupRemembered(composerImpl, false, -1931267699)
                        if (onInfo === emptyMarker) {
                            onInfo = IndexStateAction(infoState, 3)
                            composerImpl.q0(onInfo)
                        }
                        changed = GroupUtils.nextGroupChanged(composerImpl, false, -1931264933, appContext)
                        onStart = composerImpl.R()
                        if (changed || onStart === emptyMarker) {
                            onStart = PlatformStartAction(selectedPlatform, appContext, optionList, selectedMonth, showSheet, pickerStep, showUploadDialog, 4)
                            composerImpl.q0(onStart)
                        }
                        composerImpl.q(false)
                        EltaRioComposables.PlatformRow(type, unlocked, false, onToggle as Function1<Any?, Unit>, onInfo as Function1<Any?, Unit>, onStart as Function0<Unit>, composerImpl, 28038)

                        type = PlatformType.UNION_PAY
                        unlocked = GroupUtils.nextGroupUnlocked(type, unlockData, composerImpl, -1931254200)
                        onToggle = composerImpl.R()
                        if (onToggle === emptyMarker) {
                            onToggle = UnlockToggleAction(unlockState, 11)
                            composerImpl.q0(onToggle)
                        }
                        onInfo = ComposeStateUtils.nextGroupRemembered(composerImpl, false, -1931251219)
                        if (onInfo === emptyMarker) {
                            onInfo = IndexStateAction(infoState, 4)
                            composerImpl.q0(onInfo)
                        }
                        changed = GroupUtils.nextGroupChanged(composerImpl, false, -1931248455, appContext)
                        onStart = composerImpl.R()
                        if (changed || onStart === emptyMarker) {
                            onStart = PlatformStartAction(selectedPlatform, appContext, optionList, selectedMonth, showSheet, pickerStep, showUploadDialog, 5)
                            composerImpl.q0(onStart)
                        }
                        // From UNION_PAY on, the start-action group is ended with `t()` instead of
                        // `q(false)`.
                        composerImpl.t()
                        EltaRioComposables.PlatformRow(type, unlocked, false, onToggle as Function1<Any?, Unit>, onInfo as Function1<Any?, Unit>, onStart as Function0<Unit>, composerImpl, 28038)

                        // From TIAN_MAO on, the info action is read through
                        // `GroupUtils.nextGroupRemembered`, and the start group is opened with
                        // `f0` and checked with `h(appContext)` directly, instead of through
                        // `GroupUtils.nextGroupChanged`.
                        type = PlatformType.TIAN_MAO
                        unlocked = GroupUtils.nextGroupUnlocked(type, unlockData, composerImpl, -1931237880)
                        onToggle = composerImpl.R()
                        if (onToggle === emptyMarker) {
                            onToggle = UnlockToggleAction(unlockState, 12)
                            composerImpl.q0(onToggle)
                        }
                        onInfo = GroupUtils.nextGroupRemembered(composerImpl, -1931234899)
                        if (onInfo === emptyMarker) {
                            onInfo = IndexStateAction(infoState, 5)
                            composerImpl.q0(onInfo)
                        }
                        composerImpl.t()
                        composerImpl.f0(-1931232136)
                        // Only the Context is tracked. A new platform, month or sheet state object
                        // does not rebuild the stored start action.
                        changed = composerImpl.h(appContext)
                        onStart = composerImpl.R()
                        if (changed || onStart === emptyMarker) {
                            onStart = PlatformStartAction(selectedPlatform, appContext, optionList, selectedMonth, showSheet, pickerStep, showUploadDialog, 6)
                            composerImpl.q0(onStart)
                        }
                        composerImpl.t()
                        EltaRioComposables.PlatformRow(type, unlocked, false, onToggle as Function1<Any?, Unit>, onInfo as Function1<Any?, Unit>, onStart as Function0<Unit>, composerImpl, 28038)

                        type = PlatformType.ALIBABA
                        unlocked = GroupUtils.nextGroupUnlocked(type, unlockData, composerImpl, -1931221656)
                        onToggle = composerImpl.R()
                        if (onToggle === emptyMarker) {
                            onToggle = UnlockToggleAction(unlockState, 13)
                            composerImpl.q0(onToggle)
                        }
                        onInfo = GroupUtils.nextGroupRemembered(composerImpl, -1931218675)
                        if (onInfo === emptyMarker) {
                            onInfo = IndexStateAction(infoState, 6)
                            composerImpl.q0(onInfo)
                        }
                        composerImpl.t()
                        composerImpl.f0(-1931215913)
                        changed = composerImpl.h(appContext)
                        onStart = composerImpl.R()
                        if (changed || onStart === emptyMarker) {
                            onStart = PlatformStartAction(selectedPlatform, appContext, optionList, selectedMonth, showSheet, pickerStep, showUploadDialog, 7)
                            composerImpl.q0(onStart)
                        }
                        composerImpl.t()
                        EltaRioComposables.PlatformRow(type, unlocked, false, onToggle as Function1<Any?, Unit>, onInfo as Function1<Any?, Unit>, onStart as Function0<Unit>, composerImpl, 28038)

                        type = PlatformType.DE_WU
                        unlocked = GroupUtils.nextGroupUnlocked(type, unlockData, composerImpl, -1931205592)
                        onToggle = composerImpl.R()
                        if (onToggle === emptyMarker) {
                            onToggle = UnlockToggleAction(unlockState, 14)
                            composerImpl.q0(onToggle)
                        }
                        onInfo = GroupUtils.nextGroupRemembered(composerImpl, -1931202611)
                        if (onInfo === emptyMarker) {
                            onInfo = IndexStateAction(infoState, 7)
                            composerImpl.q0(onInfo)
                        }
                        composerImpl.t()
                        composerImpl.f0(-1931199851)
                        changed = composerImpl.h(appContext)
                        onStart = composerImpl.R()
                        if (changed || onStart === emptyMarker) {
                            onStart = PlatformStartAction(selectedPlatform, appContext, optionList, selectedMonth, showSheet, pickerStep, showUploadDialog, 8)
                            composerImpl.q0(onStart)
                        }
                        composerImpl.t()
                        EltaRioComposables.PlatformRow(type, unlocked, false, onToggle as Function1<Any?, Unit>, onInfo as Function1<Any?, Unit>, onStart as Function0<Unit>, composerImpl, 28038)

                        type = PlatformType.WEI_PIN_HUI
                        unlocked = GroupUtils.nextGroupUnlocked(type, unlockData, composerImpl, -1931189208)
                        onToggle = composerImpl.R()
                        if (onToggle === emptyMarker) {
                            onToggle = UnlockToggleAction(unlockState, 15)
                            composerImpl.q0(onToggle)
                        }
                        onInfo = GroupUtils.nextGroupRemembered(composerImpl, -1931186227)
                        if (onInfo === emptyMarker) {
                            onInfo = IndexStateAction(infoState, 8)
                            composerImpl.q0(onInfo)
                        }
                        composerImpl.t()
                        composerImpl.f0(-1931183461)
                        changed = composerImpl.h(appContext)
                        onStart = composerImpl.R()
                        if (changed || onStart === emptyMarker) {
                            onStart = PlatformStartAction(selectedPlatform, appContext, optionList, selectedMonth, showSheet, pickerStep, showUploadDialog, 9)
                            composerImpl.q0(onStart)
                        }
                        composerImpl.t()
                        EltaRioComposables.PlatformRow(type, unlocked, false, onToggle as Function1<Any?, Unit>, onInfo as Function1<Any?, Unit>, onStart as Function0<Unit>, composerImpl, 28038)

                        type = PlatformType.XIE_CHENG
                        unlocked = GroupUtils.nextGroupUnlocked(type, unlockData, composerImpl, -1931172760)
                        onToggle = composerImpl.R()
                        if (onToggle === emptyMarker) {
                            onToggle = UnlockToggleAction(unlockState, 16)
                            composerImpl.q0(onToggle)
                        }
                        onInfo = GroupUtils.nextGroupRemembered(composerImpl, -1931169779)
                        if (onInfo === emptyMarker) {
                            onInfo = IndexStateAction(infoState, 10)
                            composerImpl.q0(onInfo)
                        }
                        composerImpl.t()
                        composerImpl.f0(-1931167015)
                        changed = composerImpl.h(appContext)
                        onStart = composerImpl.R()
                        if (changed || onStart === emptyMarker) {
                            onStart = PlatformStartAction(selectedPlatform, appContext, optionList, selectedMonth, showSheet, pickerStep, showUploadDialog, 10)
                            composerImpl.q0(onStart)
                        }
                        composerImpl.t()
                        EltaRioComposables.PlatformRow(type, unlocked, false, onToggle as Function1<Any?, Unit>, onInfo as Function1<Any?, Unit>, onStart as Function0<Unit>, composerImpl, 28038)

                        type = PlatformType.YI_LONG
                        unlocked = GroupUtils.nextGroupUnlocked(type, unlockData, composerImpl, -1931156504)
                        onToggle = composerImpl.R()
                        if (onToggle === emptyMarker) {
                            onToggle = UnlockToggleAction(unlockState, 17)
                            composerImpl.q0(onToggle)
                        }
                        onInfo = GroupUtils.nextGroupRemembered(composerImpl, -1931153523)
                        if (onInfo === emptyMarker) {
                            onInfo = IndexStateAction(infoState, 11)
                            composerImpl.q0(onInfo)
                        }
                        composerImpl.t()
                        composerImpl.f0(-1931150761)
                        changed = composerImpl.h(appContext)
                        onStart = composerImpl.R()
                        if (changed || onStart === emptyMarker) {
                            onStart = PlatformStartAction(selectedPlatform, appContext, optionList, selectedMonth, showSheet, pickerStep, showUploadDialog, 11)
                            composerImpl.q0(onStart)
                        }
                        composerImpl.t()
                        EltaRioComposables.PlatformRow(type, unlocked, false, onToggle as Function1<Any?, Unit>, onInfo as Function1<Any?, Unit>, onStart as Function0<Unit>, composerImpl, 28038)

                        type = PlatformType.ZHI_ING
                        unlocked = GroupUtils.nextGroupUnlocked(type, unlockData, composerImpl, -1931140312)
                        onToggle = composerImpl.R()
                        if (onToggle === emptyMarker) {
                            onToggle = UnlockToggleAction(unlockState, 18)
                            composerImpl.q0(onToggle)
                        }
                        onInfo = GroupUtils.nextGroupRemembered(composerImpl, -1931137331)
                        if (onInfo === emptyMarker) {
                            onInfo = IndexStateAction(infoState, 12)
                            composerImpl.q0(onInfo)
                        }
                        composerImpl.t()
                        composerImpl.f0(-1931134569)
                        changed = composerImpl.h(appContext)
                        onStart = composerImpl.R()
                        if (changed || onStart === emptyMarker) {
                            onStart = PlatformStartAction(selectedPlatform, appContext, optionList, selectedMonth, showSheet, pickerStep, showUploadDialog, 13)
                            composerImpl.q0(onStart)
                        }
                        composerImpl.t()
                        EltaRioComposables.PlatformRow(type, unlocked, false, onToggle as Function1<Any?, Unit>, onInfo as Function1<Any?, Unit>, onStart as Function0<Unit>, composerImpl, 28038)

                        type = PlatformType.DIDI
                        unlocked = GroupUtils.nextGroupUnlocked(type, unlockData, composerImpl, -1931124312)
                        onToggle = composerImpl.R()
                        if (onToggle === emptyMarker) {
                            onToggle = UnlockToggleAction(unlockState, 19)
                            composerImpl.q0(onToggle)
                        }
                        onInfo = GroupUtils.nextGroupRemembered(composerImpl, -1931121331)
                        if (onInfo === emptyMarker) {
                            onInfo = IndexStateAction(infoState, 13)
                            composerImpl.q0(onInfo)
                        }
                        composerImpl.t()
                        composerImpl.f0(-1931118572)
                        changed = composerImpl.h(appContext)
                        onStart = composerImpl.R()
                        if (changed || onStart === emptyMarker) {
                            onStart = PlatformStartAction(selectedPlatform, appContext, optionList, selectedMonth, showSheet, pickerStep, showUploadDialog, 14)
                            composerImpl.q0(onStart)
                        }
                        composerImpl.t()
                        EltaRioComposables.PlatformRow(type, unlocked, false, onToggle as Function1<Any?, Unit>, onInfo as Function1<Any?, Unit>, onStart as Function0<Unit>, composerImpl, 28038)

                        type = PlatformType.GAO_DE
                        unlocked = GroupUtils.nextGroupUnlocked(type, unlockData, composerImpl, -1931108280)
                        onToggle = composerImpl.R()
                        if (onToggle === emptyMarker) {
                            onToggle = UnlockToggleAction(unlockState, 20)
                            composerImpl.q0(onToggle)
                        }
                        onInfo = GroupUtils.nextGroupRemembered(composerImpl, -1931105299)
                        if (onInfo === emptyMarker) {
                            onInfo = IndexStateAction(infoState, 14)
                            composerImpl.q0(onInfo)
                        }
                        composerImpl.t()
                        composerImpl.f0(-1931102538)
                        changed = composerImpl.h(appContext)
                        onStart = composerImpl.R()
                        if (changed || onStart === emptyMarker) {
                            onStart = PlatformStartAction(selectedPlatform, appContext, optionList, selectedMonth, showSheet, pickerStep, showUploadDialog, 15)
                            composerImpl.q0(onStart)
                        }
                        composerImpl.t()
                        EltaRioComposables.PlatformRow(type, unlocked, false, onToggle as Function1<Any?, Unit>, onInfo as Function1<Any?, Unit>, onStart as Function0<Unit>, composerImpl, 28038)

                        type = PlatformType.BAIDU
                        unlocked = GroupUtils.nextGroupUnlocked(type, unlockData, composerImpl, -1931092248)
                        onToggle = composerImpl.R()
                        if (onToggle === emptyMarker) {
                            onToggle = UnlockToggleAction(unlockState, 21)
                            composerImpl.q0(onToggle)
                        }
                        onInfo = GroupUtils.nextGroupRemembered(composerImpl, -1931089267)
                        if (onInfo === emptyMarker) {
                            onInfo = IndexStateAction(infoState, 15)
                            composerImpl.q0(onInfo)
                        }
                        composerImpl.t()
                        composerImpl.f0(-1931086507)
                        changed = composerImpl.h(appContext)
                        onStart = composerImpl.R()
                        if (changed || onStart === emptyMarker) {
                            onStart = PlatformStartAction(selectedPlatform, appContext, optionList, selectedMonth, showSheet, pickerStep, showUploadDialog, 16)
                            composerImpl.q0(onStart)
                        }
                        composerImpl.t()
                        EltaRioComposables.PlatformRow(type, unlocked, false, onToggle as Function1<Any?, Unit>, onInfo as Function1<Any?, Unit>, onStart as Function0<Unit>, composerImpl, 28038)

                        type = PlatformType.TIE_LU
                        unlocked = GroupUtils.nextGroupUnlocked(type, unlockData, composerImpl, -1931076184)
                        onToggle = composerImpl.R()
                        if (onToggle === emptyMarker) {
                            onToggle = UnlockToggleAction(unlockState, 23)
                            composerImpl.q0(onToggle)
                        }
                        onInfo = GroupUtils.nextGroupRemembered(composerImpl, -1931073203)
                        if (onInfo === emptyMarker) {
                            onInfo = IndexStateAction(infoState, 16)
                            composerImpl.q0(onInfo)
                        }
                        composerImpl.t()
                        composerImpl.f0(-1931070442)
                        changed = composerImpl.h(appContext)
                        onStart = composerImpl.R()
                        if (changed || onStart === emptyMarker) {
                            onStart = PlatformStartAction(selectedPlatform, appContext, optionList, selectedMonth, showSheet, pickerStep, showUploadDialog, 17)
                            composerImpl.q0(onStart)
                        }
                        composerImpl.t()
                        EltaRioComposables.PlatformRow(type, unlocked, false, onToggle as Function1<Any?, Unit>, onInfo as Function1<Any?, Unit>, onStart as Function0<Unit>, composerImpl, 28038)

                        type = PlatformType.WHERE_GO
                        unlocked = GroupUtils.nextGroupUnlocked(type, unlockData, composerImpl, -1931059960)
                        onToggle = composerImpl.R()
                        if (onToggle === emptyMarker) {
                            onToggle = UnlockToggleAction(unlockState, 24)
                            composerImpl.q0(onToggle)
                        }
                        onInfo = GroupUtils.nextGroupRemembered(composerImpl, -1931056979)
                        if (onInfo === emptyMarker) {
                            onInfo = IndexStateAction(infoState, 17)
                            composerImpl.q0(onInfo)
                        }
                        composerImpl.t()
                        composerImpl.f0(-1931054216)
                        changed = composerImpl.h(appContext)
                        onStart = composerImpl.R()
                        if (changed || onStart === emptyMarker) {
                            onStart = PlatformStartAction(selectedPlatform, appContext, optionList, selectedMonth, showSheet, pickerStep, showUploadDialog, 18)
                            composerImpl.q0(onStart)
                        }
                        composerImpl.t()
                        EltaRioComposables.PlatformRow(type, unlocked, false, onToggle as Function1<Any?, Unit>, onInfo as Function1<Any?, Unit>, onStart as Function0<Unit>, composerImpl, 28038)
                    }
                    // These two calls end the structure opened for the column node, after the last
                    // row or right after the header when there is no unlock data.
                    composerImpl.t()
                    composerImpl.s()
                }
                Unit
            }
            // Feature intro icon. A theme-chosen image is made clickable, and the click runs a
            // FeatureIntroAction that holds the scope, Context and both states.
            2 -> {
                val composer = p2 as d0.r_2
                val flags = (p3 as Number).toInt()
                // Unlike case 1, here the Context is in `context` and the scope is in `payload`.
                val appContext = context as Context
                val scope = payload as D6.D_2
                if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // One of two fixed drawable ids is chosen by `isDarkTheme`, and `V0.b_2.a`
                    // turns it into the painter.
                    val painter: B0.c_2 = V0.b_2.a(if (isDarkTheme) 2131231014 else 2131231086, composer, 0)
                    // The 16f value is applied to the base modifier first and the 22f value after
                    // it.
                    val iconModifier = androidx.compose.foundation.layout.d_2.o(
                        androidx.compose.foundation.layout.a_2.o(modifier, 16f),
                        22f,
                    )
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(505649077)
                    // The action is rebuilt when the scope or the Context changes. The two states
                    // are not tracked, so a new state object alone keeps the old action.
                    val changed = composerImpl.h(scope) or composerImpl.h(appContext)
                    val introState = stateA as d0.u0_2<*>
                    val secondState = stateB as d0.u0_2<*>
                    var onClick = composerImpl.R()
                    if (changed || onClick === emptyMarker) {
                        // The leading 4 is this action's own selector. `stateA` and `stateB` must
                        // both be d0.u0_2 here.
                        onClick = FeatureIntroAction(4, scope, appContext, introState, secondState)
                        composerImpl.q0(onClick)
                    }
                    composerImpl.q(false)
                    // The clickable wrapper gets the icon modifier, false, null, the intro action
                    // and 15.
                    val clickableModifier = androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick as Function0<Unit>, 15)
                    // The fixed string literal is passed as the image's description, together with
                    // the clickable modifier and the `N0.m_2.c` scaling value.
                    V4.D4_2.a(painter, "\u529f\u80fd\u4ecb\u7ecd", clickableModifier, null, N0.m_2.c, 0.0f, composerImpl, 24624, 104)
                }
                Unit
            }
            // The dropdown menu needs the slot layout set by the second constructor.
            3 -> dropdownMenuContent(p1, p2, p3)
            // The asset detail body also reads `p1` as padding.
            4 -> bodyContent(p1, p2, p3)
            // Invited user row. It takes two counts and the skin spacing, and has no callbacks to
            // keep.
            5 -> {
                val composer = p2 as d0.r_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val item = payload as ChannelInvitedUserItem
                    // `stateA` and `stateB` must both be d0.h1_2 here. This case is built through
                    // the third constructor, which accepts any object for `stateA`.
                    val firstCount = (stateA as d0.h1_2).h()
                    val secondCount = (stateB as d0.h1_2).h()
                    // The spacing comes from the AppSkin in `context`, so that slot must hold a
                    // skin for this case even in light mode.
                    val spacing = (context as AppSkin).dimens.spacing
                    ChannelInvitedUserContent.InvitedUserItem(item, firstCount, secondCount, isDarkTheme, spacing, composer, 0)
                }
                Unit
            }
            // Reimburse account item. It reads a navigation object from `context` and an id from
            // `payload`.
            6 -> reimburseAccountItem(p1, p2, p3)
            // Form row that opens input through the view model held in `payload`.
            7 -> inputFieldsItem(p1, p2, p3)
            else -> {
                // Fallback case for every `caseIndex` outside 0 to 7: a budget card with two
                // setter callbacks.
                val composer = p2 as d0.r_2
                val flags = (p3 as Number).toInt()
                // Here `context` is cast before the flag check runs, so a wrong type throws even
                // on a pass that would only call `Z()`.
                val budgetState = context as d0.u0_2<*>
                if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val data = payload as BudgetItemData
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(651389495)
                    val firstState = stateA as d0.u0_2<*>
                    var onFirst = composerImpl.R()
                    if (onFirst === emptyMarker) {
                        // Both setters are created only when nothing is stored yet and are not
                        // tied to a change check. They keep the budget state and the first and
                        // second states they captured on the first pass.
                        onFirst = StatePairSetter(budgetState, firstState, 19)
                        composerImpl.q0(onFirst)
                    }
                    composerImpl.q(false)
                    composerImpl.f0(651395669)
                    val secondState = stateB as d0.u0_2<*>
                    var onSecond = composerImpl.R()
                    if (onSecond === emptyMarker) {
                        onSecond = StatePairSetter(budgetState, secondState, 20)
                        composerImpl.q0(onSecond)
                    }
                    composerImpl.q(false)
                    // The card gets the item data, the theme flag and the two setters. The
                    // trailing 3456 is passed through unchanged.
                    BudgetScreenKt.BudgetItemCard(
                        data,
                        isDarkTheme,
                        onFirst as Function1<Any?, Unit>,
                        onSecond as Function1<Any?, Unit>,
                        composerImpl,
                        3456,
                    )
                }
                Unit
            }
        }
    }

    /**
     * Two-item dropdown menu. Each item's click runs a ClickAction that holds its handler, the
     * Book and the menu state. The first item uses the handler from `payload` and the second the
     * one from `stateA`.
     */
    private fun dropdownMenuContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as d0.r_2
        val flags = (p3 as Number).toInt()
        val secondHandler = stateA as SelectedIdHandler
        val menuState = stateB as d0.u0_2<*>
        val selectedIdHandler = payload as SelectedIdHandler
        val targetItem = context as Book
        // Same masking as case 0: flags masking to 16, with `F()` true, leads only to `Z()`.
        if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
            (composer as androidx.compose.runtime.a_2).Z()
        } else {
            val dark = isDarkTheme
            // Text and trailing content for each item come from MenuItemContent with selectors 6
            // to 9. Because the content is built from `dark`, it follows the theme of this object.
            val firstItemText = l0.p_2.e(246020401, MenuItemContent(dark, 6), composer)
            val composerImpl = composer as androidx.compose.runtime.a_2
            composerImpl.f0(-211475534)
            // `f` is used for the handler and `h` for the Book. Both are evaluated because of the
            // non-short-circuit `or`, and a change in either rebuilds the click action.
            val firstChanged = composerImpl.f(selectedIdHandler) or composerImpl.h(targetItem)
            var onFirstClick = composerImpl.R()
            val emptyMarker = d0.q_2.a
            if (firstChanged || onFirstClick === emptyMarker) {
                // Trailing value 13 marks the first item's action, and the second item uses 14
                // with the other handler.
                onFirstClick = ClickAction(selectedIdHandler, targetItem, menuState, 13)
                composerImpl.q0(onFirstClick)
            }
            composerImpl.q(false)
            // The item receives its text, the click action and a leading-content lambda. The
            // `false` and the three `null`s leave the remaining optional parameters unset.
            Z.q_2.b(
                firstItemText,
                onFirstClick as Function0<Unit>,
                null,
                l0.p_2.e(416460724, MenuItemContent(dark, 7), composerImpl),
                false,
                null,
                null,
                composerImpl,
                3078,
                500,
            )
            // An element is drawn between the two items, built from the base modifier given the
            // 1.0f value.
            V4.j_2.b(androidx.compose.foundation.layout.d_2.e(p0.o_2.b, 1.0f), 0.0f, 0L, composerImpl, 6, 6)
            val secondItemText = l0.p_2.e(-1512410008, MenuItemContent(dark, 8), composerImpl)
            composerImpl.f0(-211437676)
            // The second item tracks its own handler and the same Book, so replacing only the
            // first handler does not rebuild this action.
            val secondChanged = composerImpl.f(secondHandler) or composerImpl.h(targetItem)
            var onSecondClick = composerImpl.R()
            if (secondChanged || onSecondClick === emptyMarker) {
                onSecondClick = ClickAction(secondHandler, targetItem, menuState, 14)
                composerImpl.q0(onSecondClick)
            }
            composerImpl.q(false)
            Z.q_2.b(
                secondItemText,
                onSecondClick as Function0<Unit>,
                null,
                l0.p_2.e(-928016853, MenuItemContent(dark, 9), composerImpl),
                false,
                null,
                null,
                composerImpl,
                3078,
                500,
            )
        }
        return Unit
    }

    /**
     * Asset detail body. A box fills the padded area and holds either a progress indicator while
     * loading is true, or a scrollable detail column when a ChainAssetDetailResponse is present.
     * When loading is false and there is no detail, the box is left empty.
     */
    private fun bodyContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val padding = p1 as A.f0_2
        val composer = p2 as d0.r_2
        var flags = (p3 as Number).toInt()
        // Same padding bit logic as case 1: flags = 0 becomes 4 if `f(padding)` is true and 2
        // otherwise, and only 18 after masking with 0x13 can lead to `Z()`.
        if ((flags and 6) == 0) {
            flags = flags or (if ((composer as androidx.compose.runtime.a_2).f(padding)) 4 else 2)
        }
        if ((flags and 0x13) == 18 && (composer as androidx.compose.runtime.a_2).F()) {
            (composer as androidx.compose.runtime.a_2).Z()
        } else {
            val modifier = p0.o_2.b
            // The base modifier is given the 1.0f value before the padding from `p1` is applied.
            val paddedModifier = androidx.compose.foundation.layout.a_2.n(
                androidx.compose.foundation.layout.d_2.c(modifier, 1.0f),
                padding,
            )
            val composerImpl = composer as androidx.compose.runtime.a_2
            composerImpl.f0(860109746)
            val applier: d0.e_2? = composerImpl.a
            val dark = isDarkTheme
            // In dark mode the container uses a fixed color literal, and in light mode a color
            // read from `Z.t0_2.a`. The read sits inside its own `f0`/`q(false)` bracket.
            val containerColor = if (dark) w0.i0_2.d(4294900457L) else (composerImpl.j(Z.t0_2.a) as Z.r0_2).n
            composerImpl.q(false)
            val backgroundModifier = androidx.compose.foundation.a_2.b(paddedModifier, containerColor, w0.i0_2.a)
            // In this case `payload` is the loading flag, `context` the detail state, `stateA` the
            // Context and `stateB` the dialog flag. A different layout throws here.
            val loadingState: d0.r1_2<*> = payload as d0.u0_2<*>
            val detailState: d0.r1_2<*> = context as d0.u0_2<*>
            val appContext = stateA as Context
            val dialogState = stateB as d0.u0_2<*>
            // The box policy uses the `p0.c_2.b` alignment with false.
            val boxPolicy: N0.M_2 = A.q_2.d(p0.c_2.b, false)
            val keyHash = composerImpl.T.hashCode()
            val localMap: app.compose.runtime.G0_2 = composerImpl.l()
            val materialized = V4.c4_2.c(composerImpl, backgroundModifier)
            val nodeFactory: P0.G_2 = P0.k_2.b
            // `a` was read into `applier` before the color group. A null value leads to `B_2.g()`
            // and a NullPointerException before the box node is written.
            if (applier == null) {
                app.compose.runtime.B_2.g()
                throw NullPointerException()
            }
            // Emits the box node that holds either the progress indicator or the detail column
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            val setMeasurePolicy: P0.j_2 = P0.k_2.e
            app.compose.runtime.B_2.i(composerImpl, boxPolicy, setMeasurePolicy)
            val setLocalMap: P0.j_2 = P0.k_2.d
            app.compose.runtime.B_2.i(composerImpl, localMap, setLocalMap)
            val setKeyHash: P0.j_2 = P0.k_2.f
            // As in case 1, the hash is written only when `S` is set or the stored value differs.
            if (composerImpl.S || composerImpl.R() != keyHash) {
                n0.v_2.v(keyHash, composerImpl, keyHash, setKeyHash)
            }
            val setModifier: P0.j_2 = P0.k_2.c
            app.compose.runtime.B_2.i(composerImpl, materialized, setModifier)
            // Loading takes priority: while the flag is true, the detail is not read at all, even
            // if it is already present.
            if (loadingState.value as Boolean) {
                composerImpl.f0(1945038794)
                val center: p0.h_2 = p0.c_2.f
                val centeredModifier = androidx.compose.foundation.layout.b_2.a.a(modifier, center)
                composerImpl.f0(1309673422)
                // The indicator color follows the same rule as the container: a fixed literal in
                // dark mode, and a value read from `Z.t0_2.a` in light mode.
                val indicatorColor = if (dark) w0.i0_2.d(4294958687L) else (composerImpl.j(Z.t0_2.a) as Z.r0_2).a
                composerImpl.q(false)
                Z.b4_2.a(centeredModifier, indicatorColor, 0.0f, 0L, 0, composerImpl, 0, 28)
                composerImpl.q(false)
            } else {
                composerImpl.f0(1945338719)
                // A null detail skips the whole column, so only the group close below runs and the
                // box stays empty.
                val loadedTargetItem = detailState.value as ChainAssetDetailResponse?
                if (loadedTargetItem != null) {
                    // The column fills the width through the 1.0f value and is wrapped with
                    // `u.n0_2.b`, with both trailing flags true.
                    val scrollModifier = u.n0_2.b(
                        androidx.compose.foundation.layout.d_2.c(modifier, 1.0f),
                        u.n0_2.a(composerImpl),
                        true,
                        true,
                    )
                    val spacing = 16f
                    val contentModifier = androidx.compose.foundation.layout.a_2.o(scrollModifier, spacing)
                    // The inner column reuses the node factory and the four setter values taken
                    // for the box. It needs only its own policy, locals, hash and modifier.
                    val columnPolicy: A.z_2 = A.y_2.a(A.j_2.c, p0.c_2.n, composerImpl, 0)
                    val columnHash = composerImpl.T.hashCode()
                    val columnLocals: app.compose.runtime.G0_2 = composerImpl.l()
                    val columnModifier = V4.c4_2.c(composerImpl, contentModifier)
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composerImpl, columnPolicy, setMeasurePolicy)
                    app.compose.runtime.B_2.i(composerImpl, columnLocals, setLocalMap)
                    if (composerImpl.S || composerImpl.R() != columnHash) {
                        n0.v_2.v(columnHash, composerImpl, columnHash, setKeyHash)
                    }
                    app.compose.runtime.B_2.i(composerImpl, columnModifier, setModifier)
                    ChainAssetDetailKt.assetDetail(loadedTargetItem, dark, composerImpl, 0)
                    // Sixteen units separate the detail block from the section, and 24 units
                    // separate the section from the button below.
                    A.d_2.b(composerImpl, androidx.compose.foundation.layout.d_2.g(modifier, spacing))
                    composerImpl.f0(-1014069555)
                    // The section callback captures only the Context and is rebuilt when that
                    // Context changes.
                    val contextChanged = composerImpl.h(appContext)
                    var onAction = composerImpl.R()
                    val emptyMarker = d0.q_2.a
                    if (contextChanged || onAction === emptyMarker) {
                        onAction = ContextCallback(appContext, 1)
                        composerImpl.q0(onAction)
                    }
                    composerImpl.q(false)
                    // The section gets the detail, the theme flag and the callback that was cast
                    // to a one-argument function.
                    ChainAssetDetailKt.assetSection(loadedTargetItem, dark, onAction as Function1<Any?, Unit>, composerImpl, 0)
                    A.d_2.b(composerImpl, androidx.compose.foundation.layout.d_2.g(modifier, 24f))
                    composerImpl.f0(-1014050963)
                    // The chain button appears only when `upChainDataStatus` equals exactly
                    // "SUCCESS". Any other value, including null, shows no button.
                    if (loadedTargetItem.upChainDataStatus == "SUCCESS") {
                        composerImpl.f0(-1014043548)
                        var onShow = composerImpl.R()
                        if (onShow === emptyMarker) {
                            // The button's action holds the dialog flag from `stateB`. It is built
                            // once and not tied to a change check.
                            onShow = StateSetterAction(dialogState, 15)
                            composerImpl.q0(onShow)
                        }
                        composerImpl.q(false)
                        ChainAssetDetailKt.upChainButton(dark, onShow as Function0<Unit>, composerImpl, 390)
                    }
                    composerImpl.q(false)
                    // `q(true)` ends the inner column, and the next `q(false)` ends the group that
                    // began at the non-loading branch.
                    composerImpl.q(true)
                }
                composerImpl.q(false)
            }
            // Ends the box, after either the indicator branch or the detail branch.
            composerImpl.q(true)
        }
        return Unit
    }

    /**
     * Reimburse account row. It draws a BillItemCard from the detail in `stateA`, with one click
     * action and one edit action.
     */
    private fun reimburseAccountItem(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as d0.r_2
        val flags = (p3 as Number).toInt()
        val navController = context as j3.I_2
        val accountId = payload as String
        val detailState: d0.r1_2<*> = stateA as d0.u0_2<*>
        if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
            (composer as androidx.compose.runtime.a_2).Z()
        } else {
            // The detail must be present whenever this row draws. A null value makes `!!` throw a
            // NullPointerException before any group is written.
            val itemData = (detailState.value as ReimburseAccountDetailData?)!!
            val composerImpl = composer as androidx.compose.runtime.a_2
            composerImpl.f0(2072844903)
            // The id is checked with `f` and the navigation object with `h`. A change in either
            // rebuilds the click action, which also captures the detail state.
            val changed = composerImpl.f(accountId) or composerImpl.h(navController)
            var detailClick = composerImpl.R()
            val emptyMarker = d0.q_2.a
            if (changed || detailClick === emptyMarker) {
                detailClick = ClickAction(accountId, navController, detailState, 17)
                composerImpl.q0(detailClick)
            }
            composerImpl.q(false)
            composerImpl.f0(2072855793)
            val editState = stateB as d0.u0_2<*>
            var detailEdit = composerImpl.R()
            if (detailEdit === emptyMarker) {
                // The edit action is tied only to `stateB`, is built once and uses selector 26.
                detailEdit = EditClickAction(editState, 26)
                composerImpl.q0(detailEdit)
            }
            composerImpl.q(false)
            // The item flags OR 0xC00 (3072) into ReimburseAccountDetailData's `$stable` value,
            // which keeps both results' bits.
            val itemFlags = ReimburseAccountDetailData.`$stable` or 0xC00
            ReimburseScreens.BillItemCard(
                itemData,
                isDarkTheme,
                detailClick as Function0<Unit>,
                detailEdit as Function0<Unit>,
                composerImpl,
                itemFlags,
            )
        }
        return Unit
    }

    /**
     * Form row that shows two selected strings and opens input through InputClickAction. The view
     * model comes from `payload` and the navigation object from `context`.
     */
    private fun inputFieldsItem(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as d0.r_2
        val flags = (p3 as Number).toInt()
        val navController = context as j3.I_2
        val viewModel = payload as FormViewModel
        if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
            (composer as androidx.compose.runtime.a_2).Z()
        } else {
            // Both states must hold non-null Strings. A null or other type fails the cast before
            // the row is drawn.
            val selectedName = (stateA as d0.u0_2<*>).value as String
            val selectedType = (stateB as d0.u0_2<*>).value as String
            val composerImpl = composer as androidx.compose.runtime.a_2
            composerImpl.f0(2022854731)
            // The click action is rebuilt when the view model or the navigation object changes.
            // The two string states are read fresh on every pass and are not captured.
            val changed = composerImpl.h(viewModel) or composerImpl.h(navController)
            var onClick = composerImpl.R()
            if (changed || onClick === d0.q_2.a) {
                onClick = InputClickAction(viewModel, navController, 0)
                composerImpl.q0(onClick)
            }
            composerImpl.q(false)
            ReimburseAccountComposables.SelectableOptionRow(
                selectedName,
                selectedType,
                isDarkTheme,
                onClick as Function0<Unit>,
                composerImpl,
                0,
            )
        }
        return Unit
    }

    /**
     * Holds logic that needs no instance fields and is callable from Java as a static method.
     */
    companion object {
        /**
         * Decides the next step after a platform is chosen. The `selectedOCRResult` state must
         * hold a PlatformType. Year or month platforms first get a FetchBillsTask handed to
         * `U4.S_2.c`. Then exactly one of three outcomes follows: the image picker flag is set,
         * `i(1)` is called on the launcher, or the permission dialog flag is set.
         */
        @JvmStatic
        fun handlePlatformSelection(
            context: Context,
            selectedOCRResult: d0.u0_2<Any?>,
            showUpgradeDialog: d0.u0_2<Any?>,
            writePermissionExist: d0.u0_2<Any?>,
            onShowPermissionDialog: d0.u0_2<Any?>,
            writePermissionLauncher: d0.s0_2,
            onImagePickerLauncher: d0.u0_2<Any?>,
        ) {
            // The task is handed off before any permission check runs, so it is queued for year
            // and month platforms even when the permission dialog is shown afterwards.
            if ((selectedOCRResult.value as PlatformType).isYear || (selectedOCRResult.value as PlatformType).isMonth) {
                U4.S_2.c(
                    D6.E_2.a(K6.c_2.b),
                    null,
                    FetchBillsTask(selectedOCRResult, showUpgradeDialog, writePermissionExist, onShowPermissionDialog, writePermissionLauncher, null),
                    3,
                )
            }
            // `isOCR` is read once and reused in both checks below.
            val ocr = (selectedOCRResult.value as PlatformType).isOCR
            if (ocr) {
                // For OCR platforms the shared holder is cleared before any flag is set.
                AppContextHolder.current = null
            }
            // `&&` stops early, so when `hasOverlayPermission` is false,
            // `isAccessibilityServiceEnabled` is not called. An OCR platform skips this whole
            // block even when both checks pass.
            if (PermissionsKt.hasOverlayPermission(context) && PermissionsKt.isAccessibilityServiceEnabled(context) && !ocr) {
                // With both checks passing and a platform that is neither year nor month, only the
                // image picker flag is raised. For example, a platform with isYear, isMonth and
                // isOCR all false ends here.
                if (!(selectedOCRResult.value as PlatformType).isYear && !(selectedOCRResult.value as PlatformType).isMonth) {
                    onImagePickerLauncher.value = java.lang.Boolean.TRUE
                    return
                }
                (writePermissionLauncher as d0.h1_2).i(1)
                return
            }
            // This flag is set for any OCR platform and whenever either check fails. For a year or
            // month platform it is set after the fetch task has already been handed off.
            onShowPermissionDialog.value = java.lang.Boolean.TRUE
        }
    }
}
