/*
 * Builds, but does not itself compose, the content of a reimbursement summary card. It returns a
 * ColumnScope lambda that captures the four arguments, so the caller must place it in a
 * column-scoped slot. The lambda draws a header row with a title and a tappable add button that
 * calls onClick, then a row of two equal columns for the pending and reimbursed totals, split by a
 * thin divider. Both totals arrive as ready-made strings and are shown verbatim. isCartoon only
 * switches colours: black text and a near-opaque white button when true, white text and a faint
 * white button when false.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Card content with the pending and reimbursed totals and a button to add an account. */
fun ReimburseSummaryCard(
    isCartoon: Boolean,
    onClick: () -> Unit,
    pendingTotal: String,
    reimbursedTotal: String
): @Composable ColumnScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Column {
            // SpaceBetween pins the title to the start edge and the button to the end edge,
            // whatever the title's width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Every element below repeats this same isCartoon colour switch, so a new theme
                // value means touching each of them.
                Text(
                    text = "报销统计",
                    color = if (isCartoon) Color.Black else Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                // The clip comes before the background and clickable, so both the fill and the
                // press indication are rounded to 8dp; the touch target is the whole 32dp square.
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(
                            if (isCartoon) Color.White.copy(alpha = 0.8f) else Color.White.copy(alpha = 0.2f)
                        )
                        .clickable { onClick() },
                    contentAlignment = Alignment.Center
                ) {
                    // The 20dp icon is centred in the 32dp box, leaving 6dp on each side.
                    Icon(
                        imageVector = Icons.Filled.Add,
                        contentDescription = "添加报销账户",
                        modifier = Modifier.size(20.dp),
                        tint = if (isCartoon) Color.Black else Color.White
                    )
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // Both columns are weighted 1f, so they share whatever width the 1dp divider
                // leaves; in a 328dp row each gets (328 - 1) / 2 = 163.5dp.
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // An empty pendingTotal still takes a 28sp line, so the label below keeps its
                    // place.
                    Text(
                        text = pendingTotal,
                        color = if (isCartoon) Color.Black else Color.White,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = "待报销",
                        color = if (isCartoon) Color.Black.copy(alpha = 0.7f) else Color.White.copy(alpha = 0.8f),
                        fontSize = 14.sp
                    )
                }
                // The Row sets no vertical alignment, so this 50dp divider sits at the top of the
                // row, not centred on the columns.
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .height(50.dp)
                        .background(
                            if (isCartoon) Color.Black.copy(alpha = 0.2f) else Color.White.copy(alpha = 0.3f)
                        )
                )
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The reimbursedTotal text sits above the reimbursed label, mirroring the
                    // pending column.
                    Text(
                        text = reimbursedTotal,
                        color = if (isCartoon) Color.Black else Color.White,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The 4dp gap and the label styling must match the pending column for the two
                    // sides to line up.
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = "已报销",
                        color = if (isCartoon) Color.Black.copy(alpha = 0.7f) else Color.White.copy(alpha = 0.8f),
                        fontSize = 14.sp
                    )
                }
            }
        }
    }
}
