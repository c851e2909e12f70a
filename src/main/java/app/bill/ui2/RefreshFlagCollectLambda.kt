package app.bill.ui2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

/**
 * 功能：收集列表布局信息并交给 RefreshFlagCollector
 *
 * @param kind 类型
 * @param source 列表状态
 * @param enabled 为 true 时不触发回调
 * @param onRefresh 回调函数
 * @param refreshing 为 true 时允许触发回调
 */
internal class RefreshFlagCollectLambda(
    val kind: Int,
    val source: LazyListState,
    val enabled: Boolean,
    val onRefresh: () -> Unit,
    val refreshing: MutableState<Boolean>,
) {
    /**
     * 开始收集
     */
    suspend operator fun invoke() {
        // snapshotFlow re-reads source on each snapshot change and emits only values unequal to
        // the previous one.
        snapshotFlow { source.layoutInfo }.collect(RefreshFlagCollector(kind, enabled, onRefresh, refreshing))
    }
}
