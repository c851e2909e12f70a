/*
 * Composable row content that shows the fixed text 关闭 as a close button's label.
 */
package accounting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object CloseButtonContent {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text("关闭")
    }
}
