/*
 * Renders the My Tasks screen: it keeps the task list and loading flags in remembered Compose
 * state, loads all tasks on first composition and again whenever ObserveRefresh fires, and filters
 * the list by the selected status tab before handing everything to ShareMediaScreen. Every load
 * goes through launchLoadMyTasks, which starts LoadMyTasksLambda in the composition's coroutine
 * scope, so a load still running when the screen leaves composition is cancelled.
 */
package app.share.ui

import android.content.Context
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.share.ui.ObserveRefresh
import app.ui3.themeColors
import com.valnoto.monkeyai.data.remote.ShareMediaMyTask
import com.valnoto.monkeyai.data.remote.ShareMediaMyTaskStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object MyTasksScreen {
  /**
   * A tab can group several statuses; the first tab combines tasks pending submission with those
   * under review, and it is the fallback when no key matches.
   */
  val statusTabs = listOf(
    MyTaskTab(key = "reviewing", title = "审核中", statuses = setOf(ShareMediaMyTaskStatus.PENDING_SUBMIT, ShareMediaMyTaskStatus.REVIEWING)),
    MyTaskTab(key = "pending", title = "待结算", statuses = setOf(ShareMediaMyTaskStatus.PENDING_AUDIT)),
    MyTaskTab(key = "passed", title = "已通过", statuses = setOf(ShareMediaMyTaskStatus.PASSED)),
    MyTaskTab(key = "rejected", title = "未通过", statuses = setOf(ShareMediaMyTaskStatus.REJECTED)),
  )

  @Composable
  public fun MyTasksContent(
    navController: NavController,
    initialTab: String? = "reviewing",
  ) {
    val theme = themeColors()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val myTasks = remember { mutableStateOf<List<ShareMediaMyTask>>(emptyList()) }
    // Starts true so the first load shows the loading state rather than the refresh indicator.
    val loading = remember { mutableStateOf(true) }
    val refreshing = remember { mutableStateOf(false) }
    // A null or blank initialTab falls back to the first tab's key.
    val activeTab = remember { mutableStateOf<String?>(initialTab.orEmpty().ifBlank { "reviewing" }) }

    LaunchedEffect(Unit) {
      launchLoadMyTasks(scope, context, loading, refreshing, myTasks)
    }

    TaskCountdown(myTasks, context, scope, loading, refreshing)

    ObserveRefresh(navController) {
      launchLoadMyTasks(scope, context, loading, refreshing, myTasks)
    }

    // An unknown tab key shows the first tab rather than an empty list.
    val currentTab = statusTabs.firstOrNull { it.key == activeTab.value } ?: statusTabs.first()
    val visibleTasks = myTasks.value.filter { it.status in currentTab.statuses }

    Scaffold(
      containerColor = theme.pageBg,
      topBar = { ShareMediaTopBar("我的任务", { navController.popBackStack() }) },
    ) { padding ->
      ShareMediaScreen(padding, scope, context, theme, activeTab, loading, refreshing, myTasks, visibleTasks, navController)
    }
  }

  fun launchLoadMyTasks(
    scope: CoroutineScope,
    context: Context,
    loading: MutableState<Boolean>,
    refreshing: MutableState<Boolean>,
    myTasks: MutableState<List<ShareMediaMyTask>>,
  ) {
    scope.launch { LoadMyTasksLambda(context, loading, refreshing, myTasks).invoke() }
  }
}
