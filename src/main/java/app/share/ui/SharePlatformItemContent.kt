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
private fun SharePlatformItemContent(title: String, platformHolder: ShareMediaPlatformState, themeColors: ShareMediaColors, description: String, shareActions: ShareActions, selected: Boolean, selectionListener: j3.I_2) {
    val platform = platformHolder.platform
    Column {
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // Platform icon at a fixed size of 36
            IconImage(platform.iconUrl, null, 36)
            Spacer(modifier = Modifier.width(12.dp))
            // The weight lets the name fill the leftover width, which keeps the action button at
            // the row's end.
            Text(platform.name, modifier = Modifier.weight(1f), color = themeColors.primaryText, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            // Clicks only reach CertSubmitTracker while this item is selected. It receives the
            // same flag, listener and holder.
            ActionButton(text = description, actions = shareActions, onClick = { CertSubmitTracker(selected, selectionListener, platformHolder) }, enabled = selected)
        }
        // The title is shown through ErrorText beneath the row rather than in the header.
        ErrorText(title, null)
    }
}
