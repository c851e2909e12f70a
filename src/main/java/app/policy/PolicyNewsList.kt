package app.policy

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui3.PolicyNewsItemRow
import app.ui3.launchPolicyNewsLoad
import app.ui3.openPolicyNews
import com.valnoto.monkeyai.data.remote.PolicyNewsItem
import com.valnoto.monkeyai.data.remote.PolicyNewsListData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The news rows (keyed by id), then a spinner while the next page loads or the end mark once every item
 * of a non-empty list is shown, then a bottom spacer.
 */
@Composable
internal fun PolicyNewsList(
    listState: LazyListState,
    navController: NavController,
    context: Context,
    newsItems: MutableState<List<PolicyNewsItem>>,
    isLoadingMore: MutableState<Boolean>,
    totalCount: MutableIntState,
) {
    LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
        val list = newsItems.value
        items(list.size, key = { list[it].id }) { index ->
            val item = list[index]
            val onClick = remember(navController, context, item) { { openPolicyNews(navController, context, item) } }
            PolicyNewsItemRow(item, Modifier.padding(horizontal = 16.dp, vertical = 6.dp), onClick)
        }
        if (isLoadingMore.value) {
            item { LazyItemContent.PLAIN(this) }
        } else if (list.size >= totalCount.intValue && totalCount.intValue > 0) {
            item { LazyItemContent.END_MARK(this) }
        }
        item { LazyItemContent.SPACER(this) }
    }
}

/** Pull to refresh: reloads page 1 and replaces the list. */
internal fun refreshPolicyNews(
    currentPage: MutableIntState,
    totalCount: MutableIntState,
    isRefreshing: MutableState<Boolean>,
    newsItems: MutableState<List<PolicyNewsItem>>,
    isLoading: MutableState<Boolean>,
    isLoadingMore: MutableState<Boolean>,
) {
    isRefreshing.value = true
    launchPolicyNewsLoad(newsItems, totalCount, currentPage, isLoading, isRefreshing, isLoadingMore, 1, true)
}

/** The load-more button: fetches the page after currentPage unless one is loading or nothing is left. */
internal fun loadMorePolicyNews(
    scope: CoroutineScope,
    context: Context,
    currentPage: MutableIntState,
    totalCount: MutableIntState,
    totalPages: MutableIntState,
    isLoading: MutableState<Boolean>,
    isRefreshing: MutableState<Boolean>,
    newsItems: MutableState<List<PolicyNewsItem>>,
    isLoadingMore: MutableState<Boolean>,
    hasMore: MutableState<Boolean>,
) {
    if (isLoadingMore.value || isLoading.value || isRefreshing.value || !hasMore.value) return
    isLoadingMore.value = true
    scope.launch(Dispatchers.IO) {
        PolicyNewsLoader(currentPage.intValue + 1, false, newsItems, currentPage, totalCount, isLoading, isRefreshing, isLoadingMore).load()
    }
}

@Composable
internal fun LoadMoreButtonLabel() {
    Text("加载更多")
}

/** A loaded page: the first page (or a refresh) replaces the list, later pages are appended. */
internal fun applyPolicyNewsPage(
    refresh: Boolean,
    page: Int,
    data: PolicyNewsListData,
    newsItems: MutableState<List<PolicyNewsItem>>,
    currentPage: MutableIntState,
    totalCount: MutableIntState,
    isLoading: MutableState<Boolean>,
    isRefreshing: MutableState<Boolean>,
    isLoadingMore: MutableState<Boolean>,
) {
    newsItems.value = if (refresh) data.list else newsItems.value + data.list
    currentPage.intValue = page
    totalCount.intValue = data.total
    isLoading.value = false
    isRefreshing.value = false
    isLoadingMore.value = false
}
