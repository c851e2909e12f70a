package app.script

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The completion dialog's card: the result title, the scrollable details, and two buttons:
 * "关闭" ([onConfirm]) and "返回示例APP" ([onCancel], back to the app).
 */
@Composable
fun ScriptResultContent(resultText: String, language: String, scrollState: ScrollState, onConfirm: () -> Unit, onCancel: () -> Unit) {
    Column(modifier = Modifier.padding(20.dp)) {
        Text(resultText, fontSize = 18.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)
        Spacer(Modifier.height(12.dp))
        Text(
            language,
            fontSize = 14.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.heightIn(max = 240.dp).verticalScroll(scrollState)
        )
        Spacer(Modifier.height(20.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedButton(onClick = onConfirm, modifier = Modifier.weight(1f)) { Text("关闭") }
            Button(onClick = onCancel, modifier = Modifier.weight(1f)) { Text("返回示例APP") }
        }
    }
}
