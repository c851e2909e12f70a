/*
 * Renders a navigation bar item for each NavTab entry, leaving out the activity tab while
 * visibleState is false. An item is selected when the shared selectedTab holder's int value equals
 * the tab's enum ordinal. Clicks go to a remembered NavTabClickLambda, and NavItemContent and
 * TabTextComposable draw the icon and label.
 */
package app.ui.bill

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.compose.runtime.IntStateHolder
import app.compose.runtime.StateHolder
import app.counter.NavController
import app.data.state.AppSkin
import app.theme.NavDestinations

class NavigationBarContent(
    private val navController: NavDestinations,
    private val navItems: AppSkin,
    private val context: Context,
    private val selectedTab: StateHolder,
    private val visibleState: MutableState<Boolean>,
    private val badgeState: MutableState<Any?>,
    private val countState: MutableState<Any?>,
    private val navigator: NavController
) {
    @Composable
    operator fun invoke(navigationBarScope: RowScope) {
        // The activity tab is shown only while visibleState is true
        val visibleTabs = NavTab.entries.filter {
            !(it == NavTab.ACTIVITY && !visibleState.value)
        }
        visibleTabs.forEachIndexed { _, it ->
            val ordinal = it.ordinal
            // Comparing against the ordinal rather than the list position keeps each tab's
            // identity stable when ACTIVITY is filtered out. The cast throws if selectedTab is not
            // an IntStateHolder.
            val selected = ((selectedTab as IntStateHolder).value == ordinal)
            val colors = V4.n_2.a(w0.A_2.c, w0.A_2.j, w0.A_2.c)
            // Recreated only when a listed key changes; the badge, visibility and count holders
            // are captured from the build that created it.
            val onClick = remember(it, context, navigator, selectedTab, ordinal) {
                NavTabClickLambda(it, navigator, ordinal, badgeState, context, selectedTab, visibleState, countState)
            }
            app.compose.layout.NavigationBarItem(
                selected = selected,
                onClick = onClick,
                icon = {
                    NavItemContent(it, navItems, ordinal, context, navController, selectedTab)
                },
                label = {
                    TabTextComposable(it, ordinal, selectedTab)
                },
                colors = colors
            )
        }
    }
}
