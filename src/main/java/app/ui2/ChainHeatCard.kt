/*
 * Shows a centered card with a small fixed label above the heat value in large bold type. It is a
 * ColumnScope extension, so it can only be placed inside a Column.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ColumnScope.ChainHeatCard(heatValue: Long) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = "链上热度值", color = Color(0xFF333333), fontSize = 13.sp)
        // Long.toString adds no digit grouping, so 1234567 appears as "1234567". The 6 dp top
        // padding separates it from the 13 sp label.
        Text(
            text = heatValue.toString(),
            color = Color(0xFF333333),
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(top = 6.dp)
        )
    }
}
