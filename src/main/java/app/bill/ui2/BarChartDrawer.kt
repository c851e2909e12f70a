/*
 * Draws a bar or line chart into a Compose DrawScope from a list of values and a fixed value
 * range. The invoke pass paints in layers: first dashed grid lines and a solid zero line, then the
 * bars or the line with its dots, then a guide line, dot and value box for the selected index, and
 * last the column labels. Every vertical position comes from one mapping of a value onto the plot
 * height. That height is the canvas height less a 40-pixel strip kept for labels. The selected
 * index is read from shared int state, so whoever writes that state decides which column is
 * highlighted.
 */
package app.bill.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import kotlin.math.abs
import kotlin.math.min

/**
 * Implements the draw-lambda function type, so an instance can be passed where a DrawScope drawing
 * block is expected. barColorMode 0 and 1 choose two fixed colours and any other value a third.
 * chartType 0 draws bars, while any other value draws a line.
 */
internal class BarChartDrawer(
    private val minValue: Float,
    private val maxValue: Float,
    private val values: List<Float>,
    private val barWidth: Float,
    private val barGap: Float,
    private val barColorMode: Int,
    private val textMeasurer: TextMeasurer,
    private val labels: List<Pair<Int, String>>,
    private val chartType: Int,
    private val selectedBar: MutableIntState,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Plot height; the bottom 40 pixels stay free for the labels drawn at the end.
        val h = scope.size.height - 40f
        val range = maxValue - minValue
        val steps = 5
        // When the range crosses zero and no grid step hits it, a zero line is added to the grid
        val ys = (0..steps).map { minValue + (maxValue - minValue) / steps * it }.let {
            if (minValue < 0f && maxValue > 0f && it.none { v -> v == 0f }) (it + 0f).sorted() else it
        }
        // The solid zero line is drawn only when zero lies inside the range. When the range spans
        // zero it sits at h*maxValue/range, e.g. 200*30/40 = 150 for h 200 and range -10..30; a
        // range starting at zero puts it at the bottom.
        if (minValue <= 0f && maxValue >= 0f) {
            val zero = when {
                minValue < 0f && maxValue > 0f -> h * maxValue / range
                minValue >= 0f -> h
                else -> 0f
            }
            scope.drawLine(
                Color.Gray.copy(alpha = 0.7f),
                Offset(0f, zero),
                Offset(scope.size.width, zero),
                strokeWidth = 1.5f,
            )
        }
        // Grid values use the same mapping as the bars. Across zero, maxValue maps to the top and
        // minValue to h. For a non-negative range, maxValue maps to 0 and zero maps to h.
        ys.forEach { v ->
            val y = if (minValue < 0f && maxValue > 0f) h * (maxValue - v) / range
            else if (minValue >= 0f) h * (1f - v / maxValue) else v / minValue * h
            // Only a grid value exactly equal to zero gets the stronger solid style; all other
            // lines are faint and dashed.
            val isZero = v == 0f
            val color = if (isZero) Color.Gray.copy(alpha = 0.5f) else Color.LightGray.copy(alpha = 0.3f)
            scope.drawLine(
                color,
                Offset(0f, y),
                Offset(scope.size.width, y),
                strokeWidth = if (isZero) 1.5f else 1f,
                pathEffect = if (isZero) null else PathEffect.dashPathEffect(floatArrayOf(5f, 3f), 0f),
            )
        }
        for (i in values.indices) {
            val value = values[i]
            // Each column is barWidth plus barGap wide, and a bar starts at the column's left
            // edge.
            val step = barGap + barWidth
            val x = i * step
            val y = if (minValue < 0f && maxValue > 0f) h * (maxValue - value) / range
            else if (minValue >= 0f) h * (1f - value / maxValue) else value / minValue * h
            if (chartType == 0) {
                // Bars grow from a baseline: the zero position when the range crosses zero, the
                // bottom for a non-negative range, otherwise the top. Example with h 200 and range
                // -10..30: the baseline is 150. Value 10 maps to y 100 and height 50, and because
                // it is non-negative, top moves up to 100. Value -10 maps to y 200 and height 50,
                // and the bar hangs down from 150.
                var top = when {
                    minValue < 0f && maxValue > 0f -> h * maxValue / range
                    minValue >= 0f -> h
                    else -> 0f
                }
                val barHeight = abs(y - top)
                if (value >= 0f) {
                    top -= barHeight
                }
                val color = when (barColorMode) {
                    0 -> Color(0xFFED6A4C)
                    1 -> Color(0xFF5DBD51)
                    else -> Color(0xFFEF9237)
                }
                // Height is capped at h so a bar does not reach into the label strip.
                scope.drawRect(color, Offset(x, top), Size(barWidth, min(barHeight, h)))
            } else {
                // Points cover the whole list and sit at column centres, so the polyline is laid
                // out from all values while the dot below marks only value i.
                val points = values.mapIndexed { j, v ->
                    val py = if (minValue < 0f && maxValue > 0f) h * (maxValue - v) / range
                    else if (minValue >= 0f) h * (1f - v / maxValue) else v / minValue * h
                    Pair(barWidth / 2 + j * step, py)
                }
                // A list with one value has no segments and shows only its dot.
                for (k in 1 until points.size) {
                    val prev = points[k - 1]
                    val next = points[k]
                    val color = when (barColorMode) {
                        0 -> Color(0xFFED6A4C)
                        1 -> Color(0xFF5DBD51)
                        else -> Color(0xFFEF9237)
                    }
                    scope.drawLine(
                        color,
                        Offset(prev.first, prev.second),
                        Offset(next.first, next.second),
                        strokeWidth = 3f,
                        cap = StrokeCap.Round,
                    )
                }
                val color = when (barColorMode) {
                    0 -> Color(0xFFED6A4C)
                    1 -> Color(0xFF5DBD51)
                    else -> Color(0xFFEF9237)
                }
                scope.drawCircle(color, 5f, Offset(barWidth / 2 + x, y))
            }
        }
        // An index outside the list, such as a negative one, skips the highlight.
        val barIndex = selectedBar.intValue
        if (barIndex in values.indices) {
            val value = values[barIndex]
            val x = barWidth / 2 + (barWidth + barGap) * barIndex
            val y = if (minValue < 0f && maxValue > 0f) h * (maxValue - value) / range
            else if (minValue >= 0f) h * (1f - value / maxValue) else value / minValue * h
            // Dashed guide from the selected point up to the top edge of the canvas.
            scope.drawLine(
                Color.Gray.copy(alpha = 0.5f),
                Offset(x, y),
                Offset(x, 0f),
                strokeWidth = 1f,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(5f, 3f), 0f),
            )
            val color = when (barColorMode) {
                0 -> Color(0xFFED6A4C)
                1 -> Color(0xFF5DBD51)
                else -> Color(0xFFEF9237)
            }
            scope.drawCircle(color, 8f, Offset(x, y))
            // Value tooltip above the selected point
            val text = value.toString()
            val textSize = textMeasurer.measure(
                AnnotatedString(text),
                TextStyle(color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold),
            ).size
            // The value box is centred on the point and sits above it. It spans from textTop - 16
            // down to 4 pixels above the point, and the text starts 10 pixels above textTop inside
            // it.
            val textX = x - textSize.width / 2
            val textTop = y - textSize.height
            scope.drawRect(
                Color.Black.copy(alpha = 0.7f),
                Offset(textX - 8f, textTop - 16f),
                Size(textSize.width + 16f, textSize.height + 12f),
            )
            scope.drawText(
                textMeasurer,
                text,
                Offset(textX, textTop - 10f),
                TextStyle(color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold),
            )
        }
        // Each label is placed at the left edge of its column index. Its top is 6 pixels below the
        // zero line when the range crosses zero, and otherwise 6 pixels below the plot, inside the
        // reserved strip.
        labels.forEach { (col, text) ->
            val x = (barWidth + barGap) * col
            val y = if (minValue < 0f && maxValue > 0f) h * maxValue / range + 6f else h + 6f
            scope.drawText(textMeasurer, text, Offset(x, y), TextStyle(color = Color.Gray, fontSize = 10.sp))
        }
    }
}
