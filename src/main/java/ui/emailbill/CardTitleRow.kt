/*
 * Lays out an optional bold title above an optional smaller subtitle inside a padded column, for
 * use from a caller's Column. Each text is skipped when empty, and the 6dp gap is added only when
 * both are shown, so a missing title leaves no stray space above the subtitle.
 */
package ui.emailbill

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class CardTitleRow(
    val titleColor: Color,
    val title: String,
    val subtitleColor: Color,
    val subtitle: String
) {
    @Composable
    fun ColumnScope.RenderSlot() {
        // The padded column is emitted even when both strings are empty, so it still takes 14dp of
        // vertical padding above and below.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp)
        ) {
            if (title.isNotEmpty()) {
                Text(title, color = titleColor, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            }
            if (title.isNotEmpty() && subtitle.isNotEmpty()) {
                Spacer(Modifier.height(6.dp))
            }
            if (subtitle.isNotEmpty()) {
                Text(subtitle, color = subtitleColor, fontSize = 13.sp, lineHeight = 19.sp)
            }
        }
    }
}
