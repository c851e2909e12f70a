/*
 * Draws one small piece of top-bar or list-item content, chosen by index, as a function value that
 * a host calls with a Composer and a changed bitmask. Each branch first checks the low two bits of
 * changed together with F() to decide whether to call Z() and emit nothing. Otherwise the branch
 * draws a vector icon, a painter icon, an image or a text label. darkMode picks between fixed
 * literals or resources and values read from the ColorScheme under localColorScheme; in branch 18
 * it picks the text instead. Two vector icons are built from path data on first use and kept in
 * static caches shared by every instance.
 */
package app.chat.ui

import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.a_2
import box.BoxMeasurePolicies
import compose.AsyncImages
import compose.ModifierMaterializer
import compose.SpUnits
import filled.AddIcon
import app.ui.color.ButtonTheme
import filled.HistoryChatIcon
import graphics.ColorFactory
import graphics.ColorPalette
import graphics.SolidColor
import graphics.StrokeJoins
import layout.MeasurePolicy
import material.ColorScheme
import material.ColorSchemeLocals
import app.compose.layout.IconComposable
import app.compose.layout.TextComposable
import node.KeyHashSetter
import node.NodeFactory
import node.NodeSetters
import app.icons.DeleteIcon
import app.icons.EditIcon
import outlined.MoreVertIcon
import painter.Painter
import resources.ImageResources
import app.compose.runtime.Composer
import runtime.ComposerSupport
import runtime.CompositionLocal
import runtime.CompositionLocalMap
import support.KeyHashUpdates
import ui.Alignments
import ui.Modifier
import ui.ModifierCompanion
import vector.ImageVector
import vector.PathBuilder

/**
 * Both constructor values are read-only and fixed for the life of the object, so repeated calls
 * with the same index always take the same branch. darkMode only changes colors, resource ids or
 * the label text inside that branch.
 */
