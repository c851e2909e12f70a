/*
 * Draws a Toolbar2 in a column scope with the pull-refresh state and a remembered back-click
 * callback built from the item list and nav controller.
 */
package app.bill.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.refresh.PullRefreshState
import app.ui3.Toolbar2

/**
 * 卡片区域内容，根据 [kind] 渲染 [Toolbar2]
 */
class CardContent(
    private val cardColors: PullRefreshState,
    private val items: List<*>,
    private val navController: NavHostController,
    private val kind: Int,
) {
    @Composable
    fun ColumnScope.Content() {
        when (kind) {
            // Kind 0 gives the callback 0, and every other kind gives it 1. The remember is keyed
            // on items and navController, so a new list builds a new callback.
            0 -> Toolbar2(
                cardColors = cardColors,
                onBackClick = remember(items, navController) { PressBackContinuation(0, navController, items) },
            )
            else -> Toolbar2(
                cardColors = cardColors,
                onBackClick = remember(items, navController) { PressBackContinuation(1, navController, items) },
            )
        }
    }
}
