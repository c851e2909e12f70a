package app.ui.bill

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

/** Content of the home scaffold: the nested graph of the tabs, starting at "home_bill". */
@Composable
fun HomeNavHost(
    innerPadding: PaddingValues,
    navController: NavHostController,
    rootNavController: NavHostController,
    viewModel: BillViewModel,
    state: MutableState<String?>,
) {
    val background = Modifier.background(Color.Transparent, RectangleShape)
    NavHost(navController, "home_bill") {
        homeGraph(rootNavController, background, viewModel, innerPadding, navController, state)
    }
}

/** One destination per [NavTab]; each shows its tab's screen (BillScreenContent). */
fun NavGraphBuilder.homeGraph(
    rootNavController: NavHostController,
    modifier: Modifier,
    viewModel: BillViewModel,
    innerPadding: PaddingValues,
    navController: NavHostController,
    state: MutableState<String?>,
) {
    NavTab.entries.forEach { tab ->
        composable(tab.route) {
            BillScreenContent(tab, rootNavController, modifier, viewModel, innerPadding, navController, state)
                .Content(this, it)
        }
    }
}
