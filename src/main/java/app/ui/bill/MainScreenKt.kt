package app.ui.bill

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.data.state.LocalAppSkin
import app.theme.SkinViewModel
import app.theme.ThemePreferences
import app.ui.DockPosition
import app.ui3.DraggableFloatingIcon

/** Route "home": the bottom bar of [NavTab]s over the nested home graph, and two floating buttons. */
object MainScreen {

    @Composable
    fun MainContent(mainNav: NavHostController) {
        val navController = rememberNavController()
        val selectedTab = rememberSaveable { mutableIntStateOf(0) }
        val showMessageDialog = remember { mutableStateOf(false) }
        val dialogMessage = remember { mutableStateOf("") }
        // Whether the activity tab is shown, and the activity page it opens (ActivityEntryChecker).
        val noticeFlag = remember { mutableStateOf(false) }
        val noticeText = remember { mutableStateOf<String?>("") }
        // The entry choice opened by the centre tab.
        val showMemberDialog = remember { mutableStateOf(false) }
        val viewModel: BillViewModel = viewModel()
        // Whether the AI bookkeeping entry is on (getAiChatBillEntrySetting).
        val memberState = viewModel.isLoading.collectAsState()
        val context = LocalContext.current
        val preferences = remember { ThemePreferences(context) }
        val themeState = remember { SkinViewModel(preferences) }
        val themeSettings = themeState.observeTypeState.value
        val appStyle = LocalAppSkin.current
        LaunchedEffect(selectedTab.intValue) {
            viewModel.refresh()
        }
        val lifecycleOwner = LocalLifecycleOwner.current
        DisposableEffect(lifecycleOwner, viewModel) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) viewModel.loadBooks()
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
        LaunchedEffect(Unit) {
            ActivityEntryChecker(context, {}, noticeFlag, noticeText).check()
        }
        if (showMessageDialog.value) {
            AlertDialog(
                onDismissRequest = { showMessageDialog.value = false },
                confirmButton = {
                    TextButton(onClick = { showMessageDialog.value = false }) { Text("确定") }
                },
                title = { Text("提示") },
                text = { Text(dialogMessage.value) },
                containerColor = MaterialTheme.colorScheme.background,
            )
        }
        if (showMemberDialog.value) {
            MemberDialog(
                onClose = { showMemberDialog.value = false },
                onConfirm = { route ->
                    showMemberDialog.value = false
                    mainNav.navigate(route)
                },
                aiEnabled = memberState.value,
            )
        }
        Box(modifier = Modifier.fillMaxSize()) {
            Scaffold(
                bottomBar = {
                    HomeBottomBar(
                        appStyle, noticeFlag, context, navController, themeSettings, selectedTab, showMemberDialog,
                        noticeText
                    )
                },
            ) { innerPadding ->
                HomeNavHost(innerPadding, navController, mainNav, viewModel, noticeText)
            }
            // Floating buttons on top of the scaffold
            DraggableFloatingIcon(
                onClick = { mainNav.navigate("redPacketCenter") { launchSingleTop = true } },
                modifier = Modifier.fillMaxSize(),
                iconId = 2131230983,
                contentDescription = "任务中心",
                dockPosition = DockPosition.RightLower,
            )
            if (memberState.value) {
                DraggableFloatingIcon(
                    onClick = { mainNav.navigate("aiChatBilling") { launchSingleTop = true } },
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}
