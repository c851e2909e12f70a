/*
 * Draws a column whose background is a fixed color when isError is set and the theme palette's
 * backgroundColor otherwise. Inside it, a centered "---暂无数据---" hint appears when the items list
 * is empty and loading is false. An ItemList column driven by query always follows, with items
 * spaced 16f apart. invoke may OR a padding-change bit into status and then skip; otherwise mode
 * picks one of three key sets for contentFor. The list's item content is a remembered
 * BillListItems instance, rebuilt only on first composition or when the isError or listener checks
 * report a change.
 */
package app.ui2

import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.a_2
import composition.CompositeKeys
import graphics.ColorValue
import graphics.GraphicsDefaults
import app.ui.layout.Arrangements
import layout.ColumnPolicies
import layout.ContentPadding
import lists.ListScrollState
import material.ColorPalette
import material.TextComponent
import material.ThemeLocals
import node.NodeSetters
import runtime.ComposerApi
import runtime.ComposerHelpers
import runtime.RememberSentinel
import runtime.StateHolder
import support.ModifierMaterializer
import textstyle.TextAlignment
import ui.Alignments
import ui.EmptyModifier
import viewmodel.BillActions
import widget.ItemList
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

class BillListContent(
    @JvmField val isError: Boolean,
    @JvmField val query: ListScrollState,
    @JvmField val listener: BillActions,
    @JvmField val items: StateHolder,
    @JvmField val loading: StateHolder,
    @JvmField val selected: StateHolder,
    @JvmField val mode: Int
) : Function3<ContentPadding, ComposerApi, Int, Unit> {

    override fun invoke(paddingValues: ContentPadding, recomposer: ComposerApi, status: Int) {
        var changed = status
        // When bits 2 and 4 of status are both clear, the padding check adds 4 or 2; for example,
        // status 16 with a false result becomes 18.
        if (changed and 6 == 0) {
            changed = changed or if ((recomposer as a_2).f(paddingValues)) 4 else 2
        }
        // 0x13 is 19. The 18 from that example gives 18, so the composer check decides on
        // skipping, while 20 (the check returned true) gives 16 and runs the body.
        if (changed and 0x13 == 18 && (recomposer as a_2).F()) {
            (recomposer as a_2).Z()
        } else {
            // Each variant uses its own composition group keys.
            when (mode) {
                // mode 0 and mode 1 each get their own keys and item mode; any other value,
                // negative ones included, uses the third set with item mode 2.
                0 -> contentFor(paddingValues, recomposer as a_2, -731285834, 917122354, 917146702, 0)
                1 -> contentFor(paddingValues, recomposer as a_2, -335757110, 106157858, 106182084, 1)
                else -> contentFor(paddingValues, recomposer as a_2, -638458785, -1523690121, -1523665577, 2)
            }
        }
    }

    private fun contentFor(
        paddingValues: ContentPadding,
        composer: a_2,
        colorKey: Int,
        emptyKey: Int,
        listKey: Int,
        itemsMode: Int
    ) {
        val base = EmptyModifier.instance
        val fillSize = d_2.c(base, 1.0F)
        composer.f0(colorKey)
        // The error color is a literal that ignores the theme; the palette is read through
        // composer.j only when isError is false.
        val background = if (isError) {
            GraphicsDefaults.color(4294900457L)
        } else {
            (composer.j(ThemeLocals.palette) as ColorPalette).backgroundColor
        }
        composer.q(false)
        val columnModifier = androidx.compose.foundation.a_2.b(fillSize, background, GraphicsDefaults.rectangleShape)
        val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.startHorizontal, composer, 0)
        // The key hash comes from composer.T directly and is folded to an Int by Long.hashCode
        // before the same compare-then-update check.
        val hashCode = java.lang.Long.hashCode(composer.T)
        val localMap = composer.l()
        val materialized = ModifierMaterializer.materialize(composer, columnModifier)
        val nodeFactory = NodeSetters.nodeFactory
        if (composer.a == null) {
            ComposerHelpers.failInvalidApplier()
            throw NullPointerException()
        }
        composer.j0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.t0()
        }
        ComposerHelpers.update(composer, measurePolicy, NodeSetters.setMeasurePolicy)
        ComposerHelpers.update(composer, localMap, NodeSetters.setLocalMap)
        val setHash = NodeSetters.setCompositeHash
        if (composer.S || composer.R() != hashCode) {
            CompositeKeys.update(hashCode, composer, hashCode, setHash)
        }
        ComposerHelpers.update(composer, materialized, NodeSetters.setModifier)

        composer.f0(emptyKey)
        val isEmpty = (items.getValue() as List<*>).isEmpty()
        // An empty list while loading is true shows no hint, only the list.
        if (isEmpty && !(loading.getValue() as Boolean)) {
            val padded = d_2.e(androidx.compose.foundation.layout.a_2.n(base, paddingValues), 1.0F)
            val emptyModifier = androidx.compose.foundation.layout.a_2.s(padded, 0.0F, 40f, 0.0F, 0.0F, 13)
            val hintColor = ColorValue.withAlpha(ColorValue.baseTextColor, 0.6F)
            TextComponent.text(
                "---暂无数据---",
                emptyModifier,
                hintColor,
                0L,
                null,
                null,
                0L,
                null,
                TextAlignment(TextAlignment.centered),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                390,
                0,
                130552
            )
        }
        // The emptyKey group is closed whether or not the hint was emitted.
        composer.q(false)

        val padded = d_2.e(androidx.compose.foundation.layout.a_2.n(base, paddingValues), 1.0F)
        val spacing = 16f
        val listModifier = androidx.compose.foundation.layout.a_2.s(padded, 0.0F, spacing, 0.0F, 0.0F, 13)
        // 16f serves both as the list's offset argument and as the gap between items.
        val arrangement = Arrangements.spacedBy(spacing)
        composer.f0(listKey)
        // Kotlin's Boolean or evaluates both calls, even when the first one returns true.
        val changed = composer.g(isError) or composer.f(listener)
        var content = composer.R()
        // items, loading, selected and itemsMode are captured but not compared, so only the
        // isError and listener checks or an empty slot cause a new BillListItems.
        if (changed || content === RememberSentinel.empty) {
            content = BillListItems(items, isError, listener, loading, selected, itemsMode)
            composer.q0(content)
        }
        composer.q(false)
        @Suppress("UNCHECKED_CAST")
        ItemList.column(
            listModifier,
            query,
            null,
            arrangement,
            null,
            null,
            false,
            null,
            content as Function1<Any?, Unit>,
            composer,
            24576,
            492
        )
        // composer.q(true) comes after the list, the last child of the column.
        composer.q(true)
    }
}
