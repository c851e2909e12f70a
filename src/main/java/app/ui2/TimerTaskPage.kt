package app.ui2

import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.data.state.LocalAppSkin
import app.ui3.MemberPurchaseUtils
import com.valnoto.monkeyai.data.remote.TimerTaskData

/** The timer (recurring) bookkeeping list, "timerTaskList". */
object TimerTaskPage {
    /** Repeat cycles by taskCycleType - 1. */
    private val cycleTypes = listOf("每日", "每周", "每月", "每年")

    /**
     * Tabs 进行中 (1) / 已结束 (2), the tasks of the tab, "新建定时记账" (member-gated) and the delete
     * confirmation; the list reloads whenever the tab changes.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun TimerTaskContent(navController: NavHostController) {
        val isCartoon = LocalAppSkin.current.id == "cartoon"
        val gate = MemberPurchaseUtils.rememberMemberPurchaseState(navController)
        val selectedStatus = remember { mutableIntStateOf(1) }
        val tasks = remember { mutableStateOf<List<TimerTaskData>?>(null) }
        val selectedTaskId = remember { mutableStateOf("") }
        val showDeleteDialog = remember { mutableStateOf(false) }
        LaunchedEffect(selectedStatus.intValue) {
            BillListLoader(selectedStatus, tasks).load()
        }
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("定时记账", color = if (isCartoon) Color(0xFF3D3D3D) else MaterialTheme.colorScheme.onBackground) },
                    navigationIcon = { CartoonBackIcon(isCartoon) { navController.popBackStack() } },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.onPrimary
                    )
                )
            },
            containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
        ) { padding ->
            TimedRecordContent(isCartoon, navController, gate, selectedStatus, tasks, selectedTaskId, showDeleteDialog)(padding)
        }
    }

    /**
     * One task as a card ([TaskCardRenderer]); in the 进行中 tab ([selectedIndex] 1) it offers edit,
     * which hands the id to [onNavigate], and delete, which hands it to [onModify].
     */
    @Composable
    fun TimerTaskItem(
        selectedIndex: Int,
        task: TimerTaskData,
        expanded: Boolean,
        onNavigate: (String) -> Unit,
        onModify: (String) -> Unit,
    ) {
        Card(
            colors = CardDefaults.cardColors(
                containerColor = if (expanded) Color.Transparent else MaterialTheme.colorScheme.onPrimary
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = if (expanded) 0.dp else 4.dp)
        ) {
            with(TaskCardRenderer(expanded, selectedIndex, task, { onNavigate(it.id) }, { onModify(it.id) }, cycleTypes)) {
                renderTaskCard()
            }
        }
    }

    /** Reloads the tasks of the current tab after a change. */
    suspend fun refreshTaskCount(dialogState: MutableIntState, visibleState: MutableState<List<TimerTaskData>?>) {
        BillListLoader(dialogState, visibleState).load()
    }
}
