/*
 * Renders the header of a problem-bill card in one of two layouts chosen by showProblemBill: a 50
 * dp image beside a bold three-part headline and a subtitle, or a compact red warning icon beside
 * one sentence. Both layouts read the count text from problemTextState, so writing a new value to
 * that state recomposes the card with the new number. As an extension of ColumnScope, it can only
 * be called inside a Column's content.
 */
package app.ui.bill

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.material3.Icon

// Content of the problem bill card
@Composable
fun ColumnScope.ProblemBillCard(
    showProblemBill: Boolean,
    problemTextState: MutableState<String>,
) {
    Row(
        modifier = Modifier.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // True selects the large headline layout, and false selects the one-line red warning.
        if (showProblemBill) {
            Image(
                painter = painterResource(2131231032),
                contentDescription = null,
                modifier = Modifier.size(50.dp),
            )
            Spacer(modifier = Modifier.width(12.dp))
            // Weight 1 gives this column all the row width left over after the image and the 12 dp
            // spacer.
            Column(modifier = Modifier.weight(1f)) {
                // The headline is split into three Texts so that only the count in the middle is
                // red. For example, a value of "3" shows the dark prefix, then a red 3, then the
                // dark suffix.
                Row {
                    Text(
                        text = "发现问题账单 ",
                        color = Color(0xFF3D3D3D),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = problemTextState.value,
                        color = Color.Red,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = " 条!",
                        color = Color(0xFF3D3D3D),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                Text(
                    text = "涉及隐形扣费/被重复收费的订单",
                    color = Color(0xFF3D3D3D),
                    fontSize = 14.sp,
                )
            }
        } else {
            Icon(
                imageVector = Icons.Filled.Warning,
                contentDescription = "返回",
                tint = Color.Red,
            )
            Spacer(modifier = Modifier.width(16.dp))
            // Here the count is concatenated into a single string, so it takes the same red color
            // and 14 sp size as the rest of the sentence.
            Text(
                text = "发现问题账单" + problemTextState.value + "条！涉及隐形扣费/被重复收费的订单",
                color = Color.Red,
                fontSize = 14.sp,
            )
        }
    }
}
