/*
 * Shows a history toggle in a top bar row only when the stored history string is non-empty;
 * tapping it flips showHistory. The cartoon skin gets an Image with its own drawable, and every
 * other skin gets a Material Icon, which is tinted with the current content colour.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.capture.Preferences
import app.data.state.AppSkin
import com.valnoto.monkeyai.R

@Composable
fun RowScope.TopBarAction(skin: AppSkin, historyPreference: Preferences.StringPreference, showHistory: MutableState<Boolean>) {
    // Reads the stored string through the preference's property delegate.
    val history by historyPreference
    // An empty history hides the action entirely, so nothing is drawn, not even the padding.
    val hasHistory = history.length > 0
    if (hasHistory) {
        // The skin is matched by its exact id string, so only the id cartoon selects the cartoon
        // artwork.
        if (skin.id == "cartoon") {
            Image(
                painter = painterResource(R.drawable.icon_history_cartoon),
                contentDescription = "",
                modifier = Modifier.padding(16.dp).size(22.dp)
                    .clickable { showHistory.value = !showHistory.value }
            )
        } else {
            Icon(
                painter = painterResource(R.drawable.ic_text_history),
                contentDescription = "",
                modifier = Modifier.padding(16.dp).size(22.dp)
                    .clickable { showHistory.value = !showHistory.value }
            )
        }
    }
}
