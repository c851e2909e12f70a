/*
 * Lays out the share-media task list as a row of status tabs above a pull-to-refresh area that
 * holds ShareMediaContent. All state comes in as MutableState parameters owned by the caller, so
 * this screen only reads and writes them. Tapping a tab writes activeTab, and pulling down calls
 * MyTasksScreen.launchLoadMyTasks with loading, refreshing and myTasks. The items list is passed
 * to the content separately from myTasks, so the caller decides which tasks are shown.
 */
package app.share.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.valnoto.monkeyai.data.remote.ShareMediaMyTask
import kotlinx.coroutines.CoroutineScope

/**
 * The opt-in is required because PullToRefreshBox is marked experimental in Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShareMediaScreen(
    padding: PaddingValues,
    scope: CoroutineScope,
    context: Context,
    colors: ShareMediaColors,
    activeTab: MutableState<String?>,
    loading: MutableState<Boolean>,
    refreshing: MutableState<Boolean>,
    myTasks: MutableState<List<ShareMediaMyTask>>,
    items: List<ShareMediaMyTask>,
    navController: NavController
) {
    // The caller's padding is applied before fillMaxSize, so the column fills only the space
    // inside that padding.
    Column(
        modifier = Modifier
            .padding(padding)
            .fillMaxSize()
    ) {
        // SpaceBetween spreads the tabs across the full width, putting the first tab at the left
        // edge and the last at the right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping a tab stores its key in activeTab. A tab is highlighted only when its key equals
            // the current value, so a value that matches no tab highlights none.
            MyTasksScreen.statusTabs.forEach { tab ->
                val active = tab.key == activeTab.value
                // All tabs use the same size and weight, so only the colour marks the active tab.
                Text(
                    text = tab.title,
                    modifier = Modifier
                        .clickable { activeTab.value = tab.key }
                        .padding(horizontal = 4.dp, vertical = 6.dp),
                    color = if (active) colors.primary else colors.sub,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        // The refresh indicator follows loading, so it shows for as long as
        // launchLoadMyTasks keeps that flag true. Pulling reloads the same task list that the
        // countdown updates.
        PullToRefreshBox(
            isRefreshing = loading.value,
            onRefresh = {
                MyTasksScreen.launchLoadMyTasks(scope, context, loading, refreshing, myTasks)
            },
            modifier = Modifier.fillMaxSize()
        ) {
            // Both the plain items list and the mutable myTasks and activeTab states are passed
            // on, so the content can read and change the same state as the tabs and the refresh.
            ShareMediaContent(
                items,
                navController,
                colors,
                refreshing,
                myTasks,
                activeTab
            )
        }
    }
}
