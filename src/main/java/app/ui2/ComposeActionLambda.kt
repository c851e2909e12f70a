/*
 * ComposeActionLambda is a function object that, from index, draws one of 29 numbered back
 * controls, icon buttons or top bars through the composer it is given, with a default case for any
 * other index. Every top-bar case creates another ComposeActionLambda with the same isDark and
 * navController and index one lower, so bar k shows the back control of case k−1. Back controls
 * build their click handler from navController as a NavigatorActions or NavigatorCallbacks and
 * attach it through c_2.b. isDark picks painter or image content and fixed ARGB colours over
 * vector arrows, slot content and ThemeColors values.
 */
package app.ui2

import actions.ActionsLambda
import androidx.compose.runtime.ComposerImpl
import boxes.BoxPolicies
import composables.ComposableSlots
import content.FlagLambda
import graphics.ColorTokens
import graphics.ColorValues
import icons.ArrowIcons
import layout.ScaleModes
import material.BarDefaults
import material.Bars
import material.IconViews
import material.ThemeColors
import material.ThemeLocals
import navigation.ScreenNavigator
import nodes.NodeSetters
import resources.Painters
import runtime.ComposerApi
import runtime.EmptyValues
import runtime.NodeUpdater
import runtime.TraceKeys
import shapes.ClipShapes
import styles.StyleValues
import uibase.AlignValues
import uibase.ModifierRoot
import updates.HashUpdates
import widgets.IconButtons
import widgets.Images
import widgets.ModifierSupport

/**
 * Composable content for back buttons and top bars, chosen by [index].
 * [isDark] switches between the image-based and the vector-based variants.
 */
