/*
 * Adds a confirm icon to a top bar row, shown only while a stored string preference is non-empty;
 * tapping it resets inputState to null.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.capture.StringPreference
import com.valnoto.monkeyai.R

class TopBarActionContent(
    val titleState: StringPreference.StringPreferenceDelegate,
    val inputState: MutableState<String?>,
    val enabled: Boolean
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // The preference is read through its delegate using the first entry of
        // ComposeAppKt.properties; an empty string leaves the row empty.
        if (titleState.getValue(ComposeAppKt.properties[0]).length > 0) {
            IconButton(
                onClick = { inputState.value = null },
                enabled = enabled
            ) {
                // When disabled, the icon is tinted gray; Unspecified keeps the drawable's own
                // colours.
                Icon(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = null,
                    tint = if (enabled) Color.Unspecified else Color.Gray
                )
            }
        }
    }

}
