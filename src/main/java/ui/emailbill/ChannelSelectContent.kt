/*
 * Draws the channel picker's trigger: the given title followed by a small down-arrow icon, both in
 * one color. isSelected only changes that color, to black when selected and to the theme's
 * onSurface otherwise.
 */
package ui.emailbill

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ChannelSelectContent(
    isSelected: Boolean,
    title: String
) {
    Row(
        modifier = Modifier.padding(horizontal = 14.dp, vertical = 7.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A single textColor is computed once and shared by the text and the arrow, so the arrow
        // can never differ in color from the title.
        val textColor = if (isSelected) {
            Color.Black
        } else {
            MaterialTheme.colorScheme.onSurface
        }

        Text(
            text = title,
            color = textColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold
        )

        // Unlike the text, the arrow has a contentDescription, so accessibility services announce
        // it.
        Icon(
            imageVector = Icons.Filled.KeyboardArrowDown,
            contentDescription = "选择渠道",
            modifier = Modifier.size(16.dp),
            tint = textColor
        )
    }
}
