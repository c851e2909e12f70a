/*
 * Holds reusable composable lambdas for button rows and lazy-list items: three identical retry
 * labels, a cancel label, two empty-state messages and a loading spinner. Each is a val on an
 * object, so callers get the same lambda instance on every recomposition instead of building a new
 * one inline.
 */
package app.bill.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Content lambdas for retry/cancel buttons and the placeholder items of lists.
 */
object RowComparator {
    /**
     * RowScope receiver lets this be passed straight into a Material3 Button content slot; its
     * text matches the other two retry lambdas.
     */
    val billsRetryButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "重试"
        )
    }

    /**
     * The 60.dp vertical padding makes the empty message a tall full-width block, not a thin row.
     */
    val emptyBillsItem: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(vertical = 60.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // onSurfaceVariant marks the message as secondary text.
            Text(
                text = "暂无账单数据",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 16.sp
            )
        }
    }

    val channelsRetryButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "重试"
        )
    }

    /**
     * Unlike emptyBillsItem, the Text itself fills the width and TextAlign.Center centers it, with
     * 32.dp padding on every side.
     */
    val emptyChannelsItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "暂无可用渠道",
            modifier = Modifier.fillMaxWidth()
                .padding(32.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 15.sp,
            textAlign = TextAlign.Center
        )
    }

    val retryButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "重试"
        )
    }

    /**
     * A full-width Box with centered content keeps the spinner in the middle of the list row
     * whatever the row width.
     */
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // A 24.dp spinner with a 2.dp stroke, sized to sit inside a list row.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                strokeWidth = 2.dp
            )
        }
    }

    /**
     * Same RowScope shape as the retry lambdas, so either can fill a button slot.
     */
    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "取消"
        )
    }
}
