package app.ui.bill

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import app.capture.showMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click on a bottom-bar tab. The centre tab opens the entry choice (showEntryChoice), the activity
 * tab asks the server again whether the activity is on before opening it, every other tab opens
 * its destination of the nested home graph, keeping one copy of each tab on the back stack.
 */
internal fun onNavTabClick(
    tab: NavTab,
    navController: NavHostController,
    index: Int,
    showEntryChoice: MutableState<Boolean>,
    context: Context,
    selectedTab: MutableIntState,
    showActivity: MutableState<Boolean>,
    activityUrl: MutableState<String?>
) {
    when (tab) {
        NavTab.ACCOUNTING -> showEntryChoice.value = true
        NavTab.ACTIVITY -> CoroutineScope(Dispatchers.IO).launch {
            ActivityEntryChecker(context, { open ->
                if (open) {
                    navigateToTab(navController, tab)
                    selectedTab.intValue = index
                } else {
                    context.showMessage("活动已关闭")
                }
            }, showActivity, activityUrl).check()
        }
        else -> {
            navigateToTab(navController, tab)
            selectedTab.intValue = index
        }
    }
}

private fun navigateToTab(navController: NavHostController, tab: NavTab) {
    navController.navigate(tab.route) {
        popUpTo(navController.graph.findStartDestination().id) { saveState = true }
        launchSingleTop = true
        restoreState = true
    }
}
