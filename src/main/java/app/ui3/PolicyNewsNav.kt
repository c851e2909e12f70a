/*
 * Paged list of policy news with pull-to-refresh. The list, counts, page number and loading flags
 * are remembered here and handed as state objects to PolicyScreenContent and to PolicyNewsLoader,
 * which updates them after a load. The first load asks for page 1 as a refresh. A derived flag
 * then watches scrolling and asks for the next page once the last loaded item is visible. A tapped
 * item either opens its source URL in the web page route or opens the in-app detail route.
 */
package app.ui3

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.data.state.LocalAppSkin
import app.policy.PolicyNewsCard
import app.policy.PolicyNewsLoader
import app.policy.PolicyScreenContent
import app.capture.urlEncode
import com.valnoto.monkeyai.data.remote.PolicyNewsItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PolicyNewsContent(navController: NavController) {
    val settings = LocalAppSkin.current
    val isCartoon = settings.id == "cartoon"
    val context = LocalContext.current
    val items = remember { mutableStateOf(emptyList<PolicyNewsItem>()) }
    val totalCount = remember { mutableIntStateOf(0) }
    val currentPage = remember { mutableIntStateOf(1) }
    val hasMore = remember { mutableStateOf(true) }
    // isLoading starts true, so the first frame shows the loading state before the initial load
    // finishes.
    val isLoading = remember { mutableStateOf(true) }
    val isRefreshing = remember { mutableStateOf(false) }
    val isLoadingMore = remember { mutableStateOf(false) }
    val pullToRefreshState = rememberPullToRefreshState()
    val listState = rememberLazyListState()

    LaunchedEffect(Unit) {
        launchPolicyNewsLoad(items, totalCount, currentPage, isLoading, isRefreshing, isLoadingMore, 1, true)
    }

    // True once the list is scrolled to its last item and more items can be fetched
    val shouldLoadMore = remember {
        derivedStateOf {
            // If no item is visible, the index falls back to 0. With an empty list this passes the
            // first test (0 >= -1), but the count test then blocks loading unless totalCount is
            // above 0. Example: 20 items loaded, totalCount 45, last visible index 19 gives 19 >=
            // 19 and 20 < 45, so the flag is true when neither loading flag is set.
            val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            lastVisible >= items.value.size - 1 &&
                items.value.size < totalCount.intValue &&
                !isLoadingMore.value &&
                !isRefreshing.value
        }
    }
    // The key is the derived boolean, so this re-runs only when the flag flips. hasMore is checked
    // only here, so a change to hasMore alone does not start a load.
    LaunchedEffect(shouldLoadMore.value) {
        if (shouldLoadMore.value && hasMore.value) {
            // Asks for the page after the current one, e.g. currentPage 2 requests page 3, with
            // refresh false.
            launchPolicyNewsLoad(
                items, totalCount, currentPage, isLoading, isRefreshing, isLoadingMore,
                currentPage.intValue + 1, false
            )
        }
    }

    val bg = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
    Scaffold(
        topBar = { PolicyNewsTopBar(bg, isCartoon, navController) },
        containerColor = bg
    ) { innerPadding ->
        PolicyScreenContent(
            innerPadding,
            pullToRefreshState,
            isLoading,
            isRefreshing,
            items,
            isLoadingMore,
            currentPage,
            totalCount,
            listState,
            navController,
            context
        )
    }
}

@Composable
fun PolicyNewsItemRow(item: PolicyNewsItem, modifier: Modifier, onClick: () -> Unit) {
    Card(
        modifier = modifier.fillMaxWidth().clickable { onClick() },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        PolicyNewsCard(item)
    }
}

fun launchPolicyNewsLoad(
    items: MutableState<List<PolicyNewsItem>>,
    totalCount: MutableIntState,
    currentPage: MutableIntState,
    isLoading: MutableState<Boolean>,
    isRefreshing: MutableState<Boolean>,
    isLoadingMore: MutableState<Boolean>,
    page: Int,
    refresh: Boolean
) {
    // The coroutine runs in a new scope on Dispatchers.IO that is not tied to the composition, so
    // a load carries on after the screen leaves.
    CoroutineScope(Dispatchers.IO).launch {
        PolicyNewsLoader(page, refresh, items, currentPage, totalCount, isLoading, isRefreshing, isLoadingMore).load()
    }
}

fun openPolicyNews(navController: NavController, context: Context, item: PolicyNewsItem) {
    // The web route is used only when the item allows opening its source and the URL is not empty.
    // Otherwise control falls through to the detail route.
    if (item.openSourceUrl && item.sourceUrl.isNotEmpty()) {
        val title = item.title
        // Title and URL are encoded separately, so slashes in the URL stay inside one route
        // segment. A blank title is swapped for a fixed fallback text.
        navController.navigate(
            "webPage/" + urlEncode(if (title.isBlank()) "\u653f\u7b56\u539f\u6587" else title) + "/" +
                urlEncode(item.sourceUrl)
        )
        return
    }
    // The detail route carries only the item id.
    navController.navigate("policyNewsDetail/" + item.id)
}
