/*
 * Shows the year followed by 年 as 14sp text; invoke is a RowScope extension, so it must be called
 * inside a Row.
 */
package app.share

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.RowScope

class YearTextButton(private val year: Int) {
    @Composable
    fun RowScope.invoke() {
        Text(
            text = "${year}年",
            fontSize = 14.sp,
        )
    }

}
