/*
 * Shows a paged list of invited users with the same load-then-append pattern as the commission
 * list, plus two numbers from the server that are passed to every card. InvitedUserScreen keeps
 * the list, page, loading and more-pages flags and the two numbers in Compose state.
 * launchInvitedUserEffect fetches a page on the main dispatcher and overwrites those states.
 * InvitedUserItem wraps each user in a card styled by the skin, with its contents drawn by
 * InvitedUserCard. A scroll check that includes the loading flag asks for the next page once the
 * end of the list is visible and no fetch is running.
 */
package app.ui3

import app.ui3.ChannelTopBar
import app.ui2.InvitedUserCard
import com.valnoto.monkeyai.data.remote.RetrofitManger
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valnoto.monkeyai.data.remote.ChannelInvitedUserItem
import androidx.navigation.NavController
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.data.state.LocalAppSkin

object ChannelInvitedUserContent {
    /**
     * The labels are the email-bookkeeping thresholds (months, bills) the card measures progress against.
     */
    @JvmStatic
    @Composable
    fun InvitedUserItem(
        item: ChannelInvitedUserItem,
        subscriptionLabel: Int,
        joinDateLabel: Int,
        isCartoon: Boolean,
        skinCornerRadius: Dp
    ) {
        // White card, skin corner radius and zero elevation apply only when isCartoon, meaning
        // the "cartoon" skin.
        val containerColor = if (isCartoon) Color.White else MaterialTheme.colorScheme.onPrimary
        // Cards for skins other than cartoon get the theme's onPrimary colour, 4 dp corners and 1
        // dp elevation.
        Card(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            shape = RoundedCornerShape(if (isCartoon) skinCornerRadius else 4.dp),
            colors = CardDefaults.cardColors(containerColor = containerColor),
            elevation = CardDefaults.cardElevation(defaultElevation = if (isCartoon) 0.dp else 1.dp)
        ) {
            // InvitedUserCard draws the card body from the item and both numbers; this wrapper
            // only sets the card frame.
            InvitedUserCard(item, subscriptionLabel, joinDateLabel)
        }
    }

