/*
 * Provides a fixed header row that shows one centered caption with vertical padding.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Held as a value of composable ColumnScope lambda type rather than as a function, so it can be
 * handed straight to a slot that expects column content.
 */
val LineStyleCardContent: @Composable ColumnScope.() -> Unit = {
    Row(
        Modifier.padding(vertical = 16.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = "线条风格",
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
