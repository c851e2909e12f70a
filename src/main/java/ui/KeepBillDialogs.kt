package ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.AssetsData
import com.valnoto.monkeyai.data.remote.Book

/** A picked value shown as text with a small icon; tapping it opens its picker. */
@Composable
fun SelectChip(text: String, iconRes: Int, onClick: () -> Unit) {
    Row(
        modifier = Modifier.clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text, color = Color(0xFF373737), fontSize = 14.sp)
        Spacer(Modifier.width(4.dp))
        Image(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(14.dp))
    }
}

/** The user's books; the current one is marked. [onlyOthers] leaves the current one out. */
@Composable
fun BookSelectDialog(
    selected: Book,
    books: List<Book>,
    onlyOthers: Boolean,
    onBookSelected: (Book) -> Unit,
    onDismiss: () -> Unit,
) {
    OptionDialog("选择账本", books.filter { !onlyOthers || it.id != selected.id }, { it.accountBookName }, { it.id == selected.id },
        onBookSelected, onDismiss)
}

/** The user's accounts to pay from; the current one is marked. */
@Composable
fun AssetSelectDialog(selected: AssetsData, assets: List<AssetsData>, onSelected: (AssetsData) -> Unit, onDismiss: () -> Unit) {
    OptionDialog("选择账户", assets, { it.assetsName }, { it.id == selected.id }, onSelected, onDismiss)
}

@Composable
private fun <T> OptionDialog(
    title: String,
    options: List<T>,
    label: (T) -> String,
    isSelected: (T) -> Boolean,
    onSelected: (T) -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
        title = { Text(title) },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                options.forEach { option ->
                    Text(
                        label(option),
                        modifier = Modifier.fillMaxWidth().clickable { onSelected(option) }.padding(vertical = 12.dp),
                        color = if (isSelected(option)) MaterialTheme.colorScheme.primary else Color(0xFF373737),
                        fontSize = 16.sp,
                    )
                }
            }
        },
    )
}
