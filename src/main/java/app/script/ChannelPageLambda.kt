/*
 * Turns one object into several different pieces of Compose content, picked by caseIndex when
 * invoke runs as a three-argument composable lambda (receiver scope, composer, change bits). Cases
 * 0 to 7 each cast payload and extra to their own types. The else branch handles every other
 * index, including the 8 fixed by the first secondary constructor. highlighted switches colours,
 * spacing and optional children in each case. Most cases follow one order: check the change bits,
 * open a layout node, fill it, then close it. Callbacks are kept in the composer and rebuilt only
 * when their inputs report a change, so a caseIndex must always match the payload and extra types
 * its branch casts to.
 */
package app.script

import app.coupon.MemberAccessGate
import app.ui.bill.CallbackRunnable
import com.valnoto.monkeyai.data.remote.AssetsLabelListData
import com.valnoto.monkeyai.data.remote.ChannelCommissionItem
import com.valnoto.monkeyai.data.remote.InviteData
import com.valnoto.monkeyai.data.remote.ScriptDetail
import app.ui3.ActionButton
import app.ui3.ChannelCommissionContent
import app.ui3.InviteCards
import components.LabelGrid
import app.ui3.ScriptCards
import app.ui3.Toolbar2
import fonts.FontResources
import gestures.Orientation
import gestures.SessionRunner
import graphics.Color
import graphics.ColorFactory
import grid.FixedCells
import interaction.InteractionSource
import items.ItemsLambda
import keys.KeyHashUpdater
import app.compose.runtime.ComposerEmpty
import app.ui.layout.ActionFunction
import app.ui.layout.Arrangements
import app.ui.layout.BoxKt
import app.ui.layout.ButtonScope
import app.ui.layout.CardScope
import layout.ColumnLayout
import app.ui.layout.ComposeUtils
import app.ui.layout.PaddingValues
import app.compose.layout.AppIcon
import material.ColorScheme
import app.compose.layout.LocalColorScheme
import app.compose.layout.TextComposable
import navigation.Navigator
import node.ComposeUiNode
import app.task2.SettingsKey
import res.Painters
import runtime.ComposeRuntime
import app.compose.runtime.Composer
import runtime.ComposerCompanion
import app.compose.runtime.HeightProvider
import app.compose.runtime.MutableState
import app.compose.runtime.MutableState2
import app.compose.runtime.State
import scale.ContentScales
import app.ui2.AssetHeaderContent
import app.ui2.AssetsComposablesKt
import screens.IconComposables
import app.ui2.NavRouteAction
import app.ui2.SwitchedInvoker
import app.ui2.ToolbarIconContent
import shapes.CornerShapes
import textinput.ScrollableStateAdapter
import textinput.SliderState
import app.data.state.AppSkin
import ui.Alignments
import ui.Modifier
import ui.ModifierCompanion
import unit.LayoutDirection
import widgets.ColorSchemeHelper
import widgets.ColorUtils
import widgets.ComposedModifier
import widgets.DividerComposable2
import widgets.FontFamilyFactory
import widgets.IconComposables2
import widgets.IconImage

/**
 * Composable lambda bodies for several list items, cards and toolbar slots, selected by [caseIndex].
 */
