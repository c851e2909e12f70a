/*
 * Draws the top bar's clickable intro icon, whose click only sets a flag that requests the intro
 * dialog. Nothing is drawn while the stored intro text is empty.
 */
package accounting

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.capture.Preferences

@Composable
fun TopBarIcon(
    isCartoon: Boolean,
    intro: Preferences.StringPreference,
    dialogState: MutableState<Boolean>
) {
    val introText by intro
    if (introText.isNotEmpty()) {
        // Despite its name, this modifier carries both the 16dp padding and the 22dp size that
        // both branches share.
        val padding =
            Modifier.padding(16.dp) .size(22.dp)

        if (isCartoon) {

            // The cartoon skin draws its resource as an untinted Image. The other branch uses a
            // Material Icon, which is tinted with the current content color.
            Image(
                painter = painterResource(2131231014),
                contentDescription = "",
                modifier = padding.clickable(
                    onClick = remember { { dialogState.value = true } }
                ),
            )

        } else {

            Icon(
                painter = painterResource(2131231086),
                contentDescription = "",
                modifier = padding.clickable(
                    onClick = remember { { dialogState.value = true } },
                ),
                )

        }

    }

}
