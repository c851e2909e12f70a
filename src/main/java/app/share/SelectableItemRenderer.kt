/*
 * Renders one row of a looping numeric picker inside a LazyColumn. The row's index wraps onto
 * items, so the list can hold more rows than values. The row matching selectedValue is shown bold
 * and black, and every other row is shown normal and gray. Tapping a row scrolls the shared
 * listState from the given scope.
 */
package app.share

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SelectableItemRenderer(
    private val items: List<Int>,
    private val selectedValue: Int,
    private val size: Float,
    private val scope: CoroutineScope,
    private val listState: LazyListState
) {

    @Composable
    fun LazyItemScope.Render(index: Int) {
        // With 12 items, index 14 shows items[2]. Items must not be empty, because the modulo
        // would divide by zero.
        val value: Int = items[index % items.size]
        val selected: Boolean = value == selectedValue
        // Values below 10 get a leading zero, so 5 shows as "05" and 12 stays "12".
        val label: String = if (value < 10) "0$value" else "$value"
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(size.dp)
                .clickable { scope.launch { listState.scrollToItem(index - 2) } },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = label,
                color = if (selected) Color.Black else Color.Gray,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