    @JvmStatic
    @Composable
    fun InvitedUserScreen(navController: NavController) {
        // The current skin; its id picks the card style, and extra.cardCornerRadius sets cartoon
        // corners.
        val settings = LocalAppSkin.current
        // isCartoon is true only for the "cartoon" skin.
        val isCartoon = settings.id == "cartoon"
        val invitedUsers = remember { mutableStateOf<List<ChannelInvitedUserItem>>(emptyList()) }
        // Starts at 12 and is replaced by email12MinMonths from every successful response.
        val subscriptionLabel = remember { mutableIntStateOf(12) }
        // Starts at 700 and is replaced by email12MinBills from every successful response; cards
        // drawn before the first response use these starting values.
        val joinDateLabel = remember { mutableIntStateOf(700) }
        // Last page stored in invitedUsers. It is written after a successful fetch, or reset to 1
        // after a failed first load that leaves no users.
        val page = remember { mutableIntStateOf(1) }
        val isLoading = remember { mutableStateOf(false) }
        // Starts true and is set from each successful response; a page of fewer than 20 users
        // turns it false.
        val canLoadMore = remember { mutableStateOf(true) }
        val listState = rememberLazyListState()

        // Load the first page once
        LaunchedEffect(Unit) {
            launchInvitedUserEffect(canLoadMore, isLoading, subscriptionLabel, joinDateLabel, invitedUsers, page, 1, false)
        }

        // True once the list is scrolled to its end while more pages can be loaded
        val shouldLoadNextPage = remember {
            derivedStateOf {
                val layoutInfo = listState.layoutInfo
                val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                // totalItemsCount counts every lazy item, including the spinner row, but the
                // !isLoading term makes the result false whenever that row exists. Example: with
                // 20 users and last visible index 19, 19 >= 19 gives true.
                canLoadMore.value && !isLoading.value && layoutInfo.totalItemsCount > 0 &&
                    lastVisibleIndex >= layoutInfo.totalItemsCount - 1
            }
        }
        val loadNextPage = shouldLoadNextPage.value
        // Keyed only on the derived value. Because isLoading is part of it, starting a fetch turns
        // it false, and finishing turns it true again while the end is still visible. The next
        // page, or after a failed append the same page, is then requested without further
        // scrolling.
        LaunchedEffect(loadNextPage) {
            if (shouldLoadNextPage.value) {
                // With page 1 stored this asks for page 2; page moves only when the fetch
                // succeeds.
                launchInvitedUserEffect(
                    canLoadMore,
                    isLoading,
                    subscriptionLabel,
                    joinDateLabel,
                    invitedUsers,
                    page,
                    page.intValue + 1,
                    true
                )
            }
        }

        Scaffold(
            topBar = { ChannelTopBar(title = "邀请明细", isCartoon = isCartoon, navController = navController) },
            content = { padding ->
                if (invitedUsers.value.isEmpty() && !isLoading.value) {
                    // Shown only when no users are held and no fetch runs, which includes the end
                    // of a failed first load.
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
                        items(invitedUsers.value) { item ->
                            InvitedUserItem(
                                item = item,
                                subscriptionLabel = subscriptionLabel.intValue,
                                joinDateLabel = joinDateLabel.intValue,
                                isCartoon = isCartoon,
                                skinCornerRadius = settings.extra.cardCornerRadius.dp
                            )
                        }
                        // The spinner row follows the last user; while it exists, the !isLoading
                        // term keeps shouldLoadNextPage false.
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
     * Starts a fetch and returns at once. Appending calls are skipped while a fetch runs or after
     * a short page; first-page calls always start.
     */
    @JvmStatic
    fun launchInvitedUserEffect(
        canLoadMore: MutableState<Boolean>,
        isLoading: MutableState<Boolean>,
        subscriptionLabel: MutableIntState,
        joinDateLabel: MutableIntState,
        invitedUsers: MutableState<List<ChannelInvitedUserItem>>,
        page: MutableIntState,
        nextPage: Int,
        isAppending: Boolean,
    ) {
        if (isAppending && (!canLoadMore.value || isLoading.value)) {
            return
        }
        // Runs in its own scope, so it is not cancelled with the calling effect, and writes the states on the main
        // thread, where the list reads them.
        CoroutineScope(Dispatchers.Main).launch {
            isLoading.value = true
            try {
                // The whole body is kept because it carries data as well as the two numbers. A
                // null body makes !! throw into the catch below.
                val response = RetrofitManger.userApi.getChannelInvitedUserList(pageNo = nextPage).body()!!
                // Both numbers are overwritten on every success, including appends, so all cards
                // use the values from the latest page.
                subscriptionLabel.intValue = response.email12MinMonths
                joinDateLabel.intValue = response.email12MinBills
                // Appending puts the new users after the held ones; a first load replaces the
                // list.
                if (isAppending) {
                    invitedUsers.value = invitedUsers.value + response.data
                } else {
                    invitedUsers.value = response.data
                }
                // coerceAtLeast keeps the stored page at 1 or above; a nextPage of 0 would store
                // 1.
                page.intValue = nextPage.coerceAtLeast(1)
                // Example: 20 users in a page keep canLoadMore true; 7 users set it false.
                canLoadMore.value = response.data.size >= 20
            } catch (error: Throwable) {
                // Cancellation is rethrown so the coroutine ends as cancelled; other errors only
                // reach the reset below.
                if (error is CancellationException) throw error

                // After a failed first load with no users held, page and canLoadMore return to
                // their starting values. A failed append, or a failed reload over existing users,
                // changes neither.
                if (!isAppending && invitedUsers.value.isEmpty()) {
                    page.intValue = 1
                    canLoadMore.value = true
                }
            } finally {
                // Runs after success and after every failure, so the guard reopens and the spinner
                // row goes away.
                isLoading.value = false
            }
        }
    }
}
