/*
 * Renders the order list screen and its order cards with Jetpack Compose. orderRoute collects the
 * view model's UI state with lifecycle awareness and triggers an initial refresh. It runs one-off
 * jobs keyed on the toast, detail URL and bind-phone fields of that state, and asks for another
 * page when the list nears its end. The list body is handed to orderListContent inside a themed
 * container, along with the same state holder, list state and colors. orderCard draws one order
 * with up to three goods rows from goodsRow, and emptyOrders draws an empty-state message.
 */
package app.coupon

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.valnoto.monkeyai.data.remote.ElemeOrderGoodsItem
import com.valnoto.monkeyai.data.remote.ElemeOrderItem

/**
 * Fixed palette shared by the cards and goods rows; payAmountColor also tints the goods
 * placeholder glyph at half alpha.
 */
private val payAmountColor = Color(0xFF4C200E)

private val orderAccentColor = Color(0xFFF8E2AE)

private val backgroundColor = Color(0xFFFCF1CB)

private val progressColor = Color(0xFFEF722D)

private val trackingActiveColor = Color(0xFFEF722D)

private val trackingInactiveColor = Color(0xFF9E9E9E)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun orderRoute(navController: NavController, viewModel: OrderViewModel = viewModel()) {
    // The State object is kept alongside the delegated value so it can be handed to the jobs and
    // the list content below.
    val uiStateHolder = viewModel.uiState.collectAsStateWithLifecycle()
    val uiState by uiStateHolder
    val androidContext = LocalContext.current
    val themeColors = buildThemeColors()
    val listState = rememberLazyListState()
    val pullToRefreshState = rememberPullToRefreshState()
    // Keyed on Unit, so the refresh runs once when the route enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.refresh() }
    // Each of these three effects restarts, cancelling its previous run, whenever its key field in
    // uiState changes; the job object is built and then invoked with the effect's coroutine scope.
    LaunchedEffect(uiState.toastMessage) { ClipboardCopyJob(uiStateHolder, androidContext, viewModel)(this) }
    LaunchedEffect(uiState.detailH5Url) { OrderDetailOpenJob(viewModel, uiStateHolder, navController)(this) }
    LaunchedEffect(uiState.navigateToBindPhone) { BindPhoneCheckJob(viewModel, uiStateHolder, navController)(this) }
    // Becomes true once the list is scrolled close to its last item
    val shouldLoadMore by remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            uiState.hasNext && lastVisibleIndex >= layoutInfo.totalItemsCount - 2
        }
    }
    // Keyed on the flag, so loadMore is called on each false-to-true transition; sitting at the
    // bottom does not call it again until the flag drops back to false.
    LaunchedEffect(shouldLoadMore) {
        if (shouldLoadMore) viewModel.loadMore()
    }
    Box(Modifier.fillMaxSize()) {
        showThemedContainer(Modifier.fillMaxSize()) {
            orderListContent(navController, viewModel, pullToRefreshState, uiStateHolder, themeColors, listState)
        }
    }
}

/**
 * Centered headline plus a hint line suggesting pull-to-refresh, placed 80dp below the top edge.
 */
