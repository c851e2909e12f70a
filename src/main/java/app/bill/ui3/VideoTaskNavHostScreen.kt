package app.bill.ui3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.data.state.LocalAppSkin
import com.valnoto.monkeyai.data.remote.VideoTaskStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Route "videoRecordList" (视频记账记录): the user's uploaded screen recordings and their
 * recognition status, newest first, a page of 20 at a time; a finished task opens its bills.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VideoTaskNavHost(navController: NavController, viewModel: VideoTaskViewModel = viewModel()) {
    val uiState = viewModel.uiState.collectAsState()
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    val listState = rememberLazyListState()
    val refreshState = rememberPullToRefreshState()
    // A reload of the first page over a list already shown is a refresh, not the first load.
    val refreshing = remember(uiState.value.isLoading, uiState.value.page) {
        derivedStateOf { uiState.value.isLoading && uiState.value.page == 1 && uiState.value.taskList.isNotEmpty() }
    }
    LaunchedEffect(uiState, viewModel) { EnsureTutorialsLoaded(viewModel, uiState)() }
    LaunchedEffect(listState, uiState, viewModel) { CollectTutorialState(listState, viewModel, uiState)() }
    val onRefresh = remember(viewModel) { { viewModel.refresh() } }
    Scaffold(
        topBar = { VideoTaskTopBar(isCartoon, navController, onRefresh, refreshing) },
    ) { padding ->
        TutorialScreenContent(onRefresh, refreshState, uiState, refreshing, viewModel, listState, navController, isCartoon, padding)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun VideoTaskTopBar(isCartoon: Boolean, navController: NavController, onRefresh: () -> Unit, refreshing: State<Boolean>) {
    val contentColor = if (isCartoon) Color(0xFF333333) else MaterialTheme.colorScheme.onPrimary
    TopAppBar(
        title = { Text("视频记账记录") },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        },
        actions = {
            IconButton(onClick = onRefresh, enabled = !refreshing.value) {
                Icon(Icons.Filled.Refresh, contentDescription = "刷新")
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (isCartoon) Color(0xFFFFDE5F) else MaterialTheme.colorScheme.primary,
            titleContentColor = contentColor,
            navigationIconContentColor = contentColor,
            actionIconContentColor = contentColor,
        ),
    )
}

/**
 * Card of one video task: channel and file name; status badge, recording type, a pending badge,
 * the bill count and the uploading system; the upload time. Only finished tasks (status 2) react
 * to a tap.
 */
@Composable
fun VideoTaskCard(task: VideoTaskStatus, onClick: () -> Unit, isCartoon: Boolean) {
    Card(
        modifier = Modifier.fillMaxWidth().clickable(enabled = task.status == 2, onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = if (isCartoon) 2.dp else 1.dp),
        border = if (isCartoon) null else BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)),
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                val channelName = when (task.channel) {
                    1 -> "微信"
                    2 -> "支付宝"
                    else -> "未知渠道"
                }
                Text(
                    channelName,
                    color = if (isCartoon) Color(0xFF333333) else MaterialTheme.colorScheme.onSurface,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.width(8.dp))
                if (task.fileName.isNotEmpty()) {
                    Text(
                        task.fileName,
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 13.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
            Spacer(Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    val (statusText, statusColor) = when (task.status) {
                        -1 -> "失败" to Color(0xFFF44336)
                        0 -> "排队中" to Color(0xFF2196F3)
                        1 -> "处理中" to Color(0xFFFF9800)
                        2 -> "已完成" to Color(0xFF4CAF50)
                        else -> "未知" to Color(0xFF999999)
                    }
                    Text(
                        statusText,
                        modifier = Modifier.background(statusColor.copy(alpha = 0.15f), RoundedCornerShape(4.dp))
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        color = statusColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    val typeText = when (task.videoType) {
                        1 -> "列表"
                        2 -> "明细"
                        else -> "未知"
                    }
                    Text(typeText, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    if (task.hasPending) {
                        Text(
                            "待确认",
                            modifier = Modifier.background(Color(0xFFFF9800).copy(alpha = 0.15f), RoundedCornerShape(4.dp))
                                .padding(horizontal = 6.dp, vertical = 2.dp),
                            color = Color(0xFFFF9800),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                    Text("${task.billCount}笔", color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp)
                    val systemText = when (task.system) {
                        1 -> "Android"
                        2 -> "iOS"
                        else -> "未知"
                    }
                    Text(systemText, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
                }
            }
            Spacer(Modifier.height(8.dp))
            // createdAt is epoch milliseconds, shown in the device's zone.
            Text(
                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(task.createdAt)),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
            )
        }
    }
}
