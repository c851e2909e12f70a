/*
 * Renders one dated group of chain assets as a DateText header over a column of ChainAssetItemCard
 * entries spaced 10dp apart. isDark drives both the header and each card's isCartoon flag. Each
 * card callback is rebound to a group callback with its item: onAuthorize to onConnect, onTransfer
 * to onEdit, onExpire to onDelete and onClick to onDeploy.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.DateText
import com.valnoto.monkeyai.data.remote.ChainAssetGroup
import com.valnoto.monkeyai.data.remote.ChainAssetItem

@Composable
fun ChainAssetGroupContent(
    group: ChainAssetGroup,
    isDark: Boolean,
    onConnect: (ChainAssetItem) -> Unit,
    onEdit: (ChainAssetItem) -> Unit,
    onDelete: (ChainAssetItem) -> Unit,
    onDeploy: (ChainAssetItem) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        DateText(group.billDate, isDark)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Cards follow list order; an empty list leaves only the date header.
            group.list.forEach { item ->
                ChainAssetItemCard(
                    item = item,
                    isCartoon = isDark,
                    onAuthorize = { onConnect(item) },
                    onTransfer = { onEdit(item) },
                    onExpire = { onDelete(item) },
                    onClick = { onDeploy(item) }
                )
            }
        }
    }
}
