/*
 * Builds a ranking card as a column containing a padded box with either a banner image or a
 * coloured bar, a title row, and a list. The class is a three-argument function: the arguments are
 * cast to a CardContentScope, a composer and an int of change flags, and the function either skips
 * or emits the nodes in a fixed order. Every node is emitted with the same sequence: j0, then k or
 * t0 depending on S, then the measure policy, local map, key hash and modifier setters from
 * NodeOps. showBanner chooses between the image and the bar, so exactly one of them is drawn.
 * rankingType, read as an int, chooses the bar colour and the title wording.
 */
package app.bill.ui2

import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.a_2
import composition.ComposeSupport
import composition.ComposerApi
import composition.ComposerMarkers
import composition.IntValueHolder
import composition.IntValueHolderImpl
import composition.ValueHolder
import font.FontFactory
import font.FontWeights
import graphics.Colors
import helpers.ComposeUtils
import app.ui.layout.Arrangements
import layouts.BoxPolicies
import layouts.CardContentScope
import layouts.ColumnPolicies
import layouts.RowPolicies
import list.ListContainer
import listing.ListContentBuilder
import material.TextLabel
import measure.ContentScales
import modifier.Alignments
import modifier.BaseModifier
import navigation.Navigator
import node.NodeOps
import resource.PainterResources
import widgets.FontFamilies
import widgets.ImageComposable
import widgets.Indicators
import widgets.ModifierMaterializer
import widgets.TextUnits

/**
 * Card content of the ranking screen: an optional banner, the title row and the ranking list.
 */
