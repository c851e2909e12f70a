/*
 * Draws the Material 3 pull-to-refresh indicator pinned to the top centre of the enclosing Box,
 * driven by the given state and refreshing flag. It is tinted from the current theme, with
 * onPrimary as the container and primary as the spinner.
 */
package app.bill.ui2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * 功能：下拉刷新指示器
 *
 * @param indicatorState 下拉刷新状态
 * @param isRefreshing 是否正在刷新
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class PullToRefreshContent(
    val indicatorState: PullToRefreshState,
    val isRefreshing: Boolean,
) {

    /**
     * 调用
     */
    @Composable
    operator fun BoxScope.invoke(): Unit = with(MaterialTheme.colorScheme) {
        // with(colorScheme) makes onPrimary and primary resolve to the current theme, and
        // align(TopCenter) works only because invoke runs on a BoxScope receiver.
        PullToRefreshDefaults.Indicator(
            state = indicatorState,
            isRefreshing = isRefreshing,
            modifier = Modifier.align(Alignment.TopCenter),
            containerColor = onPrimary,
            color = primary
        )
    }
}
