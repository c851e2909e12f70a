/*
 * Builds the assets screen: a top bar with back and info buttons, an optional intro dialog, and a
 * content area fed by two states that DataLoadCoroutine fills when the screen first enters
 * composition. Asset groups are drawn as cards, and each card lists rows of icon, name and balance
 * that report a tap through a callback. renderAssetsScreen owns all the state. It exposes the list
 * state through a derived value so the content never sees null, and passes the summary state to
 * RewardListContent with the purchase state, skin flag and navigation controller.
 */
package app.ui2

import android.app.Activity
import accounting.DataLoadCoroutine
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.navigation.NavHostController
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.valnoto.monkeyai.data.remote.AssetsItemData
import com.valnoto.monkeyai.data.remote.AssetsListData
import com.valnoto.monkeyai.data.remote.AssetsTolData
import coil.compose.AsyncImage
import app.ui3.FeatureIntroDialogs
import app.ui3.MemberPurchaseUtils
import app.data.state.LocalAppSkin
import app.capture.Preferences

@Composable
fun renderAssetItem(
    assets: AssetsItemData,
    onClick: (AssetsItemData) -> Unit
) {
    // clickable comes before padding, so the padded area around the content also reacts to a tap
    // on the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(assets) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Icon and name are grouped so that SpaceBetween pushes only the balance to the right
        // edge.
        Row(verticalAlignment = Alignment.CenterVertically) {

            // The icon is loaded from its URL and marked decorative with a null description; in
            // the 36dp box, the 4dp padding leaves 28dp for the image inside the rounded
            // background.
            AsyncImage(
                assets.iconUrl,
                null,
                Modifier
                    .size(36.dp)
                    .background(Color(0xFFF9F9F9), RoundedCornerShape(16.dp))
                    .padding(4.dp)
            )

            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = assets.assetsName!!,
                fontSize = 14.sp
            )
        }

        // The balance is shown as its plain string form after the yen sign, with no number
        // formatting, so a balance of 12.5 shows "¥12.5".
        Text(
            text = "¥${assets.balance}",
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
fun renderAssetList(
    assets: AssetsListData,
    isCartoon: Boolean,
    addClick: () -> Unit,
    detailsClick: (AssetsItemData) -> Unit
) {
    // itemList may be null, in which case the card is drawn with an empty column.
    val list = assets.itemList
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isCartoon) Color(0xFFFFFFFF) else Color(0xFFFFFFFF)
        )
    ) {

        Column {

            // A null list is skipped rather than treated as an error.
            if (list != null) {
                list.forEach { item ->
                    renderAssetItem(item, detailsClick)
                }
            }
        }
    }
}

@Composable
fun renderAssetsScreen(
    navController: NavController,
    isDark: Boolean = true
) {
    // Holds the summary, which stays a default AssetsTolData until the loader writes a result into
    // it.
    var tolData = remember { mutableStateOf(AssetsTolData()) }
    // null means the list has not been loaded yet.
    val assetsList = remember { mutableStateOf<List<AssetsListData>?>(null) }
    val context = LocalContext.current
    var showAssetIntroDialog by remember { mutableStateOf(false) }
    // The purchase helper takes a NavHostController, so callers must pass one or this cast throws.
    val purchaseState = MemberPurchaseUtils.rememberMemberPurchaseState(navController as NavHostController)
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    // The intro text is read from the preference key "funDesc_4" and falls back to an empty
    // string.
    val introContent by Preferences.StringPreference("funDesc_4", "")
    // The dialog is composed only while the flag is true, and dismissing it clears the flag.
    if (showAssetIntroDialog) {
        FeatureIntroDialogs.showFeatureIntro(
            content = introContent,
            onDismiss = { showAssetIntroDialog = false }
        )
    }
    // Back press: pop the screen when shown with navigation, otherwise send the task to the background
    BackHandler {
        // With the default isDark of true, back pops the screen.
        if (isDark) {
            navController.popBackStack()
        } else {
            (context as? Activity)?.moveTaskToBack(true)
        }
    }
    // The Unit key runs this once when the screen enters composition, not on every recomposition;
    // both loads are called in order within this one coroutine.
    LaunchedEffect(Unit) {
        // The loader is handed the state itself and writes its result into it, which triggers
        // recomposition.
        DataLoadCoroutine(assetsList as MutableState<Any?>).loadAssetsList()
        DataLoadCoroutine(tolData as MutableState<Any?>).loadAssetsSummary()
    }
    // This is recomputed only when assetsList.value changes, and it maps null to an empty list.
    val typeList = remember { derivedStateOf { assetsList.value.orEmpty() } }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = { navController.navigateUp() }) {
                        // The icon has no content description.
                        Icon(Icons.Default.ArrowBack, null)
                    }
                },
                actions = {
                    IconButton(onClick = { showAssetIntroDialog = true }) {
                        // Opens the intro dialog described by the preference text.
                        Icon(Icons.Default.Info, null)
                    }
                },
            )
        }
    ) { padding ->
        RewardListContent(padding, isCartoon, purchaseState, navController, isDark, tolData as MutableState<Any?>, typeList)
    }
}
