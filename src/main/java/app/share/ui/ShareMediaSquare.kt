package app.share.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.capture.showMessage
import app.ui3.collectPlatformCodes
import app.ui3.launchBindingJob
import app.ui3.openApply
import app.ui3.openCertCenter
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.ShareMediaAccount
import com.valnoto.monkeyai.data.remote.ShareMediaAccountStatus
import com.valnoto.monkeyai.data.remote.ShareMediaClaimRequest
import com.valnoto.monkeyai.data.remote.ShareMediaTaskItem
import com.valnoto.monkeyai.data.remote.isShareMediaApiSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/** The square's bottom bar: the certification centre and the user's own tasks. */
@Composable
fun ShareMediaBottomBar(colors: ShareMediaColors, navController: NavController) {
    Row(
        modifier = Modifier.fillMaxWidth().background(colors.card).navigationBarsPadding().padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        ShareMediaButton("认证中心", { navController.navigate("shareMedia/certCenter") }, Modifier.weight(1f), ShareActions.Success)
        ShareMediaButton("我的任务", { navController.navigate("shareMedia/myTasks/reviewing") }, Modifier.weight(1f))
    }
}

/**
 * Source form of the compiled ShareSheetContent.kt: the task square list inside a pull-to-refresh box whose
 * refresh reloads page 1.
 */
@Composable
fun TaskSquareContent(
    innerPadding: PaddingValues,
    scope: CoroutineScope,
    context: Context,
    isRefreshing: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    currentPage: MutableIntState,
    hasMore: MutableState<Boolean>,
    isLoadingMore: MutableState<Boolean>,
    allTasks: MutableState<List<ShareMediaTaskItem>>,
    displayTasks: MutableState<List<ShareMediaTaskItem>>,
    userAccounts: MutableState<List<ShareMediaAccount>>,
    listState: LazyListState,
    colors: ShareMediaColors,
    hasNoTasks: State<Boolean>,
    navController: NavController,
    errorMessage: MutableState<String>,
) {
    val onRefresh = remember(scope, context) {
        {
            isRefreshing.value = true
            launchBindingJob(scope, context, isLoading, isRefreshing, currentPage, hasMore, isLoadingMore, allTasks, displayTasks, userAccounts, true)
        }
    }
    val claimingTaskId = remember { mutableStateOf("") }
    PullToRefreshBox(isRefreshing = isRefreshing.value, onRefresh = onRefresh, modifier = Modifier.padding(innerPadding).fillMaxSize()) {
        when {
            isLoading.value && allTasks.value.isEmpty() -> LoadingBox()
            hasNoTasks.value -> SectionText(errorMessage.value.ifBlank { "暂无任务" })
            else -> LazyColumn(
                state = listState,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                item { with(TaskListHeaderItem(colors)) { Content() } }
                val items = displayTasks.value
                items(items.size) { index ->
                    with(TaskItemContent(items, navController, scope, context, claimingTaskId, userAccounts, displayTasks)) { Content(index) }
                }
                if (isLoadingMore.value) item { Box(Modifier.fillMaxWidth().padding(12.dp)) { LoadingBox() } }
                else if (!hasMore.value) item { SectionText("---没有更多数据了---") }
            }
        }
    }
}

/**
 * Source form of LoadTaskSquareCoroutine: a page of the task square and the user's accounts, fetched together.
 * A first load restarts at page 1; a next-page load runs only while more is left and no load is running.
 */
