/*
 * Builds the asset detail screen, with its bill-row composables and two background helpers.
 * AssetDetailScreen keeps all screen state in remembered holders. A one-time LaunchedEffect fills
 * that state through WalletPage's callbacks. Two boolean flags decide which dialog shows, and
 * their confirm handlers call adjustAssetBalance or removeAsset. WalletBottomContent gets the
 * state plus lambdas that only raise those flags, so the dialogs stay owned here.
 * updateAssetAmount and deleteAsset start suspend calls on the IO dispatcher and hand over the
 * mutable holders so results can be written back.
 */
package app.ui3

import accounting.BackButtonContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import app.data.state.LocalAppSkin
import app.share.NumberType
import app.ui2.WalletBottomContent
import com.valnoto.monkeyai.data.remote.AssetsBillItemData
import com.valnoto.monkeyai.data.remote.AssetsBillListData
import com.valnoto.monkeyai.data.remote.AssetsDetailData
import com.valnoto.monkeyai.data.remote.BillTolData
import androidx.navigation.NavController
import java.time.YearMonth
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

@Composable
internal fun AssetDetailScreen(navController: NavController, id: String) {
    // Remembered holders survive recomposition; each starts empty (default data objects, an empty
    // list, page 1, the current month) until WalletPage reports back.
    var assetInfo by remember { mutableStateOf(AssetsDetailData()) }
    var billTolData by remember { mutableStateOf(BillTolData()) }
    // Typed as ImmutableList so Compose can treat the list parameter passed to WalletBottomContent
    // as stable.
    var billListData: ImmutableList<AssetsBillListData> by remember { mutableStateOf(persistentListOf()) }
    var pageNum by remember {
        mutableIntStateOf(1)
    }
    var yearMonth by remember { mutableStateOf(YearMonth.now()) }
    var showAssetDialog by remember { mutableStateOf(false) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    // whether the active theme is "cartoon"
    val isDm = LocalAppSkin.current.id == "cartoon"
    // Keyed on Unit, so it runs once when the screen enters composition and recompositions don't
    // restart it. The return value of WalletPage becomes pageNum, and pageCall can also overwrite
    // it.
    LaunchedEffect(Unit) {
        pageNum = WalletPage(
            page = pageNum,
             billTolData=billTolData,
            asset = id, themeId = "cartoon", assetMonth = yearMonth,
             infoCall = { info, list, tol ->
                billListData = list
                assetInfo = info
                billTolData = tol
            },
            pageCall = {
                pageNum = it
            }
        )
    }
    // The dialog is composed only while the flag is true; both dismiss and confirm clear it first
    // so it closes before the update runs.
    if (showAssetDialog) {
        // Keeps only digits and dots before passing the text on, e.g. "¥1,234.5" becomes "1234.5";
        // the current pageNum and yearMonth go along so the refreshed list matches what is shown.
        showTextInputDialog(
            title = "调整资产余额",
            subtitle = "请输入金额",
            inputMode = NumberType,
            onDismiss = {
                showAssetDialog = false
            },
            onConfirm = { input ->
                val amount = input.filter { it.isDigit() || it == '.' }
                showAssetDialog = false
                adjustAssetBalance(id, amount, pageNum, yearMonth) { info, list ->
                    assetInfo = info
                    // Only info and the list are replaced here; billTolData keeps the totals from
                    // the last WalletPage load.
                    billListData = list
                }
            }
        )
    }
    // Confirm clears the flag before removeAsset so the dialog is gone when navController moves
    // away.
    if (showDeleteDialog) {
        showTextInputDialog(
            title = "⚠️ 提示",
            subtitle = "确认要删除该资产吗？",
            onDismiss = { showDeleteDialog = false },
            onConfirm = {
                showDeleteDialog = false
                removeAsset(id, navController)
            }
        )
    }
    // The Scaffold's inner padding is forwarded as paddingValues so the content clears the top
    // bar.
    Scaffold(
        topBar = { BackButtonContent(isDm, navController, "资产详情") },
    ) {
        // Receives setters that only raise the dialog flags, so dialog state and handling stay in
        // this function.
        WalletBottomContent(
            isDm,
            assetInfo, id, yearMonth, pageNum, billListData, billTolData,
             showDeleteDialog={showDeleteDialog=true},
             showAssetDialog={showAssetDialog=true},
             paddingValues = it,
        )
    }
}

@Composable
internal fun BillItemRow(data: AssetsBillItemData) {
    val colorScheme = MaterialTheme.colorScheme
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With weight(1f, fill = false) the left group takes only the width it needs but can
        // shrink, so the amount text on the right keeps its room.
        Row(
            modifier = Modifier.weight(1f, fill = false),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AsyncImage(
                data.iconUrl, null, modifier = Modifier
                    .size(48.dp)
                    .background(Color(0xFFF9F9F9), RoundedCornerShape(16.dp))
                    .padding(6.dp)
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column {
                Text(text = data.iconName, color = colorScheme.onBackground, fontSize = 14.sp)
                // The note line is skipped when empty and cut to one ellipsized line otherwise, so
                // rows keep a steady height.
                if (data.comment.isNotEmpty()) {
                    Text(
                        text = data.comment,
                        color = colorScheme.onBackground.copy(alpha = 0.7f),
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
        Text(text = data.amount, color = colorScheme.onBackground, fontSize = 14.sp)
    }
}

@Composable
internal fun BillSummaryRow(data: AssetsBillListData) {
    val colorScheme = MaterialTheme.colorScheme
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorScheme.onPrimary)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = data.billDate,
                color = colorScheme.onBackground.copy(alpha = 0.6f),
                fontSize = 12.sp
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "收",
                    color = colorScheme.onBackground.copy(alpha = 0.4f),
                    fontSize = 12.sp
                )
                Text(
                    text = data.income,
                    color = colorScheme.onBackground.copy(alpha = 0.6f),
                    fontSize = 12.sp
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    "支",
                    color = colorScheme.onBackground.copy(alpha = 0.4f),
                    fontSize = 12.sp
                )
                Text(
                    text = data.expenses,
                    color = colorScheme.onBackground.copy(alpha = 0.6f),
                    fontSize = 12.sp
                )
            }
        }

        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            thickness = 0.5.dp,
        )
    }
}

/**
 * Returns right away; ActionSuspend runs on Dispatchers.IO in a new scope and gets the holders
 * themselves, so it can write new page, info and list values.
 */
internal fun updateAssetAmount(
    s: String,
    pageNum: MutableIntState,
    assetInfo: MutableState<AssetsDetailData>,
    billListData: MutableState<ImmutableList<AssetsBillListData>>
) {
     CoroutineScope(Dispatchers.IO).async {
        ActionSuspend(s, pageNum, assetInfo, billListData)
    }
}

/**
 * Same pattern as updateAssetAmount, but runs ActionCoroutine with the asset id; the returned
 * Deferred is not kept.
 */
internal fun deleteAsset(
    id: String,
    pageNum: MutableIntState,
    assetInfo: MutableState<AssetsDetailData>,
    billListData: MutableState<ImmutableList<AssetsBillListData>>
) {
     CoroutineScope(Dispatchers.IO).async {
        ActionCoroutine(id, pageNum, assetInfo, billListData)
    }
}
