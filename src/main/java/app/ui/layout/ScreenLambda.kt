/*
 * Renders many small screen pieces through one Function2 object, choosing the piece by switchId
 * and taking its inputs from the two untyped captures. Most branches treat p1 as the composer and
 * p2 as an Int named changed. They draw nothing when the low two bits of changed equal 2 and F()
 * returns true, and otherwise emit text, images, buttons, top bars, cards or text fields. Branch 2
 * instead forwards a String and an AiChatBillEvent to a captured callback. Callbacks are mostly
 * cached through one repeated sequence: f0 with a fixed key, R(), a comparison with emptyMarker,
 * q0 for a new value, then q(false). Each branch casts the captures to the types it expects, so
 * pairing a switchId with the wrong captures throws ClassCastException when invoke runs, not when
 * the object is built.
 */
package app.ui.layout

import A.d_2
import A.j_2
import A.m0_2
import A.p0_2
import A.q_2
import A.y_2

import U4.H7
import U4.I7
import U4.e8

import V4.D4_2
import V4.E3_2
import V4.R3
import V4.c4_2
import V4.m4_2

import Z.D5_2
import Z.L5_2
import Z.P3_2
import Z.Z4_2
import Z.q2_2
import Z.v2_2

import android.content.Context
import android.graphics.Bitmap

import com.valnoto.monkeyai.data.remote.AiChatBillEvent
import com.valnoto.monkeyai.data.remote.AiChatMessage
import com.valnoto.monkeyai.data.remote.BillExportRecord
import com.valnoto.monkeyai.data.remote.ChainAssetItem

import common.CallbackLambda
import common.ContextActionLambda
import common.ContextTextLambda
import common.LayoutOutlines
import components.AppButtonKt
import components.BarStyle
import components.ButtonVariant
import app.compose.runtime.h1_2
import app.compose.runtime.r1_2
import member.DerivedValueLambda
import member.MemberActionLambda
import member.MemberViewModel
import member.TopBarKt
import navigation.NavActionLambda
import options.OptionSelectLambda
import options.OptionsComposableSingletons
import options.OptionsController
import options.OptionsLambda
import theme.SkinColorsHolder
import widgets.TextChangeLambda
import widgets.TextFieldComposableSingletons
import widgets.WidgetComposableSingletons
import widgets.WidgetNavLambda

/**
 * Screen lambda that dispatches on [switchId] to render the content of each
 * captured screen section.
 */
