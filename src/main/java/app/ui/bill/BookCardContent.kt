package app.ui.bill

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.layout.Arrangements
import app.ui.layout.CardScope
import layout.Column
import layout.Spacer
import text.FontWeight
import ui.Alignments
import ui.Modifier
import units.TextUnits
import widgets.Text

@Composable
fun CardScope.BookCardContent(title: String, titleColor: Long, linkText: String, linkColor: Long) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
        verticalArrangement = Arrangements.vertical,
        horizontalAlignment = Alignments.horizontal,
    ) {
        // The title is large and bold, with a 4dp gap above the smaller link line.
        Text(text = title, color = titleColor, fontSize = TextUnits.sp(22), fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(4.dp))
        // " >" is always appended, so linkText should not carry its own arrow.
        Text(text = "$linkText >", color = linkColor, fontSize = TextUnits.sp(11))
    }
}
