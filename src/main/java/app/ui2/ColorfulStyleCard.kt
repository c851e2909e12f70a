/*
 * An object whose invoke operator is a ColumnScope extension, so inside a Column it can be called
 * as ColorfulStyleCard() to draw a single centred heading row in medium weight with 16dp of
 * vertical padding.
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

object ColorfulStyleCard {
    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            modifier = Modifier.padding(vertical = 16.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            Text("彩色风格", fontWeight = FontWeight.Medium, fontSize = 14.sp)
        }
    }
}
