/*
 * Builds the policy news screen body and the list footer that asks for more items, handing the
 * same shared state holders to the refresh and load-more helpers. While isLoading is true, the
 * whole area is a centered spinner. Otherwise the list sits in a pull-to-refresh container whose
 * indicator follows isRefreshing.
 */
package app.policy

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.valnoto.monkeyai.data.remote.PolicyNewsItem
import kotlinx.coroutines.CoroutineScope

/**
 * Scaffold content for the policy news screen: a spinner while the first page loads,
 * otherwise the pull-to-refresh news list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PolicyScreenContent(
    innerPadding: PaddingValues,
    pullToRefreshState: PullToRefreshState,
    isLoading: MutableState<Boolean>,
    isRefreshing: MutableState<Boolean>,
    newsItems: MutableState<List<PolicyNewsItem>>,
    isLoadingMore: MutableState<Boolean>,
    currentPage: MutableIntState,
    totalCount: MutableIntState,
    listState: LazyListState,
    navController: NavController,
    context: Context,
) {
    // Reading isLoading here makes the content switch between spinner and list whenever the flag
    // changes. While the flag is true, the list is not composed at all.
    if (isLoading.value) {
        Box(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    } else {
        val refreshing = isRefreshing.value
        // This remember has no keys, so the lambda is built once and later recompositions reuse
        // it. It keeps the holders it captured the first time, so callers must go on passing the
        // same holder instances.
        val onRefresh = remember {
            { refreshPolicyNews(currentPage, totalCount, isRefreshing, newsItems, isLoading, isLoadingMore) }
        }
        // Both branches apply innerPadding, so the spinner and the list stay clear of the space
        // the scaffold reserves.
        PullToRefreshBox(
            isRefreshing = refreshing,
            onRefresh = onRefresh,
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            state = pullToRefreshState
        ) {
            PolicyNewsList(listState, navController, context, newsItems, isLoadingMore, totalCount)
        }
    }
}

/**
 * Footer item of the news list with a button that loads the next page.
 */
@Composable
internal fun LazyItemScope.PolicyLoadMoreItem(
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
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The lambda is rebuilt only when scope or context changes. The other holders are captured
        // at that moment, so swapping one of them without changing scope or context leaves the
        // button using the old one.
        val onLoadMore = remember(scope, context) {
            {
                loadMorePolicyNews(
                    scope, context, currentPage, totalCount, totalPages,
                    isLoading, isRefreshing, newsItems, isLoadingMore, hasMore
                )
            }
        }
        // The button is always enabled here, and each tap goes straight to loadMorePolicyNews.
        TextButton(onClick = onLoadMore) {
            LoadMoreButtonLabel()
        }
    }
}
