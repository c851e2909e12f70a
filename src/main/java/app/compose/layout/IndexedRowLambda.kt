/*
 * QueryCacheStorage renders one grid item per index. It shifts the index by the start of a range,
 * remembers a selection lambda and a click callback, and rebuilds each only when its inputs change
 * or its slot is empty. It then passes both, with a formatted label, to UiDimens.render.
 */
package app.compose.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.lazy.GridItemScope
import lazy.list.item.MeasureState
import app.compose.runtime.ComposableLambdas
import app.ui.layout.StringResources
import app.ui.properties.PropertyModifiers
import app.ui.tokens.ItemTokens

class QueryCacheStorage(val offset: IntRange, val propagateFailure: MeasureState, val containerSize: D6.D_2, val symbol: String, val price: String, val newPrice: Int, val leadingContent: Int, val trailingContent: (Int) -> Unit, val modifier: ItemFormatter, val themeColors: Z.L0_2) : Function4<GridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(columnScope: GridItemScope, index: Int, composer: Composer, changedParam: Int) {
        var flags = changedParam
        // Record whether the index changed when the caller did not say.
        if ((flags and 0x30) == 0) {
            // 32 marks the index as changed and 16 as unchanged; the 0x70 check below reads this
            // bit.
            flags = flags or if (composer.changed(index)) 32 else 16
        }
        // Example: flags 0x90 = 144 (index unchanged, low bit clear) lets a skipping composer skip
        // the item.
        if ((flags and 0x91) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val i = index
        // Example: with offset 10..19 and index 3, globalIndex is 13.
        val globalIndex = offset.first + i
        val compositeKey = LocalizedNumbers.format(globalIndex)
        val modifierStage1 = androidx.compose.foundation.layout.d_2.l(Modifier, ItemTokens.width, ItemTokens.height)
        val stateChanged = composer.changed(propagateFailure)
        val selectionInvalid = ((flags and 0x70) == 32) or stateChanged or composer.changedInstance(containerSize) or
            composer.changed(symbol) or composer.changed(price)
        // The two rememberedValue reads take consecutive slots, so their order must stay the same
        // on every recomposition.
        var selection = composer.rememberedValue()
        if (selectionInvalid || selection === Composer.Empty) {
            val created = RowSelectionLambda(propagateFailure, i, containerSize, symbol, price)
            composer.updateRememberedValue(created)
            selection = created
        }
        val callback = PropertyModifiers.withProperties(modifierStage1, false, selection as Function1<*, *>)
        val onSelect = trailingContent
        val clickInvalid = composer.changed(onSelect) or composer.changed(globalIndex)
        var click = composer.rememberedValue()
        if (clickInvalid || click === Composer.Empty) {
            click = ClickCallbackLambda(globalIndex, onSelect)
            composer.updateRememberedValue(click)
        }
        val onClick = click as Function0<*>
        val label = String.format(StringResources.get(2131820677, composer), compositeKey)

        val fontStyle = ComposableLambdas.rememberLambda(882189459, AppProperties(compositeKey, 2), composer)

        // The second and third arguments are true only for the row whose globalIndex equals
        // newPrice or leadingContent respectively.
        UiDimens.render(
            callback,
            globalIndex == newPrice,
            globalIndex == leadingContent,
            onClick,
            label,
            themeColors,
            fontStyle,
            composer,
            12582912
        )
    }
}
