/*
 * Renders one ReimburseAccountItem as a horizontal row. It is exposed as a ColumnScope extension,
 * so callers must invoke it from inside a ColumnScope block such as a Column. The item is fixed at
 * construction, and nothing here holds state or handles clicks.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import com.valnoto.monkeyai.data.remote.ReimburseAccountItem

class ReimburseAccountCard(
    private val accountItem: ReimburseAccountItem
) {
    // Card content: name, optional remark and account book on the left, total amount on the right
    @Composable
    fun ColumnScope.Content() {
        // SpaceBetween combined with the weighted left column lets the text take all the width the
        // amount leaves, which pins the amount to the right edge.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) is RowScope's weight, so the amount keeps its own width and the text
            // column gets whatever remains.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                Text(
                    text = accountItem.accountName,
                    fontSize = 16.sp,
                    color = Color(0xFF333333),
                    fontWeight = FontWeight.Medium,
                )
                // The remark line and the account book line, each with its 4dp spacer, are skipped
                // when the string is empty. An item with neither shows only the name.
                if (accountItem.remark.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = accountItem.remark,
                        fontSize = 13.sp,
                        color = Color(0xFF999999),
                    )
                }
                if (accountItem.accountBookName.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    // Prefixes the book name with a fixed label, so a book named X shows as 账本: X.
                    Text(
                        text = "账本: ${accountItem.accountBookName}",
                        fontSize = 12.sp,
                        color = Color(0xFF666666),
                    )
                }
            }

            // Places totalAmount's own string form after the yuan sign, with no rounding or
            // grouping applied here.
            Text(
                text = "¥${accountItem.totalAmount}",
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.primary,
            )
        }
    }
}
