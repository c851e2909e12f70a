package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.coupon.MemberAccessGate
import com.valnoto.monkeyai.data.remote.AssetsListData

/** Adding an asset is for members: the gate opens the asset-type grid or its unlock dialog. */
fun openAddAssetType(gate: MemberAccessGate, navController: NavController) {
    gate.requireMemberAccess { navController.navigate("selectAssetsLabel") }
}

/**
 * One block per asset group: its name, count and total on a header with rounded top corners, its
 * accounts in the card below. An account opens its detail page.
 */
fun LazyListScope.assetTypeItems(
    typeList: State<List<Any?>>,
    isCartoon: Boolean,
    gate: MemberAccessGate,
    navController: NavController,
) {
    items(typeList.value.filterIsInstance<AssetsListData>(), key = { it.groupName }) { group ->
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        if (isCartoon) Color(0xFFFFFFFF) else MaterialTheme.colorScheme.onPrimary,
                        RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                    )
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("${group.groupName}(${group.count})", color = Color(0xFF373737), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                Text("¥${group.total}", color = Color(0xFF373737), fontSize = 15.sp, fontWeight = FontWeight.Bold)
            }
            renderAssetList(
                group,
                isCartoon,
                addClick = { openAddAssetType(gate, navController) },
                detailsClick = { item -> navController.navigate("assetsDetails/" + item.id) },
            )
        }
    }
}
