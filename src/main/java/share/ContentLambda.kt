/*
 * Builds one of eight kinds of composable content from a single function object: asset and book
 * rows with a sheet click handler, an asset-choosing sheet, level rows, a full level screen, a
 * screen-filling view, one menu item per share platform, and a channel list with loading and empty
 * states. The five untyped slots first through fifth hold each variant's inputs, and invoke casts
 * them to the types that variant expects, so a slot of the wrong type throws a cast exception
 * during composition. Most branches follow one pattern. They call f0 with a fixed key and take the
 * value from R(). They build a new callback or content lambda and pass it to q0 when an input
 * check reports true or the value is SlotDefaults.EMPTY. They call q(false) and hand the lambda to
 * a child composable.
 */
package share

import android.content.Context
import channels.ChannelActions
import channels.StatusViews
import com.valnoto.monkeyai.data.remote.AssetsData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.LevelData
import com.valnoto.monkeyai.data.remote.ShareMediaPlatform
import com.valnoto.monkeyai.data.remote.UserData
import components.Dots
import components.Images
import components.Modifiers
import components.TextUnits
import composition.CompositeKeys
import coroutines.CoroutineScope
import graphics.ColorValues
import graphics.GraphicsDefaults
import lambdas.ComposableLambdas
import app.ui.layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import app.ui.layout.PaddingValues
import layout.RowPolicies
import layout.Spacers
import lazylist.ListState
import level.LevelCardContent
import level.LevelItems
import lists.ListScopeLambda
import lists.TextLambda
import material.ColorScheme
import material.ColorSchemes
import material.Menus
import app.share.SheetState
import material.Texts
import measure.ContentScales
import navigation.Navigator
import node.ComposeUiNodes
import resources.Painters
import app.compose.runtime.ComposeNodes
import app.compose.runtime.Composer
import runtime.MutableValueState
import runtime.SlotDefaults
import screens.CallbackLambda
import screens.ListContentLambda
import screens.ScreenHelpers
import screens.SharePlatformClick
import theme.ThemeStyle
import ui.Alignments
import ui.ModifierCompanion
import widgets.AssetItems
import widgets.BookItems
import widgets.CardStyles
import widgets.Cards
import widgets.LazyLists

/**
 * Composable content lambdas; [variant] selects which content is emitted.
 */
class ContentLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val variant: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Builds the asset sheet. The list comes first and the AssetsData second, but they are stored
     * swapped, so first holds the AssetsData and second the list, matching how variant 1 reads
     * them; variant is fixed at 1. For example ContentLambda(items, selected, scope, sheet,
     * onSelect) gives first = selected, second = items, third = scope, fourth = sheet, fifth =
     * onSelect, variant = 1.
     */
    constructor(
        list: List<*>,
        data: AssetsData,
        coroutineScope: CoroutineScope,
        sheetState: SheetState,
        onSelect: Function1<*, *>,
    ) : this(data, list, coroutineScope, sheetState, onSelect, 1)

    /**
     * Receives the receiver, composer and changed flags as untyped values and returns Unit from
     * every branch. Only variants 4 and 5 read the receiver, and both require it to be
     * PaddingValues. Any variant outside 0 to 6, negative values included, takes the channel-list
     * branch at the end.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val modifier = ModifierCompanion.INSTANCE
        // The value from R() is compared by identity with this sentinel; a match forces the lambda
        // to be built and passed to q0 even when no input check fired, which is what happens on
        // the first pass.
        val empty = SlotDefaults.EMPTY
        when (variant) {
            0 -> {
                // Asset list item
                val composer = composerArg as Composer
                // Throws if the flags are null or not a Number, just as the slot casts below throw
                // on a wrong type.
                val changed = (changedArg as Number).toInt()
                val onSelect = fifth as Function1<*, *>
                val sheetState = fourth as SheetState
                val coroutineScope = third as CoroutineScope
                // The flags are masked with 0x11, and only a result of 16 together with F()
                // returning true leads to Z() with no row emitted. For example flags 16 pass the
                // mask test, while flags 0 or 17 never do and always build the row.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // Both first and second are read as AssetsData: first supplies only the id,
                    // and second supplies the object handed to AssetItem.
                    val id = (first as AssetsData).id
                    val data = second as AssetsData
                    val impl = composer as androidx.compose.runtime.a_2
                    impl.f0(-2036145170)
                    // Kotlin's or on Booleans does not short-circuit, so all three checks run on
                    // every pass even when an earlier one already returned true. The id and data
                    // take no part in this check, so a change to them alone does not build a new
                    // handler.
                    val invalid = impl.h(coroutineScope) or impl.f(sheetState) or impl.f(onSelect)
                    var onClick = impl.R()
                    if (invalid || onClick === empty) {
                        // The trailing 0 selects the asset form of SheetItemClick; the book row
                        // passes 1 with the same scope, sheet state and callback.
                        onClick = SheetItemClick(coroutineScope, sheetState, onSelect, 0)
                        impl.q0(onClick)
                    }
                    val handler = onClick as Function1<*, *>
                    // Each f0 call in this class is matched by a q(false) before the child
                    // composable is called, and keeping these in pairs matters when adding
                    // branches.
                    impl.q(false)
                    // When no check fired and R() did not return the sentinel, the value R()
                    // returned is reused as the handler here.
                    AssetItems.AssetItem(id, data, handler, impl, 0)
                }
                return Unit
            }
            1 -> {
                // Bottom sheet for choosing an asset account
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Same 0x11 == 16 skip test as the asset row.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val fillWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    // This single value of 16 is used for the column's horizontal inset, the
                    // list's item spacing, its top offset and the trailing spacer, so changing it
                    // shifts all four together.
                    val spacing = 16f
                    val padded = androidx.compose.foundation.layout.a_2.q(fillWidth, spacing, 0.0f, 2)
                    val horizontal = Alignments.CenterHorizontally
                    val list = second as List<*>
                    val data = first as AssetsData
                    val coroutineScope = third as CoroutineScope
                    val sheetState = fourth as SheetState
                    val onSelect = fifth as Function1<*, *>
                    // The column node is prepared in a fixed order. The measure policy and key
                    // hash are computed first, then the locals are read and the padded modifier is
                    // materialized. After j0 the policy, locals, key hash and modifier are
                    // written. All children up to the q(true) at the end of this branch belong to
                    // this column.
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.Top, horizontal, composer, 48)
                    val keyHash = ComposeNodes.currentKeyHash(composer).hashCode()
                    val impl = composer as androidx.compose.runtime.a_2
                    val locals = impl.l()
                    val materialized = Modifiers.materialize(composer, padded)
                    val constructor = ComposeUiNodes.Constructor
                    // A null a field leads to invalidApplier before any node calls; everything
                    // after this assumes that check passed.
                    if (impl.a == null) {
                        ComposeNodes.invalidApplier()
                    }
                    impl.j0()
                    // k with ComposeUiNodes.Constructor is called only when S is set; otherwise t0
                    // is called instead.
                    if (impl.S) {
                        impl.k(constructor)
                    } else {
                        impl.t0()
                    }
                    ComposeNodes.update(composer, measurePolicy, ComposeUiNodes.SetMeasurePolicy)
                    ComposeNodes.update(composer, locals, ComposeUiNodes.SetLocals)
                    val setKeyHash = ComposeUiNodes.SetKeyHash
                    // The key hash goes through updateKeyHash only when S is set or the value from
                    // R() differs from keyHash, so an unchanged hash is not written again.
                    if (impl.S || impl.R() != keyHash) {
                        CompositeKeys.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    ComposeNodes.update(composer, materialized, ComposeUiNodes.SetModifier)
                    // The column's first child is a Text at 16 sp, placed above the list.
                    Texts.Text("\u9009\u62e9\u8d44\u4ea7\u8d26\u6237", null, 0L, TextUnits.sp(16), null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                    val listModifier = androidx.compose.foundation.layout.a_2.s(
                        androidx.compose.foundation.layout.d_2.i(
                            androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), 0.0f, 300f, 1
                        ), 0.0f, spacing, 0.0f, 0.0f, 13
                    )
                    val spacedBy = Arrangements.spacedBy(spacing)
                    impl.f0(-1523366238)
                    // All five inputs take part in the check, and because or does not
                    // short-circuit, all five checks run every time. A new list, selected asset,
                    // scope, sheet state or callback each lead to new list content.
                    val invalid = impl.h(list) or impl.f(data) or impl.h(coroutineScope) or impl.f(sheetState) or impl.f(onSelect)
                    var content = impl.R()
                    if (invalid || content === empty) {
                        // ListScopeLambda is given list before data, the reverse of the slot
                        // order, and variant 1 selects its asset-list body.
                        content = ListScopeLambda(list, data, coroutineScope, sheetState, onSelect, 1)
                        impl.q0(content)
                    }
                    val listContent = content as Function1<*, *>
                    impl.q(false)
                    LazyLists.LazyColumn(listModifier, null, null, spacedBy, null, null, false, null, listContent, composer, 24582, 494)
                    // A spacer of 16 follows the list, and the q(true) after it pairs with the
                    // column's j0 above.
                    Spacers.Spacer(composer, androidx.compose.foundation.layout.d_2.g(modifier, spacing))
                    impl.q(true)
                }
                return Unit
            }
            2 -> {
                // Book list item
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val onSelect = fifth as Function1<*, *>
                val sheetState = fourth as SheetState
                val coroutineScope = third as CoroutineScope
                // Same skip test as the asset row; Book takes the place of AssetsData, and
                // everything else matches variant 0.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // As in the asset row, first supplies only the id and second the whole Book.
                    val id = (first as Book).id
                    val book = second as Book
                    val impl = composer as androidx.compose.runtime.a_2
                    impl.f0(-1833933048)
                    val invalid = impl.h(coroutineScope) or impl.f(sheetState) or impl.f(onSelect)
                    var onClick = impl.R()
                    if (invalid || onClick === empty) {
                        // Variant 1 of SheetItemClick is the book form of the asset row's 0.
                        onClick = SheetItemClick(coroutineScope, sheetState, onSelect, 1)
                        impl.q0(onClick)
                    }
                    val handler = onClick as Function1<*, *>
                    impl.q(false)
                    BookItems.BookItem(id, book, handler, impl, 0)
                }
                return Unit
            }
            3 -> {
                // Level list item
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Both data and levelData come from second: data feeds the check and the callback,
                // and levelData is handed to the row.
                val data = second as LevelData
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // The style id and record count are read again on every pass. The record count
                    // comes from the current value of the third state, cast to UserData, so any
                    // other value there throws.
                    val styleId = (first as ThemeStyle).id
                    val userState = third as MutableValueState<*>
                    val recordCount = (userState.value as UserData).recordCount
                    val levelData = second as LevelData
                    val impl = composer as androidx.compose.runtime.a_2
                    impl.f0(-868266670)
                    // Only the level data is checked. The fourth and fifth states are captured
                    // when the callback is built and are never compared, so handing in different
                    // state objects alone does not build a new callback.
                    val invalid = impl.f(data)
                    val fourthState = fourth as MutableValueState<*>
                    val fifthState = fifth as MutableValueState<*>
                    var onClick = impl.R()
                    if (invalid || onClick === empty) {
                        // CallbackLambda variant 15 receives the level data and both states.
                        onClick = CallbackLambda(data, fourthState, fifthState, 15)
                        impl.q0(onClick)
                    }
                    val action = onClick as Function0<*>
                    impl.q(false)
                    LevelItems.LevelItem(styleId, recordCount, levelData, action, impl, 0)
                }
                return Unit
            }
            4 -> {
                // Level screen content
                val padding = receiver as PaddingValues
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val style = first as ThemeStyle
                // The flags are widened before the skip test: when the bits in 6 are clear, 4 is
                // added if f(padding) returns true and 2 otherwise. The result masked with 0x13
                // must equal 18. Example: flags 16 with f false become 18 and skip only if F() is
                // also true. Flags 16 with f true become 20, which masks to 16, so the screen is
                // always drawn.
                if (((if ((changed and 6) == 0) changed or (if ((composer as androidx.compose.runtime.a_2).f(padding)) 4 else 2) else changed)
                        and 0x13) == 18 && (composer as androidx.compose.runtime.a_2).F()
                ) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // The padding is applied through a_2.n first, then d_2.c with 1.0f.
                    val screenModifier = androidx.compose.foundation.layout.d_2.c(
                        androidx.compose.foundation.layout.a_2.n(modifier, padding), 1.0f
                    )
                    val impl = composer as androidx.compose.runtime.a_2
                    impl.f0(-1576453801)
                    val applier = impl.a
                    // The cartoon style uses a fixed color from GraphicsDefaults.color, and other
                    // styles read background from LocalColorScheme. Either way the value is read
                    // between the f0 and q(false) calls around it.
                    val backgroundColor = if (style.id == "cartoon") GraphicsDefaults.color(4294900457L)
                    else (impl.j(ColorSchemes.LocalColorScheme) as ColorScheme).background
                    impl.q(false)
                    val backgroundModifier = androidx.compose.foundation.a_2.b(screenModifier, backgroundColor, GraphicsDefaults.rectangleShape)
                    val secondState = second as MutableValueState<*>
                    val thirdState = third as MutableValueState<*>
                    val fourthState = fourth as MutableValueState<*>
                    val fifthState = fifth as MutableValueState<*>
                    val top = Arrangements.Top
                    // A column holds the whole screen. It is set up with the same sequence as the
                    // sheet column in variant 1, and it pairs with the final q(true) of this
                    // branch.
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(top, Alignments.Start, impl, 0)
                    // This branch and every nested node in it take the key hash straight from
                    // impl.T, not from ComposeNodes.currentKeyHash as variant 1 does.
                    val keyHash = impl.T.hashCode()
                    val locals = impl.l()
                    val columnModifier = Modifiers.materialize(impl, backgroundModifier)
                    val constructor = ComposeUiNodes.Constructor
                    // The applier was read from impl.a right after the opening f0 and is checked
                    // only here; the nested row and box nodes below do not repeat the check.
                    if (applier == null) {
                        ComposeNodes.invalidApplier()
                    }
                    impl.j0()
                    if (impl.S) {
                        impl.k(constructor)
                    } else {
                        impl.t0()
                    }
                    val setMeasurePolicy = ComposeUiNodes.SetMeasurePolicy
                    ComposeNodes.update(impl, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNodes.SetLocals
                    ComposeNodes.update(impl, locals, setLocals)
                    val setKeyHash = ComposeUiNodes.SetKeyHash
                    if (impl.S || impl.R() != keyHash) {
                        CompositeKeys.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNodes.SetModifier
                    ComposeNodes.update(impl, columnModifier, setModifier)
                    // This 16 sets the horizontal inset of both header rows and the card, the
                    // vertical spacers between sections, and the list's item spacing and bottom
                    // padding.
                    val spacing = 16f
                    Spacers.Spacer(impl, androidx.compose.foundation.layout.d_2.g(modifier, spacing))
                    val centerVertically = Alignments.CenterVertically
                    // First header row: start-arranged and vertically centered, set up with the
                    // same node sequence and paired with the q(true) after its content.
                    val rowModifier = androidx.compose.foundation.layout.a_2.q(modifier, spacing, 0.0f, 2)
                    val start = Arrangements.Start
                    val rowPolicy = RowPolicies.rowMeasurePolicy(start, centerVertically, impl, 48)
                    val rowKeyHash = impl.T.hashCode()
                    val rowLocals = impl.l()
                    val rowMaterialized = Modifiers.materialize(impl, rowModifier)
                    impl.j0()
                    if (impl.S) {
                        impl.k(constructor)
                    } else {
                        impl.t0()
                    }
                    ComposeNodes.update(impl, rowPolicy, setMeasurePolicy)
                    ComposeNodes.update(impl, rowLocals, setLocals)
                    if (impl.S || impl.R() != rowKeyHash) {
                        CompositeKeys.updateKeyHash(rowKeyHash, impl, rowKeyHash, setKeyHash)
                    }
                    ComposeNodes.update(impl, rowMaterialized, setModifier)
                    val styleId = style.id
                    // Header of the "my level" card
                    if (styleId == "cartoon") {
                        // Cartoon header: a centered box holds an icon loaded by a fixed painter
                        // resource id, 15 wide and high, and the text at 15 sp with an 8 offset,
                        // both emitted inside the box.
                        impl.f0(-26892807)
                        val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.Center, false)
                        val boxKeyHash = impl.T.hashCode()
                        val boxLocals = impl.l()
                        val boxModifier = Modifiers.materialize(impl, modifier)
                        impl.j0()
                        if (impl.S) {
                            impl.k(constructor)
                        } else {
                            impl.t0()
                        }
                        ComposeNodes.update(impl, boxPolicy, setMeasurePolicy)
                        ComposeNodes.update(impl, boxLocals, setLocals)
                        if (impl.S || impl.R() != boxKeyHash) {
                            CompositeKeys.updateKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
                        }
                        ComposeNodes.update(impl, boxModifier, setModifier)
                        val painter = Painters.painterResource(2131231096, impl, 0)
                        val iconModifier = androidx.compose.foundation.layout.d_2.g(modifier, 15f)
                        Images.Image(painter, null, iconModifier, null, ContentScales.Fit, 0.0f, impl, 25008, 104)
                        val fontSize = TextUnits.sp(15)
                        Texts.Text("\u6211\u7684\u7b49\u7ea7",
                            androidx.compose.foundation.layout.a_2.s(modifier, 8f, 0.0f, 0.0f, 0.0f, 14), 0L, fontSize, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 3126, 0, 131060)
                        // q(true) pairs with the box's j0 and q(false) with the f0 above. The box
                        // must be finished before the f0 pairing.
                        impl.q(true)
                        impl.q(false)
                    } else {
                        // For other styles, a Dot in the primary color and the same text at 15 sp
                        // go straight into the row, with no box.
                        impl.f0(-26168213)
                        val dotPadding = 4f
                        val primary = (impl.j(ColorSchemes.LocalColorScheme) as ColorScheme).primary
                        Dots.Dot(androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.d_2.g(modifier,
                            15f), dotPadding, 0.0f, 2), dotPadding, primary, impl, 54)
                        Texts.Text("\u6211\u7684\u7b49\u7ea7", null, 0L, TextUnits.sp(15), null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, impl, 3078, 0, 131062)
                        impl.q(false)
                    }
                    // Pairs with the j0 of the first header row.
                    impl.q(true)
                    val gap = 8f
                    Spacers.Spacer(impl, androidx.compose.foundation.layout.d_2.g(modifier, gap))
                    impl.f0(1103478831)
                    // The card color is White for the cartoon style and onPrimary otherwise, again
                    // read between its own f0 and q(false).
                    val cardColor = if (styleId == "cartoon") {
                        ColorValues.White
                    } else {
                        (impl.j(ColorSchemes.LocalColorScheme) as ColorScheme).onPrimary
                    }
                    impl.q(false)
                    val cardColors = CardStyles.cardColors(cardColor, impl, 0)
                    // The card body is LevelCardContent with the style and the second and third
                    // states, passed through rememberLambda with a fixed key instead of the R()
                    // check used elsewhere.
                    Cards.Card(androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.d_2.e(modifier, 1.0f),
                        spacing, 0.0f, 2), null, cardColors, null, null,
                        ComposableLambdas.rememberLambda(660750579, LevelCardContent(style, secondState, thirdState), impl),
                        impl, 196614, 26)
                    Spacers.Spacer(impl, androidx.compose.foundation.layout.d_2.g(modifier, spacing))
                    // Second header row, above the list, built with the same start arrangement and
                    // vertical centering as the first.
                    val listRowModifier = androidx.compose.foundation.layout.a_2.q(modifier, spacing, 0.0f, 2)
                    val listRowPolicy = RowPolicies.rowMeasurePolicy(start, centerVertically, impl, 48)
                    val listRowKeyHash = impl.T.hashCode()
                    val listRowLocals = impl.l()
                    val listRowMaterialized = Modifiers.materialize(impl, listRowModifier)
                    impl.j0()
                    if (impl.S) {
                        impl.k(constructor)
                    } else {
                        impl.t0()
                    }
                    ComposeNodes.update(impl, listRowPolicy, setMeasurePolicy)
                    ComposeNodes.update(impl, listRowLocals, setLocals)
                    if (impl.S || impl.R() != listRowKeyHash) {
                        CompositeKeys.updateKeyHash(listRowKeyHash, impl, listRowKeyHash, setKeyHash)
                    }
                    ComposeNodes.update(impl, listRowMaterialized, setModifier)
                    // Header of the level list
                    if (styleId == "cartoon") {
                        // Same icon-and-text box as the first header, except that the text offset
                        // is gap rather than a literal 8; both equal 8.
                        impl.f0(-21868327)
                        val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.Center, false)
                        val boxKeyHash = impl.T.hashCode()
                        val boxLocals = impl.l()
                        val boxModifier = Modifiers.materialize(impl, modifier)
                        impl.j0()
                        if (impl.S) {
                            impl.k(constructor)
                        } else {
                            impl.t0()
                        }
                        ComposeNodes.update(impl, boxPolicy, setMeasurePolicy)
                        ComposeNodes.update(impl, boxLocals, setLocals)
                        if (impl.S || impl.R() != boxKeyHash) {
                            CompositeKeys.updateKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
                        }
                        ComposeNodes.update(impl, boxModifier, setModifier)
                        val painter = Painters.painterResource(2131231096, impl, 0)
                        val iconModifier = androidx.compose.foundation.layout.d_2.g(modifier, 15f)
                        Images.Image(painter, null, iconModifier, null, ContentScales.Fit, 0.0f, impl, 25008, 104)
                        val fontSize = TextUnits.sp(15)
                        Texts.Text("\u7b49\u7ea7\u5217\u8868",
                            androidx.compose.foundation.layout.a_2.s(modifier, gap, 0.0f, 0.0f, 0.0f, 14), 0L, fontSize,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 3126, 0, 131060)
                        impl.q(true)
                        impl.q(false)
                    } else {
                        impl.f0(-21143733)
                        val dotPadding = 4f
                        val primary = (impl.j(ColorSchemes.LocalColorScheme) as ColorScheme).primary
                        Dots.Dot(androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.d_2.g(modifier,
                            15f), dotPadding, 0.0f, 2), dotPadding, primary, impl, 54)
                        Texts.Text("\u7b49\u7ea7\u5217\u8868", null, 0L, TextUnits.sp(15), null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, impl, 3078, 0, 131062)
                        impl.q(false)
                    }
                    // Where the first row used an inline q(true) and spacer, this row is passed to
                    // endRowAndSpace along with true, the base modifier and gap.
                    ScreenHelpers.endRowAndSpace(impl, true, modifier, gap, impl)
                    // The width call with 1.0f comes first, then a_2.s with spacing in its last
                    // position and mask 7.
                    val listModifier = androidx.compose.foundation.layout.a_2.s(androidx.compose.foundation.layout.d_2.e(modifier,
                        1.0f), 0.0f, 0.0f, 0.0f, spacing, 7)
                    val spacedBy = Arrangements.spacedBy(spacing)
                    impl.f0(1103644894)
                    // Only the style is checked, so the list content is rebuilt only when the
                    // style changes. The four states are captured when it is built and are not
                    // compared afterwards.
                    val invalid = impl.f(style)
                    var content = impl.R()
                    if (invalid || content === empty) {
                        // ListScopeLambda variant 7 takes thirdState first and secondState third,
                        // which differs from the slot order.
                        content = ListScopeLambda(thirdState, style, secondState, fourthState, fifthState, 7)
                        impl.q0(content)
                    }
                    val listContent = content as Function1<*, *>
                    impl.q(false)
                    LazyLists.LazyColumn(listModifier, null, null, spacedBy, null, null, false, null, listContent, impl, 24582, 494)
                    // Pairs with the j0 of the screen column opened at the top of this branch.
                    impl.q(true)
                }
                return Unit
            }
            5 -> {
                // Embedded Android view filling the padded screen
                val padding = receiver as PaddingValues
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if ((composer as androidx.compose.runtime.a_2).f(padding)) 4 else 2) else changed)
                        and 0x13) == 18 && (composer as androidx.compose.runtime.a_2).F()
                ) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val impl = composer as androidx.compose.runtime.a_2
                    impl.f0(841798582)
                    // The view factory depends only on the string in first. The four states are
                    // bound when the factory is built, and a change to them alone does not replace
                    // it.
                    val invalid = impl.f(first as String)
                    val url = first as String
                    val secondState = second as MutableValueState<*>
                    val thirdState = third as MutableValueState<*>
                    val fourthState = fourth as MutableValueState<*>
                    val fifthState = fifth as MutableValueState<*>
                    var factory = impl.R()
                    if (invalid || factory === empty) {
                        // ListScopeLambda variant 8 is the factory and receives the string and all
                        // four states.
                        factory = ListScopeLambda(url, secondState, thirdState, fourthState, fifthState, 8)
                        impl.q0(factory)
                    }
                    val viewFactory = factory as Function1<*, *>
                    impl.q(false)
                    // The modifier applies d_2.c with 1.0f first and then the padding through
                    // a_2.n. This is the reverse of variant 4, where the padding comes first.
                    androidx.compose.ui.viewinterop.a_2.a(viewFactory,
                        androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.d_2.c(modifier,
                            1.0f), padding), null, impl, 0, 4)
                }
                return Unit
            }
            6 -> {
                // Dropdown menu with one item per share platform
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // first holds the platforms and second an Android Context. The third to fifth
                    // slots hold states that every item's click handler shares.
                    val platforms = first as List<*>
                    val context = second as Context
                    val thirdState = third as MutableValueState<*>
                    val fourthState = fourth as MutableValueState<*>
                    val fifthState = fifth as MutableValueState<*>
                    // An empty platform list emits no menu items, and only the skip test runs.
                    for (platform in platforms as Iterable<ShareMediaPlatform>) {
                        // Each item's label goes through rememberLambda with the same key on every
                        // pass of the loop, wrapping TextLambda variant 6 for that platform.
                        val label = ComposableLambdas.rememberLambda(1506045686, TextLambda(platform, 6), composer)
                        val impl = composer as androidx.compose.runtime.a_2
                        // The same f0 key is used for every item. Each pass checks its own
                        // platform and the shared context before reusing the value from R().
                        impl.f0(8855915)
                        val invalid = impl.f(platform) or impl.h(context)
                        var onClick = impl.R()
                        if (invalid || onClick === empty) {
                            // SharePlatformClick receives the platform, the context and the three
                            // states.
                            onClick = SharePlatformClick(platform, context, thirdState, fourthState, fifthState)
                            impl.q0(onClick)
                        }
                        val action = onClick as Function0<*>
                        impl.q(false)
                        Menus.DropdownMenuItem(label, action, null, null, false, null, null, impl, 6, 508)
                    }
                }
                return Unit
            }
            else -> {
                // Channel list with loading and empty states
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Slot use here: first is the list's ListState, second the navigator, third the
                // actions, fourth a Boolean state and fifth the channel list state.
                val actions = third as ChannelActions
                val navigator = second as Navigator
                val channelsState = fifth as MutableValueState<*>
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // Loading appears only while the fourth state is true and the channel list is
                    // empty; a non-empty list is shown even while that flag is true. Example: flag
                    // true with three channels shows the list, and flag false with zero channels
                    // shows the empty view. A fourth value that is not a Boolean throws.
                    if ((fourth as MutableValueState<*>).value as Boolean && (channelsState.value as List<*>).isEmpty()) {
                        val impl = composer as androidx.compose.runtime.a_2
                        impl.f0(-347854776)
                        StatusViews.Loading(0, 1, impl, null)
                        impl.q(false)
                    } else if ((channelsState.value as List<*>).isEmpty()) {
                        val impl = composer as androidx.compose.runtime.a_2
                        impl.f0(-347777989)
                        // The empty view shows a fixed message string with flags 6 and 2.
                        StatusViews.Empty(6, 2, impl, "\u6682\u65e0\u53ef\u8ba4\u8bc1\u7684\u6e20\u9053", null)
                        impl.q(false)
                    } else {
                        val impl = composer as androidx.compose.runtime.a_2
                        // Two f0 calls happen in this branch, this one and the one before the
                        // check below. Both q(false) calls that follow are needed to pair with
                        // them, the first with the inner call and the second with this one.
                        impl.f0(-347612852)
                        val listModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                        val spacing = 12f
                        // The content padding comes from a_2.b with 16f and 12, and 12 is also the
                        // spacing between items.
                        val contentPadding = androidx.compose.foundation.layout.a_2.b(16f, spacing)
                        val spacedBy = Arrangements.spacedBy(spacing)
                        val listState = first as ListState
                        impl.f0(-149751271)
                        // Only the navigator and actions are checked. channelsState is passed as
                        // the state object itself, so a new list inside it does not lead to a new
                        // content lambda.
                        val invalid = impl.h(navigator) or impl.f(actions)
                        var content = impl.R()
                        if (invalid || content === empty) {
                            // ListContentLambda variant 26 receives the channel state, the
                            // navigator and the actions.
                            content = ListContentLambda(channelsState, navigator, actions, 26)
                            impl.q0(content)
                        }
                        val listContent = content as Function1<*, *>
                        impl.q(false)
                        // The ListState comes from the first slot, so the scroll position lives in
                        // an object supplied by whoever built this lambda, not one created here.
                        LazyLists.LazyColumn(listModifier, listState, contentPadding, spacedBy, null, null, false, null, listContent, impl, 24966, 488)
                        impl.q(false)
                    }
                }
                return Unit
            }
        }
    }
}