suspend fun loadTaskSquare(
    isInitialLoad: Boolean,
    context: Context,
    isLoading: MutableState<Boolean>,
    isRefreshing: MutableState<Boolean>,
    currentPage: MutableIntState,
    hasMore: MutableState<Boolean>,
    isLoadingMore: MutableState<Boolean>,
    allTasks: MutableState<List<ShareMediaTaskItem>>,
    displayTasks: MutableState<List<ShareMediaTaskItem>>,
    userAccounts: MutableState<List<ShareMediaAccount>>,
) {
    if (isInitialLoad) {
        if (!isRefreshing.value) isLoading.value = true
        currentPage.intValue = 1
        hasMore.value = true
    } else {
        if (isLoadingMore.value || !hasMore.value) return
        isLoadingMore.value = true
    }
    try {
        val api = RetrofitManger.shareMediaApi
        val nextPage = if (isInitialLoad) 1 else currentPage.intValue + 1
        val (taskResponse, accountResponse) = withContext(Dispatchers.IO) {
            coroutineScope {
                val tasks = async { api.getTaskSquare(nextPage, 20) }
                val accounts = async { ShareDataLoader(1, api).load() }
                tasks.await() to accounts.await()
            }
        }
        val accountBody = (accountResponse as retrofit2.Response<com.valnoto.monkeyai.data.remote.ResponseData<List<ShareMediaAccount>>>).body()
        if (accountBody != null && isShareMediaApiSuccess(accountBody.code)) userAccounts.value = accountBody.data
        val taskBody = taskResponse.body()
        if (taskBody == null || !isShareMediaApiSuccess(taskBody.code)) {
            context.showMessage(taskBody?.message ?: "系统繁忙，请稍后再试")
            return
        }
        allTasks.value = if (isInitialLoad) taskBody.data else allTasks.value + taskBody.data
        displayTasks.value = allTasks.value
        val total = taskBody.total.toLongOrNull() ?: allTasks.value.size.toLong()
        hasMore.value = allTasks.value.size < total && taskBody.data.isNotEmpty()
        currentPage.intValue = nextPage
    } catch (e: Exception) {
        Timber.d(e, "load task square")
        context.showMessage("系统繁忙，请稍后再试")
    } finally {
        isRefreshing.value = false
        isLoading.value = false
        isLoadingMore.value = false
    }
}

/**
 * Source form of ShareMediaSubmitAction: a task the user may not join needs an approved account on one of its
 * platforms (else the certification centre opens); a claimed task opens its application, an unclaimed one is
 * claimed first. [taskIdState] holds the id being claimed and blocks repeated taps.
 */
fun shareMediaSubmit(
    enabled: Boolean,
    task: ShareMediaTaskItem,
    scope: CoroutineScope,
    taskIdState: MutableState<String>,
    accountsState: MutableState<List<ShareMediaAccount>>,
    navController: NavController,
    context: Context,
    tasksState: MutableState<List<ShareMediaTaskItem>>,
): () -> Unit = submit@{
    if (!enabled || task.submitted || taskIdState.value.isNotBlank()) return@submit
    if (!task.canParticipate) {
        val codes = collectPlatformCodes(task)
        val approved = accountsState.value.any { it.status == ShareMediaAccountStatus.PASSED && (codes.isEmpty() || it.platformCode in codes) }
        if (!approved) {
            openCertCenter(navController, accountsState, task)
            return@submit
        }
    }
    if (task.claimed) {
        openApply(navController, task)
        return@submit
    }
    taskIdState.value = task.task.id
    scope.launch { claimTask(context, tasksState, accountsState, taskIdState, navController, task) }
}

/** Claims [task]; "已领取" counts as claimed, an account-certification message opens the certification centre. */
suspend fun claimTask(
    context: Context,
    currentTasks: MutableState<List<ShareMediaTaskItem>>,
    accountsState: MutableState<List<ShareMediaAccount>>,
    claimLoadingTaskId: MutableState<String>,
    nav: NavController,
    task: ShareMediaTaskItem,
) {
    try {
        val body = withContext(Dispatchers.IO) { RetrofitManger.shareMediaApi.claim(ShareMediaClaimRequest(task.task.id)) }.body()
        if (body != null && isShareMediaApiSuccess(body.code) && body.claimId.isNotBlank()) {
            currentTasks.value = currentTasks.value.map { if (it.task.id == task.task.id) it.copy(claimed = true, claimId = body.claimId) else it }
            withContext(Dispatchers.Main) { openApply(nav, task) }
        } else {
            val msg = body?.message ?: "领取失败"
            when {
                msg.contains("账号认证") -> withContext(Dispatchers.Main) { openCertCenter(nav, accountsState, task) }
                msg.contains("已领取") -> {
                    currentTasks.value = currentTasks.value.map { if (it.task.id == task.task.id) it.copy(claimed = true) else it }
                    withContext(Dispatchers.Main) { openApply(nav, task) }
                }
                else -> context.showMessage(msg)
            }
        }
    } catch (e: Exception) {
        Timber.d(e, "claim task")
        context.showMessage("系统繁忙，请稍后再试")
    } finally {
        claimLoadingTaskId.value = ""
    }
}
