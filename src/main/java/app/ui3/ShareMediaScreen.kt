/*
 * Builds the task square screen for share-media tasks, plus helpers that navigate from a task.
 * ShareMediaScreen holds task lists, accounts, paging and loading flags as remembered state and
 * passes them to launchBindingJob, which starts loadTaskSquare in the screen's coroutine scope.
 * Loads start on first composition, on a refresh signal from ObserveRefresh, and when the list is
 * scrolled to its last item. openApply and openCertCenter build navigation routes from a task, and
 * collectPlatformCodes supplies the platform codes that openCertCenter checks against the user's
 * accounts.
 */
package app.ui3

import android.content.Context
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import app.share.ui.ShareMediaBottomBar
import app.share.ui.ShareMediaTopBar
import app.share.ui.TaskSquareContent
import app.share.ui.loadTaskSquare
import app.share.ui.ObserveRefresh
import com.valnoto.monkeyai.data.remote.ShareMediaAccount
import com.valnoto.monkeyai.data.remote.ShareMediaAccountStatus
import com.valnoto.monkeyai.data.remote.ShareMediaTaskItem
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ShareMediaScreen(navController: NavController) {
    val themeColors = themeColors()
    val context = LocalContext.current
    // Loads run in this scope rather than in an effect's scope, so they are cancelled only when
    // the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    
    val allTasks = remember { mutableStateOf(emptyList<ShareMediaTaskItem>()) }
    val displayTasks = remember { mutableStateOf(emptyList<ShareMediaTaskItem>()) }
    val userAccounts = remember { mutableStateOf(emptyList<ShareMediaAccount>()) }
    val isLoading = remember { mutableStateOf(true) }
    val isRefreshing = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    val currentPage = remember { mutableIntStateOf(1) }
    val hasMore = remember { mutableStateOf(true) }
    val isLoadingMore = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    
    // The first load passes true for isInitialLoad, as a refresh does; loads triggered by
    // scrolling pass false.
    LaunchedEffect(Unit) {
        launchBindingJob(
            coroutineScope, context, isLoading, isRefreshing, currentPage, hasMore, isLoadingMore,
            allTasks, displayTasks, userAccounts, true
        )
    }
    
    ObserveRefresh(navController) {
        launchBindingJob(
            coroutineScope, context, isLoading, isRefreshing, currentPage, hasMore, isLoadingMore,
            allTasks, displayTasks, userAccounts, true
        )
    }
    
    // Loads the next page once the list is scrolled to its last item
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the last visible index changes, so the check runs once per
        // new index rather than on every frame.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastVisibleIndex ->
                val totalItems = listState.layoutInfo.totalItemsCount
                // Fires when the last item is visible: with 20 items, a visible index 19
                // qualifies. The three flags stop a load while nothing more remains or another
                // load is marked as running.
                if (lastVisibleIndex != null && lastVisibleIndex >= totalItems - 1 &&
                    hasMore.value && !isLoading.value && !isLoadingMore.value
                ) {
                    launchBindingJob(
                        coroutineScope, context, isLoading, isRefreshing, currentPage, hasMore, isLoadingMore,
                        allTasks, displayTasks, userAccounts, false
                    )
                }
            }
    }
    
    // Recomputed when either list instance changes; true only when both lists are empty.
    val hasNoTasks = remember(allTasks.value, displayTasks.value) {
        derivedStateOf { allTasks.value.isEmpty() && displayTasks.value.isEmpty() }
    }
    
    val screenBackground = themeColors.pageBg
    
    Scaffold(
        topBar = {
            ShareMediaTopBar("任务广场", { navController.popBackStack() }, 22)
        },
        bottomBar = {
            ShareMediaBottomBar(themeColors, navController)
        },
        containerColor = screenBackground,
    ) { innerPadding ->
        TaskSquareContent(
            innerPadding,
            coroutineScope,
            context,
            isRefreshing,
            isLoading,
            currentPage,
            hasMore,
            isLoadingMore,
            allTasks,
            displayTasks,
            userAccounts,
            listState,
            themeColors,
            hasNoTasks,
            navController,
            errorMessage
        )
    }
}

public fun openApply(navController: NavController, task: ShareMediaTaskItem) {
    val taskId = task.task.id
    
    // The route is the apply path with the task id appended as its last segment.
    navController.navigate("shareMedia/apply/" + taskId)
}

// Opens the certification center for the first platform of the task that has no account with status 1
public fun openCertCenter(
    navController: NavController,
    userAccounts: MutableState<List<ShareMediaAccount>>,
    task: ShareMediaTaskItem
) {
    val platformCodes = collectPlatformCodes(task)
    var unconnectedPlatform: String? = null
    
    // Codes are checked in order and the loop stops at the first one without a PASSED account of
    // that code; other statuses count as unconnected.
    for (platformCode in platformCodes) {
        val userAccountListValue = userAccounts.value
        
        if (userAccountListValue.none { it.platformCode == platformCode && it.status == ShareMediaAccountStatus.PASSED }) {
            unconnectedPlatform = platformCode
            break
        }
    }
    
    // When every platform is connected, the center opens through the route without a code.
    val code = unconnectedPlatform ?: ""
    if (code.isNotBlank()) {
        navController.navigate("shareMedia/certCenter/${code}")
    } else {
        navController.navigate("shareMedia/certCenter")
    }
}

// Launches the coroutine that loads the task list into the given states
public fun launchBindingJob(
    coroutineScope: CoroutineScope,
    context: Context,
    isLoading: MutableState<Boolean>,
    isRefreshing: MutableState<Boolean>,
    currentPage: MutableIntState,
    hasMore: MutableState<Boolean>,
    isLoadingMore: MutableState<Boolean>,
    allTasks: MutableState<List<ShareMediaTaskItem>>,
    displayTasks: MutableState<List<ShareMediaTaskItem>>,
    userAccounts: MutableState<List<ShareMediaAccount>>,
    isInitialLoad: Boolean
) {
    // Each call starts its own coroutine and returns at once, without waiting for the load to
    // finish.
    coroutineScope.launch {
        loadTaskSquare(
            isInitialLoad,
            context,
            isLoading,
            isRefreshing,
            currentPage,
            hasMore,
            isLoadingMore,
            allTasks,
            displayTasks,
            userAccounts
        )
    }
}

// Returns the task's platform codes, falling back to the codes of its platforms
public fun collectPlatformCodes(task: ShareMediaTaskItem): List<String> {
    val platformCodes = task.task.platformCodes
    
    // The platforms list is used only when platformCodes is empty; empty codes with platforms A
    // and B yield the codes [A, B].
    if (!platformCodes.isEmpty()) {
        return platformCodes
    }
    
    val platforms = task.task.platforms
    return platforms.map { platform -> platform.code }
}
