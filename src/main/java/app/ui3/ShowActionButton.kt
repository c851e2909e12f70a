package app.ui3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A small 28dp pill button: optional leading icon, one line of 12sp text, optional trailing icon.
 * (Source form of the decompiled ActionButtons.kt.)
 */
@Composable
fun showActionButton(
    text: String,
    iconRes: Int? = null,
    secondaryIconRes: Int?,
    containerColor: Color = Color.Gray.copy(alpha = 0.1f),
    contentColor: Color = Color(0xFF888888),
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = Modifier.padding(end = 6.dp).height(28.dp),
        colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor),
        contentPadding = PaddingValues(horizontal = 6.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.width(2.dp))
            iconRes?.let {
                Icon(painterResource(it), contentDescription = null, modifier = Modifier.size(24.dp))
            }
            Text(text, fontSize = 12.sp, fontWeight = FontWeight.Medium, overflow = TextOverflow.Ellipsis, maxLines = 1)
            secondaryIconRes?.let {
                Icon(painterResource(it), contentDescription = null, modifier = Modifier.size(16.dp))
            }
        }
    }
}
