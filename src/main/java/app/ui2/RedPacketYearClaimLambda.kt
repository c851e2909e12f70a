/*
 * Bundles three callbacks into one class, and the constructor used decides which one runs. Mode 0
 * reacts to a new year index: it resets the listed years, an index, the loading flag and the asset
 * map, then launches summary, book and list reloads. Mode 1 launches ReimburseActionCoroutine for
 * a given item, or clears the claimable flag when the item is null. Mode 2 starts
 * DrawRedPacketYearAction for a claimable year when no claim is recorded, and otherwise shows an
 * unlock hint. All work runs in launched coroutines that share the passed state holders.
 */
package app.ui2

import android.content.Context
import app.capture.CommonUtilsKt
import app.shared.FetchBooksBlock
import app.shared.PullRefreshState
import app.ui.bill.ReimburseActionCoroutine
import com.valnoto.monkeyai.data.remote.ChainAssetItem
import com.valnoto.monkeyai.data.remote.MyAssetFlatState
import com.valnoto.monkeyai.data.remote.RedPacketYearItem
import com.valnoto.monkeyai.data.remote.isRedPacketYearEffectivelyClaimable
import com.valnoto.monkeyai.data.remote.redPacketYearUnlockHint

/**
 * The slots typed Any hold different objects per mode. For example, scope is a coroutine scope in
 * modes 0 and 1 but a Context in mode 2. So invoke casts each slot back according to switchId, and
 * a mismatched cast would throw.
 */
