/*
 * Lays out the wallet detail screen as a column: a summary card, a record list card that takes all
 * remaining height, and a bottom bar with "删除" and "调整余额" actions. Asset and bill data flow
 * straight down into WalletSummaryCard and WalletRecordList, while both actions only call the
 * dialog callbacks supplied by the caller. The isCartoon flag picks between fixed colours with
 * black outlines and image-backed tap targets, or theme colours with Material buttons. assetId and
 * pageNum are accepted but not read here.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.AssetsBillListData
import com.valnoto.monkeyai.data.remote.AssetsDetailData
import com.valnoto.monkeyai.data.remote.BillTolData
import java.time.YearMonth
import kotlinx.collections.immutable.ImmutableList

/**
 * 钱包页内容：顶部概览卡片、记录卡片、底部"删除"/"调整余额"操作栏
 * 卡通皮肤下使用米色背景、描边卡片和图片按钮
 */
@Composable
fun WalletBottomContent(
    isCartoon: Boolean,
    assetInfo: AssetsDetailData,
    assetId: String,
    yearMonth: YearMonth,
    pageNum: Int,
    billListData: ImmutableList<AssetsBillListData>,
    billTolData: BillTolData,
    showDeleteDialog: () -> Unit,
    showAssetDialog: () -> Unit,
    paddingValues: PaddingValues
) {
    // In the cartoon skin the page background is a fixed colour literal; otherwise it follows the
    // theme background.
    val backgroundColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
    Column(
        modifier = Modifier.padding(paddingValues).fillMaxSize().background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(16.dp))

        /** 顶部概览卡片 */
        val summaryColor = if (isCartoon) Color.Blue else MaterialTheme.colorScheme.secondary
        // The summary card is sized by its content, unlike the record card below, so it never
        // shrinks when the list grows.
        ElevatedCard(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            colors = CardDefaults.cardColors(containerColor = summaryColor),
            elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
        ) {
            // The same isCartoon flag is forwarded so the summary card's contents can match the
            // skin chosen here.
            WalletSummaryCard(isCartoon, assetInfo, yearMonth, billTolData)
        }

        /** 记录卡片 - 占满剩余高度 */
        val recordsColor = if (isCartoon) Color.White else MaterialTheme.colorScheme.onPrimary
        // weight(1f) gives this card all height left after the summary card and the bottom bar,
        // which keeps the bar pinned to the bottom; the list scrolls inside it instead of pushing
        // the bar off screen.
        Card(
            modifier = Modifier.fillMaxSize().weight(1f).padding(horizontal = 16.dp, vertical = 8.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = recordsColor),
            border = if (isCartoon) BorderStroke(1.dp, Color.Black) else null
        ) {
            // Only the bill list reaches the records card; the totals go to the summary card
            // above.
            WalletRecordList(billListData)
        }

        /** 底部操作栏 */
        val barColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.onPrimary
        // Each action below carries weight(1f), so the two split the row width equally in both
        // skins.
        Row(
            modifier = Modifier.fillMaxWidth().background(barColor),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (isCartoon) {
                // The callback is wrapped once per composition through remember without keys, so a
                // tap keeps calling the showDeleteDialog first captured.
                val onDelete = remember { { showDeleteDialog() } }
                Box(
                    modifier = Modifier.weight(1f).padding(16.dp).height(48.dp).clickable(onClick = onDelete),
                    contentAlignment = Alignment.Center
                ) {
                    // matchParentSize with FillBounds stretches the drawable to exactly the
                    // 48dp-high weighted box, ignoring its aspect ratio, so the label alone
                    // decides nothing about size.
                    Image(
                        painter = painterResource(2131230992),
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    Text("删除", color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                }

                val onAdjust = remember { { showAssetDialog() } }
                Box(
                    modifier = Modifier.weight(1f).padding(16.dp).height(48.dp).clickable(onClick = onAdjust),
                    contentAlignment = Alignment.Center
                ) {
                    // This uses the same drawable id as the submit button in SubmitApplyContent,
                    // while the delete button uses a different one.
                    Image(
                        painter = painterResource(2131230993),
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    Text("调整余额", color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                }
            } else {
                // The plain-skin buttons reuse the same remembered callbacks, so both skins open
                // the same dialogs.
                val onDelete = remember { { showDeleteDialog() } }
                // The delete button takes the theme background as its container colour, so it
                // stands out less than the adjust button, which keeps the default Material
                // colours.
                Button(
                    onClick = onDelete,
                    modifier = Modifier.weight(1f).padding(16.dp).height(48.dp).fillMaxWidth(0.8f),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.background)
                ) {
                    Text("删除")
                }

                val onAdjust = remember { { showAssetDialog() } }
                Button(
                    onClick = onAdjust,
                    modifier = Modifier.weight(1f).padding(16.dp).height(48.dp).fillMaxWidth(0.8f)
                ) {
                    Text("调整余额")
                }
            }
        }
    }
}
