/*
 * Renders the bill filter screen: a skin-dependent background column with a three-way tab selector
 * on top and the bill list filling the rest. Data flows one way: values are read from uiState on
 * each recomposition, while tab taps, refresh and load-more requests are handed back to the view
 * model through setTab, refresh and loadMore.
 */
package app.bill.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.data.state.AppSkin
import app.ui3.TabRow
import androidx.navigation.NavController

@Composable
fun BillFilterContent(config: AppSkin, navController: NavController, viewModel: BillViewModel, uiState: State<BillViewModel.BillUiState>, innerPadding: PaddingValues) {
    val colorScheme = MaterialTheme.colorScheme
    // Only the skin whose id is "cartoon" gets the fixed cream background; every other skin id
    // uses the Material theme background.
    val backgroundColor = if (config.id == "cartoon") {
        Color(0xFFFEFAE9)
    } else {
        colorScheme.background
    }

    Column(modifier = Modifier
        .padding(innerPadding)
        .fillMaxSize()
        .background(backgroundColor)) {
        Box(modifier = Modifier.padding(16.dp)) {
            // Keys 0, 1 and 2 label all bills, expenses and income; uiState.billType is passed as
            // the selected index, and setTab receives the tapped one.
            val tabTitles = listOf(
                0 to "全部",
                1 to "支出",
                2 to "收入"
            )
            // 选项卡组件
            TabRow(
                index = uiState.value.billType,
                tabItems = tabTitles,
                onTabSelected = { newIndex ->
                    viewModel.setTab(newIndex)
                }
            )
        }
        // weight(1f, fill = true) gives the list all height left below the tab box; the fourth
        // argument inverts isLoadMore, so billTabs gets true whenever isLoadMore is false.
        billTabs(
            navController,
            Modifier.weight(weight = 1f, fill = true),
            uiState.value.isLoading,
            !uiState.value.isLoadMore,
            uiState.value.billList,
            {
                viewModel.refresh()
            },
            {
                viewModel.loadMore()
            }
        )
    }
}
