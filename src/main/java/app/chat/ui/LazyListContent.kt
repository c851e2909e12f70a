package app.chat.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.bill.ui3.RowComparator
import app.bill.ui3.VideoTaskCard
import app.bill.ui3.VideoTaskViewModel

/**
 * The video task list's items: one card per task (a finished one opens videoBillDetail/{taskId}),
 * then a loading row while a further page is on its way.
 */
fun LazyListContent(
    stateHolder: State<VideoTaskViewModel.UiState>,
    navController: NavController,
    isCartoon: Boolean,
    refreshing: State<Boolean>,
): LazyListScope.() -> Unit = {
    items(stateHolder.value.taskList) { task ->
        VideoTaskCard(
            task = task,
            onClick = { if (task.status == 2) navController.navigate("videoBillDetail/${task.taskId}") },
            isCartoon = isCartoon,
        )
    }
    if (stateHolder.value.isLoading && !refreshing.value) {
        item(content = RowComparator.loadingItem)
    }
}
