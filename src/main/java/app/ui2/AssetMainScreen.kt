/*
 * Renders a paged asset list with a summary card, three level tabs (L1–L3) and a channel filter,
 * plus the cards, rows and badges it draws with. AssetMainScreen owns all of the state. It asks
 * the member access gate first, and its local load function only calls RetrofitManger.myAssetApi
 * when that check returned true. L1 is fetched by page number and flattened from groups, while L2
 * and L3 are fetched by cursor. Rows for every level land in the shared flatStates map keyed by
 * level. Pull-to-refresh, tab or channel changes and reaching the list end all go through load,
 * and non-members get a confirm dialog instead of the detail route.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.JsonElement
import com.valnoto.monkeyai.data.local.PlatformType
import com.valnoto.monkeyai.data.remote.MyAssetFlatState
import com.valnoto.monkeyai.data.remote.MyAssetGroup
import com.valnoto.monkeyai.data.remote.MyAssetItem
import com.valnoto.monkeyai.data.remote.MyAssetSummary
import app.data.state.AppSkin
import app.data.state.LocalAppSkin
import app.capture.Preferences
import app.coupon.check
import app.coupon.rememberMemberAccessGate
import app.ui3.FeatureIntroDialogs
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.launch

@Composable
internal fun SectionLabel(s: String, skin: AppSkin) {
    // Every hyphen becomes a dot, so "x-y-z" shows as "x.y.z"; the cartoon skin uses a fixed grey
    // and other skins use onSurface at 60% alpha.
    Text(
        text = s.replace("-", "."),
        modifier = Modifier.padding(top = 4.dp, bottom = 2.dp),
        color = if (skin.id == "cartoon") Color(0xFF666666) else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
    )
}

// ---------- 卡片1：单项 ----------
@Composable
internal fun AssetItemCard(item: MyAssetItem, index: Int, skin: AppSkin, onClick: () -> Unit) {
    // Same framed card as AssetGroupCard: white fill with a black border for the cartoon skin,
    // otherwise the theme surface with a faint translucent black border.
    val isCartoon = skin.id == "cartoon"

    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = if (isCartoon) Color.White else MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, if (isCartoon) Color.Black else Color(0x11000000)),
    ) {
        // The whole row inside the card is clickable, so taps anywhere on the card reach onClick.
        AssetItemRow(item = item, index = index, skin = skin, onClick = onClick)
    }
}

// ---------- 卡片2：资产组头 ----------
@Composable
internal fun AssetGroupCard(group: MyAssetGroup, index: Int, skin: AppSkin, onClick: (Int) -> Unit) {
    val isCartoon = skin.id == "cartoon"
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = if (isCartoon) Color.White else MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, if (isCartoon) Color.Black else Color(0x11000000)),
    ) {
        // The group card shows only the group's billDate text inside the shared frame.
        Text(text = group.billDate)
    }
}

// ---------- 列表项 ----------
@Composable
internal fun AssetItemRow(item: MyAssetItem, index: Int, skin: AppSkin, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Each colour has two sources: a fixed hex value when the skin id is "cartoon", otherwise the
    // Material theme or the skin's own primary/onPrimary.
    val isCartoon = skin.id == "cartoon"
    val colors = skin.colors
    val titleColor = if (isCartoon) Color(0xFF333333) else MaterialTheme.colorScheme.onSurface
    val subtitleColor = if (isCartoon) Color(0xFF999999) else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
    val accentColor = if (isCartoon) Color(0xFFFFDE5F) else colors.primary
    val onAccentColor = if (isCartoon) Color.Black else colors.onPrimary
    val background = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background

    Surface(
        modifier = modifier.fillMaxWidth().clickable { onClick() },
        shape = RoundedCornerShape(10.dp),
        color = background,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The accent chip shows a 1-based position, so index 0 prints "1" and index 19 prints
            // "20".
            Surface(shape = RoundedCornerShape(4.dp), color = accentColor) {
                Text(
                    text = "${index + 1}",
                    modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                    color = onAccentColor,
                    fontSize = 12.sp
                )
            }
            // The comment is the title, and the subtitle below is the item's toString() cut to one
            // ellipsized line.
            Text(text = item.comment, color = titleColor)
            Text(text = item.toString(), color = subtitleColor, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

// ---------- 汇总卡片 ----------
@Composable
internal fun AssetSummaryCard(summary: MyAssetSummary, skin: AppSkin) {
    val isCartoon = skin.id == "cartoon"
    val colors = skin.colors
    // The card takes the accent colour (fixed yellow for cartoon, skin primary otherwise), and its
    // text and divider colours are derived to contrast with it.
    val background = if (isCartoon) Color(0xFFFFDE5F) else colors.primary
    val textColor = if (isCartoon) Color.Black else colors.onPrimary
    val dividerColor = if (isCartoon) Color(0x33000000) else colors.onPrimary.copy(alpha = 0.2f)
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        shape = RoundedCornerShape(16.dp),
        color = background,
        border = if (isCartoon) BorderStroke(1.dp, Color.Black) else null,
    ) {
        // textColor is passed in two argument slots, so both colour parameters of
        // AssetSummaryContent get the same value.
        AssetSummaryContent(dividerColor, textColor, summary, textColor)
    }
}

// ==================== 辅助函数 ====================

@Composable
internal fun LabeledValue(text: String, value: Long, leftColor: Color, rightColor: Color) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Prints the label with a trailing colon and the number in bold, e.g. text "Total" and
        // value 1200 give "Total: " followed by "1200".
        Text(text = "$text: ", color = leftColor, fontSize = 13.sp)
        Text(text = value.toString(), color = rightColor, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
}

/** Plain text of a JSON value (primitives unquoted), trimmed; empty for null or JSON null. */
fun jsonElementText(element: JsonElement?): String {
    if (element == null || element.isJsonNull) return ""
    // Primitives go through asString, so the JSON string "abc " becomes abc without quotes and is
    // then trimmed. Objects and arrays fall back to their JSON text, and any exception thrown here
    // yields an empty string.
    return runCatching { if (element.isJsonPrimitive) element.asString else element.toString() }
        .getOrDefault("")
        .trim()
}

