/*
 * Renders one row of a bill list: a date label when the day changes from the previous row, then
 * the item's card, which navigates to that item when tapped.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.data.state.AppSkin
import com.valnoto.monkeyai.data.remote.MyAssetItem

@Composable
fun BillListItemContent(data: List<MyAssetItem>, dataPre: List<MyAssetItem>, style: AppSkin, navController: j3.I_2, headerHeightState: MutableIntState, index: Int) {
    // index must be within data, otherwise this throws.
    val item = data[index]
    val date = item.billTime.take(10)
    // The previous date is read from dataPre rather than data, and at index 0 getOrNull(-1) gives
    // null, so both lists must stay aligned by index.
    val datePre = dataPre.getOrNull(index-1)?.billTime?.take(10)
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = p0.c_2.n
    ) {
        // The date label is shown only for the first item of each day
        if (index == 0 || date != datePre){
            SectionLabel(date, style)
        }
        val headerHeight = headerHeightState.intValue
        // Keyed on navController and item, so the lambda is rebuilt only when either changes and
        // the card is not handed a new one on every recomposition.
        val onClick: () -> Unit = remember(navController, item) {
            { navController.safeNavigate(item) }
        }
        AssetItemCard(item, headerHeight, style, onClick)
    }
}
