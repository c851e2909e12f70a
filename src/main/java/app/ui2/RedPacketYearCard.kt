/*
 * Draws one yearly red packet task as a single row. A weighted left column holds the title, a
 * two-part progress line, a progress bar and an optional filtered-count note. A right-aligned
 * column holds an optional remark, the formatted reward and the action area. The card only reads
 * its constructor values, and its callbacks and selection state are passed straight to
 * RedPacketYearActions.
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.RedPacketYearItem
import com.valnoto.monkeyai.data.remote.formatTaskAmountDisplay

/** Content of the card that shows one yearly red packet task. */
class RedPacketYearCard(
    private val item: RedPacketYearItem,
    private val highlighted: Boolean,
    private val rewardAmount: String,
    private val records: List<Any?>,
    private val checked: Boolean,
    private val onSelect: () -> Unit,
    private val onDetail: () -> Unit,
    private val remark: String,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The whole row fills the width with 14dp padding on every side and centers both columns
        // vertically.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A weighted child is measured after the unweighted right column, so long left-side
            // text wraps instead of pushing the reward and actions out of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "${item.year}\u5e74\u5ea6\u8bb0\u8d26\u4efb\u52a1",
                    color = if (highlighted) Color.Black else Color(0xFF333333),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.height(6.dp))
                // Progress line: months done / required and valid bills / required
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(color = Color(0xFF666666))) {
                            append("\u9886\u53d6\u8fdb\u5ea6: ")
                        }
                        // Counts are orange and bold while the labels stay gray. For example,
                        // monthCount 3 and minMonths 12 render as "3/12" followed by the month
                        // unit.
                        withStyle(SpanStyle(color = Color(0xFFFF8800), fontWeight = FontWeight.Bold)) {
                            append("${item.monthCount}/${item.minMonths}\u6708")
                        }
                        withStyle(SpanStyle(color = Color(0xFF666666))) {
                            append(" \u00b7 ")
                        }
                        withStyle(SpanStyle(color = Color(0xFFFF8800), fontWeight = FontWeight.Bold)) {
                            // Valid bills follow the same pattern, e.g. 40 of 60 renders as
                            // "40/60" plus the item unit.
                            append("${item.validBillCount}/${item.minValidBills}\u6761")
                        }
                    },
                    fontSize = 12.sp,
                )
                Spacer(Modifier.height(4.dp))
                // The bar gets the whole item and draws its own fill from the item's fields.
                RedPacketYearProgress(item)
                // At zero or below, both this spacer and the note are omitted, so the column ends
                // right after the bar.
                if (item.invalidCount > 0) {
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = "\u5df2\u8fc7\u6ee4\u8f6c\u8d26/\u7ea2\u5305 ${item.invalidCount} \u6761",
                        color = Color(0xFFBBBBBB),
                        fontSize = 11.sp,
                    )
                }
            }
            Column(horizontalAlignment = Alignment.End) {
                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A blank or whitespace-only remark is dropped. A non-blank one gets a
                    // trailing space so it does not touch the reward text.
                    if (remark.isNotBlank()) {
                        Text(
                            text = "$remark ",
                            color = Color(0xFF999999),
                            fontSize = 11.sp,
                        )
                    }
                    // Only this label shows the amount run through formatTaskAmountDisplay; the
                    // actions below receive the raw string.
                    Text(
                        text = "\u5956\u52b1: ${formatTaskAmountDisplay(rewardAmount)}\u5143",
                        color = Color(0xFFFF8800),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
                Spacer(Modifier.height(10.dp))
                // Selection and detail callbacks are wired only through this call, together with
                // checked, records and highlighted, so the card itself has no click handling.
                RedPacketYearActions(item, rewardAmount, records, checked, highlighted, onSelect, onDetail)
            }
        }
    }
}
