/*
 * Shows a clickable menu trigger in a top app bar only while a saved string preference is
 * non-empty. Clicking it sets the shared showMenu state to true for its holder to react to.
 */
package accounting

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.capture.Preferences.StringPreference

private class UnlockTopBarAction(
    private val useImageIcon: Boolean,
    preference: StringPreference,
    private val showMenu: MutableState<Boolean>,
) {
    /**
     * Read through the preference's delegate on each access, so every call to invoke sees the
     * stored value at that moment.
     */
    private val savedValue: String by preference

    @Composable
    operator fun invoke(topAppBarScope: RowScope) {
        // An empty saved value hides the trigger entirely, so showMenu cannot be set from here.
        if (savedValue.isNotEmpty()
        ) {
            // Image draws the drawable in its own colors, while Icon in the else branch tints it
            // with the current content color; both share padding, 22 dp size and click handler.
            if (useImageIcon) {
                Image(
                    painter = painterResource(2131231014),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(16.dp)
                        .size(22.dp)
                        .clickable(
                            onClick = {
                                showMenu.value = true
                            }
                        ),
                    contentScale = ContentScale.Fit
                )
            } else {
                Icon(
                    painter = painterResource(2131231086),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(16.dp)
                        .size(22.dp)
                        .clickable(
                            onClick = {
                                showMenu.value = true
                            }
                        )
                )
            }
        }
    }
}
