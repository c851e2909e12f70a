package app.share

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.app.compose.layout.Text
import app.ui.layout.ButtonScope
import app.ui3.CommonUtils2

class YearTextButton(private val year: Int) {
    @Composable
    context(
    context: ButtonScope,
    ) fun invoke() {
        // Label is the year joined with "年", always at 14sp.
        Text(
            text = CommonUtils2.concatIntString(year, "年"),
            fontSize = 14.sp,
        )
    }

}
