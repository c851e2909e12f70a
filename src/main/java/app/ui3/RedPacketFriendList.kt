package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.data.state.AppSkin
import com.valnoto.monkeyai.data.remote.RedPacketFriendItem

/** Top bar of the invited-friends list. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FriendListTopBar(isCartoon: Boolean, navController: NavController) {
    TopAppBar(
        title = { Text("邀请记录") },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
        ),
    )
}

/** The friend cards, a spinner while a page loads, and an empty notice. */
@Composable
fun FriendListContent(
    innerPadding: PaddingValues,
    isCartoon: Boolean,
    listState: LazyListState,
    skin: AppSkin,
    friends: MutableState<List<RedPacketFriendItem>>,
    hasMore: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
) {
    Box(
        modifier = Modifier.padding(innerPadding).fillMaxSize()
            .background(if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background)
    ) {
        if (friends.value.isEmpty() && !isLoading.value) {
            Text("暂无邀请记录", modifier = Modifier.align(Alignment.Center), color = Color(0xFF999999), fontSize = 14.sp)
        }
        LazyColumn(state = listState, contentPadding = PaddingValues(vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            items(friends.value) { item -> RedPacketItem(item, isCartoon, 12f) }
            if (isLoading.value) {
                item { Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() } }
            } else if (!hasMore.value && friends.value.isNotEmpty()) {
                item { Text("---没有更多数据了---", modifier = Modifier.fillMaxWidth(), color = Color(0xFF999999), fontSize = 12.sp, textAlign = androidx.compose.ui.text.style.TextAlign.Center) }
            }
        }
    }
}

/** One invited friend: who, when, the email-bookkeeping progress and the rewards so far. */
@Composable
fun RedPacketFriendCard(excluded: Boolean, item: RedPacketFriendItem, disabledText: Color) {
    Column(modifier = Modifier.fillMaxWidth().padding(14.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(item.nickname.ifBlank { item.displayPhone }, modifier = Modifier.weight(1f), fontSize = 15.sp, fontWeight = FontWeight.Medium)
            Text(formatReward(item.displayBaseReward, item.baseRewardAmountSuffix), color = Color(0xFFEB803E), fontSize = 13.sp)
        }
        Text(item.displayPhone + "  " + item.displayTime, color = disabledText, fontSize = 12.sp)
        Text(
            "记账进度：${item.displayMonthCount}/12个月 · ${item.displayBillCount}条 · 已领${item.claimedYearCount}/${item.maxYears}个年度",
            color = disabledText,
            fontSize = 12.sp,
        )
        if (excluded && item.excludeReason.isNotBlank()) Text(item.excludeReason, color = Color(0xFFFF5252), fontSize = 11.sp)
    }
}
