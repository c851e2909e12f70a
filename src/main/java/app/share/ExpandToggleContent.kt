/*
 * Draws the small arrow beside an expandable label by comparing the shared expandedState, which
 * holds at most one label id, with this label's id: an up arrow when they match and a down arrow
 * otherwise.
 */
package app.share

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valnoto.monkeyai.data.remote.BookLabel

@Composable
fun ExpandToggleContent(label: BookLabel, expandedState: MutableState<String?>) {
  val colorScheme = MaterialTheme.colorScheme
  // The icon and the content description use the same comparison, so they always agree; when
  // expandedState is null, every label shows the down arrow.
  Icon(
    imageVector =
      if (expandedState.value == label.id) {
        Icons.Filled.KeyboardArrowUp
      } else {
        Icons.Filled.KeyboardArrowDown
      },
    contentDescription = if (expandedState.value == label.id) "收起" else "展开",
    modifier = Modifier.size(14.dp),
    tint = colorScheme.primary,
  )
}
