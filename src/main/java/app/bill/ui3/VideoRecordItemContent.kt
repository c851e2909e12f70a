/*
 * Draws a tappable history icon and label that navigate to the videoRecordList route, the same
 * route the id 0 case of ComposeCallbacks opens. When isCartoon is true, both the icon and the
 * text use a fixed dark grey; otherwise they follow the theme's onPrimaryContainer colour.
 */
package app.bill.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.navigation.NavController

@Composable
fun VideoRecordItemContent(navController: NavController, isCartoon: Boolean) {
    Row(
        modifier = Modifier
            .clickable(onClick = { navController.navigate("videoRecordList") })
            .padding(horizontal = 10.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Filled.History,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = if (isCartoon) Color(0xFF333333) else MaterialTheme.colorScheme.onPrimaryContainer,
        )
        Text(
            text = "\u89c6\u9891\u8bb0\u5f55",
            color = if (isCartoon) Color(0xFF333333) else MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
