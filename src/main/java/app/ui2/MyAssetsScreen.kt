/*
 * Composes the "my assets" screen and the card pieces used on it. showAssetsContent keeps its
 * counters and totals in remembered states and hands those state objects, not snapshots of their
 * values, to UserAssetSync inside a LaunchedEffect keyed on Unit and to the scaffold's content, so
 * later writes to them recompose the screen. showAssetRecords lays out three equally weighted
 * showRecordSection cards for the authorisation, transfer and expiry counts. Each card builder
 * shares one pattern: a white rounded Card whose elevation drops from 2dp to 0dp when flat is
 * true, with the whole card clickable.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.assets.AssetsScaffoldContent
import app.data.state.LocalAppSkin
import app.ui.bill.UserAssetSync
import app.capture.Preferences

/**
 * Wraps SettingItemCard in a clickable white Card with 16dp corners. The same onClick is attached
 * to the Card and also passed into SettingItemCard.
 */
@Composable
internal fun showChainCertificateItem(
    title: String,
    subtitle: String,
    detail: String,
    note: String,
    iconId: Int,
    value: Long,
    flat: Boolean,
    onClick: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth().clickable { onClick() },
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = if (flat) 0.dp else 2.dp)
    ) {
        SettingItemCard(iconId, title, subtitle, detail, note, flat, onClick)
    }
}

@Composable
fun showAssetsContent(mainNav: androidx.navigation.NavHostController) {
    // Only the exact skin name "cartoon" turns the cartoon styling on; any other name uses the
    // theme background.
    val isCartoon = LocalAppSkin.current.name == "cartoon"
    val context = LocalContext.current
    // Each holder is remembered, so its value survives recomposition and keeps whatever
    // UserAssetSync writes into it.
    val assetData = remember { mutableStateOf("") }
    val totalAssets = remember { mutableStateOf(0L) }
    val chainAssets = remember { mutableStateOf(0L) }
    val balanceText = remember { mutableStateOf("0") }
    val authCount = remember { mutableStateOf(0L) }
    val transferCount = remember { mutableStateOf(0L) }
    val expireCount = remember { mutableStateOf(0L) }
    val showHelp = remember { mutableStateOf(false) }
    // Built again on each recomposition from a fixed key with an empty default, then passed to the
    // top bar together with showHelp.
    val helpPreference = Preferences.StringPreference("funDesc_chain_assets", "")

    // Loads the asset data once when the screen enters composition
    LaunchedEffect(Unit) {
        // Receives the MutableState holders themselves, so any write through them triggers
        // recomposition of the readers below.
        UserAssetSync(
            totalAssets,
            chainAssets,
            authCount,
            transferCount,
            expireCount,
            assetData
        )
    }
    val color = if (isCartoon) Color(4294900457L) else MaterialTheme.colorScheme.background
    // The counters go into AssetsScaffoldContent as state objects, so their values are read inside
    // the content lambda rather than here.
    Scaffold(
        topBar = { RowContent(isCartoon, mainNav, helpPreference, showHelp) },
        containerColor = color,
        content = { paddingValues ->
            AssetsScaffoldContent(
                isCartoon,
                mainNav,
                authCount,
                transferCount,
                expireCount,
                totalAssets,
                chainAssets,
                paddingValues
            )
        }
    )
}

@Composable
internal fun showRecordSection(
    count: String,
    title: String,
    flat: Boolean,
    color: Color,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // clickable is chained after the caller's modifier, so a Row weight passed in still applies to
    // the card.
    Card(
        modifier = modifier.clickable { onClick() },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = if (flat) 0.dp else 2.dp)
    ) {
        // Builds a BookCardContent from the count, accent colour and title, then invokes it inside
        // the Card's content scope.
        with(BookCardContent(count, color, title)) { invoke() }
    }
}

/**
 * flat is the shared flat flag for all three cards; counts are shown via toString, so any
 * Long, including negatives, appears as is.
 */
@Composable
internal fun showAssetRecords(
    authCount: Long,
    transferCount: Long,
    expireCount: Long,
    flat: Boolean,
    onAuthClick: () -> Unit,
    onTransferClick: () -> Unit,
    onExpireClick: () -> Unit
) {
    // spacedBy(8.dp) puts fixed gaps between the cards. Because each card has weight(1f), the
    // remaining width is split into three equal parts.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each card gets its own accent colour and click handler but shares the flat flag. The
        // count passes through unchanged as its decimal string, e.g. 12L becomes "12".
        showRecordSection(
            authCount.toString(),
            "资产授权记录",
            flat,
            Color(4294940672L),
            Modifier.weight(1f),
            onAuthClick
        )

        showRecordSection(
            transferCount.toString(),
            "资产转移记录",
            flat,
            Color(4280391411L),
            Modifier.weight(1f),
            onTransferClick
        )

        showRecordSection(
            expireCount.toString(),
            "资产失效记录",
            flat,
            Color(4294922834L),
            Modifier.weight(1f),
            onExpireClick
        )
    }
}
