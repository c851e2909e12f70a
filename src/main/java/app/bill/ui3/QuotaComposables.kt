/*
 * Renders the quota page: a pull-to-refresh list of channel cards, each laying out its quota types
 * in a three-column grid. Each quota type shows its remaining/limit count, a progress bar and an
 * optional tutorial link. QuotaScreen collects QuotaViewModel's state and passes the channels and
 * the tutorial JSON down to ChannelCard and QuotaItem, which report taps back through callbacks.
 * Screen-local state records which channel was tapped, whether the purchase dialog is open and
 * which tutorial URL is shown. A card tap sets the channel before opening the dialog, and the
 * dialog's second callback triggers a refresh-style reload.
 */
package app.bill.ui3

import android.net.Uri
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.data.state.LocalAppSkin
import app.ui3.showQuotaDialog
import app.ui3.MemberPurchaseUtils.rememberMemberPurchaseState
import app.web.TutorialWebDialog
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.ChannelQuota
import com.valnoto.monkeyai.data.remote.QuotaTypeInfo

const val DEFAULT_PAGE = 0

/**
 * Accent for channel 1 cards, used only while that card is selected; CHANNEL_TWO_COLOR plays the
 * same role for channel 2.
 */
val CHANNEL_ONE_COLOR = Color(4278698336L)

val CHANNEL_TWO_COLOR = Color(4279662591L)

// ==================== 配额页面 ====================

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuotaScreen(
    navController: NavController,
    viewModel: QuotaViewModel = viewModel()
) {
    val uiState by viewModel.uiStateFlow.collectAsState()
    // Only the skin id "cartoon" switches colors and adds the top color block; every other id
    // takes the Material theme path.
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val purchaseHelper = rememberMemberPurchaseState(navController)
    val pullToRefreshState = rememberPullToRefreshState()

    var showPurchaseDialog by remember { mutableStateOf(false) }
    // Starts at 0, so no card shows as selected until one is tapped, unless a channel really has
    // id 0. It also tells the dialog which channel to act on.
    var selectedChannel by remember { mutableStateOf(0) }
    var tutorialUrl by remember { mutableStateOf<String?>(null) }

    // The dialog is emitted on each recomposition while the flag is true. Dismissing only clears
    // the flag, while the second callback also reloads so that fresh quota counts appear.
    if (showPurchaseDialog) {
        showQuotaDialog(
            selectedChannel,
            { showPurchaseDialog = false },
            { _ ->
                showPurchaseDialog = false
                // Passing true marks this as a refresh, so the pull indicator spins instead of the
                // full-page loading flag being set.
                viewModel.loadQuota(true)
            }
        )
    }

    // Copied into a local so the null check smart-casts, because a delegated var cannot be
    // smart-cast. The dialog's close callback resets it to null, which removes the dialog on the
    // next recomposition.
    val currentTutorialUrl = tutorialUrl
    if (currentTutorialUrl != null) {
        TutorialWebDialog(Uri.parse(currentTutorialUrl)) { tutorialUrl = null }
    }

    // Page, top bar and title colors are all chosen from the single skin flag.
    val backgroundColor = Color(if (isCartoon) 4294964705L else 4294309882L)
    val topBarColor = if (isCartoon) Color(4294958687L) else MaterialTheme.colorScheme.primary
    val titleColor = if (isCartoon) Color(4281545523L) else MaterialTheme.colorScheme.onPrimary

    Box(modifier = Modifier.fillMaxSize()) {
        // 卡通皮肤下顶部的背景色块
        if (isCartoon) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp)
                    .background(Color(4294958687L))
            )
        }

        // The Scaffold is transparent, so what is drawn beneath it in the Box, such as the cartoon
        // block, is not hidden by the Scaffold's own container color.
        Scaffold(
            topBar = { QuotaTopBar(isCartoon, topBarColor, titleColor, navController) },
            containerColor = Color.Transparent,
            content = { padding ->
                PullToRefreshBox(
                    isRefreshing = uiState.isRefreshing,
                    onRefresh = { viewModel.loadQuota(true) },
                    modifier = Modifier.fillMaxSize().background(backgroundColor).padding(padding),
                    state = pullToRefreshState
                ) {
                    // In the box around this list, the background comes before the scaffold
                    // padding, so it spans the area under the top bar as well. The list content
                    // starts below that padding.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // One card per channel, in the order the server sent them. Selection
                        // compares channel ids, so at most one card is highlighted unless ids
                        // repeat.
                        items(uiState.channels) { quota ->
                            ChannelCard(
                                quota = quota,
                                selected = quota.channel == selectedChannel,
                                tutorials = uiState.appTutorialV2,
                                onClick = {
                                    // Uploading needs a membership: the gate opens the dialog or asks to join.
                                    purchaseHelper.requireMemberAccess {
                                    // Set before the flag so that the dialog opens for the channel
                                    // that was tapped.
                                    selectedChannel = quota.channel
                                    showPurchaseDialog = true
                                    }
                                },
                                onTutorialClick = { url -> tutorialUrl = url }
                            )
                        }
                    }
                }
            }
        )
    }
}

// ==================== 渠道卡片 ====================

