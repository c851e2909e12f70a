/*
 * Renders the inside of a save button row, choosing on each recomposition between a small white
 * spinner and the label text, according to a saving flag the caller owns.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Button label: a spinner while saving, otherwise the save text.
@Composable
fun RowScope.SaveButtonContent(savingState: MutableState<Boolean>) {
    // Reading value subscribes this composable to the state, so when the caller flips the flag the
    // content switches.
    if (savingState.value) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = Color.White,
            strokeWidth = 2.dp
        )
    } else {
        Text(
            text = "保存",
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
