/*
 * Opens a modal bottom sheet for choosing a BookLabel from labelList, with the list itself drawn
 * by LabelPickerSheetContent. Two states last for as long as the sheet is shown: the selected
 * label, seeded from label, and an expanded id that starts at null. A pick is forwarded to
 * onSelect, and closing the sheet only calls onDismiss.
 */
package app.ui3

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.share.LabelPickerSheetContent
import com.valnoto.monkeyai.data.remote.BookLabel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showLabelPicker(
    label: BookLabel?,
    labelList: List<BookLabel>,
    onSelect: ((BookLabel) -> Unit)?,
    onDismiss: () -> Unit
) {
    val sheetState = rememberModalBottomSheetState()
    val expandedId = remember { mutableStateOf<String?>(null) }
    // Seeded only on first composition, so a different label passed in later does not reset it.
    val selectedLabel = remember { mutableStateOf(label) }
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.onPrimary
    ) {
        LabelPickerSheetContent(
            onSelect = { newLabel -> onSelect?.invoke(newLabel) },
            selectedState = selectedLabel,
            labels = labelList,
            expandedState = expandedId
        )
    }
}
