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

/**
 * A bottom sheet for picking a category; [bookLabel] (null when omitted) starts selected and a
 * later value does not reset the selection. (Source form of the decompiled LabelDialogs.kt.)
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showLabelDialog(
    bookLabel: BookLabel? = null,
    labelList: List<*>,
    onConfirm: ((BookLabel?) -> Unit)?,
    onDismiss: () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val expandedState = remember { mutableStateOf<String?>(null) }
    val labelState = remember { mutableStateOf(bookLabel) }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.onPrimary
    ) {
        LabelPickerSheetContent(
            { label -> onConfirm?.invoke(label) },
            labelState,
            labelList.filterIsInstance<BookLabel>(),
            expandedState
        )
    }
}
