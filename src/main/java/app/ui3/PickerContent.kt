/*
 * Runs content beneath both a dropdown provider and a toolbar provider, creating only the ones the
 * surrounding composition lacks. PickerLayout builds both, and ties the toolbar provider to an
 * anchor whose coordinates are held in state passed to MenuAnchorLayout.
 */
package app.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import app.compose.menu.DropdownStyle
import app.compose.menu.LocalDropdownProvider
import app.compose.menu.LocalToolbarProvider
import app.compose.menu.ProvideDropdownProvider

// Supplies both menu providers to the content
@Composable
fun PickerLayout(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val anchorState = remember { mutableStateOf<LayoutCoordinates?>(null) }
    // The remembered lambda reads the state on each call, so the toolbar provider sees the current
    // anchor, or null before one is set.
    val anchorProvider = remember { { anchorState.value } }
    val dropdownProvider = rememberDropdownProvider(DropdownStyle.Default)
    val toolbarProvider = rememberToolbarProvider(anchorProvider)
    CompositionLocalProvider(
        LocalToolbarProvider provides toolbarProvider,
        LocalDropdownProvider provides dropdownProvider
    ) {
        MenuAnchorLayout(modifier, anchorState, content, dropdownProvider, anchorProvider)
    }
}

// Supplies only the menu providers that are not already present
@Composable
fun PickerSwitcher(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val hasDropdown = LocalDropdownProvider.current != null
    val hasToolbar = LocalToolbarProvider.current != null
    when {
        // With both providers present, nothing new is added; propagateMinConstraints passes the
        // box's minimum size on to the content.
        hasDropdown && hasToolbar -> Box(modifier = modifier, propagateMinConstraints = true) {
            content()
        }
        hasDropdown -> ProvideToolbarProvider(modifier, content)
        hasToolbar -> ProvideDropdownProvider(modifier, content)
        else -> PickerLayout(modifier = modifier, content = content)
    }
}
