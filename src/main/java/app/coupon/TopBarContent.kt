/*
 * Lays out a row of up to three optional top-bar controls: an orange pill with a fixed exchange
 * label, a clickable orange title, and a help icon. Each control appears only when its flag or
 * title is set and its callback is non-null. A set flag with a null callback therefore shows
 * nothing. Because it extends RowScope, it can only be called inside a Row.
 */
package app.coupon

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.HelpOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

//##############################################面板顶栏##############################################
@Composable
fun RowScope.TopBarContent(
    showBack: Boolean,
    onBack: (() -> Unit)?,
    title: String?,
    onAction: (() -> Unit)?,
    showTrailingIcon: Boolean = false,
    onAction2: (() -> Unit)? = null,
    onAction2Active: Boolean = false
) {
    // Controls are spaced 6 dp apart, and the 12 dp end padding keeps the last one off the row's
    // edge.
    Row(
        modifier = Modifier
            .padding(end = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The pill's text is fixed and does not depend on title. showBack alone, with a null
        // onBack, shows nothing.
        if (showBack) {
            if (onBack != null) {
                // Clip runs before background, so the orange fill takes the 20 dp rounded shape.
                // Padding comes after clickable, so the padded area is part of the tap target.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(20.dp))
                        .background(Color(0xFFEF722D))
                        .clickable(onClick = onBack)
                        .padding(horizontal = 10.dp, vertical = 5.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        "体验会员兑换",
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1
                    )
                }

            }
        }
        // A null or blank title such as "  " is hidden. A non-blank title without onAction is
        // hidden as well.
        if (!title.isNullOrBlank()) {
            if (onAction != null) {
                Text(
                    title,
                    Modifier.clickable(onClick = onAction), color = Color(0xFFEF722D), fontSize = 15.sp, fontWeight = FontWeight.Bold)

            }

        }
        if (showTrailingIcon) {
            if (onAction2 != null) {
                // With onAction2Active the tint is a fixed dark grey. Otherwise it follows the
                // theme's onBackground colour.
                Icon(
                    Icons.Filled.HelpOutline,
                    contentDescription = "帮助",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(onClick = onAction2),
                    tint = if (onAction2Active)
                        Color(0xFF3D3D3D)
                    else
                        MaterialTheme.colorScheme.onBackground
                )
            }
        }
    }

}
