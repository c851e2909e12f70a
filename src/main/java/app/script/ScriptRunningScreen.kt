/*
 * A composable (composer, changed) function that renders a running-state panel and returns Unit.
 * Unless the skip check passes, it opens one layout node with padding 24 and vertical spacing 16.
 * It then emits b4_2 with default arguments, a bold title text in colour A_2.c at size 16, and a
 * smaller hint text in colour A_2.e at size 12, and closes the node with q(true).
 */
package app.script

import V4.R3
import V4.c4_2
import Z.D5_2
import Z.b4_2

object ScriptRunningScreen : (Any?, Any?) -> Any? {

    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as d0.r_2
        // Bits 1 and 2 of changed are read: the value 2 together with F() being true leads to Z()
        // and no output. Values 0, 1 or 3, for example, always render.
        if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
            composer.Z()
        } else {
            // Padding 24 is applied to the plain modifier before it is materialized through c4_2.c
            // for this node.
            val modifier = androidx.compose.foundation.layout.a_2.o(p0.o_2.b, 24)
            val alignment = p0.c_2.o
            val measurePolicy = A.y_2.a(A.j_2.h(16), alignment, composer, 54)
            val keyHash = app.compose.runtime.B_2.f(composer).hashCode()
            val composerImpl = composer as androidx.compose.runtime.a_2
            val locals = composerImpl.l()
            val materialized = c4_2.c(composer, modifier)
            val factory = P0.k_2.b
            // Layout node: create or reuse, then apply measure policy, locals, key hash and modifier
            if (composerImpl.a == null) {
                app.compose.runtime.B_2.g()
                throw NullPointerException()
            }
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, measurePolicy, P0.k_2.e)
            app.compose.runtime.B_2.i(composer, locals, P0.k_2.d)
            val setKeyHash = P0.k_2.f
            if (composerImpl.S || composerImpl.R() != keyHash) {
                n0.v_2.v(keyHash, composerImpl, keyHash, setKeyHash)
            }
            app.compose.runtime.B_2.i(composer, materialized, P0.k_2.c)
            // b4_2.a gets only null and zero values here, so its own defaults are used inside the
            // column.
            b4_2.a(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
            val titleSize = R3.b(16)
            val fontWeight = e1.L_2.i
            D5_2.b("脚本执行中...", null, w0.A_2.c, titleSize, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 200070, 0, 131026)
            val hintSize = R3.b(12)
            D5_2.b("请勿操作设备", null, w0.A_2.e, hintSize, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 3462, 0, 131058)
            // Ends the node started by j0() above. Every path that emits calls it exactly once.
            composerImpl.q(true)
        }
        return Unit
    }
}
