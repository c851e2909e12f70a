/*
 * Draws the bill scan screen body as a padded column whose children depend on the progress and
 * amount values. When progress is exactly 100, it shows a healthy-bill message if amountState
 * holds "0", and an amount card plus an action card otherwise. Below 100, it shows an illustrated
 * layout with a progress bar while isScanning is true, or a canvas drawn from sliderState while it
 * is false. isScanning also switches the background and the amount card between fixed colors and
 * scheme colors. Each layout node is opened with the same sequence of composer calls.
 */
package app.ui.bill

import U4.I7
import U4.e8
import V4.A4_2
import V4.D4_2
import V4.R3
import V4.c4_2
import Z.D5_2

class ScanProgressContent(
    val isScanning: Boolean,
    val backgroundColor: Long,
    // 扫描进度（0..100）
    val progressState: s.c_2,
    val amountState: d0.u0_2<String>,
    val scanAction: j3.I_2,
    val rewardState: d0.u0_2<String>,
    val sliderState: s.c_2,
) : (A.f0_2, d0.r_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(paddingValues: A.f0_2, composer: d0.r_2, changed: Int) {
        // The composer must be an androidx.compose.runtime.a_2; any other implementation fails
        // this cast before anything is drawn.
        val composerImpl = composer as androidx.compose.runtime.a_2
        var dirty = changed
        // paddingValues is probed only when both bits of mask 6 are clear in changed: 4 is ORed in
        // if composerImpl.f returns true, and 2 otherwise.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composerImpl.f(paddingValues)) 4 else 2)
        }
        // Mask 0x13 keeps bits 1, 2 and 16, and the body is skipped only when the result is 18 and
        // F() is true. Example: changed 16 with f false gives dirty 18, and 18 and 0x13 is 18, so
        // the body may skip. With f true, dirty is 20, and 20 and 0x13 is 16, so it draws.
        if ((dirty and 0x13) == 18 && composerImpl.F()) {
            composerImpl.Z()
        } else {
            val baseModifier = p0.o_2.b
            // paddingValues is applied only here; every child below starts again from
            // baseModifier, so the padding belongs to the outer column alone.
            val paddedModifier = androidx.compose.foundation.layout.d_2.c(
                androidx.compose.foundation.layout.a_2.n(baseModifier, paddingValues),
                1.0f
            )
            composerImpl.f0(1237028489)
            val applier = composerImpl.a
            val scanning = isScanning
            // backgroundColor is used only while scanning. Otherwise the n color of the Z.r0_2
            // read through Z.t0_2.a replaces it, so the caller's color is ignored when isScanning
            // is false.
            val background = if (scanning) backgroundColor else (composerImpl.j(Z.t0_2.a) as Z.r0_2).n
            composerImpl.q(false)
            val backgroundModifier = androidx.compose.foundation.a_2.b(paddedModifier, background, w0.i0_2.a)
            val centerHorizontally = p0.c_2.o
            val columnPolicy = A.y_2.a(A.j_2.c, centerHorizontally, composerImpl, 48)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val columnModifier = c4_2.c(composerImpl, backgroundModifier)
            val nodeFactory = P0.k_2.b
            // A null applier stops drawing before any node exists: B_2.g() runs and a
            // NullPointerException is thrown.
            if (applier == null) {
                app.compose.runtime.B_2.g()
                throw NullPointerException()
            }
            // 创建外层列布局节点
            composerImpl.j0()
            // The same order is repeated for each node below: k(nodeFactory) when S is true and
            // t0() otherwise, then the measure policy, local map, key hash and modifier.
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            val setMeasurePolicy = P0.k_2.e
            app.compose.runtime.B_2.i(composerImpl, columnPolicy, setMeasurePolicy)
            val setLocalMap = P0.k_2.d
            app.compose.runtime.B_2.i(composerImpl, localMap, setLocalMap)
            val setCompositeKeyHash = P0.k_2.f
            // The key hash is written only when S is true or R() returns a value that differs from
            // compositeKeyHash.
            if (composerImpl.S || composerImpl.R() != compositeKeyHash) {
                n0.v_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            val setModifier = P0.k_2.c
            app.compose.runtime.B_2.i(composerImpl, columnModifier, setModifier)
            val progress = progressState
            // This read only picks the branch; the nested branches call progress.d() again each
            // time they need the value.
            val progressValue = (progress.d() as Number).toFloat()
            // 扫描完成
            if (progressValue == 100.0f) {
                composerImpl.f0(1417685953)
                val amount = amountState
                // This is a plain string comparison: "0.00" or any text other than "0" shows the
                // two cards instead.
                if (amount.value == "0") {
                    //无异常费用
                    composerImpl.f0(1417587094)
                    A.d_2.b(composerImpl, androidx.compose.foundation.layout.d_2.g(baseModifier, 100.0f))
                    D4_2.a(
                        V0.b_2.a(2131230800, composerImpl, 0), null,
                        androidx.compose.foundation.layout.d_2.o(baseModifier, 180.0f), null,
                        null, 0.0f, composerImpl, 432, 120
                    )
                    val titleSize = A5.t_2.f(baseModifier, 20.0f, composerImpl, 18)
                    val bold = e1.L_2.i
                    val colorSchemeLocal = Z.t0_2.a
                    D5_2.b(
                        "您的账单很健康", null, (composerImpl.j(colorSchemeLocal) as Z.r0_2).a, titleSize, bold,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 199686, 0, 131026
                    )
                    val hintSize = A5.t_2.f(baseModifier, 8.0f, composerImpl, 13)
                    D5_2.b(
                        "请继续保持良好的消费习惯哦～", null,
                        (composerImpl.j(colorSchemeLocal) as Z.r0_2).a, hintSize, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composerImpl, 3078, 0, 131058
                    )
                    // This closes this branch's f0; the card branch and the enclosing completed
                    // branch each end with their own q(false).
                    composerImpl.q(false)
                } else {
                    composerImpl.f0(1418574413)
                    val smallGap = 8.0f
                    A.d_2.b(composerImpl, androidx.compose.foundation.layout.d_2.g(baseModifier, smallGap))
                    composerImpl.f0(184309604)
                    // The amount card follows the same rule as the background: the fixed w0.A_2.g
                    // while scanning, and the scheme color b otherwise.
                    val cardColor: Long = if (scanning) {
                        w0.A_2.g
                    } else {
                        (composerImpl.j(Z.t0_2.a) as Z.r0_2).b
                    }
                    composerImpl.q(false)
                    val amountCardColors = I7.b(cardColor, composerImpl, 0)
                    val cardPadding = 16.0f
                    // The content receives the amountState holder itself plus the scanning flag,
                    // so it reads the amount when it draws.
                    e8.a(
                        androidx.compose.foundation.layout.a_2.o(baseModifier, cardPadding), null, amountCardColors,
                        null, null, l0.p_2.e(319643422, BillAmountCardContent(amount, scanning), composerImpl),
                        composerImpl, 196614, 26
                    )
                    // The action card uses the scheme color b whether or not a scan is running,
                    // and its content gets scanAction and rewardState.
                    val actionCardColors = I7.b((composerImpl.j(Z.t0_2.a) as Z.r0_2).b, composerImpl, 0)
                    e8.a(
                        androidx.compose.foundation.layout.a_2.p(
                            androidx.compose.foundation.layout.d_2.c(baseModifier, 1.0f), cardPadding, smallGap
                        ),
                        null, actionCardColors, null, null,
                        l0.p_2.e(1634680597, BillActionCardContent(scanAction, rewardState), composerImpl),
                        composerImpl, 196614, 26
                    )
                    composerImpl.q(false)
                }
                composerImpl.q(false)
            } else {
                // Progress is below 100 here; isScanning alone chooses between the illustrated
                // layout and the canvas layout.
                composerImpl.f0(1423062345)
                if (scanning) {
                    composerImpl.f0(1422961595)
                    val titleSize = A5.t_2.f(baseModifier, 40.0f, composerImpl, 24)
                    val bold = e1.L_2.i
                    D5_2.b(
                        "安全扫描中...", null, w0.i0_2.d(4282203453L), titleSize, bold, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composerImpl, 200070, 0, 131026
                    )
                    // The illustration box starts from A5.t_2.u with a 24 gap and passes 220 to
                    // d_2.g. It contains the two figure images and the circle box.
                    val illustrationModifier = androidx.compose.foundation.layout.d_2.g(
                        A5.t_2.u(baseModifier, 24.0f, composerImpl, baseModifier, 1.0f), 220.0f
                    )
                    val center = p0.c_2.f
                    val illustrationPolicy = A.q_2.d(center, false)
                    val illustrationKeyHash = composerImpl.T.hashCode()
                    val illustrationLocalMap = composerImpl.l()
                    val illustrationBoxModifier = c4_2.c(composerImpl, illustrationModifier)
                    // 插图所在的盒子节点
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composerImpl, illustrationPolicy, setMeasurePolicy)
                    app.compose.runtime.B_2.i(composerImpl, illustrationLocalMap, setLocalMap)
                    if (composerImpl.S || composerImpl.R() != illustrationKeyHash) {
                        n0.v_2.v(illustrationKeyHash, composerImpl, illustrationKeyHash, setCompositeKeyHash)
                    }
                    app.compose.runtime.B_2.i(composerImpl, illustrationBoxModifier, setModifier)
                    val leftPainter = V0.b_2.a(2131231031, composerImpl, 0)
                    val figureSize = 60.0f
                    val figureModifier = androidx.compose.foundation.layout.d_2.o(baseModifier, figureSize)
                    val leftAlignment = p0.c_2.h
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // Both figures use the same figureSize but are placed through boxScope at
                    // p0.c_2.h and p0.c_2.d, so they land at different spots in the box.
                    D4_2.a(leftPainter, null, boxScope.a(figureModifier, leftAlignment), null, null, 0.0f, composerImpl, 48, 120)
                    D4_2.a(
                        V0.b_2.a(2131231033, composerImpl, 0), null,
                        boxScope.a(androidx.compose.foundation.layout.d_2.o(baseModifier, figureSize), p0.c_2.d),
                        null, null, 0.0f, composerImpl, 48, 120
                    )
                    val circleSizeModifier = androidx.compose.foundation.layout.d_2.o(baseModifier, 200.0f)
                    // The circle uses w0.A_2.g, the same constant the amount card uses while
                    // scanning.
                    val circleModifier = androidx.compose.foundation.a_2.b(circleSizeModifier, w0.A_2.g, I.f_2.a)
                    val circlePolicy = A.q_2.d(center, false)
                    val circleKeyHash = composerImpl.T.hashCode()
                    val circleLocalMap = composerImpl.l()
                    val circleBoxModifier = c4_2.c(composerImpl, circleModifier)
                    // 圆形背景的盒子节点
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composerImpl, circlePolicy, setMeasurePolicy)
                    app.compose.runtime.B_2.i(composerImpl, circleLocalMap, setLocalMap)
                    if (composerImpl.S || composerImpl.R() != circleKeyHash) {
                        n0.v_2.v(circleKeyHash, composerImpl, circleKeyHash, setCompositeKeyHash)
                    }
                    app.compose.runtime.B_2.i(composerImpl, circleBoxModifier, setModifier)
                    val innerColumnPolicy = A.y_2.a(A.j_2.e, centerHorizontally, composerImpl, 54)
                    val innerKeyHash = composerImpl.T.hashCode()
                    val innerLocalMap = composerImpl.l()
                    val innerColumnModifier = c4_2.c(composerImpl, baseModifier)
                    // 圆内的列布局节点
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composerImpl, innerColumnPolicy, setMeasurePolicy)
                    app.compose.runtime.B_2.i(composerImpl, innerLocalMap, setLocalMap)
                    if (composerImpl.S || composerImpl.R() != innerKeyHash) {
                        n0.v_2.v(innerKeyHash, composerImpl, innerKeyHash, setCompositeKeyHash)
                    }
                    app.compose.runtime.B_2.i(composerImpl, innerColumnModifier, setModifier)
                    D4_2.a(
                        V0.b_2.a(2131231030, composerImpl, 0), null,
                        androidx.compose.foundation.layout.d_2.o(baseModifier, 80.0f), null,
                        null, 0.0f, composerImpl, 432, 120
                    )
                    A.d_2.b(composerImpl, androidx.compose.foundation.layout.d_2.g(baseModifier, 12.0f))
                    // The bar receives a fraction: for example, 45 becomes 0.45. Nothing here
                    // clamps values outside 0..100.
                    ScanProgressBars.scanningProgress((progress.d() as Number).toFloat() / 100, composerImpl, 0)
                    A.d_2.b(composerImpl, androidx.compose.foundation.layout.d_2.g(baseModifier, 8.0f))
                    // toInt truncates, so 45.7 is passed as 45 along with the "已完成 " prefix and
                    // the "%" suffix.
                    val progressText = d0.b_2.l((progress.d() as Number).toFloat().toInt(), "已完成 ", "%")
                    val progressTextSize = R3.b(14)
                    D5_2.b(
                        progressText, null, w0.i0_2.d(4282203453L), progressTextSize, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composerImpl, 3456, 0, 131058
                    )
                    U4.v0_2.v(composerImpl, true, true, true, false)
                } else {
                    // The not-scanning layout has a larger title in scheme color a, a 200 canvas
                    // box, the percentage and the idle bar, separated by sectionGap and a 16 gap.
                    composerImpl.f0(1426003532)
                    val titleSize = A5.t_2.f(baseModifier, 60.0f, composerImpl, 24)
                    val bold = e1.L_2.i
                    val colorSchemeLocal = Z.t0_2.a
                    D5_2.b(
                        "安全扫描中...", null, (composerImpl.j(colorSchemeLocal) as Z.r0_2).a, titleSize, bold, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 199686, 0, 131026
                    )
                    val sectionGap = 32.0f
                    A.d_2.b(composerImpl, androidx.compose.foundation.layout.d_2.g(baseModifier, sectionGap))
                    val canvasBoxModifier = androidx.compose.foundation.layout.d_2.o(baseModifier, 200.0f)
                    val canvasBoxPolicy = A.q_2.d(p0.c_2.f, false)
                    val canvasKeyHash = composerImpl.T.hashCode()
                    val canvasLocalMap = composerImpl.l()
                    val canvasMaterialized = c4_2.c(composerImpl, canvasBoxModifier)
                    // 画布所在的盒子节点
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composerImpl, canvasBoxPolicy, setMeasurePolicy)
                    app.compose.runtime.B_2.i(composerImpl, canvasLocalMap, setLocalMap)
                    if (composerImpl.S || composerImpl.R() != canvasKeyHash) {
                        n0.v_2.v(canvasKeyHash, composerImpl, canvasKeyHash, setCompositeKeyHash)
                    }
                    app.compose.runtime.B_2.i(composerImpl, canvasMaterialized, setModifier)
                    val canvasModifier = androidx.compose.foundation.layout.d_2.c(baseModifier, 1.0f)
                    composerImpl.f0(-307369703)
                    val slider = sliderState
                    val sliderChanged = composerImpl.h(slider)
                    // 记住绘制回调，sliderState 变化时重建
                    var onDraw: Any? = composerImpl.R()
                    // The callback is also rebuilt when R() returns the sentinel d0.q_2.a; the new
                    // callback is stored with q0 for reuse.
                    if (sliderChanged || onDraw == d0.q_2.a) {
                        onDraw = A.d0_2(slider, 17)
                        composerImpl.q0(onDraw)
                    }
                    val drawFunction = onDraw as (Any?) -> Unit
                    composerImpl.q(false)
                    // The canvas gets the cached callback, so a redraw reuses it unless the slider
                    // changed.
                    A4_2.a(canvasModifier, drawFunction, composerImpl, 6)
                    A5.t_2.x(composerImpl, true, baseModifier, sectionGap, composerImpl)
                    // This is the same truncation as in the scanning branch, shown at size 18 in
                    // the scheme color q.
                    val progressText = d0.b_2.l((progress.d() as Number).toFloat().toInt(), "已完成 ", "%")
                    val progressTextSize = R3.b(18)
                    D5_2.b(
                        progressText, null, (composerImpl.j(colorSchemeLocal) as Z.r0_2).q, progressTextSize, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3072, 0, 131058
                    )
                    A.d_2.b(composerImpl, androidx.compose.foundation.layout.d_2.g(baseModifier, 16.0f))
                    // The idle bar receives the same progress divided by 100.
                    ScanProgressBars.idleProgress((progress.d() as Number).toFloat() / 100, composerImpl, 0)
                    composerImpl.q(false)
                }
                composerImpl.q(false)
            }
            // This matches the j0 that opened the outer column and runs after whichever branch was
            // taken.
            composerImpl.q(true)
        }
    }
}
