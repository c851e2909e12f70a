/*
 * Draws on a y0.f_2 scope in one of two modes, chosen by the constructor. Mode 0 spreads six
 * evenly spaced values from min to max, adds a zero label when the range crosses zero, and draws
 * each label at its mapped height. Mode 1 builds a rounded rectangle path slightly larger than the
 * guide target and paints a 0.6-alpha scrim over a width-by-height area around it, restoring the
 * draw context afterwards. firstValue and secondValue hold min and max in mode 0 and width and
 * height in mode 1.
 */
package app.bill.ui2

import app.guide.GuideTarget

/**
 * Canvas drawer with two modes: mode 0 draws the Y-axis labels of a chart between a minimum
 * and a maximum value, mode 1 dims everything outside the rounded bounds of a guide target.
 */
class ChartDrawer : (y0.f_2) -> Unit {
    val mode: Int
    val firstValue: Float
    val secondValue: Float
    val source: Any?

    constructor(minValue: Float, maxValue: Float, textMeasurer: app.converter.W_2) {
        mode = 0
        firstValue = minValue
        secondValue = maxValue
        source = textMeasurer
    }

    constructor(target: GuideTarget, width: Float, height: Float) {
        mode = 1
        source = target
        firstValue = width
        secondValue = height
    }

    override fun invoke(drawScope: y0.f_2) {
        when (mode) {
            0 -> {
                val textMeasurer = source as app.converter.W_2
                val minValue = firstValue
                val maxValue = secondValue
                // The low 32 bits of c()'s packed Long are read as a float, and 40 is subtracted;
                // for example, 240 gives a chartHeight of 200.
                val chartHeight = Float.fromBits((drawScope.c() and 0xffffffffL).toInt()) - 40.0f
                // For min -15 and max 35 the step is 10, giving -15, -5, 5, 15, 25 and 35; no zero
                // appears, so the labels step adds 0.0f to make seven labels.
                val ticks = (0..5).map { (maxValue - minValue) / 5 * it + minValue }
                // A range crossing zero always gets a zero label
                val labels = if (minValue < 0.0f && maxValue > 0.0f && !ticks.contains(0.0f)) {
                    (ticks + 0.0f).sorted()
                } else {
                    ticks
                }
                for (value in labels) {
                    // When the range crosses zero, max maps to 0 and min to chartHeight; for min
                    // -15, max 35 and height 200, the value 0 lands at 35*200/50 = 140. When min
                    // >= 0, for min 0, max 100 and value 50, the result is 100.
                    val y = if (minValue < 0.0f && maxValue > 0.0f) {
                        (maxValue - value) * chartHeight / (maxValue - minValue)
                    } else {
                        (if (minValue >= 0.0f) 1 - value / maxValue else value / minValue) * chartHeight
                    }
                    // toInt truncates toward zero, so -5.5 prints as "-5".
                    val text = if (value == 0.0f) "0" else value.toInt().toString()
                    val color = if (value == 0.0f) w0.A_2.c else w0.A_2.d
                    val weight = if (value == 0.0f) e1.L_2.i else e1.L_2.f
                    val topLeft = (8.0f.toRawBits().toLong() shl 32) or ((y - 20).toRawBits().toLong() and 0xffffffffL)
                    val fontSize = V4.R3.b(10)
                    app.converter.X_2.a(
                        drawScope, textMeasurer, text, topLeft,
                        a1.a0_2(
                            color, fontSize, weight, null, null, null, null, 0L, null, null, null, 0L, null, null,
                            null, 0, 0, 0L, null, null, null, 0, 0, null, 16777208, null
                        )
                    )
                }
            }
            else -> {
                val target = source as GuideTarget
                val path = w0.m_2.a()
                val bounds = target.bounds
                // The bounds grow by 8 on each side; for example, (100, 200, 300, 260) becomes
                // (92, 192, 308, 268).
                val left = bounds.a - 8.0f
                val top = bounds.b - 8.0f
                val right = bounds.c + 8.0f
                val bottom = bounds.d + 8.0f
                // A target radius of 12 becomes 16.
                val radius = target.radius + 4.0f
                // The same radius bits go into both halves, so both corner radii are equal.
                val cornerRadius = (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL)
                w0.Z_2.b(path, V4.b5_2.a(left, top, right, bottom, cornerRadius))
                val drawContext = drawScope.n0()
                // The value from drawContext.b() is passed back to n0.v_2.A in finally, so that
                // call runs even if the drawing throws.
                val previousSize = drawContext.b()
                drawContext.a().f()
                try {
                    // Clip out the highlighted area, then dim the rest
                    (drawContext.a.b as y0.b_2).a().e(path, 0)
                    val scrim = w0.A_2.c(w0.A_2.c, 0.6f)
                    // The scrim size comes from the constructor's width and height, not from
                    // drawScope.
                    val size = (firstValue.toRawBits().toLong() shl 32) or (secondValue.toRawBits().toLong() and 0xffffffffL)
                    y0.f_2.v0(drawScope, scrim, 0L, size, 0.0f, 122)
                } finally {
                    n0.v_2.A(drawContext, previousSize)
                }
            }
        }
    }
}
