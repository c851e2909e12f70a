/*
 * A single two-argument function emits one of nine Compose contents, chosen by variant: branches 0
 * to 7 plus a fallback for any other number. The three untyped fields are cast differently in each
 * branch, so a caller must pair the variant with matching types, or invoke fails with
 * ClassCastException. Most branches share the same low-bit flag test and cache a click action that
 * is rebuilt only when its checked inputs change. Branches 3 and 4 open a layout node and emit
 * their children before the closing q(true).
 */
package app.chat.ui

import U4.H7
import V4.R3
import V4.c4_2
import Z.D1
import Z.D5_2
import Z.K5_2
import Z.P3_2
import app.actions.SkinActions
import app.chain.ChainComposables
import app.chain.DialogComposables
import app.chain.TextStateSetter
import app.header.SkinTitle
import app.labels.TextContent
import app.metadata.MetadataComposables
import app.ui.eltario.MetadataViewModel
import app.navigation.BackNavigation
import app.navigation.StateSetter
import app.sharemedia.ResubmitTaskAction
import app.share.ui.ShareMediaColors
import app.data.state.AppSkin
import app.theme.ThemeContainer
import com.valnoto.monkeyai.AutoDialogActivity
import com.valnoto.monkeyai.AutoDialogContent
import com.valnoto.monkeyai.data.remote.ChainAssetItem
import com.valnoto.monkeyai.data.remote.ShareMediaMyTask

/**
 * Composable content shared by several screens; [variant] selects which content is emitted
 * from the captured [first], [second] and [third] values.
 */
