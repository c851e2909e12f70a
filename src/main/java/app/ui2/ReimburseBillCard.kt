/*
 * Draws one reimbursement bill as a horizontal row. The row holds a circular icon on the left and
 * a weighted middle column with the name, an optional status label and an optional one-line
 * comment. A right-aligned column shows the amount and a shortened bill time. Everything is read
 * from the ReimburseBillItem, and nothing is stored or changed.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import app.ui3.SectionLabel
import com.valnoto.monkeyai.data.remote.ReimburseBillItem

@Composable
fun BillListSection(bill: ReimburseBillItem) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is loaded from iconUrl through Coil and clipped to a 40dp circle; the light
            // grey background shows whenever no image has been drawn.
            AsyncImage(
                model = bill.iconUrl,
                contentDescription = bill.iconName,
                modifier = Modifier.size(40.dp).clip(CircleShape).background(Color(0xFFF5F5F5)),
            )

            Spacer(modifier = Modifier.width(12.dp))

            // weight(1f) lets this column take all width left over after the icon and the amount
            // column, which pushes the amount to the far right.
            Column(modifier = Modifier.weight(1f)) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // An empty categoryName falls back to iconName as the title.
                    val displayName = if (bill.categoryName.length == 0) bill.iconName else bill.categoryName
                    Text(
                        text = displayName,
                        color = Color(0xFF333333),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    // Status 1 shows an orange pending label and 2 shows a green reimbursed label;
                    // any other value shows nothing. Each spacer sits inside its branch, so no
                    // stray gap appears when there is no label.
                    when (bill.reimburseStatus) {
                        1 -> {
                            Spacer(modifier = Modifier.width(6.dp))
                            SectionLabel(
                                color = Color(0xFFFF9800),
                                text = "待报销",
                            )
                        }
                        2 -> {
                            Spacer(modifier = Modifier.width(6.dp))
                            SectionLabel(
                                color = Color(0xFF4CAF50),
                                text = "已报销",
                            )
                        }
                        else -> Unit
                    }
                }

                val comment = bill.comment
                // An empty comment skips both the spacer and the text, which makes the row
                // shorter.
                if (comment.length > 0) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = comment,
                        color = Color(0xFF999999),
                        fontSize = 13.sp,
                        maxLines = 1,
                    )
                }
            }

            Column(horizontalAlignment = Alignment.End) {
                // The amount is appended in its default string form, with no rounding or
                // formatting here.
                val amountText = "¥" + bill.amount
                Text(
                    text = amountText,
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(modifier = Modifier.height(4.dp))
                val raw = bill.billTime
                // Shows "MM-dd HH:mm" when the time string is long enough
                val dateText = try {
                    // For a "yyyy-MM-dd HH:mm:ss" string, index 5 skips the "yyyy-" part and end
                    // index 16 drops ":ss". Strings shorter than 16 characters are shown
                    // unchanged. Because of the length check, substring cannot go out of range,
                    // and the catch only falls back to the raw text.
                    if (raw.length >= 16) raw.substring(5, 16) else raw
                } catch (_: Exception) {
                    raw
                }
                Text(
                    text = dateText,
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                )
            }
        }
    }
