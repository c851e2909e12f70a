/*
 * Holds reusable composable slot lambdas: a lazy-list item with a spinner, and two row-scoped
 * button labels. They are defined as vals with receiver types, so callers can pass them directly
 * as item content or as a row-based button body.
 */
package app.coupon

import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// List item with a centered progress spinner
val loadingItemSlot: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // Fixed at 24dp inside 16dp padding, tinted with the theme's primary colour.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = MaterialTheme.colorScheme.primary

        )
    }
}

val inviteCodeButtonSlot: @Composable RowScope.() -> Unit = {
    Text(
        text = "输入邀请码",
        color = Color.White,
        fontSize = 14.sp
    )
}

/**
 * Uses a fixed dark grey rather than a theme colour, so it looks the same in every theme.
 */
val copyButtonSlot: @Composable RowScope.() -> Unit = {
    Text(
        text = "复制",
        color = Color(0xFF3D3D3D),
        fontSize = 14.sp
    )
}
