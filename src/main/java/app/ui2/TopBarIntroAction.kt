/*
 * Draws a 22dp tappable icon in a top bar row only when the intro preference holds text. isCartoon
 * picks one of two drawable resources, and a tap sets showIntro to true.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.capture.Preferences.StringPreference

@Composable
internal fun RowScope.TopBarIntroAction(
    intro: StringPreference,
    showIntro: MutableState<Boolean>,
    isCartoon: Boolean
) {
    // Reads the preference through StringPreference's delegate operator at composition time.
    val introText: String by intro
    // With an empty intro text nothing is drawn.
    if (introText.isNotEmpty()) {
        // The 16dp padding comes before size and clickable, so only the 22dp image responds to
        // taps and the margin around it does not.
        Image(
            painter = painterResource(if (isCartoon) 2131231014 else 2131231086),
            contentDescription = "",
            modifier = Modifier
                .padding(16.dp)
                .size(22.dp)
                .clickable {
                    // Only sets the flag. The caller observing showIntro shows the intro.
                    showIntro.value = true
                },
            contentScale = ContentScale.FillHeight
        )
    }
}
