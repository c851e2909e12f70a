package app.share

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.showAssetItem
import com.valnoto.monkeyai.data.remote.AssetsData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The money accounts of the picker sheet. A pick is reported first and the sheet then hides; the
 * caller drops the sheet in its onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.AssetSheetContent(
    assetsList: List<AssetsData>,
    selectedAssets: AssetsData,
    scope: CoroutineScope,
    sheetState: SheetState,
    onSelected: ((AssetsData) -> Unit)?,
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(assetsList, key = { it.id }) { item ->
            showAssetItem(selectedAssets.id, item) { picked ->
                onSelected?.invoke(picked)
                scope.launch { sheetState.hide() }
            }
        }
    }
}
