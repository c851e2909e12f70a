/*
 * Draws the fixed label of the quota row's action button as 12sp text in the given colour.
 */
package app.bill.ui3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
fun TutorialButtonContent(buttonColor: Color) {
    Text(
        "\u6559\u7a0b",
        color = buttonColor,
        fontSize = 12.sp,
    )
}
