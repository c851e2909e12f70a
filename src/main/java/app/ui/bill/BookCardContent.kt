/*
 * Draws a card header as a full-width column: a bold 22sp title above a small link line, with a
 * 4dp gap between them and 12dp of vertical padding.
 */
package app.ui.bill

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text

@Composable
fun ColumnScope.BookCardContent(title: String, titleColor: Color, linkText: String, linkColor: Color) {
    // This adds its own nested Column even though the function is a ColumnScope extension, so the
    // parent column treats the whole header as one child.
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = title, color = titleColor, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(4.dp))
        // The trailing " >" is added here, so callers pass linkText without it. An empty linkText
        // still shows the marker.
        Text(text = "$linkText >", color = linkColor, fontSize = 11.sp)
    }
}