// ==================== 层级切换 ====================
@Composable
internal fun LevelTabs(selected: Int, onSelect: (Int) -> Unit, selectedChannel: Int, onChannelSelect: (Int) -> Unit, skin: AppSkin) {
    val isCartoon = skin.id == "cartoon"
    // Local open/closed flag of the channel dropdown; it is not hoisted, so parents cannot open or
    // close the menu.
    var menuExpanded by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Three tabs share the row width equally through weight(1f); tapping one reports its
        // number 1, 2 or 3 to onSelect.
        listOf(1 to "L1", 2 to "L2", 3 to "L3").forEach { (item, label) ->
            LevelTabItem(label, selected == item, { onSelect(item) }, skin, Modifier.weight(1f))
        }
        // The Box anchors the DropdownMenu to the channel chip, and tapping the chip opens it.
        Box {
            Surface(
                modifier = Modifier.clickable { menuExpanded = true },
                shape = RoundedCornerShape(16.dp),
                color = if (isCartoon) Color.White else MaterialTheme.colorScheme.surface,
                border = BorderStroke(1.dp, if (isCartoon) Color.Black else skin.colors.primary.copy(alpha = 0.2f)),
            ) {
                // The chip label is looked up from the selected channel code, passing "其他" as the
                // second argument.
                Text(
                    text = PlatformType.displayNameForChannel(selectedChannel, "其他"),
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    color = if (isCartoon) Color.Black else Color.Unspecified,
                    fontSize = 14.sp,
                    maxLines = 1,
                )
            }
            // The menu height is capped at 320dp, and its background follows the skin like the
            // rest of the screen.
            DropdownMenu(
                expanded = menuExpanded,
                onDismissRequest = { menuExpanded = false },
                modifier = Modifier
                    .heightIn(max = 320.dp)
                    .background(if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.surface),
            ) {
                // A fixed list of channel codes is offered; a choice is reported to
                // onChannelSelect before the menu closes.
                listOf(0, 1, 2, 4, 5).forEach { channel ->
                    DropdownMenuItem(
                        text = { Text(text = PlatformType.displayNameForChannel(channel, "其他")) },
                        onClick = {
                            onChannelSelect(channel)
                            menuExpanded = false
                        }
                    )
                }
            }
        }
    }
}

