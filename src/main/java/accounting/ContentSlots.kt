/*
 * Composable slot contents, one per slotId: a grey hint text, the book entry screen, a text label,
 * an icon from W.f_2, or a clear icon. The companion holds five preset instances, one for each
 * case. The clear icon's vector is built on the first call that finds the field W.g_2.a null and
 * is stored there, so later calls reuse it.
 */
package accounting

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Shared composable slot contents; slotId picks which one an instance draws.
internal class ContentSlots(private val slotId: Int) {
    /**
     * Each preset's slotId must match a branch in invoke. A preset that points to a missing case
     * lands in the else branch.
     */
    companion object CONST {
        internal val noteHintSlot = ContentSlots(0)
        internal val homeSlot = ContentSlots(1)
        internal val autoLedgerSlot = ContentSlots(2)
        internal val iconSlot = ContentSlots(3)
        internal val closeIconSlot = ContentSlots(4)
    }

    @Composable
    operator fun invoke() {
        // Any slotId outside 0–3 falls through to else, so 4, larger values and negatives all draw
        // the clear icon.
        when (slotId) {
            0 -> {
                Text(
                    "点击填写备注",
                    color = Color(4288256409L),
                    fontSize = 14.sp)
            }
            1 -> {
                BookEntryScreen()
            }
            2 -> {
                Text("自动记账")
            }
            3 -> {
                Icon(
                    W.f_2.a(),
                    null,
                    modifier = androidx.compose.foundation.layout.d_2.o(Modifier, Z.V4_2.a)
                )
            }
            else -> {
                // The clear icon is built once and cached.
                val clearIcon = W.g_2.a ?: ImageVector.Builder(
                    "Filled.Clear", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false
                ).apply {
                    // Twelve-segment outline of an X inside the 24 by 24 viewport. Two diagonal
                    // bars, each about 1.41 units wide, cross at (12, 12), and close() joins the
                    // last point back to (19, 6.41).
                    var pathBuilder = PathBuilder()

                    pathBuilder.moveTo(19.0f, 6.41f)
                    pathBuilder.lineTo(17.59f, 5.0f)
                    pathBuilder.lineTo(12.0f, 10.59f)
                    pathBuilder.lineTo(6.41f, 5.0f)
                    pathBuilder.lineTo(5.0f, 6.41f)
                    pathBuilder.lineTo(10.59f, 12.0f)
                    pathBuilder.lineTo(5.0f, 17.59f)
                    pathBuilder.lineTo(6.41f, 19.0f)
                    pathBuilder.lineTo(12.0f, 13.41f)
                    pathBuilder.lineTo(17.59f, 19.0f)
                    pathBuilder.lineTo(19.0f, 17.59f)
                    pathBuilder.lineTo(13.41f, 12.0f)
                    pathBuilder.close()

                    ImageVector.Builder.a(this, pathBuilder.nodes, SolidColor(w0.A_2.c), w0.v0_2.c)
                }.build().also { W.g_2.a = it }
                // Uses the same modifier expression as slot 3, so both icons are sized and placed
                // the same way.
                Icon(
                    clearIcon,
                    null,
                    modifier = androidx.compose.foundation.layout.d_2.o(Modifier, Z.V4_2.a)
                )
            }
        }
    }
}
