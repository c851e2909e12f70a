package app.bill.ui2

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 功能：列表滚动到最后 10 项以内时触发回调
 *
 * @param kind 类型
 * @param enabled 为 true 时不触发回调
 * @param onRefresh 回调函数
 * @param refreshing 为 true 时允许触发回调
 */
internal class RefreshFlagCollector(
    val kind: Int,
    val enabled: Boolean,
    val onRefresh: () -> Unit,
    val refreshing: MutableState<Boolean>,
) : FlowCollector<LazyListLayoutInfo> {

    /**
     * With 50 items, the callback can fire once the last visible index reaches 40. An empty
     * visible list never fires.
     */
    override suspend fun emit(value: LazyListLayoutInfo) {
        var n = value.totalItemsCount

        value.visibleItemsInfo.lastOrNull()?.let {
            if (it.index >= n - 10) {
                if (refreshing.value) {
                    if (!enabled) {
                        // Cleared before onRefresh and restored a second later, so scroll
                        // emissions in that window cannot call onRefresh again.
                        refreshing.value = false/* 暂不可再次执行 */
                        onRefresh()
                        delay(1000)
                        refreshing.value = true/* 可再次执行 */
                    }
                }
            }
        }
    }
}