class ChannelPageLambda(
    @JvmField val payload: Any?,
    @JvmField val highlighted: Boolean,
    @JvmField val extra: Any?,
    @JvmField val caseIndex: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Fixes caseIndex at 8, which no numbered case matches, so this instance always runs the else
     * branch: payload must be a Boolean State and extra the click callback.
     */
    constructor(extra: Function0<*>?, payload: State<*>?, highlighted: Boolean) : this(payload, highlighted, extra, 8)

    /**
     * Takes the same values as the primary constructor in a different order; it only reorders them
     * and adds no behaviour.
     */
    constructor(highlighted: Boolean, payload: Any?, extra: Any?, caseIndex: Int) : this(payload, highlighted, extra, caseIndex)

    /**
     * p2 is always cast to Composer and p3 to the change bits. Case 1 returns the built Modifier;
     * every other branch returns Unit, so callers must expect the result type of the case they
     * bound.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = ModifierCompanion.instance
        val empty = ComposerCompanion.empty
        when (caseIndex) {
            // payload is a ReadingOrderKey and extra the click callback for its script card; the
            // content is padded by 12 on every side.
            0 -> {
                p1 as CardScope
                val composer = p2 as Composer
                // Worked example of the skip test below: changed = 16 gives 16 and 0x11 = 16, so
                // the body is skipped if F() also returns true; changed = 17 gives 17 and changed
                // = 0 gives 0, and both always render.
                val changed = (p3 as Number).toInt()
                // Skip when nothing changed and the composer allows skipping
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    val paddedModifier = androidx.compose.foundation.layout.a_2.o(modifier, 12f)
                    val item = payload as ReadingOrderKey
                    val onScriptClick = extra as Function0<*>
                    val measurePolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val keyHash = ComposeRuntime.compositeKeyHash(composer).hashCode()
                    val impl = composer as androidx.compose.runtime.a_2
                    val localMap = impl.l()
                    val materialized = ComposedModifier.materialize(composer, paddedModifier)
                    val factory = ComposeUiNode.factory
                    // Emit the column layout node
                    if (impl.a == null) {
                        // Every node opening below depends on impl.a being non-null; when it is
                        // null the call ends in a NullPointerException and nothing is emitted.
                        ComposeRuntime.invalidApplier()
                        throw NullPointerException()
                    }
                    impl.j0()
                    // If impl.S is set, the node is created through impl.k with the UI node
                    // factory; otherwise impl.t0 runs and the factory is not used.
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.t0()
                    }
                    ComposeRuntime.updateNode(composer, measurePolicy, ComposeUiNode.setMeasurePolicy)
                    ComposeRuntime.updateNode(composer, localMap, ComposeUiNode.setCompositionLocalMap)
                    val setKeyHash = ComposeUiNode.setCompositeKeyHash
                    // The composite key hash is pushed only when impl.S is set or the value read
                    // back from impl.R differs from keyHash, so an unchanged hash skips this
                    // update.
                    if (impl.S || impl.R() != keyHash) {
                        KeyHashUpdater.update(keyHash, impl, keyHash, setKeyHash)
                    }
                    ComposeRuntime.updateNode(composer, materialized, ComposeUiNode.setModifier)
                    val title = item.title
                    // The title is white when highlighted and black otherwise, so a highlighted
                    // row must sit on a dark enough background to stay readable.
                    val color = if (highlighted) Color.white else Color.black
                    TextComposable.text(title, null, color, ColorUtils.sp(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                    val detail: ScriptDetail? = item.scriptDetail
                    // This group wraps only the optional spacer and script card, and the matching
                    // impl.q(false) runs whether or not detail is null, so the group stays
                    // balanced on both paths.
                    impl.f0(92057660)
                    if (detail != null) {
                        ComposeUtils.spacer(composer, androidx.compose.foundation.layout.d_2.g(modifier, 8f))
                        // The card gets the step count rather than the list itself; a detail with
                        // three steps passes 3, and an empty list passes 0.
                        ScriptCards.scriptCard(detail.name, detail.description, detail.steps.size, onScriptClick, null, composer, 0)
                    }
                    impl.q(false)
                    // Closes the column opened at impl.j0; every case here keeps one q(true) for
                    // each j0 and one q(false) for each f0.
                    impl.q(true)
                }
                return Unit
            }
            1 -> {
                // Case 1 builds a drag or scroll Modifier for a SliderState instead of emitting
                // UI; the incoming Modifier and change bits are cast but not used.
                p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val fieldState = payload as SliderState
                val orientationState = fieldState.orientationState
                val impl = composer as androidx.compose.runtime.a_2
                impl.f0(805428266)
                // Layout direction is read from the composition local, so the result follows
                // whichever direction the surrounding tree provides.
                val isRtl = impl.j(SettingsKey.localLayoutDirection) == LayoutDirection.Rtl
                // Worked cases: Horizontal with left-to-right gives true, Horizontal with
                // right-to-left gives false, and Vertical gives true in either direction.
                val reverseDirection = ((orientationState as MutableState<*>).value as Orientation) == Orientation.Vertical || !isRtl
                val stateChanged = impl.f(fieldState)
                var onDelta = impl.R()
                // The delta callback is rebuilt only when fieldState reports a change or the
                // stored value is still the empty marker; otherwise the stored instance is reused
                // across recompositions.
                if (stateChanged || onDelta === empty) {
                    onDelta = ActionFunction(fieldState, 15)
                    impl.q0(onDelta)
                }
                // The remembered scrollable state wraps onDelta, so each scroll delta reaches
                // fieldState through the ActionFunction created above.
                val scrollableState = SessionRunner.rememberState(onDelta as Function1<*, *>, impl)
                // Both checks use a non-short-circuit or, so each one runs on every pass; the
                // adapter is rebuilt if either the scrollable state or fieldState changed.
                val adapterChanged = impl.f(scrollableState) or impl.f(fieldState)
                var storedAdapter = impl.R()
                if (adapterChanged || storedAdapter === empty) {
                    storedAdapter = ScrollableStateAdapter(scrollableState, fieldState)
                    impl.q0(storedAdapter)
                }
                val adapter = storedAdapter as ScrollableStateAdapter
                val orientation = (orientationState as MutableState<*>).value as Orientation
                // Scrolling is enabled only when highlighted is true and the max value is
                // non-zero; for example, a max of 0.0 turns input off even while highlighted.
                val enabled = highlighted && (fieldState.maxValueState as HeightProvider).floatValue() != 0.0f
                val interactionSource = extra as InteractionSource
                val scrollModifier = androidx.compose.foundation.gestures.a_2.b(modifier, adapter, orientation, enabled, reverseDirection, interactionSource, 16)
                impl.q(false)
                // The returned Modifier is the result of this case; it carries the adapter,
                // orientation, enabled flag, reverse flag and interaction source computed above.
                return scrollModifier
            }
            2 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // payload is the access gate and extra a MutableState2; both are handed to the
                // click callback built below.
                val accessGate = payload as MemberAccessGate
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val impl = composer as androidx.compose.runtime.a_2
                    impl.f0(1860371649)
                    // Only the gate is checked for changes, so the stored click callback is
                    // rebuilt when the gate changes or the stored value is the empty marker.
                    val gateChanged = impl.h(accessGate)
                    val visibilityState = extra as MutableState2<*>
                    var storedClick = impl.R()
                    if (gateChanged || storedClick === empty) {
                        storedClick = CallbackRunnable(accessGate, visibilityState, 1)
                        impl.q0(storedClick)
                    }
                    val onCardClick = storedClick as Function0<*>
                    impl.q(false)
                    // The card fills the full width and is made clickable with the remembered
                    // callback before the surface is built on top of it.
                    val clickable = androidx.compose.foundation.c_2.b(fullWidth, false, null, onCardClick, 15)
                    val shape = CornerShapes.rounded(12f)
                    impl.f0(1860382378)
                    // Highlighted cards use a fixed ARGB colour; others take containerColor from
                    // the current ColorScheme local, so they follow the theme.
                    val background = if (highlighted) ColorFactory.fromArgb(4294958687L) else (impl.j(LocalColorScheme.local) as ColorScheme).containerColor
                    impl.q(false)
                    // A 1-unit black border is added only when highlighted; null means the surface
                    // draws no border.
                    val border = if (highlighted) ColorSchemeHelper.border(Color.black, 1f) else null
                    // The surface content comes from a remembered lambda built around
                    // AssetHeaderContent(highlighted), so the header gets the same highlight flag
                    // as the card.
                    AppIcon.surface(clickable, shape, background, 0L, 0.0f, 0.0f, border, ComposerEmpty.rememberLambda(-428161364, AssetHeaderContent(highlighted), impl), impl, 12582912, 56)
                }
                return Unit
            }
            3 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    // Passes the commission item through unchanged with the skin's accent colour;
                    // all layout for this row comes from commissionItem.
                    ChannelCommissionContent.commissionItem(payload as ChannelCommissionItem, highlighted, (extra as AppSkin).accentColors.color, composer, 0)
                }
                return Unit
            }
            4 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    // payload holds the label group and extra the Navigator used by the grid
                    // items; the column content is a header line followed by a two-column grid.
                    val data = payload as AssetsLabelListData
                    val navigator = extra as Navigator
                    val measurePolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val keyHash = ComposeRuntime.compositeKeyHash(composer).hashCode()
                    val impl = composer as androidx.compose.runtime.a_2
                    val localMap = impl.l()
                    val materialized = ComposedModifier.materialize(composer, modifier)
                    val factory = ComposeUiNode.factory
                    if (impl.a == null) {
                        ComposeRuntime.invalidApplier()
                        throw NullPointerException()
                    }
                    impl.j0()
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.t0()
                    }
                    ComposeRuntime.updateNode(composer, measurePolicy, ComposeUiNode.setMeasurePolicy)
                    ComposeRuntime.updateNode(composer, localMap, ComposeUiNode.setCompositionLocalMap)
                    val setKeyHash = ComposeUiNode.setCompositeKeyHash
                    if (impl.S || impl.R() != keyHash) {
                        KeyHashUpdater.update(keyHash, impl, keyHash, setKeyHash)
                    }
                    ComposeRuntime.updateNode(composer, materialized, ComposeUiNode.setModifier)
                    // Each branch opens its own group key, so switching highlighted swaps the
                    // header group instead of reusing it: highlighted uses groupTitle, and the
                    // plain branch uses 13sp text.
                    if (highlighted) {
                        impl.f0(2122592429)
                        AssetsComposablesKt.groupTitle(data.groupName, composer, 0)
                        impl.q(false)
                    } else {
                        impl.f0(2122707191)
                        val groupName = data.groupName
                        val fontSize = ColorUtils.sp(13)
                        val colorSchemeLocal = LocalColorScheme.local
                        // The plain header takes contentColor from the theme at 0.8 alpha, so it
                        // reads slightly dimmer than normal text.
                        TextComposable.text(groupName, null, Color.copy((impl.j(colorSchemeLocal) as ColorScheme).contentColor, 0.8f), fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                        impl.q(false)
                    }
                    // The gap under the header is 12 when highlighted and 4 otherwise, to leave
                    // more room under the larger group title.
                    val titleGap = if (highlighted) 12f else 4f
                    ComposeUtils.spacer(composer, androidx.compose.foundation.layout.d_2.g(modifier, titleGap))
                    // The grid always has exactly 2 columns, with 16 spacing both between rows and
                    // between columns.
                    val columns = FixedCells(2)
                    val gridSpacing = 16f
                    val verticalSpacing = Arrangements.spacedBy(gridSpacing)
                    val horizontalSpacing = Arrangements.spacedBy(gridSpacing)
                    // The grid modifier starts from a full-width modifier and is then given the
                    // values 0 and 240 for its height.
                    val gridModifier = androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), 0.0f, 240f, 1)
                    impl.f0(1731070956)
                    // The grid content lambda is rebuilt when data, highlighted or navigator
                    // reports a change; the ItemsLambda with index 2 receives all three.
                    val keysChanged = impl.h(data) or impl.g(highlighted) or impl.h(navigator)
                    var storedContent = impl.R()
                    if (keysChanged || storedContent === empty) {
                        storedContent = ItemsLambda(data, highlighted, navigator, 2)
                        impl.q0(storedContent)
                    }
                    val gridContent = storedContent as Function1<*, *>
                    impl.q(false)
                    LabelGrid.grid(columns, gridModifier, null, null, verticalSpacing, horizontalSpacing, null, false, null, gridContent, composer, 1769520, 0, 924)
                    impl.q(true)
                }
                return Unit
            }
            5 -> {
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The padding check runs only when bits 2 and 4 are clear. Example: changed = 0
                // with no padding change gives 2 and renders; changed = 16 gives 18, which can
                // skip; changed = 16 with changed padding gives 20, and 20 and 0x13 = 16 renders.
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as androidx.compose.runtime.a_2).f(paddingValues)) 4 else 2) else changed
                if ((0x13 and dirty) == 18 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    // The scaffold padding is applied first and then full size, so the column
                    // fills what is left inside the insets.
                    val contentModifier = androidx.compose.foundation.layout.d_2.c(androidx.compose.foundation.layout.a_2.n(modifier, paddingValues), 1.0f)
                    val centered = Alignments.centerHorizontally
                    val navigator = payload as Navigator
                    val selectedState = extra as MutableState2<*>
                    // The content is centred horizontally; the 48 passed here tells the measure
                    // policy helper which of its inputs changed.
                    val measurePolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, centered, composer, 48)
                    val keyHash = ComposeRuntime.compositeKeyHash(composer).hashCode()
                    val impl = composer as androidx.compose.runtime.a_2
                    val localMap = impl.l()
                    val materialized = ComposedModifier.materialize(composer, contentModifier)
                    val factory = ComposeUiNode.factory
                    if (impl.a == null) {
                        ComposeRuntime.invalidApplier()
                        throw NullPointerException()
                    }
                    impl.j0()
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.t0()
                    }
                    ComposeRuntime.updateNode(composer, measurePolicy, ComposeUiNode.setMeasurePolicy)
                    ComposeRuntime.updateNode(composer, localMap, ComposeUiNode.setCompositionLocalMap)
                    val setKeyHash = ComposeUiNode.setCompositeKeyHash
                    if (impl.S || impl.R() != keyHash) {
                        KeyHashUpdater.update(keyHash, impl, keyHash, setKeyHash)
                    }
                    ComposeRuntime.updateNode(composer, materialized, ComposeUiNode.setModifier)
                    // The same 16 is used for the top spacer, the list's outer padding and the gap
                    // between list items.
                    val spacing = 16f
                    ComposeUtils.spacer(composer, androidx.compose.foundation.layout.d_2.g(modifier, spacing))
                    val listModifier = androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.d_2.c(modifier, 1.0f), spacing)
                    val itemSpacing = Arrangements.spacedBy(spacing)
                    impl.f0(20044479)
                    // The content lambda is rebuilt only when highlighted or navigator reports a
                    // change, and the ItemsLambda with index 1 also captures selectedState.
                    val keysChanged = impl.g(highlighted) or impl.h(navigator)
                    var storedContent = impl.R()
                    if (keysChanged || storedContent === empty) {
                        storedContent = ItemsLambda(selectedState, highlighted, navigator, 1)
                        impl.q0(storedContent)
                    }
                    val listContent = storedContent as Function1<*, *>
                    impl.q(false)
                    // The list lambda is passed as the content slot of the lazy column, with
                    // itemSpacing between its entries.
                    Toolbar2.lazyColumn(listModifier, null, null, itemSpacing, null, null, false, null, listContent, composer, 24582, 494)
                    impl.q(true)
                }
                return Unit
            }
            6 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    // Case 6 builds a full-width section header; the Navigator comes from payload
                    // and the AppSkin from extra.
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val navigator = payload as Navigator
                    val skin = extra as AppSkin
                    val top = Arrangements.top
                    val start = Alignments.start
                    val columnPolicy = ColumnLayout.columnMeasurePolicy(top, start, composer, 0)
                    val keyHash = ComposeRuntime.compositeKeyHash(composer).hashCode()
                    val impl = composer as androidx.compose.runtime.a_2
                    val localMap = impl.l()
                    val materialized = ComposedModifier.materialize(composer, fullWidth)
                    val factory = ComposeUiNode.factory
                    if (impl.a == null) {
                        ComposeRuntime.invalidApplier()
                        throw NullPointerException()
                    }
                    // Four nodes are opened in this case (outer column, header row, inner column,
                    // title row), and four q(true) calls follow later, one for each.
                    impl.j0()
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.t0()
                    }
                    val setMeasurePolicy = ComposeUiNode.setMeasurePolicy
                    ComposeRuntime.updateNode(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.setCompositionLocalMap
                    ComposeRuntime.updateNode(composer, localMap, setLocalMap)
                    val setKeyHash = ComposeUiNode.setCompositeKeyHash
                    if (impl.S || impl.R() != keyHash) {
                        KeyHashUpdater.update(keyHash, impl, keyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.setModifier
                    ComposeRuntime.updateNode(composer, materialized, setModifier)
                    val rowWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val hairline = 1f
                    // The header row is full width and gets the values 16, 1 and 10 through this
                    // padding call; hairline is reused below for the image.
                    val rowModifier = androidx.compose.foundation.layout.a_2.s(rowWidth, 16f, hairline, 10f, 0.0f, 8)
                    val centerVertically = Alignments.centerVertically
                    // Header row: title on the left, action button on the right
                    val rowPolicy = BoxKt.rowMeasurePolicy(Arrangements.spaceBetween, centerVertically, composer, 54)
                    val rowKeyHash = ComposeRuntime.compositeKeyHash(composer).hashCode()
                    val rowLocalMap = impl.l()
                    val rowMaterialized = ComposedModifier.materialize(composer, rowModifier)
                    // The header row reuses the factory and the setter functions taken for the
                    // outer column, so every node here is created and updated the same way.
                    impl.j0()
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.t0()
                    }
                    ComposeRuntime.updateNode(composer, rowPolicy, setMeasurePolicy)
                    ComposeRuntime.updateNode(composer, rowLocalMap, setLocalMap)
                    if (impl.S || impl.R() != rowKeyHash) {
                        KeyHashUpdater.update(rowKeyHash, impl, rowKeyHash, setKeyHash)
                    }
                    ComposeRuntime.updateNode(composer, rowMaterialized, setModifier)
                    // The inner column stacks an optional image above the title row on the left
                    // side of the header.
                    val innerPolicy = ColumnLayout.columnMeasurePolicy(top, start, composer, 48)
                    val innerKeyHash = ComposeRuntime.compositeKeyHash(composer).hashCode()
                    val innerLocalMap = impl.l()
                    val innerMaterialized = ComposedModifier.materialize(composer, modifier)
                    impl.j0()
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.t0()
                    }
                    ComposeRuntime.updateNode(composer, innerPolicy, setMeasurePolicy)
                    ComposeRuntime.updateNode(composer, innerLocalMap, setLocalMap)
                    if (impl.S || impl.R() != innerKeyHash) {
                        KeyHashUpdater.update(innerKeyHash, impl, innerKeyHash, setKeyHash)
                    }
                    ComposeRuntime.updateNode(composer, innerMaterialized, setModifier)
                    impl.f0(-1551708390)
                    // The 60-size image appears only when highlighted; when it is not, its group
                    // still opens and closes, so the group structure matches in both states.
                    if (highlighted) {
                        val painter = Painters.painterResource(2131231096, composer, 0)
                        val imageModifier = androidx.compose.foundation.layout.a_2.s(androidx.compose.foundation.layout.d_2.s(androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, 25f, 1), 60f), hairline, 0.0f, 0.0f, 0.0f, 14)
                        IconImage.image(painter, null, imageModifier, null, ContentScales.iconScale, 0.0f, composer, 25008, 104)
                    }
                    impl.q(false)
                    val titleRowPolicy = BoxKt.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
                    val titleRowKeyHash = ComposeRuntime.compositeKeyHash(composer).hashCode()
                    val titleRowLocalMap = impl.l()
                    val titleRowMaterialized = ComposedModifier.materialize(composer, modifier)
                    impl.j0()
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.t0()
                    }
                    ComposeRuntime.updateNode(composer, titleRowPolicy, setMeasurePolicy)
                    ComposeRuntime.updateNode(composer, titleRowLocalMap, setLocalMap)
                    if (impl.S || impl.R() != titleRowKeyHash) {
                        KeyHashUpdater.update(titleRowKeyHash, impl, titleRowKeyHash, setKeyHash)
                    }
                    ComposeRuntime.updateNode(composer, titleRowMaterialized, setModifier)
                    impl.f0(1952982541)
                    // The 4-unit coloured bar in front of the title is drawn only when not
                    // highlighted, so the image and the bar never show together.
                    if (!highlighted) {
                        val barWidth = 4f
                        val barColor = skin.barColors.color
                        DividerComposable2.bar(androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.d_2.g(modifier, 15f), barWidth, 0.0f, 2), barWidth, barColor, composer, 54)
                    }
                    impl.q(false)
                    // Fixed header label at 15sp in a custom font family; its colour is 0L, so it
                    // does not set a colour of its own.
                    TextComposable.text("排行榜", null, 0L, ColorUtils.sp(15), null, FontFamilyFactory.family(FontResources.font(2131296261, null, 14)), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 130998)
                    impl.q(true)
                    // After these two closes, the icon button below is emitted next to the inner
                    // column inside the spaceBetween header row, so it sits at the right edge.
                    impl.q(true)
                    impl.f0(-106393187)
                    val navigatorChanged = impl.h(navigator)
                    var storedClick = impl.R()
                    if (navigatorChanged || storedClick === empty) {
                        // The trailing button runs a NavRouteAction with the navigator and route
                        // argument 22; the action is rebuilt only when the navigator changes.
                        storedClick = NavRouteAction(navigator, 22)
                        impl.q0(storedClick)
                    }
                    val onMoreClick = storedClick as Function0<*>
                    impl.q(false)
                    ActionButton.iconButton(onMoreClick, null, false, null, null, null, IconComposables.trailingIcon, composer, 805306368, 510)
                    impl.q(true)
                    // The last two closes finish the header row and the outer column opened at the
                    // start of this case.
                    impl.q(true)
                }
                return Unit
            }
            7 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    // Passes the invite data through unchanged with the skin's accent colour; all
                    // card layout comes from inviteCard.
                    InviteCards.inviteCard(payload as InviteData, highlighted, (extra as AppSkin).accentColors.color, composer, 0)
                }
                return Unit
            }
            else -> {
                // Reached for any caseIndex outside 0 to 7, including the fixed 8; payload is a
                // Boolean State and extra the navigation callback.
                p1 as ButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val busyState = payload as State<*>
                val onNavigate = extra as Function0<*>
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    val impl = composer as androidx.compose.runtime.a_2
                    impl.f0(-446663386)
                    // The wrapper callback is rebuilt only when onNavigate reports a change, so a
                    // new lambda from the caller leads to a new SwitchedInvoker.
                    val callbackChanged = impl.f(onNavigate)
                    var storedClick = impl.R()
                    if (callbackChanged || storedClick === empty) {
                        storedClick = SwitchedInvoker(19, onNavigate)
                        impl.q0(storedClick)
                    }
                    val onIconClick = storedClick as Function0<*>
                    impl.q(false)
                    // The button is disabled while busyState holds true; the icon content gets the
                    // same busyState and highlighted flag, so it can reflect the same state.
                    IconComposables2.iconButton(onIconClick, null, !(busyState.value as Boolean), null, ComposerEmpty.rememberLambda(1162468898, ToolbarIconContent(1, highlighted, busyState), impl), impl, 196608, 26)
                }
                return Unit
            }
        }
    }
}
