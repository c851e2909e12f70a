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
internal fun PullRefreshContent2(
    flowSource: LazyListState,
    stateHolder: State<VideoTaskViewModel.UiState>,
    listState: NavController,
    hasContent: Boolean,
    refreshing: State<Boolean>
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        state = flowSource,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = remember(stateHolder, listState, hasContent, refreshing) {
            // remember keeps the same LazyListContent value until stateHolder, listState,
            // hasContent or refreshing changes. That gives LazyColumn a stable content
            // argument across recompositions. hasContent is a plain Boolean, so each change to it
            // builds a new value.
            LazyListContent(
                stateHolder = stateHolder,
                listState = listState,
                hasContent = hasContent,
                refreshing = refreshing
            )
        }
    )
}
