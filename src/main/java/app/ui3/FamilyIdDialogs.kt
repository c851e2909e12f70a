/*
 * A family-id input dialog that owns its text, focus and countdown state and hands all of it to
 * FamilyIdDialogContent. The dialog focuses its field and raises the keyboard as soon as it
 * appears. A countdown effect then runs whenever the content sets the running flag.
 */
package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.delay

@Composable
fun ShowFamilyIdInputDialog(
    familyId: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    val familyIdState = remember { mutableStateOf("") }
    val newFamilyIdState = remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val remainingSeconds = remember { mutableIntStateOf(60) }
    val countdownRunning = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Keyed on Unit, so this runs once on entry. The keyboard controller can be null, and then
    // only focus is requested.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }
    // The effect restarts each time the flag changes. When it is set to true, the effect counts
    // down from whatever remainingSeconds holds. Starting from 60, it waits about a second per
    // step for 60 steps and then clears the flag. Setting the flag to false early cancels the
    // loop, and the restarted effect does nothing.
    LaunchedEffect(countdownRunning.value) {
        // Ticks the countdown once per second while it is running
        if (countdownRunning.value) {
            while (remainingSeconds.intValue > 0) {
                delay(1000)
                remainingSeconds.intValue--
            }
            countdownRunning.value = false
        }
    }
    // The empty dismiss handler means back presses and outside taps do not close the dialog.
    // Closing is left to the callbacks passed to the content.
    Dialog(onDismissRequest = {}) {
        FamilyIdDialogContent(
            focusRequester,
            familyIdState,
            context,
            newFamilyIdState,
            countdownRunning,
            remainingSeconds,
            onDismiss,
            familyId,
            onConfirm
        )
    }
}