@Composable
fun ChannelCard(
    quota: ChannelQuota,
    selected: Boolean,
    tutorials: JsonObject,
    onClick: () -> Unit,
    onTutorialClick: (String) -> Unit
) {
    // Channels 1 and 2 get fixed accents only while selected; any other channel, or any unselected
    // card, uses the theme primary.
    val accentColor = if (selected) {
        when (quota.channel) {
            1 -> CHANNEL_ONE_COLOR
            2 -> CHANNEL_TWO_COLOR
            else -> MaterialTheme.colorScheme.primary
        }
    } else {
        MaterialTheme.colorScheme.primary
    }

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = if (selected) Color.White else MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = if (selected) 2.dp else 1.dp),
        border = if (selected) BorderStroke(1.dp, Color(4293848814L)) else null
    ) {
        // clickable comes before padding, so the padded area is tappable too. The tutorial link
        // inside has its own clickable for its own taps.
        Column(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)
        ) {
            // 标题
            Text(
                text = quota.name,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                color = accentColor
            )

            // The grid below groups types three per row. For example, 7 types give rows of 3, 3
            // and 1, and because each item has weight 1f, a lone item in the last row stretches
            // across the full width. A null types list draws no rows.
            Spacer(modifier = Modifier.height(12.dp))

            // 配额网格（3列）
            quota.types.orEmpty().chunked(3).forEach { rowItems ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    rowItems.forEach { info ->
                        QuotaItem(
                            info = info,
                            channel = quota.channel,
                            tutorials = tutorials,
                            selected = selected,
                            onTutorialClick = onTutorialClick,
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
                // This spacer follows every row, the last one included.
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

// ==================== 配额条目 ====================

@Composable
fun QuotaItem(
    info: QuotaTypeInfo,
    channel: Int,
    tutorials: JsonObject,
    selected: Boolean,
    onTutorialClick: (String) -> Unit,
    modifier: Modifier
) {
    // 教程地址：优先取 tutorials 中按 page_type 的地址，否则取 urls 中第 page_type - 1 项
    val tutorialUrl = run {
        // For channel 2 and page_type 3, the lookup first reads tutorials["2"].tutorials["3"]. If
        // that is absent, JSON null or empty, it falls back to tutorials["2"].urls[2], since
        // page_type is 1-based into urls. Any other outcome leaves the URL null and hides the
        // link.
        val pageType = info.page_type

        val pageObj = tutorials.get("$channel")
        // takeUnless drops an explicit JSON null before asString, so a null entry counts as
        // missing, the same as an absent key.
        val tutorialUrl = pageObj?.asJsonObject?.get("tutorials")?.asJsonObject?.get("$pageType")?.takeUnless { it.isJsonNull }?.asString
        if (tutorialUrl.isNullOrEmpty()) {
            val urls = pageObj?.asJsonObject?.get("urls")?.asJsonArray
            // A page_type of 0 or less, or one beyond the array size, skips the fallback instead
            // of indexing out of range.
            if (urls != null && pageType - 1 >= 0 && pageType - 1 < urls.size()) {
                (urls[pageType - 1].takeUnless { it.isJsonNull }?.asString.let { url ->
                    if (url.isNullOrEmpty()) {
                        // An empty fallback string becomes null, so only a non-empty URL shows the
                        // link.
                        null
                    } else {
                        url
                    }
                })
            } else null
        } else tutorialUrl
    }

    val textColor = if (selected) Color(4281545523L) else MaterialTheme.colorScheme.primary
    // Share of the quota used, e.g. used 3 of limit 10 gives 0.3. A limit of 0 or less yields 0f
    // instead of dividing by zero.
    val progress = if (info.limit > 0) info.used.toFloat() / info.limit.toFloat() else 0f

    // The color depends on remaining: 0 or less takes the error color, 1 or 2 a fixed color, and 3
    // or more the primary color. The same color drives both the count text and the bar.
    val statusColor = when {
        info.remaining <= 0 -> {
            MaterialTheme.colorScheme.error
        }

        info.remaining <= 2 -> {
            Color(4294940672L)
        }

        else -> {
            MaterialTheme.colorScheme.primary
        }
    }

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        color = if (selected) Color(4294572537L) else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.35f)
    ) {
        Column(
            modifier = Modifier.padding(vertical = 10.dp, horizontal = 4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 配额名称
            Text(
                text = info.name,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                color = textColor,
                textAlign = TextAlign.Center,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                lineHeight = 13.sp
            )

            Spacer(modifier = Modifier.height(6.dp))

            // 剩余 / 总额度
            Text(
                text = "${info.remaining}/${info.limit}",
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                color = statusColor
            )

            // 进度条
            Spacer(modifier = Modifier.height(3.dp))

            // The bar fills by the used share, while the text above shows the remaining count, so
            // the two move in opposite directions.
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier.fillMaxWidth().height(3.dp),
                color = statusColor,
                trackColor = statusColor.copy(alpha = 0.12f)
            )

            // 使用教程链接
            if (!tutorialUrl.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(6.dp))

                // tutorialUrl is smart-cast to non-null by the check above. A tap passes it to
                // QuotaScreen, which shows it in the tutorial dialog.
                Text(
                    text = "使用教程",
                    fontSize = 9.sp,
                    color = textColor,
                    fontWeight = FontWeight.Medium,
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.clickable { onTutorialClick(tutorialUrl) }
                )
            }
        }
    }
}
