/*
 * Draws a full-size padded card in a box scope whose body is a CardContent built from the same
 * refresh state, items and controller. Kind only chooses the container colour and whether
 * CardContent gets kind 0 or 1.
 */
package app.bill.ui2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.refresh.PullRefreshState

/**
 * 下拉刷新内容区，根据 [kind] 以不同背景色渲染包含 [CardContent] 的卡片
 */
class PullToRefreshContent2(
    private val weightElement: Modifier,
    private val cardColors: PullRefreshState,
    private val items: List<*>,
    private val navController: NavHostController,
    private val kind: Int,
) {
    @Composable
    fun BoxScope.Content() {
        when (kind) {
            // The caller's modifier comes first, so fillMaxSize and the 16 dp horizontal and 8 dp
            // vertical padding are added after it. Kind 0 uses white, while any other kind uses
            // the theme's onPrimary colour and becomes CardContent kind 1.
            0 -> Card(
                modifier = weightElement.fillMaxSize().padding(16.dp, 8.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                content = { CardContent(cardColors, items, navController, 0).run { Content() } },
            )
            else -> Card(
                modifier = weightElement.fillMaxSize().padding(16.dp, 8.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onPrimary),
                content = { CardContent(cardColors, items, navController, 1).run { Content() } },
            )
        }
    }
}