class ComposeActionLambda(
    val navController: ScreenNavigator,
    val isDark: Boolean,
    val index: Int
) : (ComposerApi, Int) -> Unit {
    /**
     * Takes isDark before navController, the order every nested construction in this class uses;
     * it only reorders the arguments into the primary constructor, so both forms give an identical
     * object.
     */
    constructor(
        isDark: Boolean,
        navController: ScreenNavigator,
        index: Int
    ) : this(navController, isDark, index)

    /**
     * The dispatcher: the numbered cases 0 to 15 and the default are written inline, while cases
     * 16 to 28 are delegated to private helpers that take the same two arguments. Precondition: c
     * must be a ComposerImpl, because every case casts it, and any other ComposerApi throws
     * ClassCastException before anything is drawn. The function returns nothing; its only output
     * is the calls it makes on the composer.
     */
    override fun invoke(c: ComposerApi, changed: Int) {
        // Read once here and shared by all the inline cases; the helper methods read
        // ModifierRoot.instance and EmptyValues.instance again themselves, because they cannot see
        // these locals.
        val root = ModifierRoot.instance
        val empty = EmptyValues.instance
        // Cases 1, 4, 6, 10 and 14 and helpers 16, 22, 25 and 28 draw top bars. Cases 2, 19 and 20
        // draw an IconButtons.button whose content depends on isDark. The remaining cases draw one
        // back control, which in most of them is a painter icon, an image or a vector arrow. The
        // default branch catches every other value, including negative ones.
        when (index) {
            0 -> {
                // Same guard in every case: the low two bits of changed are tested first, and F()
                // is only called when they equal 2. Example: changed = 6 gives 6 and 3 = 2, so F()
                // is asked, and if it returns true, Z() is the only call made. changed = 7 gives
                // 3, so F() is skipped and the case draws.
                if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
                    (c as ComposerImpl).Z()
                } else {
                    val marker = TraceKeys.current
                    // Dark variant of case 0: a painter icon tinted with ColorTokens.iconTint. The
                    // light variant instead uses the vector back arrow tinted with the theme's
                    // accentColor.
                    if (isDark) {
                        val composer = c as ComposerImpl
                        composer.f0(-469801211)
                        // The same resource number is loaded in every dark back-control branch of
                        // this class, so changing the dark back image means changing all of those
                        // calls.
                        val backPainter = Painters.load(2131230969, composer, 0)
                        val tint = ColorTokens.iconTint
                        val style = StyleValues.standard
                        // The dark icon wraps the a_2.o(root, 16f) chain that the light branch
                        // also uses in a further d_2.o(..., 24f) call. Cases 5 and 15 leave that
                        // outer call out even in their dark branch.
                        val iconModifier = androidx.compose.foundation.layout.d_2.o(
                            androidx.compose.foundation.layout.a_2.o(root, 16f), 24f
                        )
                        composer.f0(-1262068268)
                        // onBack starts as whatever R() returns. A new
                        // NavigatorActions(navController, 1) replaces it only when
                        // h(navController) returned true or the value is the EmptyValues instance,
                        // and only such a new value is passed to q0. Otherwise the object returned
                        // by R() is used unchanged as onClick.
                        val navChanged = composer.h(navController)
                        var onBack: Any? = composer.R()
                        if (navChanged || onBack === empty) {
                            onBack = NavigatorActions(navController, 1)
                            composer.q0(onBack)
                        }
                        // Unchecked cast: this assumes the value from R() is a () -> Unit. Any
                        // other stored type throws ClassCastException here, when drawing, rather
                        // than when clicked.
                        val onClick = onBack as () -> Unit
                        composer.q(false)
                        // The handler reaches the icon only through the c_2.b modifier wrapped
                        // around iconModifier. The icon itself gets the painter, the fixed
                        // content-description string, the tint and the flags 3120 and 0.
                        IconViews.painterIcon(
                            backPainter, "\u8fd4\u56de",
                            androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15), tint, composer, 3120, 0
                        )
                        // Each f0 call in this branch is matched by a q(false) call: the inner f0
                        // by the q(false) right after onClick is taken, and the outer f0 by this
                        // one. Keep the pairs balanced when adding or removing steps.
                        composer.q(false)
                    } else {
                        val composer = c as ComposerImpl
                        composer.f0(-469317456)
                        val backArrow = ArrowIcons.back()
                        // The light tint comes from the ThemeColors object that j returns for
                        // ThemeLocals.colors. A value of another type throws ClassCastException,
                        // and a theme change reaches the icon through this lookup.
                        val tint = (composer.j(ThemeLocals.colors) as ThemeColors).accentColor
                        val style = StyleValues.standard
                        val iconModifier = androidx.compose.foundation.layout.a_2.o(root, 16f)
                        composer.f0(-1262053996)
                        val navChanged = composer.h(navController)
                        var onBack: Any? = composer.R()
                        if (navChanged || onBack === empty) {
                            // The light branch passes 2 where the dark branch passes 1. No two
                            // call sites in this class give the same integer to NavigatorActions.
                            onBack = NavigatorActions(navController, 2)
                            composer.q0(onBack)
                        }
                        val onClick = onBack as () -> Unit
                        composer.q(false)
                        // Unlike cases 3, 5, 7 and the others, this light icon passes an explicit
                        // tint with final flags 48 and 0; those cases pass 0L as the tint with
                        // flags 48 and 8.
                        IconViews.vectorIcon(
                            backArrow, "\u8fd4\u56de",
                            androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15), tint, composer, 48, 0
                        )
                        composer.q(false)
                    }
                }
            }
            // Case 1 draws a top bar whose title is PrimaryBarSlots.title. Its navigation icon is
            // case 0 of this class, and both its container colour and its icon colour depend on
            // isDark.
            1 -> {
                if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
                    (c as ComposerImpl).Z()
                } else {
                    val marker = TraceKeys.current
                    val title = PrimaryBarSlots.title
                    // Builds the navigation icon by nesting a new ComposeActionLambda at index 0
                    // with the same isDark and navController, wrapped with a fixed key through
                    // ComposableSlots.remember. Changing case 0 therefore changes this bar too.
                    val navIcon = ComposableSlots.remember(582850186, ComposeActionLambda(isDark, navController, 0), c)
                    val barHeight = BarDefaults.height
                    val composer = c as ComposerImpl
                    composer.f0(1433393670)
                    // The dark bar uses a fixed ARGB value. The light bar uses the theme's
                    // baseColor, which is read inside its own f0/q(false) pair, separate from the
                    // icon colour below.
                    val container = if (isDark) ColorValues.fromArgb(4294900457L)
                    else (composer.j(ThemeLocals.colors) as ThemeColors).baseColor
                    composer.q(false)
                    composer.f0(1433397416)
                    // The dark and light icon colours are chosen the same way as the container
                    // colour, but the light one is the theme's accentColor, so in light mode the
                    // icon colour differs from the baseColor background.
                    val iconColor = if (isDark) ColorValues.fromArgb(4281545523L)
                    else (composer.j(ThemeLocals.colors) as ThemeColors).accentColor
                    composer.q(false)
                    // Both colours go to BarDefaults.colors: the container first and iconColor
                    // third, with a last argument of 22. The bars that leave the third colour as
                    // 0L pass 30 there instead.
                    Bars.topBar(
                        title, null, navIcon, null, 0.0f, null,
                        BarDefaults.colors(container, 0L, iconColor, 0L, composer, 22), composer, 390, 186
                    )
                }
            }
            // Case 2 has no isDark branch of its own. It builds the
            // NavigatorActions(navController, 3) handler and hands isDark on to the FlagLambda
            // that draws the button's content.
            2 -> {
                if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
                    (c as ComposerImpl).Z()
                } else {
                    val marker = TraceKeys.current
                    val composer = c as ComposerImpl
                    composer.f0(449020610)
                    val navChanged = composer.h(navController)
                    var onBack: Any? = composer.R()
                    if (navChanged || onBack === empty) {
                        onBack = NavigatorActions(navController, 3)
                        composer.q0(onBack)
                    }
                    val onClick = onBack as () -> Unit
                    composer.q(false)
                    // The button content is FlagLambda(isDark, 11) wrapped with a fixed key
                    // through ComposableSlots.remember. The integer selects which FlagLambda
                    // content is drawn; 12, 13 and 15 appear elsewhere in this class.
                    IconButtons.button(
                        onClick, null, false, null,
                        ComposableSlots.remember(645023277, FlagLambda(isDark, 11), composer), composer, 196608, 30
                    )
                }
            }
            // Case 3 is the back control nested in case 4's bar. Dark mode draws the painter
            // through Images.image, with no tint. Light mode draws the vector arrow with tint 0L.
            3 -> {
                if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
                    (c as ComposerImpl).Z()
                } else {
                    val marker = TraceKeys.current
                    if (isDark) {
                        val composer = c as ComposerImpl
                        composer.f0(-538932787)
                        val backPainter = Painters.load(2131230969, composer, 0)
                        val style = StyleValues.standard
                        val iconModifier = androidx.compose.foundation.layout.d_2.o(
                            androidx.compose.foundation.layout.a_2.o(root, 16f), 24f
                        )
                        composer.f0(1783742710)
                        val navChanged = composer.h(navController)
                        var onBack: Any? = composer.R()
                        if (navChanged || onBack === empty) {
                            onBack = NavigatorActions(navController, 4)
                            composer.q0(onBack)
                        }
                        val onClick = onBack as () -> Unit
                        composer.q(false)
                        // Images.image receives null for the two arguments after the modifier and
                        // 0.0f after them, with flags 48 and 120. Cases 12 and 13 instead pass
                        // ScaleModes.imageScale with flags 24624 and 104.
                        Images.image(
                            backPainter, "\u8fd4\u56de",
                            androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15), null, null, 0.0f,
                            composer, 48, 120
                        )
                        composer.q(false)
                    } else {
                        val composer = c as ComposerImpl
                        composer.f0(-538392023)
                        val backArrow = ArrowIcons.back()
                        val style = StyleValues.standard
                        val iconModifier = androidx.compose.foundation.layout.a_2.o(root, 16f)
                        composer.f0(1783758262)
                        val navChanged = composer.h(navController)
                        var onBack: Any? = composer.R()
                        if (navChanged || onBack === empty) {
                            onBack = NavigatorActions(navController, 5)
                            composer.q0(onBack)
                        }
                        val onClick = onBack as () -> Unit
                        composer.q(false)
                        // Passing 0L as the tint, together with final flags 48 and 8, differs from
                        // case 0, which passes the theme accent colour with flags 48 and 0.
                        IconViews.vectorIcon(
                            backArrow, "\u8fd4\u56de",
                            androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15), 0L, composer, 48, 8
                        )
                        composer.q(false)
                    }
                }
            }
            // Case 4 draws a top bar titled by AccentBarSlots.title, with case 3 as its navigation
            // icon. Only the container colour is set; the other three colours are 0L.
            4 -> {
                if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
                    (c as ComposerImpl).Z()
                } else {
                    val marker = TraceKeys.current
                    val title = AccentBarSlots.title
                    val navIcon = ComposableSlots.remember(-852139547, ComposeActionLambda(isDark, navController, 3), c)
                    val barHeight = BarDefaults.height
                    val composer = c as ComposerImpl
                    composer.f0(359950214)
                    // In light mode the container is the theme's accentColor, not the baseColor
                    // used by case 1. The dark value is the same ARGB constant used by cases 1, 6
                    // and 10.
                    val container = if (isDark) ColorValues.fromArgb(4294900457L)
                    else (composer.j(ThemeLocals.colors) as ThemeColors).accentColor
                    composer.q(false)
                    Bars.topBar(
                        title, null, navIcon, null, 0.0f, null,
                        BarDefaults.colors(container, 0L, 0L, 0L, composer, 30), composer, 390, 186
                    )
                }
            }
            // Case 5 is the back control used by case 6's bar. In dark mode it is a tinted painter
            // icon, but without the outer d_2.o call that cases 0, 7, 9 and 11 add.
            5 -> {
                if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
                    (c as ComposerImpl).Z()
                } else {
                    val marker = TraceKeys.current
                    if (isDark) {
                        val composer = c as ComposerImpl
                        composer.f0(-847342645)
                        val backPainter = Painters.load(2131230969, composer, 0)
                        val style = StyleValues.standard
                        // The dark modifier here is only a_2.o(root, 16f), the same chain the
                        // light branch builds.
                        val iconModifier = androidx.compose.foundation.layout.a_2.o(root, 16f)
                        composer.f0(803959836)
                        val navChanged = composer.h(navController)
                        var onBack: Any? = composer.R()
                        if (navChanged || onBack === empty) {
                            onBack = NavigatorActions(navController, 6)
                            composer.q0(onBack)
                        }
                        val onClick = onBack as () -> Unit
                        composer.q(false)
                        // The clickable modifier is built in its own variable before the icon
                        // call. The result is identical to wrapping it inline, as case 0 does.
                        val clickModifier = androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15)
                        IconViews.painterIcon(backPainter, "\u8fd4\u56de", clickModifier, ColorTokens.iconTint, composer, 3120, 0)
                        composer.q(false)
                    } else {
                        val composer = c as ComposerImpl
                        composer.f0(-846837872)
                        val backArrow = ArrowIcons.back()
                        val style = StyleValues.standard
                        val iconModifier = androidx.compose.foundation.layout.a_2.o(root, 16f)
                        composer.f0(803975676)
                        val navChanged = composer.h(navController)
                        var onBack: Any? = composer.R()
                        if (navChanged || onBack === empty) {
                            onBack = NavigatorActions(navController, 7)
                            composer.q0(onBack)
                        }
                        val onClick = onBack as () -> Unit
                        composer.q(false)
                        IconViews.vectorIcon(
                            backArrow, "\u8fd4\u56de",
                            androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15), 0L, composer, 48, 8
                        )
                        composer.q(false)
                    }
                }
            }
            // Case 6 draws a top bar titled by SimpleBarSlots.title, with case 5 as its navigation
            // icon. Its colour set-up matches case 4 exactly.
            6 -> {
                if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
                    (c as ComposerImpl).Z()
                } else {
                    val marker = TraceKeys.current
                    val title = SimpleBarSlots.title
                    val navIcon = ComposableSlots.remember(-1094067198, ComposeActionLambda(isDark, navController, 5), c)
                    val barHeight = BarDefaults.height
                    val composer = c as ComposerImpl
                    composer.f0(-41049428)
                    val container = if (isDark) ColorValues.fromArgb(4294900457L)
                    else (composer.j(ThemeLocals.colors) as ThemeColors).accentColor
                    composer.q(false)
                    Bars.topBar(
                        title, null, navIcon, null, 0.0f, null,
                        BarDefaults.colors(container, 0L, 0L, 0L, composer, 30), composer, 390, 186
                    )
                }
            }
            // Case 7 has the same shape as case 5, but its dark icon adds the d_2.o(..., 24f)
            // wrapper. Its handlers use NavigatorActions integers 9 and 10.
            7 -> {
                if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
                    (c as ComposerImpl).Z()
                } else {
                    val marker = TraceKeys.current
                    if (isDark) {
                        val composer = c as ComposerImpl
                        composer.f0(909729321)
                        val backPainter = Painters.load(2131230969, composer, 0)
                        val style = StyleValues.standard
                        val iconModifier = androidx.compose.foundation.layout.d_2.o(
                            androidx.compose.foundation.layout.a_2.o(root, 16f), 24f
                        )
                        composer.f0(2107566961)
                        val navChanged = composer.h(navController)
                        var onBack: Any? = composer.R()
                        if (navChanged || onBack === empty) {
                            onBack = NavigatorActions(navController, 9)
                            composer.q0(onBack)
                        }
                        val onClick = onBack as () -> Unit
                        composer.q(false)
                        val clickModifier = androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15)
                        IconViews.painterIcon(backPainter, "\u8fd4\u56de", clickModifier, ColorTokens.iconTint, composer, 3120, 0)
                        composer.q(false)
                    } else {
                        val composer = c as ComposerImpl
                        composer.f0(910277339)
                        val backArrow = ArrowIcons.back()
                        val style = StyleValues.standard
                        val iconModifier = androidx.compose.foundation.layout.a_2.o(root, 16f)
                        composer.f0(2107582801)
                        val navChanged = composer.h(navController)
                        var onBack: Any? = composer.R()
                        if (navChanged || onBack === empty) {
                            onBack = NavigatorActions(navController, 10)
                            composer.q0(onBack)
                        }
                        val onClick = onBack as () -> Unit
                        composer.q(false)
                        IconViews.vectorIcon(
                            backArrow, "\u8fd4\u56de",
                            androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15), 0L, composer, 48, 8
                        )
                        composer.q(false)
                    }
                }
            }
            // Case 8 shows a dark image drawn like case 3. In light mode it shows an
            // IconButtons.button instead of a bare arrow.
            8 -> {
                if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
                    (c as ComposerImpl).Z()
                } else {
                    val marker = TraceKeys.current
                    if (isDark) {
                        val composer = c as ComposerImpl
                        composer.f0(1216469251)
                        val backPainter = Painters.load(2131230969, composer, 0)
                        val style = StyleValues.standard
                        val iconModifier = androidx.compose.foundation.layout.d_2.o(
                            androidx.compose.foundation.layout.a_2.o(root, 16f), 24f
                        )
                        composer.f0(-514935444)
                        val navChanged = composer.h(navController)
                        var onBack: Any? = composer.R()
                        if (navChanged || onBack === empty) {
                            onBack = NavigatorActions(navController, 11)
                            composer.q0(onBack)
                        }
                        val onClick = onBack as () -> Unit
                        composer.q(false)
                        Images.image(
                            backPainter, "\u8fd4\u56de",
                            androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15), null, null, 0.0f,
                            composer, 48, 120
                        )
                        composer.q(false)
                    } else {
                        // The light branch opens two f0 calls back to back and builds nothing but
                        // the handler before the button. The two matching q(false) calls follow
                        // the handler and the button.
                        val composer = c as ComposerImpl
                        composer.f0(1217031281)
                        composer.f0(-514927864)
                        val navChanged = composer.h(navController)
                        var onBack: Any? = composer.R()
                        if (navChanged || onBack === empty) {
                            onBack = NavigatorActions(navController, 12)
                            composer.q0(onBack)
                        }
                        val onClick = onBack as () -> Unit
                        composer.q(false)
                        // The button content comes from IconButtonSlots.buttonContent, not from a
                        // FlagLambda, so isDark has no effect on what it draws.
                        IconButtons.button(onClick, null, false, null, IconButtonSlots.buttonContent, composer, 196608, 30)
                        composer.q(false)
                    }
                }
            }
            // Case 9 draws a back control of the same shape as case 7, using NavigatorActions
            // integers 13 and 14, and is the navigation icon of case 10.
            9 -> {
                if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
                    (c as ComposerImpl).Z()
                } else {
                    val marker = TraceKeys.current
                    if (isDark) {
                        val composer = c as ComposerImpl
                        composer.f0(-1390787561)
                        val backPainter = Painters.load(2131230969, composer, 0)
                        val style = StyleValues.standard
                        val iconModifier = androidx.compose.foundation.layout.d_2.o(
                            androidx.compose.foundation.layout.a_2.o(root, 16f), 24f
                        )
                        composer.f0(2033356739)
                        val navChanged = composer.h(navController)
                        var onBack: Any? = composer.R()
                        if (navChanged || onBack === empty) {
                            onBack = NavigatorActions(navController, 13)
                            composer.q0(onBack)
                        }
                        val onClick = onBack as () -> Unit
                        composer.q(false)
                        val clickModifier = androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15)
                        IconViews.painterIcon(backPainter, "\u8fd4\u56de", clickModifier, ColorTokens.iconTint, composer, 3120, 0)
                        composer.q(false)
                    } else {
                        val composer = c as ComposerImpl
                        composer.f0(-1390239543)
                        val backArrow = ArrowIcons.back()
                        val style = StyleValues.standard
                        val iconModifier = androidx.compose.foundation.layout.a_2.o(root, 16f)
                        composer.f0(2033372579)
                        val navChanged = composer.h(navController)
                        var onBack: Any? = composer.R()
                        if (navChanged || onBack === empty) {
                            onBack = NavigatorActions(navController, 14)
                            composer.q0(onBack)
                        }
                        val onClick = onBack as () -> Unit
                        composer.q(false)
                        IconViews.vectorIcon(
                            backArrow, "\u8fd4\u56de",
                            androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15), 0L, composer, 48, 8
                        )
                        composer.q(false)
                    }
                }
            }
            // Case 10 draws a top bar whose title is also a remembered lambda instead of a static
            // slot, so both of the bar's slot contents depend on isDark.
            10 -> {
                if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
                    (c as ComposerImpl).Z()
                } else {
                    val marker = TraceKeys.current
                    // The title is FlagLambda(isDark, 12) remembered under its own fixed key,
                    // distinct from the key used for the navigation icon below.
                    val title = ComposableSlots.remember(-603788753, FlagLambda(isDark, 12), c)
                    val navIcon = ComposableSlots.remember(-116715027, ComposeActionLambda(isDark, navController, 9), c)
                    val barHeight = BarDefaults.height
                    val composer = c as ComposerImpl
                    composer.f0(-1239510317)
                    val container = if (isDark) ColorValues.fromArgb(4294900457L)
                    else (composer.j(ThemeLocals.colors) as ThemeColors).accentColor
                    composer.q(false)
                    Bars.topBar(
                        title, null, navIcon, null, 0.0f, null,
                        BarDefaults.colors(container, 0L, 0L, 0L, composer, 30), composer, 390, 186
                    )
                }
            }
            // Case 11 repeats the case 7 shape with NavigatorActions integers 15 and 16. No
            // top-bar case in this class nests index 11.
            11 -> {
                if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
                    (c as ComposerImpl).Z()
                } else {
                    val marker = TraceKeys.current
                    if (isDark) {
                        val composer = c as ComposerImpl
                        composer.f0(-259971876)
                        val backPainter = Painters.load(2131230969, composer, 0)
                        val style = StyleValues.standard
                        val iconModifier = androidx.compose.foundation.layout.d_2.o(
                            androidx.compose.foundation.layout.a_2.o(root, 16f), 24f
                        )
                        composer.f0(-424016198)
                        val navChanged = composer.h(navController)
                        var onBack: Any? = composer.R()
                        if (navChanged || onBack === empty) {
                            onBack = NavigatorActions(navController, 15)
                            composer.q0(onBack)
                        }
                        val onClick = onBack as () -> Unit
                        composer.q(false)
                        val clickModifier = androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15)
                        IconViews.painterIcon(backPainter, "\u8fd4\u56de", clickModifier, ColorTokens.iconTint, composer, 3120, 0)
                        composer.q(false)
                    } else {
                        val composer = c as ComposerImpl
                        composer.f0(-259388084)
                        val backArrow = ArrowIcons.back()
                        val style = StyleValues.standard
                        val iconModifier = androidx.compose.foundation.layout.a_2.o(root, 16f)
                        composer.f0(-423999142)
                        val navChanged = composer.h(navController)
                        var onBack: Any? = composer.R()
                        if (navChanged || onBack === empty) {
                            onBack = NavigatorActions(navController, 16)
                            composer.q0(onBack)
                        }
                        val onClick = onBack as () -> Unit
                        composer.q(false)
                        IconViews.vectorIcon(
                            backArrow, "\u8fd4\u56de",
                            androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15), 0L, composer, 48, 8
                        )
                        composer.q(false)
                    }
                }
            }
            // Case 12 is a dark image scaled with ScaleModes.imageScale, or a light vector arrow
            // whose modifier comes from a_2.q instead of a_2.o.
            12 -> {
                if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
                    (c as ComposerImpl).Z()
                } else {
                    val marker = TraceKeys.current
                    if (isDark) {
                        val composer = c as ComposerImpl
                        composer.f0(910096211)
                        val backPainter = Painters.load(2131230969, composer, 0)
                        val style = StyleValues.standard
                        val iconModifier = androidx.compose.foundation.layout.d_2.o(
                            androidx.compose.foundation.layout.a_2.o(root, 16f), 24f
                        )
                        composer.f0(860652676)
                        val navChanged = composer.h(navController)
                        var onBack: Any? = composer.R()
                        if (navChanged || onBack === empty) {
                            onBack = NavigatorActions(navController, 19)
                            composer.q0(onBack)
                        }
                        val onClick = onBack as () -> Unit
                        composer.q(false)
                        val clickModifier = androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15)
                        // This is the only form of Images.image in this class that passes a scale
                        // mode. The flag values 24624 and 104 go with that argument, and the
                        // version without it uses 48 and 120.
                        Images.image(backPainter, "\u8fd4\u56de", clickModifier, null, ScaleModes.imageScale, 0.0f, composer, 24624, 104)
                        composer.q(false)
                    } else {
                        val composer = c as ComposerImpl
                        composer.f0(910647515)
                        val backArrow = ArrowIcons.back()
                        val style = StyleValues.standard
                        // a_2.q is called with root, 16f, 0.0f and 2, not the a_2.o(root, 16f)
                        // used by most light arrows. Cases 13 and 17 build the same chain.
                        val iconModifier = androidx.compose.foundation.layout.a_2.q(root, 16f, 0.0f, 2)
                        composer.f0(860669156)
                        val navChanged = composer.h(navController)
                        var onBack: Any? = composer.R()
                        if (navChanged || onBack === empty) {
                            onBack = NavigatorActions(navController, 20)
                            composer.q0(onBack)
                        }
                        val onClick = onBack as () -> Unit
                        composer.q(false)
                        IconViews.vectorIcon(
                            backArrow, "\u8fd4\u56de",
                            androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15), 0L, composer, 48, 8
                        )
                        composer.q(false)
                    }
                }
            }
            // Case 13 is the navigation icon of case 14. Its light variant builds its own box node
            // around a smaller arrow instead of calling a ready-made icon view.
            13 -> {
                if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
                    (c as ComposerImpl).Z()
                } else {
                    val marker = TraceKeys.current
                    if (isDark) {
                        val composer = c as ComposerImpl
                        composer.f0(1253414697)
                        val backPainter = Painters.load(2131230969, composer, 0)
                        val style = StyleValues.standard
                        val iconModifier = androidx.compose.foundation.layout.d_2.o(
                            androidx.compose.foundation.layout.a_2.q(root, 16f, 0.0f, 2), 24f
                        )
                        composer.f0(1010275201)
                        val navChanged = composer.h(navController)
                        var onBack: Any? = composer.R()
                        if (navChanged || onBack === empty) {
                            onBack = NavigatorActions(navController, 23)
                            composer.q0(onBack)
                        }
                        val onClick = onBack as () -> Unit
                        composer.q(false)
                        val clickModifier = androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15)
                        Images.image(backPainter, "\u8fd4\u56de", clickModifier, null, ScaleModes.imageScale, 0.0f, composer, 24624, 104)
                        composer.q(false)
                    } else {
                        val composer = c as ComposerImpl
                        composer.f0(1253924864)
                        val style = StyleValues.standard
                        // The box modifier passes the a_2.q chain through a_2.b, together with the
                        // theme's mutedColor and ClipShapes.rounded. The box therefore takes its
                        // colour from the theme even though the arrow inside it uses tint 0L.
                        val boxModifier = androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.a_2.q(root, 16f, 0.0f, 2),
                            (composer.j(ThemeLocals.colors) as ThemeColors).mutedColor, ClipShapes.rounded
                        )
                        composer.f0(1010292513)
                        val navChanged = composer.h(navController)
                        var onBack: Any? = composer.R()
                        if (navChanged || onBack === empty) {
                            onBack = NavigatorActions(navController, 24)
                            composer.q0(onBack)
                        }
                        val onClick = onBack as () -> Unit
                        composer.q(false)
                        // The click handler is attached to the box, not to the arrow, so the whole
                        // rounded area responds to a click.
                        val clickModifier = androidx.compose.foundation.c_2.b(boxModifier, false, null, onClick, 15)
                        // Emits a box node that holds the back arrow
                        val measureRule = BoxPolicies.policy(AlignValues.contentAlign, false)
                        // T's hash code is captured before the node is built and is compared with
                        // the value from R() below.
                        val hashCode = composer.T.hashCode()
                        val localValues = composer.l()
                        val nodeModifier = ModifierSupport.materialize(composer, clickModifier)
                        val factory = NodeSetters.factory
                        // When composer.a is null, NodeUpdater.missingApplier() is called before
                        // j0 and any node work.
                        if (composer.a == null) {
                            NodeUpdater.missingApplier()
                        }
                        // j0 opens the node section that the q(true) call after the inner icon
                        // closes. The icon must stay between the two calls.
                        composer.j0()
                        // S selects how the node is obtained: when S is true the factory is passed
                        // to k, otherwise t0 is called and no factory is used.
                        if (composer.S) {
                            composer.k(factory)
                        } else {
                            composer.t0()
                        }
                        // The measure policy, the local values from l(), the hash and the
                        // materialized modifier are applied in this order through the NodeSetters
                        // functions.
                        NodeUpdater.apply(composer, measureRule, NodeSetters.setPolicy)
                        NodeUpdater.apply(composer, localValues, NodeSetters.setLocals)
                        val hashSetter = NodeSetters.setHash
                        // The hash setter runs when S is true or when R() returns something other
                        // than hashCode. Example: if R() yields 41 and hashCode is 41 with S
                        // false, update is skipped; if hashCode were 42, it runs.
                        if (composer.S || composer.R() != hashCode) {
                            HashUpdates.update(hashCode, composer, hashCode, hashSetter)
                        }
                        NodeUpdater.apply(composer, nodeModifier, NodeSetters.setModifier)
                        // The inner arrow gets a fresh a_2.o(root, 8f) modifier, not the clickable
                        // one, and flags 432 and 8, so it is not a separate click target.
                        IconViews.vectorIcon(
                            ArrowIcons.back(), "\u8fd4\u56de", androidx.compose.foundation.layout.a_2.o(root, 8f), 0L, composer,
                            432, 8
                        )
                        // q(true) closes the node section opened by j0, and the following q(false)
                        // closes the outer f0(1253924864).
                        composer.q(true)
                        composer.q(false)
                    }
                }
            }
            // Case 14 draws a top bar with a TitleLambda title and case 13 as its navigation icon.
            // Its dark container uses a different ARGB constant from the other bars.
            14 -> {
                if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
                    (c as ComposerImpl).Z()
                } else {
                    val marker = TraceKeys.current
                    val title = ComposableSlots.remember(1060241176, TitleLambda(isDark), c)
                    val navIcon = ComposableSlots.remember(1558797978, ComposeActionLambda(isDark, navController, 13), c)
                    val barHeight = BarDefaults.height
                    val composer = c as ComposerImpl
                    composer.f0(1885504854)
                    // The light container is mutedColor, the same theme colour that case 13 uses
                    // to paint its box, so that back control sits on a matching background.
                    val container = if (isDark) ColorValues.fromArgb(4294958687L)
                    else (composer.j(ThemeLocals.colors) as ThemeColors).mutedColor
                    composer.q(false)
                    Bars.topBar(
                        title, null, navIcon, null, 0.0f, null,
                        BarDefaults.colors(container, 0L, 0L, 0L, composer, 30), composer, 390, 186
                    )
                }
            }
            // Case 15 is the navigation icon of helper 16's bar. It has the same shape as case 5,
            // with NavigatorActions integers 25 and 26.
            15 -> {
                if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
                    (c as ComposerImpl).Z()
                } else {
                    val marker = TraceKeys.current
                    if (isDark) {
                        val composer = c as ComposerImpl
                        composer.f0(-2079423512)
                        val backPainter = Painters.load(2131230969, composer, 0)
                        val style = StyleValues.standard
                        val iconModifier = androidx.compose.foundation.layout.a_2.o(root, 16f)
                        composer.f0(-205616033)
                        val navChanged = composer.h(navController)
                        var onBack: Any? = composer.R()
                        if (navChanged || onBack === empty) {
                            onBack = NavigatorActions(navController, 25)
                            composer.q0(onBack)
                        }
                        val onClick = onBack as () -> Unit
                        composer.q(false)
                        val clickModifier = androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15)
                        IconViews.painterIcon(backPainter, "\u8fd4\u56de", clickModifier, ColorTokens.iconTint, composer, 3120, 0)
                        composer.q(false)
                    } else {
                        val composer = c as ComposerImpl
                        composer.f0(-2078918739)
                        val backArrow = ArrowIcons.back()
                        val style = StyleValues.standard
                        val iconModifier = androidx.compose.foundation.layout.a_2.o(root, 16f)
                        composer.f0(-205600193)
                        val navChanged = composer.h(navController)
                        var onBack: Any? = composer.R()
                        if (navChanged || onBack === empty) {
                            onBack = NavigatorActions(navController, 26)
                            composer.q0(onBack)
                        }
                        val onClick = onBack as () -> Unit
                        composer.q(false)
                        IconViews.vectorIcon(
                            backArrow, "\u8fd4\u56de",
                            androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15), 0L, composer, 48, 8
                        )
                        composer.q(false)
                    }
                }
            }
            // Cases 16 to 28 go to private helpers. The helper names do not always describe the
            // result: for example, renderTextChip, renderTintedLabel and renderPlainChip all draw
            // top bars.
            16 -> renderPairedButton(c, changed)
            17 -> renderRowWithIconButton(c, changed)
            18 -> renderIconOrTextButton(c, changed)
            19 -> renderStandaloneButton(c, changed)
            20 -> renderAlternateButton(c, changed)
            21 -> renderIconOrTextAlt(c, changed)
            22 -> renderTextChip(c, changed)
            23 -> renderFilledButton(c, changed)
            24 -> renderLabelButton(c, changed)
            25 -> renderTintedLabel(c, changed)
            26 -> renderOutlinedButton(c, changed)
            27 -> renderIconOutlinedButton(c, changed)
            28 -> renderPlainChip(c, changed)
            else -> {
                // The default branch repeats case 0's layout and tints exactly, but builds its
                // handlers as NavigatorCallbacks with integers 27 and 28 instead of
                // NavigatorActions.
                if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
                    (c as ComposerImpl).Z()
                } else {
                    val marker = TraceKeys.current
                    if (isDark) {
                        val composer = c as ComposerImpl
                        composer.f0(-1904812755)
                        val backPainter = Painters.load(2131230969, composer, 0)
                        val tint = ColorTokens.iconTint
                        val style = StyleValues.standard
                        val iconModifier = androidx.compose.foundation.layout.d_2.o(
                            androidx.compose.foundation.layout.a_2.o(root, 16f), 24f
                        )
                        composer.f0(1878229676)
                        val navChanged = composer.h(navController)
                        var onBack: Any? = composer.R()
                        if (navChanged || onBack === empty) {
                            // This is a NavigatorCallbacks rather than a NavigatorActions. No two
                            // call sites in this class pass the same integer to NavigatorCallbacks
                            // either.
                            onBack = NavigatorCallbacks(navController, 27)
                            composer.q0(onBack)
                        }
                        val onClick = onBack as () -> Unit
                        composer.q(false)
                        IconViews.painterIcon(
                            backPainter, "\u8fd4\u56de",
                            androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15), tint, composer, 3120, 0
                        )
                        composer.q(false)
                    } else {
                        val composer = c as ComposerImpl
                        composer.f0(-1904329000)
                        val backArrow = ArrowIcons.back()
                        val tint = (composer.j(ThemeLocals.colors) as ThemeColors).accentColor
                        val style = StyleValues.standard
                        val iconModifier = androidx.compose.foundation.layout.a_2.o(root, 16f)
                        composer.f0(1878243948)
                        val navChanged = composer.h(navController)
                        var onBack: Any? = composer.R()
                        if (navChanged || onBack === empty) {
                            onBack = NavigatorCallbacks(navController, 28)
                            composer.q0(onBack)
                        }
                        val onClick = onBack as () -> Unit
                        composer.q(false)
                        IconViews.vectorIcon(
                            backArrow, "\u8fd4\u56de",
                            androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15), tint, composer, 48, 0
                        )
                        composer.q(false)
                    }
                }
            }
        }
    }

    /**
     * Case 16 draws the only top bar here that fills its actions slot. Its navigation icon is case
     * 15.
     */
    private fun renderPairedButton(c: ComposerApi, changed: Int) {
        if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
            (c as ComposerImpl).Z()
        } else {
            val marker = TraceKeys.current
            val title = ActionBarSlots.title
            val navIcon = ComposableSlots.remember(1979952764, ComposeActionLambda(isDark, navController, 15), c)
            // The actions content is ActionsLambda(isDark, 14), remembered under its own key and
            // passed as the fourth argument of Bars.topBar, where the other bars pass null.
            val actions = ComposableSlots.remember(-167427341, ActionsLambda(isDark, 14), c)
            val barHeight = BarDefaults.height
            val composer = c as ComposerImpl
            composer.f0(-457051601)
            val container = if (isDark) ColorValues.fromArgb(4294900457L)
            else (composer.j(ThemeLocals.colors) as ThemeColors).accentColor
            composer.q(false)
            // The trailing flags are 3462 and 178, not the 390 and 186 used by every other bar.
            // These values go together with passing a non-null actions slot.
            Bars.topBar(
                title, null, navIcon, actions, 0.0f, null,
                BarDefaults.colors(container, 0L, 0L, 0L, composer, 30), composer, 3462, 178
            )
        }
    }

    /**
     * Case 17 has the layout of case 13: a dark scaled image, or a light clickable rounded box
     * around an 8f arrow. The dark handler is NavigatorActions 29 and the light one is
     * NavigatorCallbacks 0.
     */
    private fun renderRowWithIconButton(c: ComposerApi, changed: Int) {
        if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
            (c as ComposerImpl).Z()
        } else {
            val marker = TraceKeys.current
            // Re-read here because the locals of invoke are not visible in this helper.
            val root = ModifierRoot.instance
            val empty = EmptyValues.instance
            if (isDark) {
                val composer = c as ComposerImpl
                composer.f0(-1375027164)
                val backPainter = Painters.load(2131230969, composer, 0)
                val style = StyleValues.standard
                val iconModifier = androidx.compose.foundation.layout.d_2.o(
                    androidx.compose.foundation.layout.a_2.q(root, 16f, 0.0f, 2), 24f
                )
                composer.f0(1064034086)
                val navChanged = composer.h(navController)
                var onBack: Any? = composer.R()
                if (navChanged || onBack === empty) {
                    onBack = NavigatorActions(navController, 29)
                    composer.q0(onBack)
                }
                val onClick = onBack as () -> Unit
                composer.q(false)
                val clickModifier = androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15)
                Images.image(backPainter, "\u8fd4\u56de", clickModifier, null, ScaleModes.imageScale, 0.0f, composer, 24624, 104)
                composer.q(false)
            } else {
                val composer = c as ComposerImpl
                composer.f0(-1374449541)
                val style = StyleValues.standard
                val boxModifier = androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.a_2.q(root, 16f, 0.0f, 2),
                    (composer.j(ThemeLocals.colors) as ThemeColors).mutedColor, ClipShapes.rounded
                )
                composer.f0(1064053574)
                val navChanged = composer.h(navController)
                var onBack: Any? = composer.R()
                if (navChanged || onBack === empty) {
                    // The light branch switches to NavigatorCallbacks while the dark branch above
                    // uses NavigatorActions. The two branches therefore build their handlers from
                    // different types.
                    onBack = NavigatorCallbacks(navController, 0)
                    composer.q0(onBack)
                }
                val onClick = onBack as () -> Unit
                composer.q(false)
                val clickModifier = androidx.compose.foundation.c_2.b(boxModifier, false, null, onClick, 15)
                // Emits a box node that holds the back arrow
                val measureRule = BoxPolicies.policy(AlignValues.contentAlign, false)
                // The box-building steps below repeat case 13 exactly, including the q(true) and
                // q(false) closing order at the end.
                val hashCode = composer.T.hashCode()
                val localValues = composer.l()
                val nodeModifier = ModifierSupport.materialize(composer, clickModifier)
                val factory = NodeSetters.factory
                if (composer.a == null) {
                    NodeUpdater.missingApplier()
                }
                composer.j0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.t0()
                }
                NodeUpdater.apply(composer, measureRule, NodeSetters.setPolicy)
                NodeUpdater.apply(composer, localValues, NodeSetters.setLocals)
                val hashSetter = NodeSetters.setHash
                // The same hash test as case 13: the update is skipped only when S is false and
                // R() still equals the current hashCode.
                if (composer.S || composer.R() != hashCode) {
                    HashUpdates.update(hashCode, composer, hashCode, hashSetter)
                }
                NodeUpdater.apply(composer, nodeModifier, NodeSetters.setModifier)
                IconViews.vectorIcon(
                    ArrowIcons.back(), "\u8fd4\u56de", androidx.compose.foundation.layout.a_2.o(root, 8f), 0L, composer,
                    432, 8
                )
                composer.q(true)
                composer.q(false)
            }
        }
    }

    /**
     * Case 18 has the layout of case 12, a scaled dark image or an a_2.q light arrow, but its
     * handlers are NavigatorCallbacks 5 and 6.
     */
    private fun renderIconOrTextButton(c: ComposerApi, changed: Int) {
        if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
            (c as ComposerImpl).Z()
        } else {
            val marker = TraceKeys.current
            val root = ModifierRoot.instance
            val empty = EmptyValues.instance
            if (isDark) {
                val composer = c as ComposerImpl
                composer.f0(1819374774)
                val backPainter = Painters.load(2131230969, composer, 0)
                val style = StyleValues.standard
                val iconModifier = androidx.compose.foundation.layout.d_2.o(
                    androidx.compose.foundation.layout.a_2.o(root, 16f), 24f
                )
                composer.f0(-772583743)
                val navChanged = composer.h(navController)
                var onBack: Any? = composer.R()
                if (navChanged || onBack === empty) {
                    onBack = NavigatorCallbacks(navController, 5)
                    composer.q0(onBack)
                }
                val onClick = onBack as () -> Unit
                composer.q(false)
                val clickModifier = androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15)
                Images.image(backPainter, "\u8fd4\u56de", clickModifier, null, ScaleModes.imageScale, 0.0f, composer, 24624, 104)
                composer.q(false)
            } else {
                val composer = c as ComposerImpl
                composer.f0(1819926078)
                val backArrow = ArrowIcons.back()
                val style = StyleValues.standard
                val iconModifier = androidx.compose.foundation.layout.a_2.q(root, 16f, 0.0f, 2)
                composer.f0(-772567263)
                val navChanged = composer.h(navController)
                var onBack: Any? = composer.R()
                if (navChanged || onBack === empty) {
                    onBack = NavigatorCallbacks(navController, 6)
                    composer.q0(onBack)
                }
                val onClick = onBack as () -> Unit
                composer.q(false)
                IconViews.vectorIcon(
                    backArrow, "\u8fd4\u56de",
                    androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15), 0L, composer, 48, 8
                )
                composer.q(false)
            }
        }
    }

    /**
     * Case 19 draws a button like case 2's, with NavigatorCallbacks 7 as the handler and
     * FlagLambda(isDark, 13) as the remembered content.
     */
    private fun renderStandaloneButton(c: ComposerApi, changed: Int) {
        if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
            (c as ComposerImpl).Z()
        } else {
            val marker = TraceKeys.current
            val composer = c as ComposerImpl
            composer.f0(-395969980)
            val navChanged = composer.h(navController)
            var onBack: Any? = composer.R()
            // EmptyValues.instance is compared directly because this helper has no empty local.
            if (navChanged || onBack === EmptyValues.instance) {
                onBack = NavigatorCallbacks(navController, 7)
                composer.q0(onBack)
            }
            val onClick = onBack as () -> Unit
            composer.q(false)
            IconButtons.button(
                onClick, null, false, null,
                ComposableSlots.remember(2008933933, FlagLambda(isDark, 13), composer), composer, 196608, 30
            )
        }
    }

    /**
     * Case 20 has the same button shape as case 19, with NavigatorCallbacks 8 and
     * FlagLambda(isDark, 15) under a different remember key.
     */
    private fun renderAlternateButton(c: ComposerApi, changed: Int) {
        if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
            (c as ComposerImpl).Z()
        } else {
            val marker = TraceKeys.current
            val composer = c as ComposerImpl
            composer.f0(-347012253)
            val navChanged = composer.h(navController)
            var onBack: Any? = composer.R()
            if (navChanged || onBack === EmptyValues.instance) {
                onBack = NavigatorCallbacks(navController, 8)
                composer.q0(onBack)
            }
            val onClick = onBack as () -> Unit
            composer.q(false)
            IconButtons.button(
                onClick, null, false, null,
                ComposableSlots.remember(-1099889808, FlagLambda(isDark, 15), composer), composer, 196608, 30
            )
        }
    }

    /**
     * Case 22 draws a top bar titled by PlainBarSlots.title, with case 21 as its navigation icon
     * and an accentColor container in light mode.
     */
    private fun renderTextChip(c: ComposerApi, changed: Int) {
        if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
            (c as ComposerImpl).Z()
        } else {
            val marker = TraceKeys.current
            val title = PlainBarSlots.title
            val navIcon = ComposableSlots.remember(1911952138, ComposeActionLambda(isDark, navController, 21), c)
            val barHeight = BarDefaults.height
            val composer = c as ComposerImpl
            composer.f0(-335765175)
            val container = if (isDark) ColorValues.fromArgb(4294900457L)
            else (composer.j(ThemeLocals.colors) as ThemeColors).accentColor
            composer.q(false)
            Bars.topBar(
                title, null, navIcon, null, 0.0f, null,
                BarDefaults.colors(container, 0L, 0L, 0L, composer, 30), composer, 390, 186
            )
        }
    }

    /**
     * Case 21 shows an unscaled dark image, with flags 48 and 120, on the a_2.q chain, or a light
     * arrow on the same chain. Its handlers are NavigatorCallbacks 10 and 11.
     */
    private fun renderIconOrTextAlt(c: ComposerApi, changed: Int) {
        if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
            (c as ComposerImpl).Z()
        } else {
            val marker = TraceKeys.current
            val root = ModifierRoot.instance
            val empty = EmptyValues.instance
            if (isDark) {
                val composer = c as ComposerImpl
                composer.f0(-1005373743)
                val backPainter = Painters.load(2131230969, composer, 0)
                val style = StyleValues.standard
                val iconModifier = androidx.compose.foundation.layout.d_2.o(
                    androidx.compose.foundation.layout.a_2.q(root, 16f, 0.0f, 2), 24f
                )
                composer.f0(106128149)
                val navChanged = composer.h(navController)
                var onBack: Any? = composer.R()
                if (navChanged || onBack === empty) {
                    onBack = NavigatorCallbacks(navController, 10)
                    composer.q0(onBack)
                }
                val onClick = onBack as () -> Unit
                composer.q(false)
                Images.image(
                    backPainter, "\u8fd4\u56de", androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15),
                    null, null, 0.0f, composer, 48, 120
                )
                composer.q(false)
            } else {
                val composer = c as ComposerImpl
                composer.f0(-1004904310)
                val backArrow = ArrowIcons.back()
                val style = StyleValues.standard
                val iconModifier = androidx.compose.foundation.layout.a_2.q(root, 16f, 0.0f, 2)
                composer.f0(106140501)
                val navChanged = composer.h(navController)
                var onBack: Any? = composer.R()
                if (navChanged || onBack === empty) {
                    onBack = NavigatorCallbacks(navController, 11)
                    composer.q0(onBack)
                }
                val onClick = onBack as () -> Unit
                composer.q(false)
                IconViews.vectorIcon(
                    backArrow, "\u8fd4\u56de",
                    androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15), 0L, composer, 48, 8
                )
                composer.q(false)
            }
        }
    }

    /**
     * Case 23 has the same layout as case 21, but uses NavigatorCallbacks 12 and 13 and different
     * group keys.
     */
    private fun renderFilledButton(c: ComposerApi, changed: Int) {
        if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
            (c as ComposerImpl).Z()
        } else {
            val marker = TraceKeys.current
            val root = ModifierRoot.instance
            val empty = EmptyValues.instance
            if (isDark) {
                val composer = c as ComposerImpl
                composer.f0(721221104)
                val backPainter = Painters.load(2131230969, composer, 0)
                val style = StyleValues.standard
                val iconModifier = androidx.compose.foundation.layout.d_2.o(
                    androidx.compose.foundation.layout.a_2.q(root, 16f, 0.0f, 2), 24f
                )
                composer.f0(1270202391)
                val navChanged = composer.h(navController)
                var onBack: Any? = composer.R()
                if (navChanged || onBack === empty) {
                    onBack = NavigatorCallbacks(navController, 12)
                    composer.q0(onBack)
                }
                val onClick = onBack as () -> Unit
                composer.q(false)
                Images.image(
                    backPainter, "\u8fd4\u56de", androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15),
                    null, null, 0.0f, composer, 48, 120
                )
                composer.q(false)
            } else {
                val composer = c as ComposerImpl
                composer.f0(721658824)
                val backArrow = ArrowIcons.back()
                val style = StyleValues.standard
                val iconModifier = androidx.compose.foundation.layout.a_2.q(root, 16f, 0.0f, 2)
                composer.f0(1270214743)
                val navChanged = composer.h(navController)
                var onBack: Any? = composer.R()
                if (navChanged || onBack === empty) {
                    onBack = NavigatorCallbacks(navController, 13)
                    composer.q0(onBack)
                }
                val onClick = onBack as () -> Unit
                composer.q(false)
                IconViews.vectorIcon(
                    backArrow, "\u8fd4\u56de",
                    androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15), 0L, composer, 48, 8
                )
                composer.q(false)
            }
        }
    }

    /**
     * Case 24 has the layout of case 0, a tinted painter or an accent-tinted arrow, with handlers
     * NavigatorCallbacks 19 and 20. It is the navigation icon of case 25.
     */
    private fun renderLabelButton(c: ComposerApi, changed: Int) {
        if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
            (c as ComposerImpl).Z()
        } else {
            val marker = TraceKeys.current
            val root = ModifierRoot.instance
            val empty = EmptyValues.instance
            if (isDark) {
                val composer = c as ComposerImpl
                composer.f0(1507758721)
                val backPainter = Painters.load(2131230969, composer, 0)
                val tint = ColorTokens.iconTint
                val style = StyleValues.standard
                val iconModifier = androidx.compose.foundation.layout.d_2.o(
                    androidx.compose.foundation.layout.a_2.o(root, 16f), 24f
                )
                composer.f0(-1059728680)
                val navChanged = composer.h(navController)
                var onBack: Any? = composer.R()
                if (navChanged || onBack === empty) {
                    onBack = NavigatorCallbacks(navController, 19)
                    composer.q0(onBack)
                }
                val onClick = onBack as () -> Unit
                composer.q(false)
                IconViews.painterIcon(
                    backPainter, "\u8fd4\u56de",
                    androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15), tint, composer, 3120, 0
                )
                composer.q(false)
            } else {
                val composer = c as ComposerImpl
                composer.f0(1508242476)
                val backArrow = ArrowIcons.back()
                // Only cases 0 and 24 and the default tint the light arrow with the theme's
                // accentColor. The other light arrows pass 0L.
                val tint = (composer.j(ThemeLocals.colors) as ThemeColors).accentColor
                val style = StyleValues.standard
                val iconModifier = androidx.compose.foundation.layout.a_2.o(root, 16f)
                composer.f0(-1059714408)
                val navChanged = composer.h(navController)
                var onBack: Any? = composer.R()
                if (navChanged || onBack === empty) {
                    onBack = NavigatorCallbacks(navController, 20)
                    composer.q0(onBack)
                }
                val onClick = onBack as () -> Unit
                composer.q(false)
                IconViews.vectorIcon(
                    backArrow, "\u8fd4\u56de",
                    androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15), tint, composer, 48, 0
                )
                composer.q(false)
            }
        }
    }

    /**
     * Case 25 draws a top bar with TintedBarSlots.title. Its colours follow case 1: a baseColor
     * container and an accentColor icon in light mode, or two fixed ARGB values in dark mode.
     */
    private fun renderTintedLabel(c: ComposerApi, changed: Int) {
        if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
            (c as ComposerImpl).Z()
        } else {
            val marker = TraceKeys.current
            val title = TintedBarSlots.title
            val navIcon = ComposableSlots.remember(-1921994198, ComposeActionLambda(isDark, navController, 24), c)
            val barHeight = BarDefaults.height
            val composer = c as ComposerImpl
            composer.f0(-586013430)
            val container = if (isDark) ColorValues.fromArgb(4294900457L)
            else (composer.j(ThemeLocals.colors) as ThemeColors).baseColor
            composer.q(false)
            composer.f0(-586009684)
            val iconColor = if (isDark) ColorValues.fromArgb(4281545523L)
            else (composer.j(ThemeLocals.colors) as ThemeColors).accentColor
            composer.q(false)
            Bars.topBar(
                title, null, navIcon, null, 0.0f, null,
                BarDefaults.colors(container, 0L, iconColor, 0L, composer, 22), composer, 390, 186
            )
        }
    }

    /**
     * Case 26 draws a dark unscaled image, or in light mode an IconButtons.button whose content is
     * BackButtonSlots.buttonContent. Its handlers are NavigatorCallbacks 22 and 23.
     */
    private fun renderOutlinedButton(c: ComposerApi, changed: Int) {
        if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
            (c as ComposerImpl).Z()
        } else {
            val marker = TraceKeys.current
            val empty = EmptyValues.instance
            if (isDark) {
                val composer = c as ComposerImpl
                composer.f0(-635868466)
                val backPainter = Painters.load(2131230969, composer, 0)
                val style = StyleValues.standard
                // ModifierRoot.instance is read inline because this helper keeps no root local.
                val iconModifier = androidx.compose.foundation.layout.d_2.o(
                    androidx.compose.foundation.layout.a_2.o(ModifierRoot.instance, 16f), 24f
                )
                composer.f0(-2098708927)
                val navChanged = composer.h(navController)
                var onBack: Any? = composer.R()
                if (navChanged || onBack === empty) {
                    onBack = NavigatorCallbacks(navController, 22)
                    composer.q0(onBack)
                }
                val onClick = onBack as () -> Unit
                composer.q(false)
                Images.image(
                    backPainter, "\u8fd4\u56de", androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15),
                    null, null, 0.0f, composer, 48, 120
                )
                composer.q(false)
            } else {
                val composer = c as ComposerImpl
                composer.f0(-635306436)
                // As in case 8, the light branch opens two f0 calls back to back. Both are closed
                // by the q(false) calls after the handler and after the button.
                composer.f0(-2098701347)
                val navChanged = composer.h(navController)
                var onBack: Any? = composer.R()
                if (navChanged || onBack === empty) {
                    onBack = NavigatorCallbacks(navController, 23)
                    composer.q0(onBack)
                }
                val onClick = onBack as () -> Unit
                composer.q(false)
                // The content slot does not depend on isDark, so only the handler differs between
                // calls of this branch.
                IconButtons.button(onClick, null, false, null, BackButtonSlots.buttonContent, composer, 196608, 30)
                composer.q(false)
            }
        }
    }

    /**
     * Case 27 has the same shape as case 26, with NavigatorCallbacks 25 and 26 and
     * MutedBarSlots.buttonContent as the light button content. It is the navigation icon of case
     * 28.
     */
    private fun renderIconOutlinedButton(c: ComposerApi, changed: Int) {
        if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
            (c as ComposerImpl).Z()
        } else {
            val marker = TraceKeys.current
            val empty = EmptyValues.instance
            if (isDark) {
                val composer = c as ComposerImpl
                composer.f0(1291355841)
                val backPainter = Painters.load(2131230969, composer, 0)
                val style = StyleValues.standard
                val iconModifier = androidx.compose.foundation.layout.d_2.o(
                    androidx.compose.foundation.layout.a_2.o(ModifierRoot.instance, 16f), 24f
                )
                composer.f0(1150048238)
                val navChanged = composer.h(navController)
                var onBack: Any? = composer.R()
                if (navChanged || onBack === empty) {
                    onBack = NavigatorCallbacks(navController, 25)
                    composer.q0(onBack)
                }
                val onClick = onBack as () -> Unit
                composer.q(false)
                Images.image(
                    backPainter, "\u8fd4\u56de", androidx.compose.foundation.c_2.b(iconModifier, false, null, onClick, 15),
                    null, null, 0.0f, composer, 48, 120
                )
                composer.q(false)
            } else {
                val composer = c as ComposerImpl
                composer.f0(1291917871)
                composer.f0(1150055818)
                val navChanged = composer.h(navController)
                var onBack: Any? = composer.R()
                if (navChanged || onBack === empty) {
                    onBack = NavigatorCallbacks(navController, 26)
                    composer.q0(onBack)
                }
                val onClick = onBack as () -> Unit
                composer.q(false)
                // Uses MutedBarSlots.buttonContent; case 28 takes its title from the same
                // MutedBarSlots object.
                IconButtons.button(onClick, null, false, null, MutedBarSlots.buttonContent, composer, 196608, 30)
                composer.q(false)
            }
        }
    }

    /**
     * Case 28 draws a top bar titled by MutedBarSlots.title, with case 27 as its navigation icon.
     */
    private fun renderPlainChip(c: ComposerApi, changed: Int) {
        if ((changed and 3) == 2 && (c as ComposerImpl).F()) {
            (c as ComposerImpl).Z()
        } else {
            val marker = TraceKeys.current
            val title = MutedBarSlots.title
            val navIcon = ComposableSlots.remember(1226822442, ComposeActionLambda(isDark, navController, 27), c)
            val barHeight = BarDefaults.height
            val composer = c as ComposerImpl
            composer.f0(1462594905)
            // In light mode the container is the theme's mutedColor, as in case 14. In dark mode
            // it is the ARGB constant shared by most bars, not case 14's dark value.
            val container = if (isDark) ColorValues.fromArgb(4294900457L)
            else (composer.j(ThemeLocals.colors) as ThemeColors).mutedColor
            composer.q(false)
            // Only the container colour is set, with last argument 30, and the flags 390 and 186
            // match the other bars that have no actions slot.
            Bars.topBar(
                title, null, navIcon, null, 0.0f, null,
                BarDefaults.colors(container, 0L, 0L, 0L, composer, 30), composer, 390, 186
            )
        }
    }
}
