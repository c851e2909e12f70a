/*
 * Emits one NavigationBarItem per NavTab and leaves out the activity tab while showActivity is
 * false. Selection is kept in selectedTab as the tab's ordinal. Clicks go to onNavTabClick, which
 * receives the nav controller and the shared states.
 */
package app.ui.bill

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.navigation.NavHostController
import app.data.state.AppSkin
import app.theme.ThemeType

@Composable
internal fun RowScope.NavigationBarItems(
    themeColor: ThemeType,
    tabStyle: AppSkin,
    context: Context,
    selectedTab: MutableIntState,
    showActivity: MutableState<Boolean>,
    showEntryChoice: MutableState<Boolean>,
    activityUrl: MutableState<String?>,
    navController: NavHostController
) {
    // The activity tab is only listed while it is enabled.
    val allTabs = NavTab.entries.filter { it != NavTab.ACTIVITY || showActivity.value }

    allTabs.forEachIndexed { _, tab ->
        val index = tab.ordinal
        // Index is the enum ordinal, not the position in the filtered list, so hiding a tab does
        // not shift the others: if ordinal 2 is hidden, the next tab still compares against 3.
        val selected = selectedTab.intValue == index
        // Selected labels use the theme's primary color and unselected ones a fixed grey; the
        // transparent indicator hides the default selection indicator.
        val colors = NavigationBarItemDefaults.colors(
            selectedTextColor = MaterialTheme.colorScheme.primary,
            indicatorColor = Color.Transparent,
            unselectedTextColor = Color(0xFF999999)
        )
        // The click lambda is rebuilt only when one of these keys changes. showEntryChoice,
        // showActivity and activityUrl are captured from the composition that created it.
        val onClick = remember(tab, context, navController, selectedTab, index) {
            {
                onNavTabClick(
                    tab,
                    navController,
                    index,
                    showEntryChoice,
                    context,
                    selectedTab,
                    showActivity,
                    activityUrl
                )
            }
        }
        // NavItemContent returns a composable that is invoked in place; its last argument is 0 for
        // the skin with id cartoon and 1 for every other skin.
        NavigationBarItem(
            selected = selected,
            onClick = onClick,
            icon = {
                NavItemContent(tab, tabStyle, index, context, themeColor, selectedTab, if (tabStyle.id == "cartoon") 0 else 1)()
            },
            label = {
                TabTextComposable(tab, index, selectedTab)
            },
            colors = colors
        )
    }
}
