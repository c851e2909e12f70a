/*
 * Shows a tappable settings icon only after the preference string becomes non-empty, and tapping
 * the icon sets showSettings to true.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.capture.Preferences.StringPreference
import com.valnoto.monkeyai.R

@Composable
fun SettingsIconAction(
    useLogoIcon: Boolean,
    preference: StringPreference,
    showSettings: MutableState<Boolean>,
) {
    // The property delegate reads the preference's current string on every recomposition.
    val agreed by preference

    if (agreed.isNotEmpty()) {
        // useLogoIcon picks between two drawables for the icon.
        val settingsIcon = if (useLogoIcon) R.drawable.setting_logo else R.drawable.setting_light
        val painter = painterResource(settingsIcon)
        // With no keys, this lambda keeps the showSettings from the first composition. A
        // different state passed later is ignored.
        val onClick: () -> Unit = remember {
            { showSettings.value = true }
        }
        // The clickable modifier comes after padding and size, so only the 22dp icon area responds
        // to taps, while the 16dp padding around it does not.
        Image(
            painter = painter,
            contentDescription = "",
            modifier = Modifier.padding(16.dp).size(22.dp).clickable(onClick = onClick),
            contentScale = ContentScale.FillHeight
        )
    }
}