class DialogContentLambda : Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch in invoke. Any value outside 0 to 7 reaches the AutoDialogActivity branch.
     */
    val variant: Int
    /**
     * Cast per branch: a Function2 for 0, AppSkin for 1 and 6, MetadataViewModel for 2, p0.r_2 for
     * 3, a nullable ChainAssetItem for 4, Function1 for 5, ShareMediaColors for 7 and
     * AutoDialogActivity for the fallback.
     */
    val first: Any?
    val third: Any?
    val second: Any?

    constructor(skin: AppSkin, navController: j3.I_2, state: d0.u0_2) {
        // Fixes variant 1 and stores navController in third and state in second, matching the
        // casts that branch 1 makes.
        variant = 1
        first = skin
        third = navController
        second = state
    }

    /**
     * General constructor with the branch number last. Each field must already have the type that
     * the chosen branch casts it to.
     */
    constructor(first: Any?, second: Any?, third: Any?, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifier = p0.o_2.b
        val empty = d0.q_2.a
        when (variant) {
            0 -> {
                val composer = p1 as d0.r_2
                val changedFlags = (p2 as Number).toInt()
                val callback = first as Function2<*, *, *>
                if ((changedFlags and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(1103655347)
                    val changed = composerImpl.f(callback)
                    val firstState = second as d0.u0_2
                    val secondState = third as d0.u0_2
                    var remembered = composerImpl.R()
                    // Only f(callback) is checked. A different firstState or secondState alone
                    // does not rebuild the StateAction, so the stored one keeps the states it was
                    // built with.
                    if (changed || remembered === empty) {
                        remembered = StateAction(callback, firstState, secondState, 0)
                        composerImpl.q0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composerImpl.q(false)
                    H7.c(onClick, null, false, null, null, null, ChatComposables.buttonContent, composerImpl, 805306368, 510)
                }
            }

            1 -> {
                val composer = p1 as d0.r_2
                val changedFlags = (p2 as Number).toInt()
                val skin = first as AppSkin
                if ((changedFlags and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(348923068)
                    // A skin named cartoon gets a fixed color constant. Every other name falls
                    // back to field b of the value read through Z.t0_2.a.
                    val containerColor = if (skin.name == "cartoon") w0.i0_2.d(4294958687L)
                    else (composerImpl.j(Z.t0_2.a) as Z.r0_2).b
                    composerImpl.q(false)
                    // Only the container color is supplied, and the other three colors are passed
                    // as 0L.
                    val colors = K5_2.c(containerColor, 0L, 0L, 0L, composerImpl, 30)
                    val title = l0.p_2.e(2075683863, SkinTitle(skin, 1), composerImpl)
                    val navController = third as j3.I_2
                    val navigationIcon = l0.p_2.e(-1710504619, BackNavigation(skin, navController, 2), composerImpl)
                    val state = second as d0.u0_2
                    // The title, navigation icon and actions are built from the same skin. The
                    // actions also receive the state held in second.
                    Z.B_2.c(
                        title, null, navigationIcon, l0.p_2.e(-1086890164, SkinActions(skin, state, 6), composerImpl),
                        0.0f, null, colors, composerImpl, 3462, 178
                    )
                }
            }

            2 -> {
                val composer = p1 as d0.r_2
                val changedFlags = (p2 as Number).toInt()
                val viewModel = first as MetadataViewModel
                if ((changedFlags and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(203522149)
                    // Here the change check uses h(viewModel), not f. The two states are captured
                    // only when the action is rebuilt.
                    val changed = composerImpl.h(viewModel)
                    val firstState = second as d0.u0_2
                    val secondState = third as d0.u0_2
                    var remembered = composerImpl.R()
                    if (changed || remembered === empty) {
                        // Both branch 2 and branch 5 build DeferredAction. They pass 11 and 16
                        // respectively as its last argument, with different captured values.
                        remembered = DeferredAction(viewModel, firstState, secondState, 11)
                        composerImpl.q0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composerImpl.q(false)
                    H7.c(onClick, null, false, null, null, null, MetadataComposables.buttonContent, composerImpl, 805306368, 510)
                }
            }

            3 -> {
                val composer = p1 as d0.r_2
                val changedFlags = (p2 as Number).toInt()
                // shouldCompose is false only when the low two bits equal 2. It goes to W together
                // with the lowest flag bit. Any other result sends control to Z() at the end.
                val shouldCompose = (changedFlags and 3) != 2
                val composerImpl = composer as androidx.compose.runtime.a_2
                if (composerImpl.W(changedFlags and 1, shouldCompose)) {
                    val baseModifier = first as p0.r_2
                    val boundsState = second as d0.u0_2
                    var remembered = composerImpl.R()
                    // No input is checked, so the StateSetter is built once and later keeps
                    // writing to the boundsState captured then.
                    if (remembered === empty) {
                        remembered = StateSetter(boundsState, 26)
                        composerImpl.q0(remembered)
                    }
                    // The base modifier from first is extended with that stored setter before the
                    // box node is emitted.
                    val boxModifier = androidx.compose.ui.layout.j_2.d(baseModifier, remembered as Function1<*, *>)
                    val content = third as l0.o_2
                    val measurePolicy = A.q_2.d(p0.c_2.b, true)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = c4_2.c(composerImpl, boxModifier)
                    val constructor = P0.k_2.b
                    // Emits the box layout node.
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
                    app.compose.runtime.B_2.i(composerImpl, measurePolicy, P0.k_2.e)
                    app.compose.runtime.B_2.i(composerImpl, localMap, P0.k_2.d)
                    val setCompositeKeyHash = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != compositeKeyHash) {
                        n0.v_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    app.compose.runtime.B_2.i(composerImpl, materialized, P0.k_2.c)
                    // The caller's content runs inside the box with flags 0, before the node is
                    // closed by q(true).
                    content.invoke(composerImpl, 0)
                    composerImpl.q(true)
                } else {
                    composerImpl.Z()
                }
            }

            4 -> {
                val composer = p1 as d0.r_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    // The item may be null, and the billing text then falls back to an empty
                    // string instead of failing.
                    val item = first as ChainAssetItem?
                    val firstInput = second as d0.u0_2
                    val secondInput = third as d0.u0_2
                    val verticalArrangement = A.j_2.c
                    val measurePolicy = A.y_2.a(verticalArrangement, p0.c_2.n, composer, 0)
                    val compositeKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val localMap = composerImpl.l()
                    val materialized = c4_2.c(composer, fullWidth)
                    val constructor = P0.k_2.b
                    // Emits the column layout node.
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
                    if (composerImpl.S || composerImpl.R() != compositeKeyHash) {
                        n0.v_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    app.compose.runtime.B_2.i(composer, materialized, P0.k_2.c)
                    // The id text and the fixed label are combined by d0.b_2.m and shown at size
                    // 12 in a fixed color.
                    val billText = d0.b_2.m(if (item != null) item.billId else "", "账单ID：")
                    val smallFontSize = R3.b(12)
                    D5_2.b(
                        billText, null, w0.i0_2.d(4288256409L), smallFontSize, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3456, 0, 131058
                    )
                    val spacing = 12f
                    // spaceAndRead gets the 12 spacing and firstInput, and its result is cast to
                    // String, so firstInput must hold a String.
                    val firstValue = ComposeHelpers.spaceAndRead(modifier, spacing, composer, firstInput) as String
                    val firstKeyboardType = f1.v_2.f
                    // The two fields use different keyboard types, f1.v_2.f here and f1.v_2.e for
                    // the second.
                    val firstOptions = J.g0_2(keyboardType = firstKeyboardType)
                    val firstFieldModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    composerImpl.f0(586770944)
                    var firstChange = composerImpl.R()
                    // The setter has no change key, so it is created once and keeps writing into
                    // the firstInput captured at that time.
                    if (firstChange === empty) {
                        firstChange = TextStateSetter(firstInput, 0)
                        composerImpl.q0(firstChange)
                    }
                    val onFirstChange = firstChange as Function1<*, *>
                    composerImpl.q(false)
                    // A full-width field with ChainComposables labels and placeholders. The true
                    // passed after the options is the same for both fields.
                    P3_2.b(
                        firstValue, onFirstChange, firstFieldModifier, false, null, ChainComposables.firstLabel,
                        ChainComposables.firstPlaceholder, null, null, null, firstOptions, null, true, 0, 0, null, null,
                        composer, 14156208, 12779520, 8224568
                    )
                    val secondValue = ComposeHelpers.spaceAndRead(modifier, spacing, composer, secondInput) as String
                    val secondKeyboardType = f1.v_2.e
                    val secondOptions = J.g0_2(keyboardType = secondKeyboardType)
                    val secondFieldModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    composerImpl.f0(586788522)
                    var secondChange = composerImpl.R()
                    // Same rule as the first setter, with index 1 so TextStateSetter targets the
                    // second input.
                    if (secondChange === empty) {
                        secondChange = TextStateSetter(secondInput, 1)
                        composerImpl.q0(secondChange)
                    }
                    val onSecondChange = secondChange as Function1<*, *>
                    composerImpl.q(false)
                    P3_2.b(
                        secondValue, onSecondChange, secondFieldModifier, false, null, ChainComposables.secondLabel,
                        ChainComposables.secondPlaceholder, null, null, null, secondOptions, null, true, 0, 0, null,
                        null, composer, 14156208, 12779520, 8224568
                    )
                    // spaceAndFontSize gets spacing 4 and 11, and its result is used as the hint's
                    // font size.
                    val hintFontSize = ComposeHelpers.spaceAndFontSize(modifier, 4f, composer, 11)
                    // The fixed hint says the unit is seconds and that values are submitted as
                    // entered. Nothing in this branch converts or checks the two inputs.
                    D5_2.b(
                        "提示：时间单位为秒，会按输入值直接提交",
                        null, w0.i0_2.d(4288256409L), hintFontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3462, 0, 131058
                    )
                    // Closes the column opened above, after the billing text, both fields and the
                    // hint.
                    composerImpl.q(true)
                }
            }

            5 -> {
                val composer = p1 as d0.r_2
                val changedFlags = (p2 as Number).toInt()
                val onDismiss = third as Function0<*>
                val panelState = second as D1
                val onResult = first as Function1<*, *>
                if ((changedFlags and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val buttonModifier = androidx.compose.foundation.layout.a_2.o(modifier, 16f)
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(-1498735089)
                    // The Boolean or is not short-circuit, so f runs on all three captured values
                    // on every pass. The action is rebuilt if any of them changed.
                    val changed = composerImpl.f(onResult) or composerImpl.f(panelState) or composerImpl.f(onDismiss)
                    var remembered = composerImpl.R()
                    if (changed || remembered === empty) {
                        remembered = DeferredAction(onResult, panelState, onDismiss, 16)
                        composerImpl.q0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composerImpl.q(false)
                    // The button gets 16 padding on all sides, and its label comes from
                    // DialogComposables.buttonContent.
                    H7.a(
                        onClick, buttonModifier, false, null, null, null, null, null, DialogComposables.buttonContent,
                        composerImpl, 805306416, 508
                    )
                }
            }

            6 -> {
                val composer = p1 as d0.r_2
                val changedFlags = (p2 as Number).toInt()
                val skin = first as AppSkin
                // The skin name is read before the flag test, so first is cast even when only Z()
                // runs.
                val skinName = skin.name
                if ((changedFlags and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val titleText = second as String
                    val title = l0.p_2.e(2139485393, TextContent(titleText, 14), composer)
                    val navController = third as j3.I_2
                    val navigationIcon = l0.p_2.e(-2135940781, BackNavigation(skin, navController, 8), composer)
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(129124271)
                    // A cartoon skin uses fixed constants for both the container and the title
                    // color. Any other skin reads fields b and o of the Z.t0_2.a value.
                    val containerColor = if (skinName == "cartoon") w0.i0_2.d(4294900457L)
                    else (composerImpl.j(Z.t0_2.a) as Z.r0_2).b
                    composerImpl.q(false)
                    composerImpl.f0(129128306)
                    val titleColor = if (skinName == "cartoon") w0.i0_2.d(4281545523L)
                    else (composerImpl.j(Z.t0_2.a) as Z.r0_2).o
                    composerImpl.q(false)
                    // No actions are passed. The colors carry the container color and the title
                    // color in the first and third positions.
                    Z.B_2.c(
                        title, null, navigationIcon, null, 0.0f, null,
                        K5_2.c(containerColor, 0L, titleColor, 0L, composerImpl, 22), composerImpl, 390, 186
                    )
                }
            }

            7 -> {
                val composer = p1 as d0.r_2
                val changedFlags = (p2 as Number).toInt()
                val task = third as ShareMediaMyTask
                val navController = second as j3.I_2
                if ((changedFlags and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val fontSize = R3.b(12)
                    // The text color comes from the actionText field of the ShareMediaColors held
                    // in first.
                    val textColor = (first as ShareMediaColors).actionText
                    val horizontal = 16f
                    // The padding call gets 16, 0, 16 and 12, so this text has space on the sides
                    // and below but none above.
                    val textModifier = androidx.compose.foundation.layout.a_2.s(p0.o_2.b, horizontal, 0.0f, horizontal, 12f, 2)
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(665475553)
                    // Both navController and task are checked with h, so a change to either one
                    // builds a new ResubmitTaskAction.
                    val changed = composerImpl.h(navController) or composerImpl.h(task)
                    var remembered = composerImpl.R()
                    if (changed || remembered === empty) {
                        remembered = ResubmitTaskAction(navController, task)
                        composerImpl.q0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composerImpl.q(false)
                    // The fixed resubmit label is made clickable through the cached action.
                    D5_2.b(
                        "重新提交",
                        androidx.compose.foundation.c_2.b(textModifier, false, null, onClick, 15), textColor, fontSize,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3078, 0, 131056
                    )
                }
            }

            else -> {
                val composer = p1 as d0.r_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // Every variant outside 0 to 7 lands here. A wrong variant number therefore
                    // fails on these casts unless the fields happen to have these types.
                    val activity = first as AutoDialogActivity
                    val firstText = second as String
                    val secondText = third as String
                    // The AutoDialogContent built from the activity and both strings is passed to
                    // ThemeContainer.wrap, together with flag 6.
                    ThemeContainer.wrap(
                        l0.p_2.e(885990166, AutoDialogContent(activity, firstText, secondText), composer), composer, 6
                    )
                }
            }
        }
        // Every branch, including the Z() paths, returns Unit.
        return Unit
    }
}
