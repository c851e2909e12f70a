package app.bill.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.chat.ui.LazyListContent
import androidx.compose.foundation.lazy.LazyColumn

@Composable
internal fun VideoTaskList(
    lazyListState: LazyListState,
    stateHolder: State<VideoTaskViewModel.UiState>,
    navController: NavController,
    isCartoon: Boolean,
    refreshing: State<Boolean>
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        state = lazyListState,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = remember(stateHolder, navController, isCartoon, refreshing) {
            // remember keeps the same LazyListContent value until stateHolder, navController,
            // isCartoon or refreshing changes. That gives LazyColumn a stable content
            // argument across recompositions. isCartoon is a plain Boolean, so each change to it
            // builds a new value.
            LazyListContent(
                stateHolder = stateHolder,
                navController = navController,
                isCartoon = isCartoon,
                refreshing = refreshing
            )
        }
    )
}