class RankingCard2(
    val navigator: Navigator,
    val showBanner: Boolean,
    val rankingType: IntValueHolder,
    val listHolder: ValueHolder,
    val indexHolder: IntValueHolder,
    val optionHolder: ValueHolder,
    val filterHolder: ValueHolder,
    val detailHolder: ValueHolder,
    val extraHolder: ValueHolder,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Returns Unit in all cases. The casts on p1, p2 and p3 throw ClassCastException if the caller
     * passes other types.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as CardContentScope
        val composer = p2 as ComposerApi
        val changed = (p3 as Number).toInt()
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0x11) == 16 && (composer as a_2).F()) {
            // Example: changed = 16 gives 16 and 0x11 = 16, so Z() runs only if F() also returns
            // true. changed = 17 gives 17, so the layout is always emitted.
            composer.Z()
        } else {
            val arrangement = Arrangements.TOP
            val columnPolicy = ColumnPolicies.columnPolicy(arrangement, Alignments.START, composer, 0)
            // The hash is taken before the node is emitted so that it can be compared with R()
            // once the policy and locals are set.
            val keyHash = ComposeSupport.compositeKeyHash(composer).hashCode()
            val impl = composer as a_2
            val localMap = impl.l()
            val emptyModifier = BaseModifier.EMPTY
            val columnModifier = ModifierMaterializer.materialize(composer, emptyModifier)
            val factory = NodeOps.CONSTRUCTOR
            // A null applier field a ends composition here: invalidApplier is called, then a
            // NullPointerException is thrown.
            if (impl.a == null) {
                ComposeSupport.invalidApplier()
                throw NullPointerException()
            }
            impl.j0()
            // S selects between creating the node through k with the shared constructor and
            // calling t0. Both paths are followed by the same setters.
            if (impl.S) {
                impl.k(factory)
            } else {
                impl.t0()
            }
            val setPolicy = NodeOps.SET_MEASURE_POLICY
            ComposeSupport.setNodeValue(composer, columnPolicy, setPolicy)
            val setLocals = NodeOps.SET_LOCAL_MAP
            ComposeSupport.setNodeValue(composer, localMap, setLocals)
            val setKeyHash = NodeOps.SET_COMPOSITE_KEY_HASH
            // The key hash setter runs only when S is true or the value from R() differs from
            // keyHash. A recomposition with an unchanged hash skips it.
            if (impl.S || impl.R() != keyHash) {
                ComposeUtils.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            val setModifier = NodeOps.SET_MODIFIER
            ComposeSupport.setNodeValue(composer, columnModifier, setModifier)
            val boxModifier = androidx.compose.foundation.layout.a_2.o(emptyModifier, 16f)
            val boxPolicy = BoxPolicies.boxPolicy(Alignments.TOP_START, false)
            val boxKeyHash = ComposeSupport.compositeKeyHash(composer).hashCode()
            val boxLocals = impl.l()
            val boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier)
            impl.j0()
            if (impl.S) {
                impl.k(factory)
            } else {
                impl.t0()
            }
            ComposeSupport.setNodeValue(composer, boxPolicy, setPolicy)
            ComposeSupport.setNodeValue(composer, boxLocals, setLocals)
            if (impl.S || impl.R() != boxKeyHash) {
                ComposeUtils.updateKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
            }
            ComposeSupport.setNodeValue(composer, boxMaterialized, setModifier)
            // The image branch sits between f0(1809614266) and q(false). Those two calls run
            // whether or not the banner is shown.
            impl.f0(1809614266)
            val showImage = showBanner
            if (showImage) {
                // The drawable id is passed to the painter loader unchanged. The image is scaled
                // with ContentScales.FIT.
                val painter = PainterResources.load(2131231096, composer, 0)
                val imageModifier = d_2.s(androidx.compose.foundation.layout.a_2.m(emptyModifier, 0.0f, 12f, 1), 110f)
                ImageComposable.show(painter, null, imageModifier, null, ContentScales.FIT, 0.0f, composer, 25008, 104)
            }
            impl.q(false)
            val vertical = Alignments.CENTER_VERTICALLY
            val rowPolicy = RowPolicies.rowPolicy(Arrangements.START, vertical, composer, 48)
            val rowKeyHash = ComposeSupport.compositeKeyHash(composer).hashCode()
            val rowLocals = impl.l()
            val rowModifier = ModifierMaterializer.materialize(composer, emptyModifier)
            impl.j0()
            if (impl.S) {
                impl.k(factory)
            } else {
                impl.t0()
            }
            ComposeSupport.setNodeValue(composer, rowPolicy, setPolicy)
            ComposeSupport.setNodeValue(composer, rowLocals, setLocals)
            if (impl.S || impl.R() != rowKeyHash) {
                ComposeUtils.updateKeyHash(rowKeyHash, impl, rowKeyHash, setKeyHash)
            }
            ComposeSupport.setNodeValue(composer, rowModifier, setModifier)
            impl.f0(1781454238)
            val typeHolder = rankingType
            // The bar is the alternative to the banner, so it appears only when showBanner is
            // false.
            if (!showImage) {
                val size = 4f
                // Indicator colour depends on the selected ranking type.
                val color = Colors.fromArgb(if ((typeHolder as IntValueHolderImpl).readInt() == 0) 4293749324L else 4284333393L)
                Indicators.bar(
                    androidx.compose.foundation.layout.a_2.s(d_2.g(emptyModifier, 15f), 0.0f, 0.0f, size, 0.0f, 11),
                    size, color, composer, 54,
                )
            }
            impl.q(false)
            // The title is "APP" followed by one of two fixed strings and a third fixed string.
            // readInt() == 0 picks the first; any other value, including negatives, picks the
            // second.
            val title = ComposeUtils.concat("APP", if ((typeHolder as IntValueHolderImpl).readInt() == 0) "\u652f\u51fa" else "\u6536\u5165", "\u6392\u884c")
            val fontSize = TextUnits.sp(15)
            TextLabel.show(
                title, null, 0L, fontSize, FontWeights.EMPHASIZED, FontFamilies.of(FontFactory.create(2131296261, null, 14)), 0L, null, null, 0L, 0, false, 0,
                0, null, null, composer, 199680, 0, 130966,
            )
            impl.q(true)
            impl.q(true)
            val listModifier = d_2.i(emptyModifier, 0.0f, 360f, 1)
            impl.f0(-1181218789)
            val nav = navigator
            // The list content is cached: the value from R() is reused unless h(nav) is true or
            // the value is still the EMPTY marker. Changes to the holders alone do not rebuild the
            // builder.
            val navigatorChanged = impl.h(nav)
            var content = impl.R()
            if (navigatorChanged || content === ComposerMarkers.EMPTY) {
                content = ListContentBuilder(listHolder, nav, indexHolder, optionHolder, filterHolder, detailHolder, typeHolder, extraHolder)
                impl.q0(content)
            }
            // This cast is unchecked. The value stored through q0 is always a ListContentBuilder
            // created just above.
            val listContent = content as Function1<*, *>
            impl.q(false)
            // The cached content is passed as the list body.
            ListContainer.show(listModifier, null, null, null, null, null, false, null, listContent, composer, 6, 510)
            impl.q(true)
        }
        return Unit
    }
}
