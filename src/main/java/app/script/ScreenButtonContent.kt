/*
 * Three composable content lambdas packed into one enum, each a (scope, composer, changed)
 * function that returns Unit. Each one casts the composer argument, reads the change flags as an
 * Int and either calls Z() on the composer or emits UI. lazyItemContent builds a box node with a
 * column inside it, holding an icon and a centred hint text, and closes both nodes in reverse
 * order. The other two constants ignore the scope and emit a single fixed text label each.
 */
package app.script

import V4.R3
import V4.c4_2
import Z.D5_2
import Z.q2_2

enum class ScreenButtonContent : (Any?, Any?, Any?) -> Any? {

    lazyItemContent {
        override fun invoke(scope: Any?, composerArg: Any?, changed: Any?): Any? {
            val itemScope = scope as androidx.compose.foundation.lazy.a_2
            val composer = composerArg as d0.r_2
            val flags = (changed as Number).toInt()
            // When bits 2 and 4 of the flags are both clear, the scope's state is still unknown,
            // so composer.f(itemScope) decides it: 4 if it reports true, 2 if false. For example,
            // changed=16 with f returning false gives dirty=18.
            val dirty = if ((flags and 6) == 0) {
                flags or (if ((composer as androidx.compose.runtime.a_2).f(itemScope)) 4 else 2)
            } else {
                flags
            }
            // Mask 0x13 keeps bits 1, 2 and 16. The value 18 means bit 16 is set, bit 1 is clear
            // and the scope is marked 2. Only then, and only if F() is true, is the body replaced
            // by Z(). A dirty value of 2 (changed=0) always emits.
            if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.a_2).F()) {
                composer.Z()
            } else {
                // Outer box node
                val boxModifier = androidx.compose.foundation.lazy.a_2.b(itemScope)
                val boxPolicy = A.q_2.d(p0.c_2.f, false)
                val boxKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
                val composerImpl = composer as androidx.compose.runtime.a_2
                val boxLocals = composerImpl.l()
                val boxMaterialized = c4_2.c(composer, boxModifier)
                val factory = P0.k_2.b
                // composerImpl.a must be non-null before a node is started. Otherwise B_2.g() is
                // called and an NPE is thrown, so nothing is emitted.
                if (composerImpl.a == null) {
                    app.compose.runtime.B_2.g()
                    throw NullPointerException()
                }
                composerImpl.j0()
                // S selects the path: when it is true a new node is made from factory through k,
                // and otherwise t0() takes the existing node.
                if (composerImpl.S) {
                    composerImpl.k(factory)
                } else {
                    composerImpl.t0()
                }
                val setMeasurePolicy = P0.k_2.e
                app.compose.runtime.B_2.i(composer, boxPolicy, setMeasurePolicy)
                val setLocals = P0.k_2.d
                app.compose.runtime.B_2.i(composer, boxLocals, setLocals)
                val setKeyHash = P0.k_2.f
                // The key hash is written only for a new node or when the stored value R() differs
                // from it, which avoids rewriting unchanged nodes.
                if (composerImpl.S || composerImpl.R() != boxKeyHash) {
                    n0.v_2.v(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                val setModifier = P0.k_2.c
                app.compose.runtime.B_2.i(composer, boxMaterialized, setModifier)

                // Inner column node
                val alignment = p0.c_2.o
                // The column policy uses spacing h(8) and the centre-type alignment p0.c_2.o, and
                // passes 54 as the flags for that call.
                val columnPolicy = A.y_2.a(A.j_2.h(8), alignment, composer, 54)
                val columnKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
                val columnLocals = composerImpl.l()
                val modifier = p0.o_2.b
                val columnMaterialized = c4_2.c(composer, modifier)
                composerImpl.j0()
                if (composerImpl.S) {
                    composerImpl.k(factory)
                } else {
                    composerImpl.t0()
                }
                app.compose.runtime.B_2.i(composer, columnPolicy, setMeasurePolicy)
                app.compose.runtime.B_2.i(composer, columnLocals, setLocals)
                if (composerImpl.S || composerImpl.R() != columnKeyHash) {
                    n0.v_2.v(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                app.compose.runtime.B_2.i(composer, columnMaterialized, setModifier)
                val icon = W.C_2.a()
                // The icon modifier is derived from the plain modifier p0.o_2.b with 48, and the
                // same hintColor tints the icon and the text below it.
                val iconModifier = androidx.compose.foundation.layout.d_2.o(modifier, 48)
                val hintColor = w0.A_2.e
                q2_2.b(icon, null, iconModifier, hintColor, composer, 3504, 0)
                val fontSize = R3.b(14)
                val textAlign = l1.x_2.e
                // The hint is rendered at size R3.b(14), with alignment l1.x_2.e wrapped in l1.x_2
                // and hintColor. All other parameters are left at their neutral values.
                D5_2.b("告诉我你想做什么，我来帮你生成脚本",
                    null, hintColor, fontSize, null, null, 0L, null, l1.x_2(textAlign), 0L, 0, false, 0, 0, null, null,
                    composer, 3462, 0, 130546)
                // These two q(true) calls close the nodes opened by the two j0() calls: the first
                // ends the column and the second ends the outer box. Dropping either one would
                // leave the node tree unbalanced.
                composerImpl.q(true)
                composerImpl.q(true)
            }
            return Unit
        }
    },
    outlinedButtonContent {
        override fun invoke(scope: Any?, composerArg: Any?, changed: Any?): Any? {
            val composer = composerArg as d0.r_2
            val flags = (changed as Number).toInt()
            // Mask 0x11 keeps bits 1 and 16, and the check needs exactly 16. So changed=16 can
            // skip through Z() when F() is true, while changed=17 always renders the label.
            if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                composer.Z()
            } else {
                D5_2.b("关闭", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070)
            }
            return Unit
        }
    },
    /**
     * This is the same skip rule as outlinedButtonContent, differing only in the label text passed
     * to D5_2.b.
     */
    buttonContent {
        override fun invoke(scope: Any?, composerArg: Any?, changed: Any?): Any? {
            val composer = composerArg as d0.r_2
            val flags = (changed as Number).toInt()
            if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                composer.Z()
            } else {
                D5_2.b("返回示例APP", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 6, 0, 131070)
            }
            return Unit
        }
    }
}
