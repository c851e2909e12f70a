/*
 * Draws a circular progress indicator into a DrawScope. It first draws a translucent light-grey
 * full ring as the track, then a round-capped arc in the given colour over it, starting at 12
 * o'clock. Because the class is a (DrawScope) -> Unit, an instance can be passed wherever such a
 * drawing function is expected.
 */
package app.ui2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

// 自定义实现 (function1 表示带一个参数的函数)
class ProgressArcDrawer(
    val progressStavColor: Color,
    val progressStavSize: Double
): (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // 绘制背景圆环
        drawScope.drawCircle(
            color = Color.LightGray.copy(alpha = 0.3f),
            style = Stroke(
                width = 24f
            )
        )

        // 绘制进度弧
        val sweepAngle = 360 * progressStavSize.toFloat() // 转换为 Float 类型
        // The sweep is progressStavSize × 360 and nothing clamps it, so 0.25 gives 90° and 1.5
        // gives 540°.
        drawScope.drawArc(
            color = progressStavColor, // 使用参数接收的颜色
            startAngle = -90f, // 从 12 点钟方向开始绘制
            sweepAngle = sweepAngle, // 根据百分比计算的角度
            useCenter = false,
            style = Stroke(
                width = 24f,
                cap = StrokeCap.Round
            )
        )
    }
}
