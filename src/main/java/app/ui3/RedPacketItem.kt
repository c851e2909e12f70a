/*
 * Draws the red-packet friend list and each of its cards, styled by whether the current skin is
 * "cartoon". CartoonSection holds the list, the page counter, the has-more flag and the loading
 * flag as state. It loads page 1 once, then asks loadRedPacketFriendList for more whenever the
 * last item scrolls into view. The same state holders go to FriendListContent for drawing.
 * launchCheck is a guarded way to start a load on an IO coroutine, and formatReward builds the
 * reward label text.
 */
package app.ui3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.data.state.LocalAppSkin
import app.ui3.FriendListContent
import app.ui3.FriendListTopBar
import app.ui2.loadRedPacketFriendList
import androidx.navigation.NavController
import com.valnoto.monkeyai.data.remote.RedPacketFriendItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun RedPacketItem(item: RedPacketFriendItem, isCartoon: Boolean, cornerRadius: Float) {
    // This 60%-alpha onBackground color is handed to RedPacketFriendCard to draw text in a muted
    // color.
    val disabledText = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)
    val excluded = item.excluded
    val cardBgColor = if (isCartoon) {
        Color.White
    } else {
        MaterialTheme.colorScheme.onPrimary
    }
    val cardColors = CardDefaults.cardColors(containerColor = cardBgColor)
    // Cartoon cards are flat with no shadow, and other cards use 1.dp of elevation.
    val cardElevation = CardDefaults.cardElevation(defaultElevation = if (isCartoon) 0.dp else 1.dp)
    // Only a cartoon card's corner radius follows cornerRadius, so 12f gives 12.dp corners;
    // other cards always use 4.dp.
    val cardShape = RoundedCornerShape(if (isCartoon) cornerRadius.dp else 4.dp)
    // A card for an excluded friend is drawn at 55% opacity as a whole, on top of whatever muting
    // RedPacketFriendCard applies inside it.
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
            .then(if (excluded) Modifier.alpha(0.55f) else Modifier),
        shape = cardShape,
        colors = cardColors,
        elevation = cardElevation
    ) {
        RedPacketFriendCard(excluded, item, disabledText)
    }
}

@Composable
fun CartoonSection(navController: NavController) {
        val settings = LocalAppSkin.current
        val isCartoon = settings.id == "cartoon"

        // 状态管理
        val friends = remember { mutableStateOf(emptyList<RedPacketFriendItem>()) }
        // The page counter starts at 1, and isLoading starts as true because the first load starts
        // as soon as the screen appears.
        val page = remember { mutableIntStateOf(1) }
        val hasMore = remember { mutableStateOf(false) }
        var isLoading = remember { mutableStateOf(true) }
        val listState = rememberLazyListState()

       // The Unit key makes this run once, when CartoonSection enters composition, and it always
       // asks for page 1.
       LaunchedEffect(Unit) {
            loadRedPacketFriendList(true, 1, isLoading, friends, hasMore, page)
        }

        // This is true only when more pages remain, the list is not empty and the last visible
        // index reaches the last item. For example, with 20 friends and item 19 visible, 19 >= 19
        // gives true. When nothing is visible the index falls back to -1, which never reaches size
        // - 1 for a non-empty list.
        val shouldLoadMore = remember { derivedStateOf { hasMore.value && friends.value.isNotEmpty() && (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1) >= friends.value.size - 1 } }
        // Restarts whenever the derived value or the list size changes, cancelling any settlement
        // still running from the previous value. Loading does not change either, so a failed page
        // is asked for again only after the list is scrolled away from its end and back.
        LaunchedEffect(shouldLoadMore.value, friends.value.size) {
            // Asks for whatever page.intValue holds at that moment, the same counter that was
            // passed to the first load.
            if (shouldLoadMore.value) loadRedPacketFriendList(true, page.intValue, isLoading, friends, hasMore, page)
        }

        // FriendListContent gets the same listState that shouldLoadMore reads, so scrolling that
        // list is what triggers more loading.
        Scaffold(
            topBar = { FriendListTopBar(isCartoon, navController) }
        ) { innerPadding ->
            FriendListContent(innerPadding, isCartoon, listState, settings, friends, hasMore, isLoading)
        }
}

/**
 * The guard lets a first load (isLoadMore false) start even while isLoading is true.
 */
fun launchCheck(
    hasMore: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    friends: MutableState<List<RedPacketFriendItem>>,
    page: MutableIntState,
    pageNo: Int,
    isLoadMore: Boolean
) {
    // When loading more, nothing loads unless more pages remain and no load is running.
    if (isLoadMore && (!hasMore.value || isLoading.value)) return

    // This starts a new scope on Dispatchers.IO that has no parent job, so the load is not tied to
    // any composition or screen, and it writes the passed state holders from that coroutine.
    CoroutineScope(Dispatchers.IO).launch {
        loadRedPacketFriendList(isLoadMore, pageNo, isLoading, friends, hasMore, page)
    }
}

/**
 * For example, amount "5" with note "A" gives "奖励：5元（A）". A null, empty or blank note gives just
 * "奖励：5元".
 */
fun formatReward(amount: String, note: String?): String {
    val base = "奖励：${amount}元"
    return if (!note.isNullOrBlank()) {
        "$base（$note）"
    } else base
}
