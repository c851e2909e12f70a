/*
 * Emits a bold section title for a lazy list, coloured from the theme, with 8 dp of padding above
 * and 4 dp below; it must be called inside an item scope.
 */
package app.share.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

class TaskListHeaderItem(val theme: ShareMediaColors) {
    @Composable
	fun LazyItemScope.Content() {
		Text(
			text = "任务列表",
			modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
			color = theme.title,
			fontSize = 16.sp,
			fontWeight = FontWeight.Bold
		)
	}
}
