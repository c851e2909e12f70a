/*
 * Renders a category label: type 0 shows the given label text in a padded, centered box, and any
 * other type shows a fixed add-category prompt, with the focus flag choosing the text color in
 * both cases.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CategoryLabelContent(
    type: Int,
    iconLabel: String?,
    isCategoryTextFocused: Boolean
) {
    when (type) {
        0 -> {
            Box(
                modifier = Modifier.padding(vertical = 6.dp),
                contentAlignment = Alignment.Center
            ) {
                val color = if (isCategoryTextFocused) {
                    Color.Black
                } else {
                    Color.Gray
                }
                // For type 0 iconLabel must be non-null, because the !! throws on null before
                // anything is drawn.
                Text(
                    text = iconLabel!!,
                    color = color,
                    fontSize = 14.sp
                )
            }
        }
        else -> {
            Text(
                text = if (iconLabel != null) "添加二级分类" else "添加分类",
                color = if (isCategoryTextFocused) {
                    Color(0xFF3D3D3D)
                } else {
                    MaterialTheme.colorScheme.onSurface
                }
            )
        }
    }
}
