/*
 * Shows a modal bottom sheet for picking one asset, and the card used for a single asset row. Both
 * composables only set up the container and its colors; the list, the selection handling and the
 * row layout come from AssetSheetContent and AssetItemContent. The sheet passes its own state and
 * a coroutine scope down to that content, and it calls onDismiss when the user dismisses it.
 */
package app.ui3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.share.AssetSheetContent
import app.widgets.AssetItemContent
import com.valnoto.monkeyai.data.remote.AssetsData

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showAssetPicker(
    selectedAssets: AssetsData, assetsList: List<AssetsData>, onSelected: ((AssetsData) -> Unit)?,
    onDismiss: () -> Unit
) {
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // The lambda is remembered only once, so it keeps calling the onDismiss given on the first
    // composition, even if a later recomposition passes a different one.
    val dismiss = remember { { onDismiss() } }
    ModalBottomSheet(
        onDismissRequest = dismiss,
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.onPrimary
    ) {
        // The content receives the same sheet state and the same scope that this sheet uses, and
        // onSelected may be null.
        AssetSheetContent(assetsList, selectedAssets, scope, sheetState, onSelected)
    }
}

@Composable
fun showAssetItem(selectedId: String, item: AssetsData, onSelected: (AssetsData) -> Unit) {
    val selectedText = MaterialTheme.colorScheme.background
    // Every card gets the theme background as its container color, whether or not it is the
    // selected one; selectedId only reaches the content.
    val contentColor = CardDefaults.cardColors(containerColor = selectedText)
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = contentColor
    ) {
        AssetItemContent(onSelected, item, selectedId)
    }
}
