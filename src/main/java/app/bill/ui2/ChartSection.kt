/*
 * Draws a scrollable bar chart with a fixed Y-axis strip on the left and a tappable bar canvas to
 * its right. The axis range is derived from the data and rounded outward, and the same range goes
 * to both canvases so their scales match. The measured box width sets the bar width, which in turn
 * sets the gaps, the canvas width and the mapping from a tap to a bar index. The tapped index
 * lives in local state that the tap handler writes and the bar drawing call receives.
 */
package app.bill.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.ceil

@Composable
fun drawBarChart(
    barColorMode: Int,
    values: List<Float>,
    labels: List<String>,
    chartType: Int,
    modifier: Modifier
) {
    // 根据数据范围计算坐标轴的最小值和最大值（取整到 100）
    val (dispMin, dispMax) = remember(values) {
        // An empty list gives 0 for both ends, which falls into the first branch and yields the
        // range 0 to 10.
        val min = values.minOrNull() ?: 0f
        val max = values.maxOrNull() ?: 0f
        
        when {
            // All values are non-negative, so the top rounds up to the next hundred: max 250 gives
            // ceil(2.5) = 3, so 0 to 300, and any max under 10 uses 10.
            min >= 0f && max >= 0f -> {
                val axisMax = if (max == 0f || max < 10f) {
                    10f
                } else {
                    ceil(max / 100f).toFloat() * 100f
                }
                Pair(0f, axisMax)
            }
            // With mixed signs each side rounds up on its own: min -35 and max 120 give -100 to
            // 200, and a side smaller than 10 uses 10.
            min < 0f && max >= 0f -> {
                val absNeg = abs(min)
                val absPos = abs(max)
                val axisNeg = if (absNeg < 10f) 10f else ceil(absNeg / 100f).toFloat() * 100f
                val axisPos = if (absPos < 10f) 10f else ceil(absPos / 100f).toFloat() * 100f
                Pair(-axisNeg, axisPos)
            }
            else -> {
                // Only reached when the maximum is negative, so every value is below zero: min
                // -250 gives -300 to 0, with zero at the top.
                val absMin =
                    abs(min)
                val axisMin =
                    if (absMin == 0f) -10f else -ceil(absMin / 100f).toFloat() * 100f
                Pair(axisMin, 0f)
            }
        }
    }
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    val scrollState = rememberScrollState()
    val displayItems: List<Pair<Int, String>> = remember(labels) {
        // 根据数据点数量决定是否显示所有标签
        val showAllLabels = labels.size <= 7
        // 根据数据点数量决定显示哪些标签
        if (showAllLabels) {
            // The pairs keep each label's original index, so a label that survives the filter
            // still carries its position in the list.
            labels.mapIndexed { i, label -> i to label }
        } else {
            // 每隔一定间隔显示一个标签
            labels.mapIndexed { i, label -> i to label }.filter {
                it.first % 3 ==
                        0 /* 只显示索引为 0, 3, 6, 9... 的标签*/ }
        }
    }
    // A value of -1 means no bar is selected; the tap handler below writes it, and it is passed to
    // the bar drawing call.
    val selectedIndex = remember { mutableIntStateOf(-1) }
    // The width available for bars in pixels is only known after layout and starts at 0, so with
    // any values present the first pass uses the minimum bar width.
    val chartAreaWidth = remember { mutableStateOf(0f) }
    // On each layout pass this box's width minus 24dp is stored as chartAreaWidth; the 24dp equals
    // the inner box's start padding.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .border(1.dp, Color.LightGray.copy(alpha = 0.5f), RoundedCornerShape(8.dp))
            .padding(bottom = 10.dp)
            .onGloballyPositioned(remember(density) { { coordinates -> chartAreaWidth.value = coordinates.size.width - with(density) { 24.dp.toPx() } } })
    ) {
        // 左侧纵坐标
        Canvas(
            modifier = Modifier
                .fillMaxHeight()
                .padding(top = 16.dp)
                .width(36.dp)
                .align(Alignment.CenterStart),
            onDraw = remember(dispMin, dispMax, textMeasurer) {
                { drawYAxis(dispMin, dispMax, textMeasurer) }
            }
        )
        // Holds the scrolling bar canvas, inset 24dp from the start, the same amount that is taken
        // off chartAreaWidth.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 24.dp)
        ) {
            // 柱宽至少 24dp，放不下时改为横向滚动，否则平分可用宽度
            val minBarWidth = with(density) { 24.dp.toPx() }
            // At 3x density minBarWidth is 72px: 10 bars in 600px would need 720px, so each gets
            // 72px; 5 bars need only 360px, so each gets 600 / 5 = 120px.
            val barWidth = remember(values.size, chartAreaWidth.value) {
                if (values.size * minBarWidth > chartAreaWidth.value) {
                    minBarWidth
                } else {
                    chartAreaWidth.value / values.size
                }
            }
            // Gaps are 30% of a bar, for example 36px for 120px bars.
            val barSpacing = barWidth * 0.3f
            // A gap is counted only between bars, so 5 bars of 120px give 4 * 36 + 600 = 744px.
            val barsWidth = values.size * barWidth
            // 计算图表宽度
            val chartWidth = (values.size - 1) * barSpacing + barsWidth
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .horizontalScroll(scrollState)
            ) {
                Canvas(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(top = 18.dp)
                        .width(with(density) { chartWidth.toDp() })
                        .pointerInput(
                            barWidth, barSpacing, values,
                            block = remember(barWidth, barSpacing, values) {
                                // pointerInput is keyed on the same geometry as this remember, so
                                // the tap detector restarts with the current bar width, gaps and
                                // values whenever they change.
                                val onTap: suspend PointerInputScope.() -> Unit = {
                                    // A tap selects the column under it; tapping the selected one again clears it.
                                    detectTapGestures { offset ->
                                        val index = (offset.x / (barWidth + barSpacing)).toInt()
                                        // The index is the tap x divided by one bar-plus-gap slot:
                                        // x = 200 with 120px bars and 36px gaps gives 200 / 156 =
                                        // 1. Taps past the last bar, or on the bar already
                                        // selected, give -1.
                                        selectedIndex.intValue =
                                            if (index !in values.indices || index == selectedIndex.intValue) -1 else index
                                    }
                                }
                                onTap
                            }
                        ),
                    onDraw = remember(
                        dispMin,
                        dispMax,
                        values,
                        barWidth,
                        barSpacing,
                        chartType,
                        barColorMode,
                        textMeasurer,
                        displayItems
                    ) {
                        {
                            // selectedIndex is passed as the state holder and is not a key of this
                            // remember, so a change of selection does not rebuild the draw lambda.
                            drawBarChartContent(
                                dispMin,
                                dispMax,
                                values,
                                barWidth,
                                barSpacing,
                                barColorMode,
                                textMeasurer,
                                displayItems,
                                chartType,
                                selectedIndex
                            )
                        }
                    }
                )
            }
        }
    }
}