@Composable
internal fun LevelTabItem(label: String, selected: Boolean, onClick: () -> Unit, skin: AppSkin, modifier: Modifier = Modifier) {
    val isCartoon = skin.id == "cartoon"
    val colors = skin.colors
    val selectedBackground = if (isCartoon) Color(0xFFFFDE5F) else colors.primary
    val selectedTextColor = if (isCartoon) Color.Black else colors.onPrimary
    val unselectedBackground = if (isCartoon) Color.White else MaterialTheme.colorScheme.surface
    val unselectedTextColor = if (isCartoon) Color.Gray else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
    // The border exists only in the cartoon skin, black when selected and light grey otherwise;
    // other skins show selection by fill colour alone.
    Surface(
        modifier = modifier.clickable { onClick() },
        shape = RoundedCornerShape(16.dp),
        color = if (selected) selectedBackground else unselectedBackground,
        border = if (isCartoon) BorderStroke(1.dp, if (selected) Color.Black else Color.LightGray) else null,
    ) {
        Box(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
            Text(
                text = label,
                color = if (selected) selectedTextColor else unselectedTextColor,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AssetMainScreen(mainNav: NavHostController, padding: PaddingValues, back: NavHostController?) {
    val skin = LocalAppSkin.current
    val isWarm = skin.id == "cartoon"
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val memberGate = rememberMemberAccessGate(mainNav)
    // The summary is replaced by a blank MyAssetSummary on the first launch and again when the
    // confirm dialog re-checks membership.
    var summary by remember { mutableStateOf(MyAssetSummary()) }
    // 当前选中的标签页：1=L1, 2=L2, 3=L3（默认 L1）
    var selectedLevel by remember { mutableIntStateOf(1) }
    // 当前渠道筛选（-1 表示未选择）
    var selectedChannel by remember { mutableIntStateOf(-1) }
    // loadingMore guards against firing a second next-page request while one is running, and
    // loading drives the pull-to-refresh indicator.
    var loadingMore by remember { mutableStateOf(false) }
    var loading by remember { mutableStateOf(false) }
    val pullState = rememberPullToRefreshState()
    // 余额汇总是否已加载完成
    var summaryLoaded by remember { mutableStateOf(false) }
    // 当前页码（初始为 1）
    var currentPage by remember { mutableIntStateOf(1) }
    // Only L1 keeps its own hasMore flag; L2 and L3 carry theirs inside their MyAssetFlatState.
    var l1HasMore by remember { mutableStateOf(true) }
    // L2 / L3 的列表数据
    var flatStates by remember { mutableStateOf(mapOf(2 to MyAssetFlatState(), 3 to MyAssetFlatState())) }
    val listState = rememberLazyListState()
    var showIntro by remember { mutableStateOf(false) }
    var showConfirm by remember { mutableStateOf(false) }
    // 会员资格（null 表示尚未确定）
    var memberReady by remember { mutableStateOf<Boolean?>(null) }
    // Read once per composition lifetime: the "funDesc_20" preference is used unless it is blank,
    // in which case "funDesc_chain_assets" is read instead.
    val desc by remember {
        val stored = Preferences(context).getStringPref("funDesc_20", "")
        mutableStateOf(if (stored.isBlank()) Preferences(context).getStringPref("funDesc_chain_assets", "") else stored)
    }
    // When back is null, a remembered null state stands in, so the route below stays null and the
    // route effect never opens the dialog.
    val backEntryState = back?.currentBackStackEntryFlow?.collectAsState(initial = null)
        ?: remember { mutableStateOf<NavBackStackEntry?>(null) }

    val items: List<MyAssetItem> = flatStates[selectedLevel]?.items ?: emptyList()
    // L1 uses l1HasMore; other levels use their stored flag, and a missing entry counts as true,
    // so paging is still attempted.
    val hasMore = if (selectedLevel == 1) l1HasMore else flatStates[selectedLevel]?.hasMore ?: true
    // The scroll collector runs for a long time, and this wrapper lets it read the latest hasMore
    // instead of the value captured when it started.
    val latestHasMore by rememberUpdatedState(hasMore)

    // 仅在会员资格确认后加载当前标签页的数据
    fun load(refresh: Boolean) {
        if (selectedLevel == 1) {
            val channel = selectedChannel
            // Without a confirmed membership nothing is launched and the loading flags stay
            // untouched.
            if (memberReady == true) {
                scope.launch {
                    // A refresh restarts paging at page 1 and assumes there is more data until a
                    // page says otherwise.
                    if (refresh) {
                        loading = true
                        currentPage = 1
                        l1HasMore = true
                    } else {
                        loadingMore = true
                    }
                    // A refresh asks for page 1; otherwise the next page is requested, e.g.
                    // currentPage 3 requests page 4.
                    val page = if (refresh) 1 else currentPage + 1
                    val channelParam = PlatformType.apiChannelValue(channel)
                    runCatching {
                        // The summary is fetched only while summaryLoaded is false; channel
                        // changes, pull-to-refresh and the initial reset clear that flag to force
                        // a new summary.
                        if (!summaryLoaded) summary = RetrofitManger.myAssetApi.getSummary(channelParam).body()?.data ?: MyAssetSummary()
                        summaryLoaded = channel >= -1
                        // Requests up to 20 groups per page for the chosen channel, and a missing
                        // body or data gives an empty list.
                        val groups = RetrofitManger.myAssetApi.getL1List(page, 20, channelParam).body()?.data.orEmpty()
                        // Groups are flattened into one row list, and a refresh drops the old rows
                        // while a next page appends to them.
                        val rows = groups.flatMap { it.list }
                        val old = if (refresh) emptyList() else flatStates[1]?.items.orEmpty()
                        flatStates = flatStates + (1 to MyAssetFlatState(hasMore = rows.isNotEmpty(), items = old + rows))
                        currentPage = page
                        // Paging stops only after a page with no rows: if page 4 comes back empty,
                        // currentPage becomes 4 and l1HasMore becomes false.
                        l1HasMore = rows.isNotEmpty()
                    }
                    // Any exception inside runCatching is swallowed, so the flags below are always
                    // cleared and the previous rows stay in place.
                    loading = false
                    loadingMore = false
                }
            }
        } else {
            // Level and channel are captured before launching, so the coroutine writes its result
            // under the level that was active when it was started.
            val level = selectedLevel
            val channel = selectedChannel
            if (memberReady == true) {
                scope.launch {
                    if (refresh) loading = true else loadingMore = true
                    val current = flatStates[level] ?: MyAssetFlatState()
                    if (refresh || channel >= -1) {
                        // A refresh sends a null cursor to start from the beginning; otherwise the
                        // cursor saved from the previous page is sent.
                        val cursor = if (refresh) null else current.cursor
                        val channelParam = PlatformType.apiChannelValue(channel)
                        // A thrown request becomes null, which leaves that level's state as it
                        // was.
                        val page = runCatching {
                            if (level == 2) RetrofitManger.myAssetApi.getL2Flat(cursor, 20, channelParam).body()
                            else RetrofitManger.myAssetApi.getL3Flat(cursor, 20, channelParam).body()
                        }.getOrNull()
                        flatStates = flatStates + (level to when {
                            page == null -> current
                            // A refresh passes data, nextCursor and hasMore to withFirstPage, and
                            // other loads pass the same values to withNextPage.
                            refresh -> current.withFirstPage(page.data, page.nextCursor, page.hasMore)
                            else -> current.withNextPage(page.data, page.nextCursor, page.hasMore)
                        })
                    }
                    loading = false
                    loadingMore = false
                }
            }
        }
    }

    // Runs once: it resets the L1 paging state, waits for the gate check to decide memberReady,
    // then loads the first page.
    LaunchedEffect(Unit) {
        summary = MyAssetSummary()
        summaryLoaded = false
        l1HasMore = true
        currentPage = 1
        memberReady = memberGate.check(context)
        load(true)
    }

    val route = backEntryState.value?.destination?.route
    // Re-runs whenever the back-stack route or memberReady changes, and opens the confirm dialog
    // only when a route exists and membership was explicitly denied; a pending null check never
    // triggers it.
    LaunchedEffect(route, memberReady) {
        if (route != null && memberReady == false) {
            showConfirm = true
        }
    }

    // 滚动到底部时加载下一页
    LaunchedEffect(listState, selectedLevel, selectedChannel) {
        // The list always holds two header items (summary and tabs) before the rows, e.g. 2
        // headers plus 20 rows give 22 items, so the end is reached when the last visible index is
        // 21.
        snapshotFlow {
            val info = listState.layoutInfo
            val last = info.visibleItemsInfo.lastOrNull()?.index ?: -1
            info.totalItemsCount > 0 && last >= info.totalItemsCount - 1
        }.collect { atEnd ->
            if (atEnd && latestHasMore && !loading && !loadingMore) load(false)
        }
    }

    Scaffold(
        topBar = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The info button appears only when a feature description was found in
                // preferences.
                if (desc.isNotBlank()) {
                    IconButton(onClick = { showIntro = true }) {
                        Icon(
                            imageVector = Icons.Outlined.Info,
                            contentDescription = null,
                            tint = if (isWarm) Color.Black else MaterialTheme.colorScheme.onSurface
                        )
                    }
                }
            }
        },
        containerColor = if (isWarm) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background,
    ) { innerPadding ->
        PullToRefreshBox(
            isRefreshing = loading,
            onRefresh = {
                summaryLoaded = false
                load(true)
            },
            modifier = Modifier.padding(padding).padding(innerPadding),
            state = pullState,
        ) {
            // Summary card and tabs scroll with the rows because they are items of the same
            // LazyColumn.
            LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                item { AssetSummaryCard(summary, skin) }
                item {
                    LevelTabs(
                        selected = selectedLevel,
                        onSelect = {
                            selectedLevel = it
                            currentPage = 1
                            load(true)
                        },
                        selectedChannel = selectedChannel,
                        onChannelSelect = {
                            selectedChannel = it
                            summaryLoaded = false
                            load(true)
                        },
                        skin = skin
                    )
                }
                // Rows come from the current level's entry in flatStates, and a row tap opens
                // "certificateDetail/" plus the billId only for confirmed members; anyone else
                // gets the confirm dialog.
                itemsIndexed(items) { index, item ->
                    AssetItemRow(
                        item = item,
                        index = index,
                        skin = skin,
                        onClick = { if (memberReady != true) showConfirm = true else mainNav.navigate("certificateDetail/" + item.billId) },
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
                    )
                }
            }
        }
    }

    if (showConfirm) {
        // The second argument only closes the dialog, and the third one re-checks membership
        // before reloading.
        ConfirmDialog(
            isWarm,
            { showConfirm = false },
            {
                showConfirm = false
                // The gate check must finish before load(true) runs, because load does nothing
                // unless memberReady is true.
                scope.launch {
                    memberReady = memberGate.check(context)
                    summary = MyAssetSummary()
                    summaryLoaded = false
                    currentPage = 1
                    l1HasMore = true
                    load(true)
                }
            }
        )
    }

    if (showIntro) {
        // The intro dialog shows the same description string that made the info button visible.
        FeatureIntroDialogs.showFeatureIntro(desc, onDismiss = { showIntro = false })
    }
}

//渠道标识
@Composable
internal fun PlatformBadge(channel: Int) {
    val name = PlatformType.displayNameForChannel(channel, "其他")
    // Codes 0 and 5 share the same amber colour, and any other code, including negatives, gets the
    // orange fallback.
    val bg = when (channel) {
        0 -> Color(0xFFFFB300)
        1 -> Color(0xFF4CAF50)
        2 -> Color(0xFF2196F3)
        4 -> Color(0xFFFF5252)
        5 -> Color(0xFFFFB300)
        else -> Color(0xFFFF8F29)
    }
    Surface(shape = RoundedCornerShape(4.dp), color = bg) {
        Text(text = name, modifier = Modifier.padding(horizontal = 4.dp, vertical = 1.dp), color = Color.White, fontSize = 10.sp)
    }
}

// 认证标识
@Composable
internal fun VerifyBadge(verify: Int) {
    // Only verify value 2 gets the pending "待认证" style in orange; every other value, 0 included,
    // shows "可信认证" in green.
    val (text, bgWhenHolded, contentColor) = when (verify) {
        2 -> Triple("待认证", Color(0xFFFFF3E0), Color(0xFFFF9800))
        else -> Triple("可信认证", Color(0xFFE8F5E9), Color(0xFF4CAF50))
    }
    Surface(shape = RoundedCornerShape(4.dp), color = bgWhenHolded) {
        Text(text = text, modifier = Modifier.padding(horizontal = 4.dp, vertical = 1.dp), color = contentColor, fontSize = 10.sp)
    }
}
