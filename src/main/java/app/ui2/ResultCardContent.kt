/*
 * Provides two overloads of a ColumnScope composable that put a 10dp spacer above a lazy list
 * filled by resultItems. One overload takes a list of items and the other takes a
 * MutableState<String>.
 */
package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The list uses fillMaxSize without a weight. It is measured with whatever height the column has
 * left when its turn comes.
 */
@Composable
internal fun ColumnScope.ResultCardContent(
    content: List<Any?>,
    selected: Boolean,
    lastSeenAt: Long,
    lastUpdatedAt: Long
) {
    Spacer(modifier = Modifier.height(10.dp))
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        resultItems(content, selected, lastSeenAt, lastUpdatedAt)
    }
}

/**
 * Here the list is weighted with fill = false, so its height comes from the column's weighted
 * share rather than from unweighted measuring.
 */
@Composable
internal fun ColumnScope.ResultCardContent(
    selected: Boolean,
    content: MutableState<String>,
    lastSeenAt: Long,
    lastUpdatedAt: Long
) {
    Spacer(modifier = Modifier.height(10.dp))
    LazyColumn(
        modifier = Modifier
            .weight(1.0f, fill = false)
            .fillMaxSize()
    ) {
        resultItems(content, selected, lastSeenAt, lastUpdatedAt)
    }
}
