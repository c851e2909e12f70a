/*
 * Shows the tappable intro icon for the app bar's actions slot, chosen by skin. Tapping it raises
 * showIntro, and the caller shows the dialog.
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

@Composable
fun TopAppBarActions(isCartoon: Boolean, intro: StringPreference, showIntro: MutableState<Boolean>) {
    // Renders nothing while the stored intro text is empty.
    val introText by intro
    if (introText.length <= 0) return
    // The drawable resource id depends on isCartoon. The click lambda is remembered without keys,
    // so it keeps the showIntro state captured on first composition.
    Image(
        painter = painterResource(if (isCartoon) 2131231014 else 2131231086),
        contentDescription = "",
        modifier = Modifier.padding(16.dp).size(22.dp).clickable(onClick = remember { { showIntro.value = true } }),
        contentScale = ContentScale.FillHeight,
    )
}
