/*
 * Supplies the composable text for dialog buttons and for a list item: invoke receives a scope, a
 * composer and change flags, and kind picks which label to emit. Each branch skips its work when
 * the flags report no change and the composer's F() returns true. Otherwise it emits a fixed label
 * through D5_2.b, and kind 1 first sets up an inline padded Box and emits a small coloured label
 * inside it. Shared instances for each kind live in the companion object.
 */
package app.chat.ui

import V4.R3
import V4.c4_2
import Z.D5_2

/**
 * TextButton 的文字内容与列表中“AI 正在思考…”提示合并为一个类
 * （kind 区分分支：0=确定,1=思考提示,2=取消,3=确定删除,4=取消）。
 */
class ButtonContentLambda(val kind: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * changedArg carries change bits. The test (changed and 0x11) == 16 needs bit 4 set and bit 0
     * clear, so 16 and 18 match while 0 and 17 do not.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                receiver as A.p0_2
                val composer = composerArg as d0.r_2
                val changed = (changedArg as Number).toInt()
                // 无需重组时跳过
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    // When the skip test passes, composer.Z() is called and no text is emitted.
                    composer.Z()
                } else {
                    val marker = d0.v_2.a
                    D5_2.b("确定", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070)
                }
            }
            1 -> {
                receiver as androidx.compose.foundation.lazy.a_2
                val composer = composerArg as d0.r_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    val marker = d0.v_2.a
                    val unitMarker = m1.h_2.b
                    // Two nested a_2.s calls on p0.o_2.b apply 12f and then 4f, each in a
                    // different argument position.
                    val modifier = androidx.compose.foundation.layout.a_2.s(
                        androidx.compose.foundation.layout.a_2.s(p0.o_2.b, 12f, 0f, 0f, 0f, 14),
                        0f, 4f, 0f, 0f, 13
                    )
                    // 内联展开的 Box：创建布局节点，再依次设置测量策略、局部值、键哈希与修饰符
                    val measurePolicy = A.q_2.d(p0.c_2.b, false)
                    val keyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val impl = composer as androidx.compose.runtime.a_2
                    val localMap = impl.l()
                    val materialized = c4_2.c(composer, modifier)
                    val nodeFactory = P0.k_2.b
                    // A null impl.a is reported through B_2.g(), and a NullPointerException is
                    // then thrown, so none of the node steps below run without it.
                    if (impl.a == null) {
                        app.compose.runtime.B_2.g()
                        throw NullPointerException()
                    }
                    impl.j0()
                    // When impl.S is true, a node is created from nodeFactory; otherwise t0() is
                    // called instead.
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, measurePolicy, P0.k_2.e)
                    app.compose.runtime.B_2.i(composer, localMap, P0.k_2.d)
                    val setKeyHash = P0.k_2.f
                    // keyHash is written only when S is set or R() differs from it, so an
                    // unchanged hash is not written again.
                    if (impl.S || impl.R() != keyHash) {
                        n0.v_2.v(keyHash, impl, keyHash, setKeyHash)
                    }
                    app.compose.runtime.B_2.i(composer, materialized, P0.k_2.c)
                    val fontSize = R3.b(11)
                    // Only this label passes the font size R3.b(11) and the colour value
                    // 0xFF9E9E9E; the plain labels pass 0L for both.
                    D5_2.b("AI 正在思考…", null, w0.i0_2.d(0xFF9E9E9E), fontSize, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                    // Called after the label, and after the measure policy, locals, key hash and
                    // modifier have been set on the node.
                    impl.q(true)
                }
            }
            2 -> {
                receiver as A.p0_2
                val composer = composerArg as d0.r_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    val marker = d0.v_2.a
                    D5_2.b("取消", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070)
                }
            }
            3 -> {
                receiver as A.p0_2
                val composer = composerArg as d0.r_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    val marker = d0.v_2.a
                    // Same call as the plain labels but with a colour value and different trailing
                    // ints, 390 and 131066.
                    D5_2.b("确定删除", null, w0.i0_2.d(0xFFE53935), 0L, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066)
                }
            }
            else -> {  // kind == 4
                receiver as A.p0_2
                val composer = composerArg as d0.r_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    val marker = d0.v_2.a
                    D5_2.b("取消", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070)
                }
            }
        }
        return Unit
    }

    companion object {
        /**
         * One shared instance per kind. The instances hold no state beyond kind, and kinds 2 and 4
         * emit the same text with the same arguments.
         */
        val confirmButton = ButtonContentLambda(0)
        val thinkingIndicator = ButtonContentLambda(1)
        val cancelButton = ButtonContentLambda(2)
        val confirmDeleteButton = ButtonContentLambda(3)
        val dismissButton = ButtonContentLambda(4)
    }
}
