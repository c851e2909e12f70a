/*
 * Draws the trailing action icon of a top app bar inside a RowScope. It reads the title through a
 * StringPreference, using the first entry of AppSettingsTitles.captureContentProperties. If that
 * title is non-empty it shows one of two 22dp icons with 16dp padding: with showBackIcon a tinted
 * icon whose click runs ClickAction with code 6, otherwise an untinted one with code 7. Both click
 * actions receive the same clickHandler state.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.capture.StringPreference

class TopAppBarContent(
    private val titleState: StringPreference,
    private val clickHandler: MutableState<*>,
    private val showBackIcon: Boolean,
) {
    @Composable
    fun RowScope.invoke() {
        // The property is looked up and the title read again on every recomposition, so the icon
        // appears as soon as the stored title becomes non-empty.
        val property = AppSettingsTitles.captureContentProperties[0]
        // The action icon is only shown once a title is available.
        if (titleState.getValue(property).length > 0) {
            if (showBackIcon) {
                Icon(
                    painter = painterResource(2131231014),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(16.dp)
                        .size(22.dp)
                        .clickable(
                            onClick = remember { ClickAction(clickHandler, 6) },
                        ),
                    tint = w0.A_2.k,
                )
            } else {
                // With no tint given, this icon uses the default content color instead of the
                // color applied to the other branch.
                Icon(
                    painter = painterResource(2131231086),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(16.dp)
                        .size(22.dp)
                        .clickable(
                            onClick = remember { ClickAction(clickHandler, 7) },
                        ),
                )
            }
        }
    }
}
