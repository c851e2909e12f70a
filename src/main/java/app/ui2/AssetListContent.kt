/*
 * Builds the rows of a lazy asset list in one of four layouts chosen by mode, as a function object
 * applied to a LazyListScope. The first constructor serves modes 0 to 2, the paged layouts: one
 * row per entry of the items state, a load-more item while more pages exist, a loading footer, and
 * a mode-specific empty state. The second constructor fixes mode 3, which shows an optional
 * activation tip, then either bill-date groups or a flat keyed list, followed by loading or empty
 * footers. Both constructors fill the same loosely typed fields, and invoke casts them back
 * according to mode, so mode and constructor must agree.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.base.KeySelector
import app.bill.AssetGroupContent
import app.components.FooterContent
import app.handler.ItemHandler
import app.model.ActivationModel
import app.nav.Navigator
import app.widgets.ActivateAssetContent
import com.valnoto.monkeyai.data.remote.MyAssetGroup
import kotlinx.coroutines.CoroutineScope

class AssetListContent : (LazyListScope) -> Unit {
    /**
     * Selects the branch in invoke: 0, 1 and 2 come from the first constructor, 3 from the second,
     * and any value other than 0, 1 or 2 falls to the mode 3 branch.
     */
    private val mode: Int
    private val itemsState: MutableState<*>
    private val flag: Boolean
    private val hasMoreState: MutableState<*>
    private val loadingState: MutableState<*>
    /**
     * Holds a CoroutineScope in modes 0 to 2 and an ActivationModel in mode 3; host, extraHolder
     * and payload are reused across modes in the same way, as the two constructors show.
     */
    private val owner: Any?
    private val host: Any?
    private val numberState: MutableIntState
    private val extraHolder: Any?
    private val endState: MutableState<*>
    private val errorState: MutableState<*>
    private val payload: Any?

    constructor(
        itemsState: MutableState<*>,
        flag: Boolean,
        hasMoreState: MutableState<*>,
        loadingState: MutableState<*>,
        coroutineScope: CoroutineScope,
        context: Context,
        numberState: MutableIntState,
        secondIntState: MutableIntState,
        endState: MutableState<*>,
        errorState: MutableState<*>,
        lastState: MutableState<*>,
        mode: Int
    ) {
        this.mode = mode
        this.itemsState = itemsState
        this.flag = flag
        this.hasMoreState = hasMoreState
        this.loadingState = loadingState
        this.owner = coroutineScope
        this.host = context
        this.numberState = numberState
        this.extraHolder = secondIntState
        this.endState = endState
        this.errorState = errorState
        this.payload = lastState
    }

    /**
     * Maps its arguments onto the shared fields: items go to payload, the activation state to
     * itemsState, the grouping switch to numberState and the groups to loadingState, and invoke
     * reads them back under those field names.
     */
    constructor(
        items: List<*>,
        activatedState: MutableState<*>,
        model: ActivationModel,
        flag: Boolean,
        tipState: MutableState<*>,
        periodState: MutableIntState,
        groupsState: MutableState<*>,
        handler: ItemHandler,
        navigator: Navigator,
        loadingMoreState: MutableState<*>,
        refreshState: MutableState<*>
    ) {
        this.mode = 3
        this.payload = items
        this.itemsState = activatedState
        this.owner = model
        this.flag = flag
        this.hasMoreState = tipState
        this.numberState = periodState
        this.loadingState = groupsState
        this.host = handler
        this.extraHolder = navigator
        this.endState = loadingMoreState
        this.errorState = refreshState
    }

    /**
     * Reads each state's current value while adding items, so the emitted set matches the states
     * at that moment; every cast assumes the types that the matching constructor stored.
     */
    override fun invoke(p1: LazyListScope) {
        when (mode) {
            0 -> {
                val coroutineScope = owner as CoroutineScope
                val context = host as Context
                val secondIntState = extraHolder as MutableIntState
                val lastState = payload as MutableState<*>
                val size = (itemsState.value as List<*>).size
                val rowContent = ListRowContent(flag, itemsState, 0)
                p1.items(size, itemContent = composableLambdaInstance(-628849707, true, rowContent))
                val hasMore = hasMoreState.value as Boolean
                // The load-more item needs loading false and the footer below needs loading true,
                // so at most one of the two is added per pass.
                if (hasMore && !(loadingState.value as Boolean)) {
                    val loadMore = LoadMoreContent(
                        numberState, coroutineScope, secondIntState, itemsState, hasMoreState,
                        context, loadingState, endState, errorState, lastState, 0
                    )
                    p1.item(content = composableLambdaInstance(-1701601533, true, loadMore))
                }
                if (loadingState.value as Boolean) {
                    val footer = FooterContent(flag, 5)
                    p1.item(content = composableLambdaInstance(-404651924, true, footer))
                }
                // Example: an empty list with hasMore true and loading false adds no rows, then
                // the load-more item and this empty state together; while loading, only the footer
                // appears.
                if ((itemsState.value as List<*>).isEmpty() && !(loadingState.value as Boolean)) {
                    p1.item(content = FirstEmptyState.emptyContent)
                }
            }
            // Same layout as mode 0, differing only in the row mode, the footer variant and the
            // empty-state content.
            1 -> {
                val coroutineScope = owner as CoroutineScope
                val context = host as Context
                val secondIntState = extraHolder as MutableIntState
                val lastState = payload as MutableState<*>
                val size = (itemsState.value as List<*>).size
                val rowContent = ListRowContent(flag, itemsState, 1)
                p1.items(size, itemContent = composableLambdaInstance(-682084505, true, rowContent))
                val hasMore = hasMoreState.value as Boolean
                if (hasMore && !(loadingState.value as Boolean)) {
                    val loadMore = LoadMoreContent(
                        numberState, coroutineScope, secondIntState, itemsState, hasMoreState,
                        context, loadingState, endState, errorState, lastState, 1
                    )
                    p1.item(content = composableLambdaInstance(-1389345259, true, loadMore))
                }
                if (loadingState.value as Boolean) {
                    val footer = FooterContent(flag, 6)
                    p1.item(content = composableLambdaInstance(-735482434, true, footer))
                }
                if ((itemsState.value as List<*>).isEmpty() && !(loadingState.value as Boolean)) {
                    p1.item(content = SecondEmptyState.emptyContent)
                }
            }
            // Same layout once more, with its own row mode, footer variant and empty-state
            // content.
            2 -> {
                val coroutineScope = owner as CoroutineScope
                val context = host as Context
                val secondIntState = extraHolder as MutableIntState
                val lastState = payload as MutableState<*>
                val size = (itemsState.value as List<*>).size
                val rowContent = ListRowContent(flag, itemsState, 2)
                p1.items(size, itemContent = composableLambdaInstance(561866439, true, rowContent))
                val hasMore = hasMoreState.value as Boolean
                if (hasMore && !(loadingState.value as Boolean)) {
                    val loadMore = LoadMoreContent(
                        numberState, coroutineScope, secondIntState, itemsState, hasMoreState,
                        context, loadingState, endState, errorState, lastState, 2
                    )
                    p1.item(content = composableLambdaInstance(757990261, true, loadMore))
                }
                if (loadingState.value as Boolean) {
                    val footer = FooterContent(flag, 9)
                    p1.item(content = composableLambdaInstance(1826219038, true, footer))
                }
                if ((itemsState.value as List<*>).isEmpty() && !(loadingState.value as Boolean)) {
                    p1.item(content = ThirdEmptyState.emptyContent)
                }
            }
            else -> {
                val items = payload as List<*>
                val model = owner as ActivationModel
                val handler = host as ItemHandler
                val navigator = extraHolder as Navigator
                // Compares with false, so a null activation state shows no tip, just as true does.
                val notActivated = itemsState.value == false
                if (notActivated) {
                    val tip = ActivateAssetContent(model, flag, hasMoreState, 2)
                    p1.item(key = "activate_asset", content = composableLambdaInstance(-549715823, true, tip))
                }
                val periodState = numberState
                val groupsState = loadingState
                // 1: grouped by bill date, otherwise a flat list
                if (periodState.intValue == 1) {
                    for (group in groupsState.value as List<MyAssetGroup>) {
                        // Lazy list keys must be unique, so each group needs a distinct billDate;
                        // the l1_ prefix keeps these keys from matching the activate_asset key.
                        val key = "l1_${group.billDate}"
                        val groupContent = AssetGroupContent(group, handler, navigator, periodState, 4)
                        p1.item(key = key, content = composableLambdaInstance(1089429792, true, groupContent))
                    }
                } else {
                    val keySelector = KeySelector(22)
                    val size = items.size
                    val indexKey = IndexKey(keySelector, items)
                    val indexContentType = IndexContentType(items)
                    val itemContent = AssetItemContent(items, items, handler, navigator, periodState)
                    // IndexKey and IndexContentType are passed as the key and content-type
                    // functions, which the lazy list calls with each row index.
                    p1.items(size, indexKey, indexContentType, composableLambdaInstance(2039820996, true, itemContent))
                }
                val loadingMoreState = endState
                if (loadingMoreState.value as Boolean) {
                    val footer = FooterContent(flag, 7)
                    p1.item(content = composableLambdaInstance(1815418121, true, footer))
                }
                // The empty footer checks the list actually shown: groups when periodState is 1,
                // items otherwise. Example: periodState 2, items empty, groups non-empty, no
                // loading and no error, so the footer appears even though groups exist.
                if (!(loadingMoreState.value as Boolean) && !(errorState.value as Boolean) &&
                    (periodState.intValue == 1 && (groupsState.value as List<*>).isEmpty() ||
                        periodState.intValue != 1 && items.isEmpty())
                ) {
                    val footer = FooterContent(flag, 8)
                    p1.item(content = composableLambdaInstance(1833844874, true, footer))
                }
            }
        }
    }
}
