/*
 * Adds rows to a LazyColumn-style list through two LazyListScope extensions: one renders chat
 * messages keyed by id, the other a commission list. In the commission list, a sticky header, a
 * loading row, an end-of-list footer and an empty-state row are chosen from the passed State
 * values.
 */
package app.chat.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.ui2.CommissionItemRow
import app.ui2.ComposableLambdas2
import app.ui2.StickyHeaderRenderer
import com.valnoto.monkeyai.data.remote.AiChatMessage

fun LazyListScope.messageListContent(
    items: List<AiChatMessage>,
    currentSessionId: String,
    primaryColor: Color,
    isDarkTheme: Boolean,
    secondaryColor: Color,
    onBillIgnored: (String) -> Unit,
    onBillExpired: (String) -> Unit
) {
    // Lazy list keys must be unique, so duplicate message ids would make the list throw.
    items(items = items, key = { message -> message.id }) { message ->
        ChatSessionItem(
            message = message,
            currentSessionId = currentSessionId,
            primaryColor = primaryColor,
            isDarkTheme = isDarkTheme,
            secondaryColor = secondaryColor,
            onBillIgnored = onBillIgnored,
            onBillExpired = onBillExpired
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.commissionListContent(
    entriesState: State<List<Any>>,
    isDarkTheme: Boolean,
    primaryColor: Color,
    secondaryColor: Color,
    isLoadingState: State<Boolean>,
    isLoadingMoreState: State<Boolean>,
    hasMoreState: State<Boolean>
) {
    if (entriesState.value.isNotEmpty()) {
        // The header appears only when there is at least one entry.
        stickyHeader { StickyHeaderRenderer(primaryColor, isDarkTheme) }
    }
    val entries = entriesState.value
    // These rows have no key, so they are tracked by position.
    items(entries) { entry ->
        CommissionItemRow(entry, isDarkTheme, secondaryColor)
    }
    // One loading row covers both the first load and paging.
    if (isLoadingState.value || isLoadingMoreState.value) {
        item(content = ComposableLambdas2.loadingItem)
    }
    // Footer once everything has been loaded
    if (!hasMoreState.value && entriesState.value.isNotEmpty()) {
        item(content = ComposableLambdas2.endOfListItem)
    }
    // For example, an empty list with isLoading true shows only the loading row; an empty, idle
    // list shows only this row, because the end footer also needs entries.
    if (entriesState.value.isEmpty() && !isLoadingState.value && !isLoadingMoreState.value) {
        item(content = ComposableLambdas2.emptyStateItem)
    }
}
