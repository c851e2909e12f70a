/*
 * Lays out the asset screen as a full-height column. It holds an elevated summary card, an
 * add-asset-type prompt, a scrolling list of asset types, and a bottom spacer sized by isCompact.
 * The gate view model and NavController go both to the prompt's openAddAssetType click and to
 * assetTypeItems for the list rows.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.coupon.MemberAccessGate

@Composable
public fun RewardListContent(
  paddingValues: PaddingValues,
  isCartoon: Boolean,
  viewModel: MemberAccessGate,
  navController: NavController,
  isCompact: Boolean,
  assetsState: MutableState<Any?>,
  typeList: State<List<Any?>>,
): Unit {
  Column(
    modifier = Modifier.padding(paddingValues).fillMaxSize()
      .background(if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background),
    verticalArrangement = Arrangement.SpaceBetween,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Spacer(Modifier.height(16.dp))
    // Only the top corners are rounded, and the prompt row below supplies the rounded bottom
    // corners. When the list is empty, the two read as one card.
    ElevatedCard(
      modifier = Modifier.padding(horizontal = 16.dp),
      shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
      elevation = CardDefaults.elevatedCardElevation(defaultElevation = 6.dp),
    ) {
      AssetsCard(assetsState, isCartoon)
    }
    // Shown only while there are no asset types yet
    if (typeList.value.isEmpty()) {
      // clickable comes before background and padding, so the whole row, including its 16 dp
      // padding, is the touch target.
      Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
          .clickable { openAddAssetType(viewModel, navController) }
          .background(
            if (isCartoon) Color(0xFFFFFFFF) else MaterialTheme.colorScheme.onPrimary,
            RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp),
          )
          .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Icon(painter = painterResource(com.valnoto.monkeyai.R.drawable.ic_launcher), contentDescription = null)
        Spacer(Modifier.width(16.dp))
        Text("新增资产类型", modifier = Modifier.weight(1f),
          color = Color(0xFF373737), fontSize = 16.sp)
        Icon(painter = painterResource(com.valnoto.monkeyai.R.drawable.ic_waterfall_chart), contentDescription = null, modifier = Modifier.size(24.dp),
          tint = Color(0xFF999999))
      }
    }
    // weight(1f) gives the list all height left after the fixed parts, so it scrolls instead of
    // pushing the bottom spacer off screen.
    LazyColumn(
      modifier = Modifier.fillMaxWidth().weight(1f).padding(horizontal = 16.dp),
      verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
      assetTypeItems(typeList, isCartoon, viewModel, navController)
    }
    // Non-compact layouts reserve 96 dp at the bottom instead of 16 dp, which shrinks the weighted
    // list by 80 dp.
    if (isCompact) {
      Spacer(Modifier.height(16.dp))
    } else {
      Spacer(Modifier.height(96.dp))
    }
  }
}