class RedPacketYearClaimLambda private constructor(
    // selects which of the three callbacks sharing this class runs
    private val switchId: Int,
    private val scope: Any,
    private val claimableState: d0.u0_2,
    private val yearIndexState: d0.s0_2,
    private val yearItemsState: d0.u0_2,
    private val claimedYearsState: d0.u0_2,
    private val loadingState: d0.u0_2,
    private val assetMapState: d0.u0_2,
    private val indexState: Any,
    private val pendingState: Any,
    private val flagState: d0.u0_2,
    private val itemState: Any?,
    private val owner: Any,
) : (Any?) -> Any? {

    /**
     * In mode 2 the Context sits in the scope slot, and claimableState is read as a nullable Int
     * year rather than a Boolean.
     */
    constructor(
        context: Context,
        claimableState: d0.u0_2,
        yearItemsState: d0.u0_2,
        claimedYearsState: d0.u0_2,
        loadingState: d0.u0_2,
        yearIndexState: d0.s0_2,
        assetMapState: d0.u0_2,
        flagState: d0.u0_2,
        itemState: d0.u0_2,
        indexState: d0.u0_2,
        pendingState: d0.u0_2,
        owner: d0.u0_2,
    ) : this(
        2,
        context,
        claimableState,
        yearIndexState,
        yearItemsState,
        claimedYearsState,
        loadingState,
        assetMapState,
        indexState,
        pendingState,
        flagState,
        itemState,
        owner,
    )

    /**
     * In mode 0 the PullRefreshState is kept in owner, for the books reload.
     */
    constructor(
        scope: D6.D_2,
        yearIndexState: d0.s0_2,
        claimableState: d0.u0_2,
        yearItemsState: d0.u0_2,
        claimedYearsState: d0.u0_2,
        indexState: d0.s0_2,
        loadingState: d0.u0_2,
        assetMapState: d0.u0_2,
        owner: PullRefreshState,
        pendingState: d0.s0_2,
        flagState: d0.u0_2,
        itemState: d0.u0_2,
    ) : this(
        0,
        scope,
        claimableState,
        yearIndexState,
        yearItemsState,
        claimedYearsState,
        loadingState,
        assetMapState,
        indexState,
        pendingState,
        flagState,
        itemState,
        owner,
    )

    /**
     * In mode 1 the nullable item goes into itemState and the Context into owner, so a null item
     * is accepted here and checked inside invoke.
     */
    constructor(
        item: ChainAssetItem?,
        scope: D6.D_2,
        claimableState: d0.u0_2,
        context: Context,
        yearIndexState: d0.s0_2,
        yearItemsState: d0.u0_2,
        claimedYearsState: d0.u0_2,
        loadingState: d0.u0_2,
        assetMapState: d0.u0_2,
        indexState: d0.s0_2,
        pendingState: d0.s0_2,
        flagState: d0.u0_2,
    ) : this(
        1,
        scope,
        claimableState,
        yearIndexState,
        yearItemsState,
        claimedYearsState,
        loadingState,
        assetMapState,
        indexState,
        pendingState,
        flagState,
        item,
        context,
    )

    override fun invoke(value: Any?): Any? {
        when (switchId) {
            0 -> {
                val coroutineScope = scope as D6.D_2
                val index = indexState as d0.s0_2
                val refreshState = owner as PullRefreshState
                val pending = pendingState as d0.s0_2
                val item = itemState as d0.u0_2
                // value must be an Int, or this cast throws ClassCastException.
                val newIndex = value as Int
                val currentIndex = (yearIndexState as d0.h1_2).h()

                // Choosing the index already held does nothing, so no reset or reload runs.
                if (newIndex != currentIndex) {
                    (yearIndexState as d0.h1_2).i(newIndex)

                    // The summary fetch runs only when claimableState is exactly true; null or
                    // false skips it.
                    if (claimableState.value as Boolean? == true) {
                        // U4.S_2.c launches the coroutine block in the given scope
                        U4.S_2.c(coroutineScope, null, FetchAssetSummaryCoroutine(newIndex, yearItemsState, null), 3)
                    }

                    // 重置页面数据
                    claimedYearsState.value = emptyList<Any>()
                    (index as d0.h1_2).i(1)
                    // Loading is marked before any reload is launched. The asset map is replaced
                    // by one with fresh MyAssetFlatState entries under keys 2 and 3, dropping
                    // every other key.
                    AssetComposables3.updateFlag(loadingState, true)
                    assetMapState.value =
                        mapOf(
                            2 to MyAssetFlatState(),
                            3 to MyAssetFlatState(),
                        )

                    // 重新加载数据
                    U4.S_2.c(coroutineScope, null, FetchBooksBlock(refreshState, null, 2), 3)

                    // launchLoad receives the states just reset, so it starts from an empty year
                    // list and an index of 1.
                    AssetComposables3.launchLoad(
                        pending,
                        yearIndexState,
                        coroutineScope,
                        claimableState,
                        flagState,
                        item,
                        index,
                        claimedYearsState,
                        loadingState,
                        assetMapState,
                        true,
                    )
                }
                return Unit
            }

            1 -> {
                val claimItem = itemState as ChainAssetItem?
                val coroutineScope = scope as D6.D_2
                val context = owner as Context
                val index = indexState as d0.s0_2
                val pending = pendingState as d0.s0_2

                // With no item there is nothing to act on, so the claimable flag is cleared and no
                // coroutine starts.
                if (claimItem == null) {
                    claimableState.value = false
                    return Unit
                }

                // All shared states and the scope are handed to ReimburseActionCoroutine, and what
                // changes afterwards is decided inside that coroutine.
                U4.S_2.c(
                    coroutineScope,
                    null,
                    ReimburseActionCoroutine(
                        context,
                        claimItem,
                        claimableState,
                        coroutineScope,
                        yearIndexState,
                        yearItemsState,
                        claimedYearsState,
                        loadingState,
                        assetMapState,
                        index,
                        pending,
                        flagState,
                        null,
                    ),
                    3,
                )
                return Unit
            }

            else -> {
                // In mode 2 the scope slot holds a Context, and value is the selected year as an
                // Int.
                val contextRef = scope as Context
                val item = itemState as d0.u0_2
                val ownerState = owner as d0.u0_2
                val yearSelected = value as Int

                // A non-null claimableState means a year claim is already recorded, so the call
                // does nothing while it is set.
                if (claimableState.value as Int? == null) {
                    val yearItem =
                        (yearItemsState.value as List<RedPacketYearItem>).firstOrNull {
                            it.year == yearSelected
                        }

                    // Claimability is judged from the item together with the whole list, so a year
                    // that is present can still be refused.
                    if (yearItem != null && isRedPacketYearEffectivelyClaimable(
                            yearItem,
                            yearItemsState.value as List<RedPacketYearItem>,
                        )
                    ) {
                        // The year is stored before the launch, so a repeat call made before
                        // anything clears it stops at the null check above.
                        claimableState.value = yearSelected
                        // Unlike modes 0 and 1, this launch uses a scope built by
                        // D6.E_2.a(K6.c_2.b) rather than a scope passed to the constructor.
                        U4.S_2.c(
                            D6.E_2.a(K6.c_2.b),
                            null,
                            DrawRedPacketYearAction(
                                yearSelected,
                                yearItemsState,
                                claimedYearsState,
                                loadingState,
                                claimableState,
                                yearIndexState,
                                assetMapState,
                                flagState,
                                contextRef,
                                item,
                                indexState as d0.u0_2,
                                pendingState as d0.u0_2,
                                ownerState,
                                null,
                            ),
                            3,
                        )
                    } else {
                        // Example: a year missing from the list leaves yearItem null, so message
                        // becomes an empty string and the fixed fallback text is shown. The same
                        // happens when redPacketYearUnlockHint returns blank text.
                        val message = yearItem?.let {
                            redPacketYearUnlockHint(
                                it,
                                yearItemsState.value as List<RedPacketYearItem>,
                            )
                        }.orEmpty()

                        CommonUtilsKt.showMessage(
                            contextRef,
                            if (message.isBlank()) "请先领取更近年度奖励，解锁后续领取权限" else message,
                        )
                    }
                }
                // Every mode returns Unit, whichever branch ran.
                return Unit
            }
        }
    }
}
