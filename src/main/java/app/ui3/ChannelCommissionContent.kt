/*
 * Shows a paged list of commission records on one screen: a first load fills the list, and
 * reaching the last row while more pages remain requests the next page and appends it.
 * CommissionScreen owns the list, page, loading flag, more-pages flag and scroll state, and hands
 * the first four to launchCommissionEffect. That function fetches a page in a background coroutine
 * and writes the results back into those states. CommissionItem draws one record as a card whose
 * look depends on the active skin. The list view only reads those four states;
 * launchCommissionEffect is the only code that writes them.
 */
package app.ui3

import app.ui3.ChannelTopBar
import com.valnoto.monkeyai.data.remote.RetrofitManger
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valnoto.monkeyai.data.remote.ChannelCommissionItem
import androidx.navigation.NavController
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.data.state.LocalAppSkin

object ChannelCommissionContent {

    @JvmStatic
    @Composable
    fun CommissionScreen(navController: NavController) {
        // The current skin, read from a composition local; its id picks the card style, and
        // extra.cardCornerRadius gives the corner radius in dp for cartoon cards.
        val settings = LocalAppSkin.current
        // isCartoon is true only for the "cartoon" skin; it selects the white, flat, skin-rounded
        // card style used by CommissionItem.
        val isCartoon = settings.id == "cartoon"

        // State variables
        val commissions = remember { mutableStateOf(emptyList<ChannelCommissionItem>()) }
        // Number of the last page stored in commissions. It changes only after a successful fetch,
        // so a failed request leaves it on the previous page.
        val page = remember { mutableIntStateOf(1) }
        // True while a fetch coroutine runs; it blocks appending calls and adds the spinner row.
        val isLoading = remember { mutableStateOf(false) }
        // Starts true and is set from each successful response; a page of fewer than 20 records
        // turns it false and stops further appends.
        val canLoadMore = remember { mutableStateOf(true) }
        val listState = rememberLazyListState()

        // Load the first page once
        LaunchedEffect(Unit) {
            launchCommissionEffect(canLoadMore, isLoading, commissions, page, 1, false)
        }

        // True once the list is scrolled to its last commission while more pages can be loaded
        val shouldLoadNextPage = remember {
            // derivedStateOf notifies readers only when the Boolean result changes, not on every
            // scroll frame that changes layoutInfo.
            derivedStateOf {
                val layoutInfo = listState.layoutInfo
                // With nothing laid out, the index falls back to 0; the isNotEmpty check keeps that
                // from counting as reaching the end of an empty list.
                val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                // Example: with 20 records loaded, last visible index 19 and canLoadMore true, 19
                // >= 19 holds, so the next page is requested.
                canLoadMore.value && commissions.value.isNotEmpty() &&
                    lastVisibleIndex >= commissions.value.size - 1
            }
        }
        // The effect is keyed on the derived value and the list size, so it restarts only when the
        // value flips or a page is added. A failed append leaves both unchanged, so the same page
        // is asked for again only after the list is scrolled away from its end and back; after a
        // page is added while the end is still visible, the next page loads.
        val loadNextPage = shouldLoadNextPage.value
        LaunchedEffect(loadNextPage, commissions.value.size) {
            // Reads the current value rather than the captured key, which may have changed since
            // loadNextPage was read.
            if (shouldLoadNextPage.value) {
                // With page 1 stored, this asks for page 2; page advances only after that request
                // succeeds.
                launchCommissionEffect(canLoadMore, isLoading, commissions, page, page.intValue + 1, true)
            }
        }

        Scaffold(
            topBar = { ChannelTopBar(title = "我的佣金", isCartoon = isCartoon, navController = navController) },
            content = { padding ->
                if (commissions.value.isEmpty() && !isLoading.value) {
                    // The placeholder shows only when no records are held and no fetch runs.
                    // During the first load the list shows just the spinner row, and a failed
                    // first load ends on this text.
                    Text(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(padding),
                        text = "暂无记录",
                        style = MaterialTheme.typography.bodyLarge,
                        textAlign = TextAlign.Center
                    )
                } else {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(padding),
                        state = listState,
                        contentPadding = PaddingValues(bottom = 12.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // The skin's corner radius is passed to every card, but only the cartoon
                        // style uses it.
                        items(commissions.value) { commission ->
                            CommissionItem(item = commission, isCartoon = isCartoon, skinCornerRadius = settings.extra.cardCornerRadius.dp)
                        }
                        // The spinner row comes after the last commission, so it does not change
                        // shouldLoadNextPage.
                        if (isLoading.value) {
                            item {
                                Box(
                                    modifier = Modifier.fillMaxWidth().height(40.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    CircularProgressIndicator()
                                }
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Starts a fetch and returns at once; results arrive only through the passed states. Appending
     * calls are dropped while a fetch runs or after the last page. A first-page call (isAppending
     * false) always starts and replaces the list when it succeeds.
     */
    @JvmStatic
    fun launchCommissionEffect(
        canLoadMore: MutableState<Boolean>,
        isLoading: MutableState<Boolean>,
        commissions: MutableState<List<ChannelCommissionItem>>,
        page: MutableIntState,
        nextPage: Int,
        isAppending: Boolean,
    ) {
        if (isAppending && (!canLoadMore.value || isLoading.value)) {
            return
        }
        // A fresh scope on the IO dispatcher, not tied to the composition, so leaving the screen
        // does not cancel the request, and the states are written from a background thread.
        CoroutineScope(Dispatchers.IO).launch {
            isLoading.value = true
            try {
                // A null body makes !! throw, and the catch below drops that like any network
                // error, leaving list, page and canLoadMore unchanged.
                val response = RetrofitManger.userApi.getChannelCommissionList(pageNo = nextPage).body()!!.data
                // Appending puts the new page after the old records; the first load replaces the
                // list.
                commissions.value = if (isAppending) commissions.value + response else response
                page.intValue = nextPage
                // Example: a page of 20 records keeps canLoadMore true; a page of 13 sets it
                // false.
                canLoadMore.value = response.size >= 20
            } catch (error: Throwable) {
                // Cancellation is rethrown so the coroutine ends as cancelled; any other error is
                // dropped without any message to the user.
                if (error is CancellationException) throw error
            } finally {
                // Runs after success and after every failure, so the isLoading guard in
                // launchCommissionEffect opens again and the spinner row disappears.
                isLoading.value = false
            }
        }
    }

    /**
     * Draws one commission record: a top row with the reward label and amount, and the creation
     * time below it.
     */
    @JvmStatic
    @Composable
    fun CommissionItem(item: ChannelCommissionItem, isCartoon: Boolean, skinCornerRadius: Dp) {
        // Cards for skins other than cartoon use the theme's onPrimary colour, 4 dp corners and 1
        // dp elevation.
        val containerColor = if (isCartoon) Color.White else MaterialTheme.colorScheme.onPrimary
        Card(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            shape = RoundedCornerShape(if (isCartoon) skinCornerRadius else 4.dp),
            colors = CardDefaults.cardColors(containerColor = containerColor),
            elevation = CardDefaults.cardElevation(defaultElevation = if (isCartoon) 0.dp else 1.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The label takes weight 1f, so a long label is cut with an ellipsis while the
                // amount keeps its full width at the right.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    // rewardType 1 and 2 each have their own label; every other value, including
                    // unknown ones, gets the general reward label.
                    Text(
                        text = when (item.rewardType) { 1 -> "会员开通"; 2 -> "邮箱12月"; else -> "推广奖励" },
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodyLarge,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The amount is shown in its string form, prefixed with "+¥".
                    Text(
                        text = "+¥${item.amount}",
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.primary
                    )
                }
                // createTime is shown as received, with no parsing or formatting.
                Text(
                    text = item.createTime,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}
