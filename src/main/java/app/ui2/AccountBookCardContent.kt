/*
 * Renders one account book row, with the book's name on the left, an optional 默认账本 caption under
 * it, and a primary-coloured check mark on the right when showCheckmark is true. It is declared on
 * ColumnScope, so it can only be called from inside a Column's content.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.Book

// 账本卡片内容：名称、默认标识和选中勾号
@Composable
fun ColumnScope.AccountBookCardContent(
    showCheckmark: Boolean,
    accountBook: Book
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width the check mark does not use, so the mark
        // stays at the right edge and a long name wraps instead of pushing it out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 账本名称（单独一行）
            Text(
                text = accountBook.accountBookName,
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            // 默认标识（在账本名称下方单独显示）
            if (accountBook.isDefault == true) {
                // isDefault is compared with true, so a null value is handled like false and no
                // caption is shown.
                Text(
                    text = "默认账本",
                    color = Color(0xFF999999),
                    fontSize = 12.sp
                )
            }
        }

        // The check mark is the Row's second child, so when it is hidden the weighted column
        // simply fills the whole row.
        if (showCheckmark) {
            Text(
                text = "✓",
                color = MaterialTheme.colorScheme.primary,
                fontSize = 18.sp
            )
        }
    }
}
