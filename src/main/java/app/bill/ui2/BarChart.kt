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

/** The colour of a series: 0 expense red, 1 income green, other orange. */
private fun seriesColor(mode: Int) = when (mode) {
    0 -> Color(0xFFED6A4C)
    1 -> Color(0xFF5DBD51)
    else -> Color(0xFFEF9237)
}

/** Height of [value] on an axis from [minValue] to [maxValue] drawn [h] high (0 at the top). */
private fun yOf(value: Float, minValue: Float, maxValue: Float, h: Float): Float =
    if (minValue < 0f && maxValue > 0f) h * (maxValue - value) / (maxValue - minValue)
    else if (minValue >= 0f) h * (1f - value / maxValue) else value / minValue * h

/**
 * The chart body: dashed grid lines, then bars ([chartType] 0) or a line with a dot per value,
 * the tapped value's marker with its amount, and the labels under their columns.
 * (Source form of the decompiled BarChartDrawer.kt.)
 */
internal fun DrawScope.drawBarChartContent(
    minValue: Float,
    maxValue: Float,
    values: List<Float>,
    barWidth: Float,
    barGap: Float,
    barColorMode: Int,
    textMeasurer: TextMeasurer,
    labels: List<Pair<Int, String>>,
    chartType: Int,
    selectedBar: MutableIntState,
) {
    val h = size.height - 40f
    val range = maxValue - minValue
    val steps = 5
    val ys = (0..steps).map { minValue + (maxValue - minValue) / steps * it }.let {
        if (minValue < 0f && maxValue > 0f && it.none { v -> v == 0f }) (it + 0f).sorted() else it
    }
    if (minValue <= 0f && maxValue >= 0f) {
        val zero = when {
            minValue < 0f && maxValue > 0f -> h * maxValue / range
            minValue >= 0f -> h
            else -> 0f
        }
        drawLine(Color.Gray.copy(alpha = 0.7f), Offset(0f, zero), Offset(size.width, zero), strokeWidth = 1.5f)
    }
    ys.forEach { v ->
        val y = yOf(v, minValue, maxValue, h)
        val isZero = v == 0f
        drawLine(
            if (isZero) Color.Gray.copy(alpha = 0.5f) else Color.LightGray.copy(alpha = 0.3f),
            Offset(0f, y),
            Offset(size.width, y),
            strokeWidth = if (isZero) 1.5f else 1f,
            pathEffect = if (isZero) null else PathEffect.dashPathEffect(floatArrayOf(5f, 3f), 0f),
        )
    }
    val step = barGap + barWidth
    for (i in values.indices) {
        val value = values[i]
        val x = i * step
        val y = yOf(value, minValue, maxValue, h)
        if (chartType == 0) {
            var top = when {
                minValue < 0f && maxValue > 0f -> h * maxValue / range
                minValue >= 0f -> h
                else -> 0f
            }
            val barHeight = abs(y - top)
            if (value >= 0f) top -= barHeight
            drawRect(seriesColor(barColorMode), Offset(x, top), Size(barWidth, min(barHeight, h)))
        } else {
            val points = values.mapIndexed { j, v -> Pair(barWidth / 2 + j * step, yOf(v, minValue, maxValue, h)) }
            for (k in 1 until points.size) {
                drawLine(
                    seriesColor(barColorMode),
                    Offset(points[k - 1].first, points[k - 1].second),
                    Offset(points[k].first, points[k].second),
                    strokeWidth = 3f,
                    cap = StrokeCap.Round,
                )
            }
            drawCircle(seriesColor(barColorMode), 5f, Offset(barWidth / 2 + x, y))
        }
    }
    val barIndex = selectedBar.intValue
    if (barIndex in values.indices) {
        val value = values[barIndex]
        val x = barWidth / 2 + step * barIndex
        val y = yOf(value, minValue, maxValue, h)
        drawLine(
            Color.Gray.copy(alpha = 0.5f),
            Offset(x, y),
            Offset(x, 0f),
            strokeWidth = 1f,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(5f, 3f), 0f),
        )
        drawCircle(seriesColor(barColorMode), 8f, Offset(x, y))
        val text = value.toString()
        val style = TextStyle(color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
        val textSize = textMeasurer.measure(AnnotatedString(text), style).size
        val textX = x - textSize.width / 2
        val textTop = y - textSize.height
        drawRect(
            Color.Black.copy(alpha = 0.7f),
            Offset(textX - 8f, textTop - 16f),
            Size(textSize.width + 16f, textSize.height + 12f),
        )
        drawText(textMeasurer, text, Offset(textX, textTop - 10f), style)
    }
    labels.forEach { (col, text) ->
        val x = step * col
        val y = if (minValue < 0f && maxValue > 0f) h * maxValue / range + 6f else h + 6f
        drawText(textMeasurer, text, Offset(x, y), TextStyle(color = Color.Gray, fontSize = 10.sp))
    }
}

/**
 * The Y axis labels: six evenly spaced values from [minValue] to [maxValue] (plus 0 when the axis
 * crosses it), 0 in bold black. (Source form of mode 0 of the decompiled ChartDrawer.kt.)
 */
internal fun DrawScope.drawYAxis(minValue: Float, maxValue: Float, textMeasurer: TextMeasurer) {
    val chartHeight = size.height - 40f
    val ticks = (0..5).map { (maxValue - minValue) / 5 * it + minValue }
    val labels = if (minValue < 0f && maxValue > 0f && !ticks.contains(0f)) (ticks + 0f).sorted() else ticks
    for (value in labels) {
        val y = if (minValue < 0f && maxValue > 0f) {
            (maxValue - value) * chartHeight / (maxValue - minValue)
        } else {
            (if (minValue >= 0f) 1 - value / maxValue else value / minValue) * chartHeight
        }
        val isZero = value == 0f
        drawText(
            textMeasurer,
            if (isZero) "0" else value.toInt().toString(),
            Offset(8f, y - 20),
            TextStyle(
                color = if (isZero) Color.Black else Color.DarkGray,
                fontSize = 10.sp,
                fontWeight = if (isZero) FontWeight.Bold else FontWeight.Normal
            )
        )
    }
}