class LedgerContentRenderer(
    @JvmField val darkMode: Boolean,
    @JvmField val index: Int,
) : (Composer, Int) -> Unit {
    /**
     * Every branch follows the same outline: run the skip test, then either call Z() or emit
     * content. Color lookups are wrapped between f0 with a branch-specific literal and q(false).
     * Branch 4 is the only one that builds a layout node of its own.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // index is matched against the literals 0 through 21. Any other value, including a
        // negative one, falls through to the else branch at the end.
        when (index) {
            0 -> {
                // Because && short-circuits, F() is consulted only when the masked bits equal 2.
                // With changed = 6, 6 and 3 is 2, so F() decides whether Z() runs. With changed =
                // 0, 1 or 3 the mask gives 0, 1 or 3, and the content is emitted without calling
                // F().
                if ((changed and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    // The icon is fetched before the f0 call, so only the tint lookup falls inside
                    // the keyed section.
                    val addIcon: ImageVector = AddIcon.vector()
                    val composerImpl = composer as a_2
                    composerImpl.f0(-122329212)
                    // In dark mode the tint is a fixed ARGB literal that many branches share.
                    // Otherwise the result of j(localColorScheme) is cast to ColorScheme and
                    // topBarContent is used; a value of any other type would throw
                    // ClassCastException here.
                    val tint =
                        if (darkMode) {
                            ColorFactory.fromArgb(4282203453L)
                        } else {
                            (composerImpl.j(ColorSchemeLocals.localColorScheme) as ColorScheme).topBarContent
                        }
                    composerImpl.q(false)
                    // The content description is the same literal as in branch 2. The trailing 48
                    // and 4 are the same values the history and more-vert icons pass.
                    IconComposable.vectorIcon(addIcon, "新会话", null, tint, composerImpl, 48, 4)
                }
            }
            1 -> {
                if ((changed and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    val historyIcon: ImageVector
                    // HistoryChatIcon.cache is static, so the vector is built at most once per
                    // cached value across all instances. Once it is set, every later call takes
                    // this branch and skips the path code.
                    val cached = HistoryChatIcon.cache
                    if (cached != null) {
                        historyIcon = cached
                    } else {
                        // Builds the history icon once and caches it
                        val builder =
                            ImageVector.Builder("Filled.History", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96, null)
                        // The builder declares a 24 by 24 viewport, and the path is filled with
                        // solid black using the default stroke join.
                        val fill = SolidColor(ColorPalette.black, null)
                        val strokeJoin = StrokeJoins.defaultJoin
                        val path = PathBuilder()
                        // The first subpath is a ring around (13,12). It starts at the top,
                        // (13,3), and the relative curve ends at (13-9, 3+9) = (4,12).
                        path.moveTo(13.0f, 3.0f)
                        path.curveToRelative(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f)
                        // These lines form the arrow head: out to (1,12), then by relative steps
                        // to (4.89,15.89) and (4.96,16.03), then back in to (9,12) and (6,12).
                        path.lineTo(1.0f, 12.0f)
                        path.lineToRelative(3.89f, 3.89f)
                        path.lineToRelative(0.07f, 0.14f)
                        path.lineTo(9.0f, 12.0f)
                        path.lineTo(6.0f, 12.0f)
                        // The inner edge has radius 7. From (6,12) the curve reaches (13,5), and
                        // the two reflective curves continue to (20,12) and (13,19).
                        path.curveToRelative(0.0f, -3.87f, 3.13f, -7.0f, 7.0f, -7.0f)
                        path.reflectiveCurveToRelative(7.0f, 3.13f, 7.0f, 7.0f)
                        path.reflectiveCurveToRelative(-3.13f, 7.0f, -7.0f, 7.0f)
                        // This curve ends at (8.06,16.94), and the -1.42 step reaches
                        // (6.64,18.36). From there the outer edge, radius 9, runs through (13,21)
                        // and (22,12) back to the start at (13,3).
                        path.curveToRelative(-1.93f, 0.0f, -3.68f, -0.79f, -4.94f, -2.06f)
                        path.lineToRelative(-1.42f, 1.42f)
                        path.curveTo(8.27f, 19.99f, 10.51f, 21.0f, 13.0f, 21.0f)
                        path.curveToRelative(4.97f, 0.0f, 9.0f, -4.03f, 9.0f, -9.0f)
                        path.reflectiveCurveToRelative(-4.03f, -9.0f, -9.0f, -9.0f)
                        path.close()
                        // The second subpath draws the hands. It goes down from (12,8) to (12,13),
                        // out to (16.28,15.54), to (17,14.33), back to (13.5,12.25), and up the x
                        // = 13.5 column to (13.5,8).
                        path.moveTo(12.0f, 8.0f)
                        path.verticalLineToRelative(5.0f)
                        path.lineToRelative(4.28f, 2.54f)
                        path.lineToRelative(0.72f, -1.21f)
                        path.lineToRelative(-3.5f, -2.08f)
                        path.lineTo(13.5f, 8.0f)
                        path.lineTo(12.0f, 8.0f)
                        path.close()
                        // Both subpaths come from the same PathBuilder, so they are added as one
                        // path with one fill and one stroke join.
                        ImageVector.Builder.addPath(builder, path.nodes, fill, strokeJoin)
                        historyIcon = builder.build()
                        // Writing the cache here is what makes the null check above succeed on
                        // every later call.
                        HistoryChatIcon.cache = historyIcon
                    }
                    val composerImpl = composer as a_2
                    // The tint logic is the same as in branch 0, under a different f0 literal.
                    composerImpl.f0(-122319836)
                    val tint =
                        if (darkMode) {
                            ColorFactory.fromArgb(4282203453L)
                        } else {
                            (composerImpl.j(ColorSchemeLocals.localColorScheme) as ColorScheme).topBarContent
                        }
                    composerImpl.q(false)
                    IconComposable.vectorIcon(historyIcon, "历史会话", null, tint, composerImpl, 48, 4)
                }
            }
            2 -> {
                if ((changed and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    val addIcon: ImageVector = AddIcon.vector()
                    val composerImpl = composer as a_2
                    composerImpl.f0(-1867885555)
                    val tint =
                        if (darkMode) {
                            ColorFactory.fromArgb(4282203453L)
                        } else {
                            (composerImpl.j(ColorSchemeLocals.localColorScheme) as ColorScheme).topBarContent
                        }
                    composerImpl.q(false)
                    IconComposable.vectorIcon(addIcon, "新会话", null, tint, composerImpl, 48, 4)
                }
            }
            // This is a text label. Unlike the icon branches, dark mode here uses
            // ColorPalette.black rather than the ARGB literal.
            3 -> {
                if ((changed and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    val composerImpl = composer as a_2
                    composerImpl.f0(-1931728846)
                    val color: Long
                    if (darkMode) {
                        color = ColorPalette.black
                    } else {
                        color = (composerImpl.j(ColorSchemeLocals.localColorScheme) as ColorScheme).topBarContent
                    }
                    composerImpl.q(false)
                    // Apart from the label, the color and the integers 6, 0 and 131066, every
                    // argument is null, 0, 0L or false. The other plain labels pass the same
                    // trailing integers.
                    TextComposable.text(
                        "批量记账", null, color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composerImpl, 6, 0, 131066,
                    )
                }
            }
            // Unlike every other branch, this one emits a box node directly instead of calling a
            // helper. The label text is then emitted after the node setup, before the closing
            // q(true).
            4 -> {
                if ((changed and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    val modifier: Modifier = d_2.c(ModifierCompanion.INSTANCE, 1.0f)
                    // The box measure policy is built with labelAlignment and false. It is set on
                    // the node below together with the local map, key hash and modifier.
                    val measurePolicy: MeasurePolicy =
                        BoxMeasurePolicies.measurePolicy(Alignments.labelAlignment, false)
                    // The key hash is computed before the node is emitted because the update check
                    // below compares against it.
                    val keyHash = ComposerSupport.currentKeyHash(composer).hashCode()
                    val composerImpl = composer as a_2
                    val localMap: CompositionLocalMap = composerImpl.l()
                    // The modifier is materialized against the composer before emission, and the
                    // result is what setModifier receives.
                    val materialized: Modifier = ModifierMaterializer.materialize(composer, modifier)
                    val factory: NodeFactory = NodeSetters.create
                    // Emits the box layout node and applies its properties
                    if (composerImpl.a == null) {
                        // If a is null, invalidApplier runs first. If that call returns, the
                        // explicit NullPointerException stops the branch, so the code below never
                        // runs with a null a.
                        ComposerSupport.invalidApplier()
                        throw NullPointerException()
                    }
                    composerImpl.j0()
                    // S chooses between handing the factory to k and calling t0. The key-hash
                    // check below reads the same flag.
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.t0()
                    }
                    // The measure policy and local map are always set. Setting happens in this
                    // order: measure policy, local map, key hash, then modifier.
                    ComposerSupport.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    ComposerSupport.set(composer, localMap, NodeSetters.setLocalMap)
                    val setKeyHash: KeyHashSetter = NodeSetters.setKeyHash
                    // The update runs only when S is true or R() differs from keyHash. For
                    // example, with S false and R() equal to keyHash, the key hash is not set
                    // again.
                    if (composerImpl.S || composerImpl.R() != keyHash) {
                        KeyHashUpdates.update(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    ComposerSupport.set(composer, materialized, NodeSetters.setModifier)
                    composerImpl.f0(-1573360825)
                    val color: Long
                    if (darkMode) {
                        color = ColorPalette.black
                    } else {
                        val local: CompositionLocal = ColorSchemeLocals.localColorScheme
                        // In light mode this label uses labelColor, whereas the other text
                        // branches use topBarContent or itemContent.
                        color = ((composer as a_2).j(local) as ColorScheme).labelColor
                    }
                    composerImpl.q(false)
                    TextComposable.text(
                        "自动记账", null, color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 6, 0, 131066,
                    )
                    // This is the only q(true) in the method. It comes after the text, so the
                    // label is emitted after the node setup above; the color lookup's own f0 and
                    // q(false) pair is already closed by this point.
                    composerImpl.q(true)
                }
            }
            5 -> {
                if ((changed and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    val moreVertIcon: ImageVector
                    // MoreVertIcon.cache works the same way as the history cache: the vector is
                    // built once and reused on every later call.
                    val cached = MoreVertIcon.cache
                    if (cached != null) {
                        moreVertIcon = cached
                    } else {
                        // Builds the three-dot icon once and caches it
                        val builder =
                            ImageVector.Builder("Outlined.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96, null)
                        // The viewport, fill and stroke join match the history icon.
                        val fill = SolidColor(ColorPalette.black, null)
                        val strokeJoin = StrokeJoins.defaultJoin
                        val path = PathBuilder()
                        // The icon is three circles of radius 2, each made of one relative curve
                        // and three reflective ones. The first starts at (12,8) and passes (14,6),
                        // (12,4) and (10,6), so its centre is (12,6).
                        path.moveTo(12.0f, 8.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f)
                        path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                        path.close()
                        // The second circle starts at (12,10) and passes (10,12), (12,14) and
                        // (14,12), so it is centred on (12,12).
                        path.moveTo(12.0f, 10.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                        path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        // The third circle repeats the second shifted down by 6, centring it on
                        // (12,18).
                        path.moveTo(12.0f, 16.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                        path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        ImageVector.Builder.addPath(builder, path.nodes, fill, strokeJoin)
                        moreVertIcon = builder.build()
                        MoreVertIcon.cache = moreVertIcon
                    }
                    val composerImpl = composer as a_2
                    composerImpl.f0(-211521546)
                    // This is a list-item icon, so in light mode the tint comes from itemContent
                    // rather than topBarContent.
                    val tint =
                        if (darkMode) {
                            ColorFactory.fromArgb(4282203453L)
                        } else {
                            (composerImpl.j(ColorSchemeLocals.localColorScheme) as ColorScheme).itemContent
                        }
                    composerImpl.q(false)
                    IconComposable.vectorIcon(moreVertIcon, "", null, tint, composerImpl, 48, 4)
                }
            }
            6 -> {
                if ((changed and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    val composerImpl = composer as a_2
                    composerImpl.f0(148053757)
                    // This text label uses the ARGB literal in dark mode and itemContent in light
                    // mode, unlike branches 3 and 4, which use black in dark mode.
                    val color =
                        if (darkMode) {
                            ColorFactory.fromArgb(4282203453L)
                        } else {
                            (composerImpl.j(ColorSchemeLocals.localColorScheme) as ColorScheme).itemContent
                        }
                    composerImpl.q(false)
                    TextComposable.text(
                        "修改", null, color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 6, 0, 131066,
                    )
                }
            }
            7 -> {
                if ((changed and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    // No content description is passed for the edit icon.
                    val editIcon: ImageVector = EditIcon.vector()
                    val composerImpl = composer as a_2
                    composerImpl.f0(148041264)
                    val tint =
                        if (darkMode) {
                            ColorFactory.fromArgb(4282203453L)
                        } else {
                            // In light mode the tint is itemContent passed through withAlpha with
                            // 0.6. In dark mode the ARGB literal is used as it is, with no alpha
                            // change.
                            ColorPalette.withAlpha(
                                (composerImpl.j(ColorSchemeLocals.localColorScheme) as ColorScheme).itemContent,
                                0.6f,
                            )
                        }
                    composerImpl.q(false)
                    IconComposable.vectorIcon(editIcon, null, null, tint, composerImpl, 48, 4)
                }
            }
            8 -> {
                if ((changed and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    val composerImpl = composer as a_2
                    composerImpl.f0(148091613)
                    // The color rule is the same as for branch 6's label.
                    val color =
                        if (darkMode) {
                            ColorFactory.fromArgb(4282203453L)
                        } else {
                            (composerImpl.j(ColorSchemeLocals.localColorScheme) as ColorScheme).itemContent
                        }
                    composerImpl.q(false)
                    TextComposable.text(
                        "删除", null, color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 6, 0, 131066,
                    )
                }
            }
            9 -> {
                if ((changed and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    // The tint rule is the same as for branch 7, including the 0.6 value passed to
                    // withAlpha in light mode.
                    val deleteIcon: ImageVector = DeleteIcon.vector()
                    val composerImpl = composer as a_2
                    composerImpl.f0(148079120)
                    val tint =
                        if (darkMode) {
                            ColorFactory.fromArgb(4282203453L)
                        } else {
                            ColorPalette.withAlpha(
                                (composerImpl.j(ColorSchemeLocals.localColorScheme) as ColorScheme).itemContent,
                                0.6f,
                            )
                        }
                    composerImpl.q(false)
                    IconComposable.vectorIcon(deleteIcon, null, null, tint, composerImpl, 48, 4)
                }
            }
            10 -> {
                if ((changed and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    // darkMode is tested twice: once for the resource id and once for the tint.
                    // The painter lookup for each mode sits in its own f0 and q(false) pair with
                    // its own literal.
                    val painter: Painter
                    if (darkMode) {
                        val composerImpl = composer as a_2
                        composerImpl.f0(1976786972)
                        painter = ImageResources.painter(2131231014, composerImpl, 0)
                        composerImpl.q(false)
                    } else {
                        val composerImpl = composer as a_2
                        composerImpl.f0(1976901827)
                        painter = ImageResources.painter(2131231086, composerImpl, 0)
                        composerImpl.q(false)
                    }
                    // The same call with 22 appears in branches 14, 16, 17 and 20 and in the else
                    // branch; the image branches that draw the back control use 24.
                    val modifier: Modifier = d_2.o(ModifierCompanion.INSTANCE, 22)
                    val tint: Long
                    if (darkMode) {
                        tint = ColorPalette.white
                    } else {
                        // In light mode the tint is the same ARGB literal that branch 18 uses for
                        // its text.
                        tint = ColorFactory.fromArgb(4288256409L)
                    }
                    // This call passes the flags 432 and 0, compared with 48 and 4 or 12 for the
                    // vector icons.
                    IconComposable.painterIcon(painter, "邀请规则", modifier, tint, composer, 432, 0)
                }
            }
            11 -> {
                if ((changed and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    // In dark mode the back control is a resource image drawn through
                    // AsyncImages.image with its own modifier. In light mode it is
                    // ButtonTheme.backIcon() drawn as a vector icon with color 0L, no modifier,
                    // and 12 as the last integer.
                    if (darkMode) {
                        val composerImpl = composer as a_2
                        composerImpl.f0(-1778320622)
                        val painter: Painter = ImageResources.painter(2131230969, composerImpl, 0)
                        AsyncImages.image(
                            painter, "返回", d_2.o(ModifierCompanion.INSTANCE, 24), null, null,
                            0.0f, composerImpl, 432, 120,
                        )
                        composerImpl.q(false)
                    } else {
                        val composerImpl = composer as a_2
                        composerImpl.f0(-1778022402)
                        IconComposable.vectorIcon(ButtonTheme.backIcon(), "返回", null, 0L, composerImpl, 48, 12)
                        composerImpl.q(false)
                    }
                }
            }
            12 -> {
                if ((changed and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    val composerImpl = composer as a_2
                    composerImpl.f0(2033339218)
                    val color =
                        if (darkMode) {
                            ColorFactory.fromArgb(4282203453L)
                        } else {
                            (composerImpl.j(ColorSchemeLocals.localColorScheme) as ColorScheme).topBarContent
                        }
                    composerImpl.q(false)
                    TextComposable.text(
                        "编辑分类", null, color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composerImpl, 6, 0, 131066,
                    )
                }
            }
            13 -> {
                if ((changed and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    // The output is the same as branch 11; only the f0 literals differ.
                    if (darkMode) {
                        val composerImpl = composer as a_2
                        composerImpl.f0(-792942896)
                        val painter: Painter = ImageResources.painter(2131230969, composerImpl, 0)
                        AsyncImages.image(
                            painter, "返回", d_2.o(ModifierCompanion.INSTANCE, 24), null, null,
                            0.0f, composerImpl, 432, 120,
                        )
                        composerImpl.q(false)
                    } else {
                        val composerImpl = composer as a_2
                        composerImpl.f0(-792644676)
                        IconComposable.vectorIcon(ButtonTheme.backIcon(), "返回", null, 0L, composerImpl, 48, 12)
                        composerImpl.q(false)
                    }
                }
            }
            14 -> {
                if ((changed and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    // The resource id is chosen inline, with no f0 and q pair. No tint value is
                    // computed, and the composer is passed on without a cast.
                    val painter: Painter = ImageResources.painter(if (darkMode) 2131231014 else 2131231086, composer, 0)
                    AsyncImages.image(
                        painter, "说明", d_2.o(ModifierCompanion.INSTANCE, 22), null, null, 0.0f,
                        composer, 432, 120,
                    )
                }
            }
            15 -> {
                if ((changed and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    // This is the same back-control pattern as branch 11, under different f0
                    // literals.
                    if (darkMode) {
                        val composerImpl = composer as a_2
                        composerImpl.f0(365221905)
                        val painter: Painter = ImageResources.painter(2131230969, composerImpl, 0)
                        AsyncImages.image(
                            painter, "返回", d_2.o(ModifierCompanion.INSTANCE, 24), null, null,
                            0.0f, composerImpl, 432, 120,
                        )
                        composerImpl.q(false)
                    } else {
                        val composerImpl = composer as a_2
                        composerImpl.f0(365520125)
                        IconComposable.vectorIcon(ButtonTheme.backIcon(), "返回", null, 0L, composerImpl, 48, 12)
                        composerImpl.q(false)
                    }
                }
            }
            16 -> {
                if ((changed and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    // This branch follows branch 10 except for the content description literal.
                    val painter: Painter
                    if (darkMode) {
                        val composerImpl = composer as a_2
                        composerImpl.f0(365959116)
                        painter = ImageResources.painter(2131231014, composerImpl, 0)
                        composerImpl.q(false)
                    } else {
                        val composerImpl = composer as a_2
                        composerImpl.f0(366073971)
                        painter = ImageResources.painter(2131231086, composerImpl, 0)
                        composerImpl.q(false)
                    }
                    val modifier: Modifier = d_2.o(ModifierCompanion.INSTANCE, 22)
                    val tint: Long
                    if (darkMode) {
                        tint = ColorPalette.white
                    } else {
                        tint = ColorFactory.fromArgb(4288256409L)
                    }
                    IconComposable.painterIcon(painter, "功能介绍", modifier, tint, composer, 432, 0)
                }
            }
            17 -> {
                if ((changed and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    // This branch matches branch 10, including the content description, with
                    // different f0 literals.
                    val painter: Painter
                    if (darkMode) {
                        val composerImpl = composer as a_2
                        composerImpl.f0(559776024)
                        painter = ImageResources.painter(2131231014, composerImpl, 0)
                        composerImpl.q(false)
                    } else {
                        val composerImpl = composer as a_2
                        composerImpl.f0(559890879)
                        painter = ImageResources.painter(2131231086, composerImpl, 0)
                        composerImpl.q(false)
                    }
                    val modifier: Modifier = d_2.o(ModifierCompanion.INSTANCE, 22)
                    val tint: Long
                    if (darkMode) {
                        tint = ColorPalette.white
                    } else {
                        tint = ColorFactory.fromArgb(4288256409L)
                    }
                    IconComposable.painterIcon(painter, "邀请规则", modifier, tint, composer, 432, 0)
                }
            }
            18 -> {
                if ((changed and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    // Here darkMode chooses which of two literal texts is shown, not a color. The
                    // color is the same ARGB literal in both modes.
                    val text =
                        if (darkMode) {
                            "当前档位固定金额"
                        } else {
                            "点击输入提现金额"
                        }
                    // The 16 sp font size is passed explicitly, and with it the integers 3456 and
                    // 131058 replace the 6 and 131066 used by the other text calls.
                    val fontSize = SpUnits.sp(16)
                    TextComposable.text(
                        text, null, ColorFactory.fromArgb(4288256409L), fontSize, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3456, 0, 131058,
                    )
                }
            }
            19 -> {
                if ((changed and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    // This is the back-control pattern of branch 11 once more, under its own f0
                    // literals.
                    if (darkMode) {
                        val composerImpl = composer as a_2
                        composerImpl.f0(903572372)
                        val painter: Painter = ImageResources.painter(2131230969, composerImpl, 0)
                        AsyncImages.image(
                            painter, "返回", d_2.o(ModifierCompanion.INSTANCE, 24), null, null,
                            0.0f, composerImpl, 432, 120,
                        )
                        composerImpl.q(false)
                    } else {
                        val composerImpl = composer as a_2
                        composerImpl.f0(903870592)
                        IconComposable.vectorIcon(ButtonTheme.backIcon(), "返回", null, 0L, composerImpl, 48, 12)
                        composerImpl.q(false)
                    }
                }
            }
            20 -> {
                if ((changed and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    // This branch follows branch 14 but passes an empty content description.
                    val painter: Painter = ImageResources.painter(if (darkMode) 2131231014 else 2131231086, composer, 0)
                    AsyncImages.image(
                        painter, "", d_2.o(ModifierCompanion.INSTANCE, 22), null, null, 0.0f,
                        composer, 432, 120,
                    )
                }
            }
            21 -> {
                if ((changed and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    // This is the same back-control pattern as branches 11, 13, 15 and 19.
                    if (darkMode) {
                        val composerImpl = composer as a_2
                        composerImpl.f0(1404198247)
                        val painter: Painter = ImageResources.painter(2131230969, composerImpl, 0)
                        AsyncImages.image(
                            painter, "返回", d_2.o(ModifierCompanion.INSTANCE, 24), null, null,
                            0.0f, composerImpl, 432, 120,
                        )
                        composerImpl.q(false)
                    } else {
                        val composerImpl = composer as a_2
                        composerImpl.f0(1404496467)
                        IconComposable.vectorIcon(ButtonTheme.backIcon(), "返回", null, 0L, composerImpl, 48, 12)
                        composerImpl.q(false)
                    }
                }
            }
            else -> {
                // This branch is reached for any index outside 0 through 21, and its output is the
                // same as branch 20's.
                if ((changed and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    val painter: Painter = ImageResources.painter(if (darkMode) 2131231014 else 2131231086, composer, 0)
                    AsyncImages.image(
                        painter, "", d_2.o(ModifierCompanion.INSTANCE, 22), null, null, 0.0f,
                        composer, 432, 120,
                    )
                }
            }
        }
    }
}