@Composable
fun emptyOrders(colors: MemberColors) {
    Column(Modifier.fillMaxSize().padding(horizontal = 32.dp).padding(top = 80.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = "暂无订单记录", color = colors.primaryText, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        Spacer(Modifier.height(8.dp))
        Text(text = "刚下的单可下拉刷新。部分很快结束的订单可能不会显示。", color = colors.secondaryText, fontSize = 13.sp, textAlign = TextAlign.Center, lineHeight = 20.sp)
    }
}

/**
 * While detailButtonEnabled is true, the card shows a spinner and an opening-details label and its
 * click is disabled. When it is false, the whole card is clickable and calls onDetailClick.
 */
@Composable
fun orderCard(item: ElemeOrderItem, detailButtonEnabled: Boolean, colors: MemberColors, onDetailClick: () -> Unit) {
    // Only trackStatus 1 selects the active color; every other value uses the gray. The label
    // falls back the same way when trackStatusDesc is blank.
    val trackColor = if (item.trackStatus == 1) trackingActiveColor else trackingInactiveColor
    val trackText = if (item.trackStatusDesc.isBlank().not()) item.trackStatusDesc else if (item.trackStatus == 1) "进行中" else "已结束"
    val title = if (item.shopName.isBlank().not()) item.shopName else "饿了么订单"
    // At most three goods rows are drawn. With 5 items, 3 rows show and remainingCount is 2, which
    // triggers the total-count line reading 5.
    val visibleItems = item.items.take(3)
    val remainingCount = item.items.size - visibleItems.size
    Column(
        Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(colors.cardBg)
            .border(1.dp, orderAccentColor, RoundedCornerShape(16.dp))
            .clickable(enabled = !detailButtonEnabled, onClick = onDetailClick)
            .padding(14.dp)
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(text = title, modifier = Modifier.weight(1f), color = colors.primaryText, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, overflow = TextOverflow.Ellipsis, maxLines = 1)
            Spacer(Modifier.width(8.dp))
            Text(text = trackText, color = trackColor, fontSize = 12.sp, fontWeight = FontWeight.Medium)
        }
        // Type and creation time are joined with a middle dot, and the whole line is skipped when
        // both are blank, so no stray separator or spacing appears.
        val headerMeta = buildList {
            if (!item.bizTypeDesc.isBlank()) add(item.bizTypeDesc)
            if (!item.createTime.isBlank()) add(item.createTime)
        }
        if (headerMeta.isNotEmpty()) {
            Spacer(Modifier.height(4.dp))
            Text(text = headerMeta.joinToString(" · "), color = colors.secondaryText, fontSize = 12.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
        }
        if (item.statusDesc.isBlank().not()) {
            Spacer(Modifier.height(2.dp))
            Text(text = item.statusDesc, color = colors.secondaryText, fontSize = 12.sp)
        }
        if (visibleItems.isNotEmpty()) {
            Spacer(Modifier.height(10.dp))
            visibleItems.forEachIndexed { index, goodsItem ->
                if (index > 0) {
                    Spacer(Modifier.height(8.dp))
                }
                goodsRow(goodsItem, colors)
            }
            if (remainingCount > 0) {
                Spacer(Modifier.height(6.dp))
                Text(text = "等共 ${item.items.size} 件商品", color = colors.secondaryText, fontSize = 12.sp)
            }
        }
        Spacer(Modifier.height(10.dp))
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            if (detailButtonEnabled) {
                CircularProgressIndicator(modifier = Modifier.size(16.dp), color = progressColor, strokeWidth = 2.dp)
                Spacer(Modifier.width(8.dp))
                Text(text = "正在打开详情…", color = colors.secondaryText, fontSize = 12.sp)
            }
            // The weighted spacer pushes the amount column to the right edge whether or not the
            // progress indicator is present.
            Spacer(Modifier.weight(1f))
            Column(horizontalAlignment = Alignment.End) {
                if (item.payAmount.isBlank().not()) {
                    Text(text = "实付 ¥${item.payAmount}", color = payAmountColor, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                }
                // The original amount is compared to the paid amount as text, so it appears
                // whenever the two strings differ; "20.00" and "20" would both be shown.
                if (item.orderAmount.isBlank().not() && item.orderAmount != item.payAmount) {
                    Text(text = "原价 ¥${item.orderAmount}", color = colors.secondaryText, fontSize = 12.sp)
                }
            }
        }
    }
}

/**
 * Draws one goods line. It shows a 44dp thumbnail loaded by Coil when imageUrl is non-blank,
 * otherwise a placeholder character on the tinted background. Then come the subject, an optional
 * quantity and an optional price.
 */
@Composable
fun goodsRow(item: ElemeOrderGoodsItem, colors: MemberColors) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(44.dp).clip(RoundedCornerShape(8.dp)).background(backgroundColor), contentAlignment = Alignment.Center) {
            if (item.imageUrl.isBlank().not()) {
                AsyncImage(model = item.imageUrl, contentDescription = item.subject, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            } else {
                Text(text = "餐", color = payAmountColor.copy(alpha = 0.5f), fontSize = 12.sp)
            }
        }
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            Text(text = item.subject.ifBlank { "商品" }, color = colors.primaryText, fontSize = 13.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
            // Quantities of zero or below are hidden rather than shown as ×0.
            if (item.quantity > 0) {
                Text(text = "×${item.quantity}", color = colors.secondaryText, fontSize = 12.sp)
            }
        }
        if (item.price.isBlank().not()) {
            Text(text = "¥${item.price}", color = colors.primaryText, fontSize = 13.sp)
        }
    }
}
