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
import app.state.TabState
import app.style.TabStyle
import app.theme.navItemColors

@Composable
internal fun RowScope.NavigationBarItems(
    tabState: TabState,
    tabStyle: TabStyle,
    context: Context,
    selectedTab: MutableIntState,
    showActivity: MutableState<Boolean>,
    tabClickState: MutableState<Boolean>,
    tabSwitchState: MutableState<Boolean>,
    navController: j3.I_2
) {
    // The activity tab is only listed while it is enabled.
    val allTabs = NavTab.entries.filter { it != NavTab.ACTIVITY || showActivity.value }

    // The index is the enum ordinal, not the position in the filtered list. Hiding ACTIVITY
    // therefore never shifts the value that selectedTab holds for later tabs.
    allTabs.forEachIndexed { _, tab ->
        val index = tab.ordinal
        val selected = selectedTab.intValue == index
        val colors = navItemColors(
            MaterialTheme.colorScheme.primary,
            Color.Transparent,
            Color(0xFF999999)
        )
        // The click lambda is rebuilt only when one of these keys changes. tabClickState,
        // showActivity and tabSwitchState are captured from the composition that created it.
        val onClick = remember(tab, context, navController, selectedTab, index) {
            {
                onNavTabClick(
                    tab,
                    navController,
                    index,
                    tabClickState,
                    context,
                    selectedTab,
                    showActivity,
                    tabSwitchState
                )
            }
        }
        NavigationBarItem(
            selected = selected,
            onClick = onClick,
            icon = {
                NavTabIcon(tab, tabStyle, index, context, tabState, selectedTab)
            },
            label = {
                NavTabLabel(tab)
            },
            colors = colors
        )
    }
}
