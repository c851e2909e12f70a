package app.assets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.ui2.ChainHeatCard
import app.ui2.showAssetRecords
import app.ui2.showChainCertificateItem

/**
 * The chain-assets overview: the heat value (opens the heat list), the on-chain certificates with
 * the number of active assets, and the three record counters that open their record pages.
 */
@Composable
fun AssetsScaffoldContent(
    isCartoon: Boolean,
    mainNav: NavHostController,
    authCount: MutableState<Long>,
    transferCount: MutableState<Long>,
    expireCount: MutableState<Long>,
    totalAssets: MutableState<Long>,
    chainAssets: MutableState<Long>,
    paddingValues: PaddingValues,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(paddingValues).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Card(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
                .clickable { mainNav.navigate("heatList?totalHeat=" + chainAssets.value) },
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = if (isCartoon) Color(0xFFFFDE5F) else Color.White),
        ) {
            ChainHeatCard(chainAssets.value)
        }
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            showChainCertificateItem(
                "链上凭证",
                "${totalAssets.value}",
                "",
                "",
                2131231024,
                totalAssets.value,
                isCartoon,
            ) { mainNav.navigate("chainCertificateList") }
        }
        showAssetRecords(
            authCount.value,
            transferCount.value,
            expireCount.value,
            isCartoon,
            { mainNav.navigate("assetAuthorizationRecord") },
            { mainNav.navigate("assetTransferRecord") },
            { mainNav.navigate("assetInvalidationRecord") },
        )
    }
}
