package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui3.LabelIcon
import app.ui3.assetLabelItem
import com.valnoto.monkeyai.data.remote.AssetsLabelData
import com.valnoto.monkeyai.data.remote.AssetsLabelListData

/**
 * One group of the icon catalogue: its name over a five-column grid of its icons; tapping an icon
 * selects it. [kind] 0 draws the money-account style icons, any other value the category icons.
 * (Source form of the decompiled LabelListItem.kt.)
 */
@Composable
fun LabelListItem(labelList: AssetsLabelListData, state: MutableState<AssetsLabelData?>, kind: Int) {
    Column {
        Text(
            labelList.groupName,
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.8f),
            fontSize = 13.sp
        )
        Spacer(Modifier.height(4.dp))
        LazyVerticalGrid(
            columns = GridCells.Fixed(5),
            modifier = Modifier.fillMaxWidth().heightIn(max = 240.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            items(labelList.labels) { item ->
                val selected = state.value?.id == item.id
                if (kind == 0) {
                    assetLabelItem(item, selected) { state.value = item }
                } else {
                    LabelIcon(item, selected) { state.value = item }
                }
            }
        }
    }
}
