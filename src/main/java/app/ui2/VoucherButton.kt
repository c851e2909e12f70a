package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.d_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun VoucherButton() {
    Box(
        modifier = d_2.c(Modifier, 1.0f),
        contentAlignment = p0.c_2.f
    ) {
        // This composable attaches no click handler of its own.
        Text(
            text = "查看凭证",
            color = Color.c,
            fontSize = 16.sp,
            fontWeight = FontWeight.g
        )
    }
}
