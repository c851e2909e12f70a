package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.valnoto.monkeyai.data.remote.BookLabel

/**
 * hasSubLabel defaults to true, so a caller must pass false to hide the arrow even when the label
 * is a first-level parent.
 */
@Composable
fun showLabelItem(
    label: BookLabel,
    isSelected: Boolean,
    hasSubLabel: Boolean = true,
    onClick: () -> Unit
) {
    // Padding comes before clickable in the chain, so the 8dp vertical padding lies outside the
    // touch area and taps there do not call onClick.
    Column(
        modifier = Modifier.padding(vertical = 8.dp).clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(6.dp))
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val iconUrl = label.iconUrl
            // Despite its name, this value fills the circle behind the icon and does not color any
            // text.
            val textColor = if (isSelected) {
                MaterialTheme.colorScheme.primaryContainer
            } else {
                MaterialTheme.colorScheme.onPrimary
            }
            // Clip, then background, then padding: the backdrop fills the circle and the image is
            // inset 2dp inside it, leaving a 2dp ring of backdrop color. The icon has no content
            // description, so the name below is the readable label.
            AsyncImage(
                model = iconUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(textColor, CircleShape)
                    .padding(2.dp)
            )
            // All three conditions must hold. A first-level label with children and
            // hasSubLabel=false shows no arrow, and neither does a label whose isFirstLevel is
            // false.
            if (hasSubLabel && label.isFirstLevel && label.hasChildren()) {
                Spacer(Modifier.width(4.dp))
                val indicatorColor = if (isSelected) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                }
                val arrowIcon = Icons.Filled.KeyboardArrowDown
                // This fixed string is the arrow's accessibility description, the only one in the
                // chip besides the name text.
                val arrowDesc = "\u6709\u4e8c\u7ea7\u5206\u7c7b"
                Icon(
                    imageVector = arrowIcon,
                    contentDescription = arrowDesc,
                    modifier = Modifier.size(16.dp),
                    tint = indicatorColor
                )
            }
        }
        Spacer(Modifier.height(4.dp))
        val labelName = label.userIconName
        val labelColor = if (isSelected) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.onBackground
        }
        // With maxLines = 1, a long name is cut at one line, which keeps chips in a row at the
        // same height.
        Text(
            text = labelName,
            color = labelColor,
            fontSize = 12.sp,
            maxLines = 1
        )
    }
}

/**
 * Same column, sizes and selection colors as showLabelItem, but the icon sits directly in the
 * column, so the label's children never add an arrow.
 */
@Composable
fun showSimpleLabelItem(
    label: BookLabel,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(vertical = 8.dp).clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(6.dp))
        val iconUrl = label.iconUrl
        val textColor = if (isSelected) {
            MaterialTheme.colorScheme.primaryContainer
        } else {
            MaterialTheme.colorScheme.onPrimary
        }
        AsyncImage(
            model = iconUrl,
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape)
                .background(textColor, CircleShape)
                .padding(2.dp)
        )
        Spacer(Modifier.height(4.dp))
        val labelName = label.userIconName
        val labelColor = if (isSelected) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.onBackground
        }
        Text(
            text = labelName,
            color = labelColor,
            fontSize = 12.sp,
            maxLines = 1
        )
    }
}
