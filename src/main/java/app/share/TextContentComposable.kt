/*
 * Draws one of several small elements chosen by kind, and reads content and packedValue
 * differently for each kind. Kind 0 shows a spinner with an optional message, kinds 1 to 3 show
 * compact coloured labels, and any other kind wraps SizedContent and uses content as a Modifier.
 */
package app.share

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import widgets.SizedContent

// packedValue holds a Color for the text kinds and a packed DpSize for the sized kind.
class TextContentComposable(
    private val kind: Int,
    private val packedValue: Long,
    private val content: Any?,
) {
    /**
     * The argument order differs from the primary constructor: text comes first and kind last.
     */
    constructor(text: String, packedValue: Long, kind: Int) : this(kind, packedValue, text)

    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                val message = content as String?
                val color = Color(packedValue.toULong())
                Column(
                    modifier = Modifier.padding(24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicator(modifier = Modifier.size(48.dp), color = color, strokeWidth = 4.dp)
                    // A null or empty message leaves only the spinner, with no gap below it.
                    if (!message.isNullOrEmpty()) {
                        Spacer(Modifier.height(16.dp))
                        Text(message, color = color, style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
            // Kinds 1 and 3 render identically. All three kinds cast content to String, so null or
            // non-String content throws here.
            1 -> Text(content as String, modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = Color(packedValue.toULong()), fontSize = 10.sp)
            2 -> Text(content as String, modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp), color = Color(packedValue.toULong()), fontSize = 12.sp)
            3 -> Text(content as String, modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = Color(packedValue.toULong()), fontSize = 10.sp)
            else -> {
                // 0x7FC000007FC00000 is DpSize.Unspecified
                if (packedValue != 0x7FC000007FC00000L) {
                    // The high 32 bits hold the width and the low 32 bits the height, each as
                    // float bits; for example, DpSize(100.dp, 40.dp) gives a minimum of 100 by 40
                    // dp.
                    val width = Dp(Float.fromBits((packedValue ushr 32).toInt()))
                    val height = Dp(Float.fromBits(packedValue.toInt()))
                    // The Box enforces only a minimum size and pins SizedContent to the top
                    // centre; the caller's Modifier applies to the Box, not to SizedContent.
                    Box(
                        modifier = (content as Modifier).sizeIn(minWidth = width, minHeight = height),
                        contentAlignment = Alignment.TopCenter,
                    ) {
                        SizedContent()
                    }
                } else {
                    // With no size given, the caller's Modifier goes straight to SizedContent and
                    // no minimum applies.
                    SizedContent(modifier = content as Modifier)
                }
            }
        }
    }
}
