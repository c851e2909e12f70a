package app.share.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun SharePlatformItemContent(rejectReason: String, platformHolder: ShareMediaCertRow, themeColors: ShareMediaColors, label: String, shareActions: ShareActions, selected: Boolean, navController: androidx.navigation.NavController) {
    val platform = platformHolder.platform
    Column {
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // Platform icon at a fixed size of 36
            IconImage(platform.iconUrl, Modifier, 36)
            Spacer(modifier = Modifier.width(12.dp))
            // The weight lets the name fill the leftover width, which keeps the action button at
            // the row's end.
            Text(platform.name, modifier = Modifier.weight(1f), color = themeColors.title, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            // Clicks only reach CertSubmitTracker while this item is selected. It receives the
            // same flag, NavController and holder.
            ActionButton(text = label, style = shareActions, onClick = { if (selected) navController.navigate("shareMedia/certSubmit/" + platform.code) }, enabled = selected)
        }
        // The reject reason is shown through ErrorText beneath the row.
        ErrorText(rejectReason)
    }
}