class ScreenLambda(
    @JvmField val switchId: Int,
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes switchId to 17, which no numbered branch of invoke matches, so calls go to the else
     * branch. The content goes into firstCapture and the stateHolder into secondCapture, which is
     * the reverse of the parameter order. The else branch casts them back in that same swapped
     * order.
     */
    constructor(stateHolder: m0.b_2, content: l0.o_2) : this(17, content, stateHolder)

    /**
     * Used only by branch 15. Builds a colour scheme and three body text styles from the
     * SkinColorsHolder held in secondCapture's state, then passes them to v2_2.a together with the
     * content in firstCapture. skinState.value is read on every run of the else branch, so a new
     * holder gives new colours and font sizes the next time this runs.
     */
    private fun renderContent(p1: Any?, p2: Any?): Any {
        val composer = p1 as d0.r_2
        val changed = (p2 as Number).toInt()
        // The state's value must be a SkinColorsHolder, or the casts at both reads below throw
        // ClassCastException.
        val skinState: r1_2 = secondCapture as d0.u0_2
        // Skips only when (changed and 3) == 2 and F() also returns true. For example, changed = 6
        // gives 6 and 3 = 2, so F() is consulted. changed = 1 gives 1, so the styles are always
        // built.
        if (changed and 3 == 2 && (composer as androidx.compose.runtime.a_2).F()) {
            (composer as androidx.compose.runtime.a_2).Z()
        } else {
            // Nine colours from the holder are passed positionally. Reordering them changes which
            // slot of the resulting scheme each colour fills.
            val colors = (skinState.value as SkinColorsHolder).colors
            val colorScheme = Z.t0_2.e(
                colors.primary, colors.onPrimary, colors.primaryContainer, colors.onPrimaryContainer,
                colors.secondary, colors.onSecondary, colors.background, colors.onBackground, colors.surface,
                -57456
            )
            // Only the font family and the three body font sizes follow the skin. The line heights
            // and letter spacings below are fixed values, and all three styles share the single
            // fontWeight read just after.
            val typography = (skinState.value as SkinColorsHolder).typography
            val bodyLargeFamily = typography.fontFamily
            val fontWeight = e1.L_2.f
            // Each size wraps the holder's number with R3.c and the same constant first argument.
            // Line height comes from R3.b and letter spacing from R3.a, so bodyLarge gets the
            // skin's size with 24 and 0.5.
            val bodyLargeSize = R3.c(4294967296L, typography.bodyLargeFontSize)
            val bodyLargeLineHeight = R3.b(24)
            val bodyLargeLetterSpacing = R3.a(0.5)
            // The three a1.a0_2 calls differ only in size, family, letter spacing and line height.
            // Every other positional argument, including the trailing 16645977, is identical, so a
            // change to one of those shared fields has to be repeated in all three calls.
            val bodyLarge = a1.a0_2(
                0L, bodyLargeSize, fontWeight, null, null, bodyLargeFamily, null, bodyLargeLetterSpacing, null,
                null, null, 0L, null, null, null, 0,
                0, bodyLargeLineHeight, null, null, null, 0, 0, null, 16645977, null
            )
            val bodyMediumFamily = typography.fontFamily
            val bodyMediumSize = R3.c(4294967296L, typography.bodyMediumFontSize)
            val bodyMediumLineHeight = R3.b(20)
            val bodyMediumLetterSpacing = R3.a(0.25)
            val bodyMedium = a1.a0_2(
                0L, bodyMediumSize, fontWeight, null, null, bodyMediumFamily, null, bodyMediumLetterSpacing, null,
                null, null, 0L, null, null, null, 0,
                0, bodyMediumLineHeight, null, null, null, 0, 0, null, 16645977, null
            )
            // bodySmall repeats the same construction with 16 and 0.4, and bodyMedium uses 20 and
            // 0.25.
            val bodySmallFamily = typography.fontFamily
            val bodySmallSize = R3.c(4294967296L, typography.bodySmallFontSize)
            val bodySmallLineHeight = R3.b(16)
            val bodySmallLetterSpacing = R3.a(0.4)
            val bodySmall = a1.a0_2(
                0L, bodySmallSize, fontWeight, null, null, bodySmallFamily, null, bodySmallLetterSpacing, null,
                null, null, 0L, null, null, null, 0,
                0, bodySmallLineHeight, null, null, null, 0, 0, null, 16645977, null
            )
            // Only the bodyLarge, bodyMedium and bodySmall positions of L5_2 receive values; every
            // other position gets null. firstCapture must be an l0.o_2, because it is passed as
            // the content for v2_2.a.
            v2_2.a(
                colorScheme, null,
                L5_2(
                    null, null, null, null, null, null, null, null, null, bodyLarge, bodyMedium, bodySmall,
                    null, null, null, 29183, null
                ),
                firstCapture as l0.o_2, composer, 0
            )
        }
        // Returns Unit so that branch 15 can hand this value straight back from invoke.
        return Unit
    }

    /**
     * Values 0 to 16 of switchId have their own branch. Any other value, including 17 from the
     * secondary constructor, goes to the else branch. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // These three values are read once, before the when, because several branches share them.
        // emptyMarker is compared by identity (===) with the result of R(). When they match, a new
        // lambda is built and handed to q0 instead of reusing the returned object.
        val rectangleShape = w0.i0_2.a
        val baseModifier = p0.o_2.b
        val emptyMarker = d0.q_2.a
        when (switchId) {
            // Branch 0 forwards to the l0.o_2 held in firstCapture, passing secondCapture cast to
            // androidx.compose.foundation.layout.c_2.
            0 -> {
                val composer = p1 as d0.r_2
                val changed = (p2 as Number).toInt()
                // shouldRun is false only when the low two bits of changed are 2. W also receives
                // bit 0 of changed. For changed = 3, shouldRun is true and the bit is 1; for
                // changed = 2, shouldRun is false and the bit is 0.
                val shouldRun = changed and 3 != 2
                val composerImpl = composer as androidx.compose.runtime.a_2
                // When W returns false the captured content is not invoked and Z() runs instead.
                if (composerImpl.W(changed and 1, shouldRun)) {
                    (firstCapture as l0.o_2).invoke(
                        secondCapture as androidx.compose.foundation.layout.c_2, composerImpl, 0
                    )
                } else {
                    composerImpl.Z()
                }
                return Unit
            }
            // Branch 1 draws a box with a coloured background that calls onDismiss when tapped.
            // The box holds the image source from secondCapture and a fixed hint text aligned with
            // bottomCenter.
            1 -> {
                val composer = p1 as d0.r_2
                val changed = (p2 as Number).toInt()
                val onDismiss = firstCapture as Function0<*>
                if (changed and 3 == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // clickableModifier is built on top of backgroundModifier, so the click
                    // handler and the background sit on the same box.
                    val backgroundModifier = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.d_2.c(baseModifier, 1.0f),
                        w0.i0_2.d(3858759680L), rectangleShape
                    )
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    // Every f0 call in this file is followed by a q(false) once its cached value
                    // has been read or stored. Keep each pair together and keep each key fixed,
                    // since the cache lookup runs between them.
                    composerImpl.f0(-628493304)
                    val dismissChanged = composerImpl.f(onDismiss)
                    var remembered = composerImpl.R()
                    // A new CallbackLambda around onDismiss is built when f(onDismiss) returns
                    // true or R() returns emptyMarker. While both checks are false, the object
                    // from the earlier run is reused.
                    if (dismissChanged || remembered === emptyMarker) {
                        remembered = CallbackLambda(4, onDismiss)
                        composerImpl.q0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composerImpl.q(false)
                    val clickableModifier =
                        androidx.compose.foundation.c_2.b(backgroundModifier, false, null, onClick, 15)
                    // From here to q(true) this branch follows the same sequence as branches 6,
                    // 10, 11, 12 and 14. It gathers a measure policy, a local map and a
                    // materialized modifier, and runs j0(). It then calls k(nodeFactory) or t0()
                    // depending on S. Finally it applies each value through B_2.i with its
                    // matching P0.k_2 setter.
                    val measurePolicy = q_2.d(p0.c_2.f, false)
                    // This branch hashes composerImpl.T, while the other layout branches hash the
                    // result of B_2.f(composer).
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = c4_2.c(composerImpl, clickableModifier)
                    val nodeFactory = P0.k_2.b
                    // When composerImpl.a is null, B_2.g() is called and then a
                    // NullPointerException is thrown, so nothing below is emitted.
                    if (composerImpl.a == null) {
                        app.compose.runtime.B_2.g()
                        throw NullPointerException()
                    }
                    composerImpl.j0()
                    // S picks k(nodeFactory) over t0() and also forces the keyHash setter further
                    // down to run.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composerImpl, measurePolicy, P0.k_2.e)
                    app.compose.runtime.B_2.i(composerImpl, localMap, P0.k_2.d)
                    val setKeyHash = P0.k_2.f
                    // The keyHash setter runs when S is true or when R() differs from keyHash. For
                    // example, a stored 41 against a new 42 runs it, while a stored 42 against 42
                    // skips it unless S is set.
                    if (composerImpl.S || composerImpl.R() != keyHash) {
                        n0.v_2.v(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    // The materialized modifier is applied last, after the measure policy, local
                    // map and key hash. Every node block in this file uses that order.
                    app.compose.runtime.B_2.i(composerImpl, materialized, P0.k_2.c)
                    val contentScale = N0.m_2.c
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                    val imageModifier = androidx.compose.foundation.layout.a_2.o(fullWidth, 16f)
                    // secondCapture is passed uncast as the image source. The image modifier is
                    // fullWidth passed through a_2.o with 16f.
                    G3.x_2.a(
                        secondCapture, "\u8d26\u5355\u5927\u56fe", imageModifier, contentScale, composerImpl,
                        1573296, 1976
                    )
                    val hintColor = w0.A_2.c(w0.A_2.g, 0.7f)
                    val hintSize = R3.b(12)
                    val bottomCenter = p0.c_2.i
                    // The hint's modifier first aligns it with bottomCenter through b_2.a.a, then
                    // passes 32f and 7 to a_2.s. The text itself is a fixed string with colour
                    // hintColor and size 12.
                    D5_2.b(
                        "\u70b9\u51fb\u4efb\u610f\u5904\u5173\u95ed",
                        androidx.compose.foundation.layout.a_2.s(
                            androidx.compose.foundation.layout.b_2.a.a(baseModifier, bottomCenter),
                            0.0f, 0.0f, 0.0f, 32f, 7
                        ),
                        hintColor, hintSize, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composerImpl, 3462, 0, 131056
                    )
                    // This q(true) comes after both children, the image and the hint, have been
                    // emitted.
                    composerImpl.q(true)
                }
                return Unit
            }
            // Branch 2 does not draw anything. Its firstCapture is a three-argument function and
            // its secondCapture is an AiChatMessage. For a captured message with id m, invoke(t,
            // e) calls firstCapture(m, t, e), so the id always comes first.
            2 -> {
                val text = p1 as String
                val event = p2 as AiChatBillEvent
                @Suppress("UNCHECKED_CAST")
                (firstCapture as Function3<Any?, Any?, Any?, Any?>)
                    .invoke((secondCapture as AiChatMessage).id, text, event)
                return Unit
            }
            // Same shape as branch 0, except that secondCapture is cast to E.s0_2 before the
            // captured content is invoked.
            3 -> {
                val composer = p1 as d0.r_2
                val changed = (p2 as Number).toInt()
                val shouldRun = changed and 3 != 2
                val composerImpl = composer as androidx.compose.runtime.a_2
                if (composerImpl.W(changed and 1, shouldRun)) {
                    (firstCapture as l0.o_2).invoke(secondCapture as E.s0_2, composerImpl, 0)
                } else {
                    composerImpl.Z()
                }
                return Unit
            }
            // Branch 4 draws a card whose colours come from field n of the Z.r0_2 returned by
            // j(localColorScheme). Its content is an OptionsLambda holding onClose and the
            // OptionsController.
            4 -> {
                val composer = p1 as d0.r_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                    val cardModifier = androidx.compose.foundation.layout.a_2.o(fullWidth, 0f)
                    val localColorScheme = Z.t0_2.a
                    val cardColors = I7.b(
                        ((composer as androidx.compose.runtime.a_2).j(localColorScheme) as Z.r0_2).n, composer, 0
                    )
                    val cardShape = I.f_2.a(16f)
                    val onClose = firstCapture as Function0<*>
                    val controller = secondCapture as OptionsController
                    // A new OptionsLambda is created on every run of this branch and wrapped by
                    // l0.p_2.e with a fixed key. It is not cached through the f0, R() and q0
                    // sequence used for callbacks elsewhere.
                    e8.a(
                        cardModifier, cardShape, cardColors, null, null,
                        l0.p_2.e(1352621840, OptionsLambda(2, onClose, controller), composer), composer,
                        196614, 24
                    )
                }
                return Unit
            }
            // Branch 5 draws two selectable options driven by the integer state in firstCapture.
            // The first option counts as selected when h() returns 1 and the second when it
            // returns 2. Any other value, such as 0 or 3, leaves both unselected.
            5 -> {
                val composer = p1 as d0.r_2
                val changed = (p2 as Number).toInt()
                val selection = secondCapture as d0.u0_2
                val selectedIndex = firstCapture as d0.s0_2
                if (changed and 3 == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val intState = selectedIndex as h1_2
                    val firstSelected = intState.h() == 1
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(150976346)
                    var remembered = composerImpl.R()
                    // This lambda is rebuilt only when R() returns emptyMarker, with no dependency
                    // check. Once stored, it keeps the selectedIndex and selection captured on the
                    // first run, even if the captures passed in later differ.
                    if (remembered === emptyMarker) {
                        // The two OptionSelectLambda instances differ only in their last argument:
                        // 0 here and 1 for the second option.
                        remembered = OptionSelectLambda(selectedIndex, selection, 0)
                        composerImpl.q0(remembered)
                    }
                    val onSelectFirst = remembered as Function0<*>
                    composerImpl.q(false)
                    val localColorScheme = Z.t0_2.a
                    // Field o of the colour scheme is passed through w0.A_2.c with 0.6f. The
                    // second option repeats this call inline rather than reusing unselectedColor.
                    val unselectedColor = w0.A_2.c((composerImpl.j(localColorScheme) as Z.r0_2).o, 0.6f)
                    Z4_2.a(
                        firstSelected, onSelectFirst, null, false, 0L, unselectedColor,
                        OptionsComposableSingletons.firstOptionContent, composerImpl, 12582960
                    )
                    // h() is read a second time here instead of reusing the earlier result.
                    val secondSelected = intState.h() == 2
                    composerImpl.f0(150994714)
                    var rememberedSecond = composerImpl.R()
                    if (rememberedSecond === emptyMarker) {
                        rememberedSecond = OptionSelectLambda(selectedIndex, selection, 1)
                        composerImpl.q0(rememberedSecond)
                    }
                    val onSelectSecond = rememberedSecond as Function0<*>
                    composerImpl.q(false)
                    Z4_2.a(
                        secondSelected, onSelectSecond, null, false, 0L,
                        w0.A_2.c((composerImpl.j(localColorScheme) as Z.r0_2).o, 0.6f),
                        OptionsComposableSingletons.secondOptionContent, composerImpl, 12582960
                    )
                }
                return Unit
            }
            // Branch 6 builds a node aligned with centerHorizontally. It shows the Bitmap from
            // firstCapture as an image and then the String held by the state in secondCapture.
            6 -> {
                val composer = p1 as d0.r_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                    val centerHorizontally = p0.c_2.o
                    val bitmap = firstCapture as Bitmap
                    val addressState = secondCapture as d0.u0_2
                    val measurePolicy = y_2.a(j_2.c, centerHorizontally, composer, 48)
                    // keyHash comes from B_2.f(composer) here, not from composerImpl.T as in
                    // branch 1.
                    val keyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val localMap = composerImpl.l()
                    val materialized = c4_2.c(composer, fullWidth)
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
                    app.compose.runtime.B_2.i(composer, measurePolicy, P0.k_2.e)
                    app.compose.runtime.B_2.i(composer, localMap, P0.k_2.d)
                    val setKeyHash = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != keyHash) {
                        n0.v_2.v(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    app.compose.runtime.B_2.i(composer, materialized, P0.k_2.c)
                    // The Bitmap is converted through w0.f_2 on every run of this branch; the
                    // converted value is not cached.
                    val imageBitmap = w0.f_2(bitmap)
                    // The image modifier chain is applied in this order: the 260f call on
                    // baseModifier, m4_2.a with a 12f shape, a background of w0.A_2.g, and finally
                    // a_2.o with 8f. Reordering these changes the result.
                    val clipped = m4_2.a(androidx.compose.foundation.layout.d_2.o(baseModifier, 260f), I.f_2.a(12f))
                    val whiteBackground = androidx.compose.foundation.a_2.b(clipped, w0.A_2.g, rectangleShape)
                    val padding = 8f
                    D4_2.b(
                        imageBitmap, "\u94fe\u4e0a\u5730\u5740\u4e8c\u7ef4\u7801",
                        androidx.compose.foundation.layout.a_2.o(whiteBackground, padding), composer, 48, 248
                    )
                    // spacerThenValue receives the 8f gap and the state, and its result is cast to
                    // String. A value of any other type throws ClassCastException here.
                    val address = LayoutOutlines.spacerThenValue(baseModifier, padding, composer, addressState) as String
                    val addressSize = R3.b(12)
                    val addressColor = w0.i0_2.d(4284900966L)
                    val centerAlign = l1.x_2.e
                    // The address text spans full width and is wrapped in l1.x_2 with centerAlign,
                    // at size 12 with a fixed colour.
                    D5_2.b(
                        address, androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f), addressColor,
                        addressSize, null, null, 0L, null,
                        l1.x_2(centerAlign), 0L, 0, false, 0, 0, null, null, composer, 3504, 0, 130544
                    )
                    // Closes the node opened for this branch, after both the image and the text.
                    composerImpl.q(true)
                }
                return Unit
            }
            // Branch 7 draws a TopBar with two cached callbacks. NavActionLambda is built with
            // navController and 19, and MemberActionLambda with viewModel and 2. Each is rebuilt
            // only when h() returns true for its capture or R() returns emptyMarker.
            7 -> {
                val composer = p1 as d0.r_2
                val changed = (p2 as Number).toInt()
                val viewModel = secondCapture as MemberViewModel
                val navController = firstCapture as j3.I_2
                if (changed and 3 == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(1709833867)
                    val navChanged = composerImpl.h(navController)
                    var remembered = composerImpl.R()
                    if (navChanged || remembered === emptyMarker) {
                        remembered = NavActionLambda(navController, 19)
                        composerImpl.q0(remembered)
                    }
                    val onBack = remembered as Function0<*>
                    composerImpl.q(false)
                    composerImpl.f0(1709837485)
                    val viewModelChanged = composerImpl.h(viewModel)
                    var rememberedAction = composerImpl.R()
                    if (viewModelChanged || rememberedAction === emptyMarker) {
                        rememberedAction = MemberActionLambda(viewModel, 2)
                        composerImpl.q0(rememberedAction)
                    }
                    val onAction = rememberedAction as Function0<*>
                    composerImpl.q(false)
                    // The positional booleans true, false and true, together with the flags
                    // 100663686 and 240, are passed as given. Moving any of them shifts which
                    // TopBar parameter receives it.
                    TopBarKt.TopBar(
                        "\u9080\u8bf7\u597d\u53cb", onBack, true, onAction, false, null, null, null, true,
                        composerImpl, 100663686, 240
                    )
                }
                return Unit
            }
            // Branch 8 draws a TopBar titled from firstCapture.
            8 -> {
                val composer = p1 as d0.r_2
                val changed = (p2 as Number).toInt()
                val navController = secondCapture as j3.I_2
                if (changed and 3 == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val title = firstCapture as String
                    // isBlank treats empty and whitespace-only strings alike. Both "" and "   "
                    // show the fixed fallback, while " x " is shown as given, spaces included.
                    val shownTitle = if (title.isBlank()) "\u4f1a\u5458\u652f\u4ed8" else title
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(-725436005)
                    val navChanged = composerImpl.h(navController)
                    var remembered = composerImpl.R()
                    if (navChanged || remembered === emptyMarker) {
                        remembered = NavActionLambda(navController, 20)
                        composerImpl.q0(remembered)
                    }
                    val onBack = remembered as Function0<*>
                    composerImpl.q(false)
                    // Unlike branch 7, only the back callback is cached here, and the action
                    // position receives null.
                    TopBarKt.TopBar(shownTitle, onBack, false, null, false, null, null, null, false, composerImpl, 0, 508)
                }
                return Unit
            }
            // Branch 9 has no f0 key around its cache. The derived object is rebuilt when
            // f(menuState) returns true or R() gives emptyMarker. Its value is read on every run
            // and cast to M.c_2 before being passed to O.l_2.a with secondCapture as M.g_2.
            9 -> {
                val composer = p1 as d0.r_2
                val changed = (p2 as Number).toInt()
                val menuState = firstCapture as Q.e_2
                val shouldRun = changed and 3 != 2
                val composerImpl = composer as androidx.compose.runtime.a_2
                if (composerImpl.W(changed and 1, shouldRun)) {
                    val stateChanged = composerImpl.f(menuState)
                    var remembered = composerImpl.R()
                    if (stateChanged || remembered === emptyMarker) {
                        remembered = androidx.compose.runtime.d_2.e(DerivedValueLambda(menuState, 3))
                        composerImpl.q0(remembered)
                    }
                    val derived = remembered as r1_2
                    O.l_2.a(secondCapture as M.g_2, derived.value as M.c_2, composerImpl, 0)
                } else {
                    composerImpl.Z()
                }
                return Unit
            }
            // Branch 10 shows a BillExportRecord with four children in order: its createdAt after
            // a label, a fixed caption, the fileUrl inside an inner box, and a button whose click
            // lambda holds the context and the record. Two nodes are built, an outer one using
            // verticalArrangement and an inner box around the URL.
            10 -> {
                val composer = p1 as d0.r_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                    val record = firstCapture as BillExportRecord
                    val context = secondCapture as Context
                    val verticalArrangement = j_2.c
                    val measurePolicy = y_2.a(verticalArrangement, p0.c_2.n, composer, 0)
                    val keyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val localMap = composerImpl.l()
                    val materialized = c4_2.c(composer, fullWidth)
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
                    app.compose.runtime.B_2.i(composer, measurePolicy, setMeasurePolicy)
                    val setLocalMap = P0.k_2.d
                    app.compose.runtime.B_2.i(composer, localMap, setLocalMap)
                    val setKeyHash = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != keyHash) {
                        n0.v_2.v(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = P0.k_2.c
                    app.compose.runtime.B_2.i(composer, materialized, setModifier)
                    // n0.v_2.k receives the fixed label first and record.createdAt second.
                    val createdAtText = n0.v_2.k("\u521b\u5efa\u65f6\u95f4\uff1a", record.createdAt)
                    val createdAtSize = R3.b(14)
                    D5_2.b(
                        createdAtText, null, w0.i0_2.d(4284900966L), createdAtSize, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 3456, 0, 131058
                    )
                    // spacerThenSp receives 16f and 13, and its return value is used as the
                    // caption's text size.
                    val labelSize = LayoutOutlines.spacerThenSp(baseModifier, 16f, composer, 13)
                    D5_2.b(
                        "\u4e0b\u8f7d\u94fe\u63a5", null, w0.i0_2.d(4288256409L), labelSize, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058
                    )
                    val smallGap = 8f
                    // The link box starts from the modifier returned by spacerThenFillWidth with
                    // the 8f gap and 1.0f. A background is then added using a shape built from
                    // smallGap.
                    val linkBackground = androidx.compose.foundation.a_2.b(
                        LayoutOutlines.spacerThenFillWidth(baseModifier, smallGap, composer, baseModifier, 1.0f),
                        w0.i0_2.d(4294309365L), I.f_2.a(smallGap)
                    )
                    val innerPadding = 12f
                    val linkBoxModifier = androidx.compose.foundation.layout.a_2.o(linkBackground, innerPadding)
                    // The inner box reuses nodeFactory and the setter values from the outer node
                    // but computes its own hash, local map and materialized modifier. The
                    // composerImpl.a null check is not repeated for it.
                    val boxPolicy = q_2.d(p0.c_2.b, false)
                    val boxKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val boxLocalMap = composerImpl.l()
                    val boxMaterialized = c4_2.c(composer, linkBoxModifier)
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, boxPolicy, setMeasurePolicy)
                    app.compose.runtime.B_2.i(composer, boxLocalMap, setLocalMap)
                    if (composerImpl.S || composerImpl.R() != boxKeyHash) {
                        n0.v_2.v(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    app.compose.runtime.B_2.i(composer, boxMaterialized, setModifier)
                    val fileUrl = record.fileUrl
                    val fileUrlSize = R3.b(12)
                    // fileUrl is passed with 5 in the position where branch 11 passes 3, and with
                    // 3072 as an extra flag argument.
                    D5_2.b(
                        fileUrl, null, w0.i0_2.d(4281545523L), fileUrlSize, null, null, 0L, null, null, 0L, 0,
                        false, 5, 0, null, null, composer, 3456, 3072, 122866
                    )
                    // No q(true) follows the inner box directly. After this call, only the single
                    // q(true) at the end of the branch remains.
                    LayoutOutlines.endNodeThenSpacer(composerImpl, true, baseModifier, innerPadding, composer)
                    composerImpl.f0(186231040)
                    // Kotlin's Boolean or evaluates both sides, so h(context) and f(record) are
                    // both called on every run, even when the first returns true. Using || instead
                    // would skip f(record) in that case.
                    val depsChanged = composerImpl.h(context) or composerImpl.f(record)
                    var remembered = composerImpl.R()
                    if (depsChanged || remembered === emptyMarker) {
                        // ContextActionLambda receives 27 ahead of context and record.
                        remembered = ContextActionLambda(27, context, record)
                        composerImpl.q0(remembered)
                    }
                    val onButtonClick = remembered as Function0<*>
                    composerImpl.q(false)
                    val buttonModifier = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                    val buttonShape = I.f_2.a(smallGap)
                    // No label string is passed to the button; its content comes entirely from
                    // exportRecordButtonContent.
                    H7.b(
                        onButtonClick, buttonModifier, false, buttonShape, null, null, null,
                        WidgetComposableSingletons.exportRecordButtonContent, composer, 805306416, 500
                    )
                    composerImpl.q(true)
                }
                return Unit
            }
            // Branch 11 uses the same two-node layout as branch 10. It shows a fixed centred
            // message, the link String from secondCapture inside the inner box, and a button whose
            // lambda holds the context and the link.
            11 -> {
                val composer = p1 as d0.r_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                    val context = firstCapture as Context
                    val link = secondCapture as String
                    val verticalArrangement = j_2.c
                    val measurePolicy = y_2.a(verticalArrangement, p0.c_2.n, composer, 0)
                    val keyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val localMap = composerImpl.l()
                    val materialized = c4_2.c(composer, fullWidth)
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
                    app.compose.runtime.B_2.i(composer, measurePolicy, setMeasurePolicy)
                    val setLocalMap = P0.k_2.d
                    app.compose.runtime.B_2.i(composer, localMap, setLocalMap)
                    val setKeyHash = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != keyHash) {
                        n0.v_2.v(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = P0.k_2.c
                    app.compose.runtime.B_2.i(composer, materialized, setModifier)
                    val centerAlign = l1.x_2.e
                    val messageSize = R3.b(14)
                    val messageColor = w0.i0_2.d(4284900966L)
                    D5_2.b(
                        "\u60a8\u7684\u8d26\u5355\u5df2\u6210\u529f\u5bfc\u51fa",
                        androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f), messageColor, messageSize,
                        null, null, 0L, null,
                        l1.x_2(centerAlign), 0L, 0, false, 0, 0, null, null, composer, 3510, 0, 130544
                    )
                    // The 16f gap here is larger than the 8f gap before the link box in branch 10.
                    val linkRow = LayoutOutlines.spacerThenFillWidth(baseModifier, 16f, composer, baseModifier, 1.0f)
                    val linkBackgroundColor = w0.i0_2.d(4294309365L)
                    val smallGap = 8f
                    val linkBackground =
                        androidx.compose.foundation.a_2.b(linkRow, linkBackgroundColor, I.f_2.a(smallGap))
                    val innerPadding = 12f
                    val linkBoxModifier = androidx.compose.foundation.layout.a_2.o(linkBackground, innerPadding)
                    val boxPolicy = q_2.d(p0.c_2.b, false)
                    val boxKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val boxLocalMap = composerImpl.l()
                    val boxMaterialized = c4_2.c(composer, linkBoxModifier)
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, boxPolicy, setMeasurePolicy)
                    app.compose.runtime.B_2.i(composer, boxLocalMap, setLocalMap)
                    if (composerImpl.S || composerImpl.R() != boxKeyHash) {
                        n0.v_2.v(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    app.compose.runtime.B_2.i(composer, boxMaterialized, setModifier)
                    val linkSize = R3.b(12)
                    D5_2.b(
                        link, null, w0.i0_2.d(4281545523L), linkSize, null, null, 0L, null, null, 0L, 0, false, 3, 0,
                        null, null, composer, 3456, 3072, 122866
                    )
                    LayoutOutlines.endNodeThenSpacer(composerImpl, true, baseModifier, innerPadding, composer)
                    composerImpl.f0(1939998715)
                    // As in branch 10, the non-short-circuit or makes both h(context) and f(link)
                    // run on every pass.
                    val depsChanged = composerImpl.h(context) or composerImpl.f(link)
                    var remembered = composerImpl.R()
                    if (depsChanged || remembered === emptyMarker) {
                        remembered = ContextTextLambda(context, link, 2)
                        composerImpl.q0(remembered)
                    }
                    val onButtonClick = remembered as Function0<*>
                    composerImpl.q(false)
                    val buttonModifier = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                    val buttonShape = I.f_2.a(smallGap)
                    H7.b(
                        onButtonClick, buttonModifier, false, buttonShape, null, null, null,
                        WidgetComposableSingletons.exportResultButtonContent, composer, 805306416, 500
                    )
                    composerImpl.q(true)
                }
                return Unit
            }
            // Branch 12 shows three lines in order: a bill id from the nullable ChainAssetItem in
            // firstCapture, a text field bound to the state in secondCapture, and a fixed tip
            // line.
            12 -> {
                val composer = p1 as d0.r_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                    val item = firstCapture as ChainAssetItem?
                    val recipientState = secondCapture as d0.u0_2
                    val verticalArrangement = j_2.c
                    val measurePolicy = y_2.a(verticalArrangement, p0.c_2.n, composer, 0)
                    val keyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val localMap = composerImpl.l()
                    val materialized = c4_2.c(composer, fullWidth)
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
                    app.compose.runtime.B_2.i(composer, measurePolicy, P0.k_2.e)
                    app.compose.runtime.B_2.i(composer, localMap, P0.k_2.d)
                    val setKeyHash = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != keyHash) {
                        n0.v_2.v(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    app.compose.runtime.B_2.i(composer, materialized, P0.k_2.c)
                    // A null item gives an empty string in place of billId, so d0.b_2.m still
                    // receives two strings and the line is still drawn.
                    val billIdText = d0.b_2.m(if (item != null) item.billId else "", "\u8d26\u5355ID\uff1a")
                    val billIdSize = R3.b(12)
                    D5_2.b(
                        billIdText, null, w0.i0_2.d(4288256409L), billIdSize, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3456, 0, 131058
                    )
                    // The field's current text is read through spacerThenValue, which also
                    // receives a 12f gap. Its result is cast to String, so a value of any other
                    // type throws.
                    val recipient =
                        LayoutOutlines.spacerThenValue(baseModifier, 12f, composer, recipientState) as String
                    val keyboardType = f1.v_2.f
                    val keyboardOptions = J.g0_2(0, null, keyboardType, 0, null, null, null, 123, null)
                    val fieldModifier = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                    composerImpl.f0(586894371)
                    var remembered = composerImpl.R()
                    // Cached only on emptyMarker, so TextChangeLambda keeps the state object
                    // captured on the first run.
                    if (remembered === emptyMarker) {
                        remembered = TextChangeLambda(recipientState, 2)
                        composerImpl.q0(remembered)
                    }
                    val onRecipientChange = remembered as Function1<*, *>
                    composerImpl.q(false)
                    P3_2.b(
                        recipient, onRecipientChange, fieldModifier, false, null,
                        TextFieldComposableSingletons.recipientLabel, TextFieldComposableSingletons.recipientPlaceholder,
                        null, null, null, keyboardOptions, null, true, 0, 0,
                        null, null, composer, 14156208, 12779520, 8224568
                    )
                    // spacerThenSp receives 4f and 11, and its return value becomes the tip's text
                    // size.
                    val tipSize = LayoutOutlines.spacerThenSp(baseModifier, 4f, composer, 11)
                    D5_2.b(
                        "\u63d0\u793a\uff1a\u8f6c\u79fb\u540e\u8d44\u4ea7\u5c06\u5f52\u5c5e\u5bf9\u65b9\u6240\u6709",
                        null, w0.i0_2.d(4288256409L), tipSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 3462, 0, 131058
                    )
                    composerImpl.q(true)
                }
                return Unit
            }
            // Branch 13 draws a back control that calls onBack when tapped. Each of the two paths
            // opens its own f0 key and closes it with q(false), so the chosen path depends on
            // BarStyle.useImageBackIcon at the time of each run.
            13 -> {
                val onBack = secondCapture as Function0<*>
                val composer = p1 as d0.r_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    if ((firstCapture as BarStyle).useImageBackIcon) {
                        val composerImpl = composer as androidx.compose.runtime.a_2
                        composerImpl.f0(-208811097)
                        val backPainter = V0.b_2.a(2131230969, composerImpl, 0)
                        // The image path applies a_2.o with 16f and then a 24f call before the
                        // click modifier. The vector path below has no 24f call.
                        val iconModifier = androidx.compose.foundation.c_2.b(
                            androidx.compose.foundation.layout.d_2.o(
                                androidx.compose.foundation.layout.a_2.o(baseModifier, 16f), 24f
                            ),
                            false, null, onBack, 15
                        )
                        q2_2.a(backPainter, "\u8fd4\u56de", iconModifier, w0.A_2.k, composerImpl, 3120, 0)
                        composerImpl.q(false)
                    } else {
                        val composerImpl = composer as androidx.compose.runtime.a_2
                        composerImpl.f0(-208422171)
                        val backArrow = W.b_2.a()
                        q2_2.b(
                            backArrow, "\u8fd4\u56de",
                            androidx.compose.foundation.c_2.b(
                                androidx.compose.foundation.layout.a_2.o(baseModifier, 16f),
                                false, null, onBack, 15
                            ),
                            0L, composerImpl, 48, 8
                        )
                        composerImpl.q(false)
                    }
                }
                return Unit
            }
            // Branch 14 draws two AppButtons side by side inside a bar coloured by
            // BarStyle.backgroundColor, each built with weight 1.0f from p0_2.a. Their click
            // lambdas are WidgetNavLambda instances holding navController with 16 and 17.
            14 -> {
                val composer = p1 as d0.r_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val barModifier = d_2.c(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f),
                            (firstCapture as BarStyle).backgroundColor, rectangleShape
                        )
                    )
                    val spacing = 16f
                    // spacing feeds both values of a_2.p and the gap given to j_2.h, so changing
                    // it moves the bar's spacing and the gap between the buttons together.
                    val paddedBar = androidx.compose.foundation.layout.a_2.p(barModifier, spacing, spacing)
                    val horizontalArrangement = j_2.h(spacing)
                    val centerVertically = p0.c_2.l
                    val navController = secondCapture as j3.I_2
                    val measurePolicy = m0_2.a(horizontalArrangement, centerVertically, composer, 54)
                    val keyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val localMap = composerImpl.l()
                    val materialized = c4_2.c(composer, paddedBar)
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
                    app.compose.runtime.B_2.i(composer, measurePolicy, P0.k_2.e)
                    app.compose.runtime.B_2.i(composer, localMap, P0.k_2.d)
                    val setKeyHash = P0.k_2.f
                    if (composerImpl.S || composerImpl.R() != keyHash) {
                        n0.v_2.v(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    app.compose.runtime.B_2.i(composer, materialized, P0.k_2.c)
                    val primaryVariant = ButtonVariant.Primary
                    val rowScope = p0_2.a
                    val firstWeight = p0_2.a(rowScope, baseModifier, 1.0f)
                    composerImpl.f0(-1053091554)
                    val navChanged = composerImpl.h(navController)
                    var remembered = composerImpl.R()
                    if (navChanged || remembered === emptyMarker) {
                        remembered = WidgetNavLambda(navController, 16)
                        composerImpl.q0(remembered)
                    }
                    val onCertification = remembered as Function0<*>
                    composerImpl.q(false)
                    AppButtonKt.AppButton(
                        "\u8ba4\u8bc1\u4e2d\u5fc3", onCertification, firstWeight, primaryVariant, false, false,
                        false, composer, 3078, 112
                    )
                    val successVariant = ButtonVariant.Success
                    val secondWeight = p0_2.a(rowScope, baseModifier, 1.0f)
                    composerImpl.f0(-1053082523)
                    // h(navController) is called again because each cached callback has its own f0
                    // key and its own stored value.
                    val navChangedAgain = composerImpl.h(navController)
                    var rememberedTasks = composerImpl.R()
                    if (navChangedAgain || rememberedTasks === emptyMarker) {
                        rememberedTasks = WidgetNavLambda(navController, 17)
                        composerImpl.q0(rememberedTasks)
                    }
                    val onTasks = rememberedTasks as Function0<*>
                    composerImpl.q(false)
                    AppButtonKt.AppButton(
                        "\u6211\u7684\u4efb\u52a1", onTasks, secondWeight, successVariant, false, false, false,
                        composer, 3078, 112
                    )
                    composerImpl.q(true)
                }
                return Unit
            }
            // Branch 15 delegates to renderContent, which returns Unit.
            15 -> return renderContent(p1, p2)
            // Branch 16 invokes the function stored in field a of the d0.o0_2 held in
            // firstCapture, passing secondCapture uncast, only when W returns true.
            16 -> {
                val composer = p1 as d0.r_2
                val changed = (p2 as Number).toInt()
                val shouldRun = changed and 3 != 2
                val flags = changed and 1
                val composerImpl = composer as androidx.compose.runtime.a_2
                if (composerImpl.W(flags, shouldRun)) {
                    (firstCapture as d0.o0_2).a.invoke(secondCapture, composerImpl, 0)
                } else {
                    composerImpl.Z()
                }
                return Unit
            }
            else -> {
                // Reached for any switchId outside 0 to 16, including 17 from the secondary
                // constructor. secondCapture must be an m0.b_2 and firstCapture an l0.o_2 for the
                // call to E3_2.b.
                val composer = p1 as d0.r_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    E3_2.b(secondCapture as m0.b_2, firstCapture as l0.o_2, composer, 0)
                }
                return Unit
            }
        }
    }
}
