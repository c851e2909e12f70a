/*
 * Renders a yearly task as one row inside a card. A weighted left column shows a title built from
 * the year, plus progress counts. A right column shows the formatted reward above an action
 * button. The class keeps the item, flags and callbacks from its constructor and draws them when
 * invoked as a composable. highlighted recolours the title and is passed to TaskActionButton along
 * with isEditable and both callbacks.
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui3.TaskActionButton
import com.valnoto.monkeyai.data.remote.TaskYearItem
import com.valnoto.monkeyai.data.remote.formatTaskAmountDisplay

// Card content for a yearly task: progress on the left, reward and action on the right.
class TaskYearCard(
    private val item: TaskYearItem,
    private val highlighted: Boolean,
    private val isEditable: Boolean,
    private val onClick: () -> Unit,
    private val onLongClick: () -> Unit
) {

    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        // The row fills the card width with 14dp padding on every side, and centres its columns
        // vertically.
        Row(
            modifier = Modifier.fillMaxWidth(1.0f).padding(horizontal = 14.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this column whatever width the right column leaves, so long text
            // stays inside that space.
            Column(
                modifier = Modifier.weight(1.0f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is white when highlighted and dark grey (0xFF333333) otherwise.
                Text(
                    text = "${item.year}\u5e74\u5ea6\u8bb0\u8d26\u4efb\u52a1",
                    color = if (highlighted) Color.White else Color(0xFF333333),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.height(6.dp))
                // Counts are shown as they are, with no clamping: monthCount 15 with minMonths 12
                // shows 15/12, and validBillCount 40 with minValidBills 100 shows 40/100.
                Text(
                    text = StringBuilder().append("\u6781\u901f\u8bb0\u8d26: ").append(item.monthCount).append("/")
                        .append(item.minMonths).append("\u6708 \u00b7 ").append(item.validBillCount).append("/")
                        .append(item.minValidBills).append("\u6761").toString(),
                    color = Color(0xFF999999),
                    fontSize = 12.sp
                )
            }
            // This column takes only the width of its content and right-aligns the reward and
            // button.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // The formatted reward is for display only; TaskActionButton gets the raw
                // rewardAmount.
                Text(
                    text = "\u5956\u52b1: " + formatTaskAmountDisplay(item.rewardAmount) + "\u5143",
                    color = Color(0xFFFF8A00),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(Modifier.height(10.dp))
                // The arguments are positional, so their order must match TaskActionButton's
                // parameter list.
                TaskActionButton(
                    item.status,
                    item.rewardAmount,
                    isEditable,
                    highlighted,
                    onClick,
                    onLongClick
                )
            }
        }
    }
}
