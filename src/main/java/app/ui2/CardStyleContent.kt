/*
 * Row-scoped composable content that emits one full-width row holding a single fixed label at size
 * 14 with a set font weight. It follows the same node sequence as the column branch of
 * AssetItemContent2: it starts with j0(), picks k(factory) or t0() depending on S, sets the
 * measure policy, scope, key hash and modifier, emits the text, and ends with q(true).
 */
package app.ui2

import androidx.compose.runtime.ComposerImpl

object CardStyleContent : Function3<A.A_2, d0.r_2, Int, Unit> {
    override operator fun invoke(scope: A.A_2, composer: d0.r_2, dirty: Int) {
        // The skip test here checks the 0x11 bits against 16, not the 0x3 test that
        // AssetItemContent2 uses; when it holds and F() is true, only Z() runs before returning.
        if ((dirty and 0x11) == 16 && (composer as ComposerImpl).F()) {
            (composer as ComposerImpl).Z()
            return
        }
        val previous = d0.v_2.a
        val textDefaults = m1.h_2.b
        val rowModifier = androidx.compose.foundation.layout.d_2
            .e(androidx.compose.foundation.layout.a_2.q(p0.o_2.b, 0.0f, 16, 1), 1.0f)
        val rowArrangement = A.j_2.e
        val rowAlignment = p0.c_2.k

        val measurePolicy = A.m0_2.a(rowArrangement, rowAlignment, composer, 6)
        val hashCode = app.compose.runtime.B_2.f(composer).hashCode()
        val composerImpl = composer as ComposerImpl
        val allScope = composerImpl.l()
        val finalModifier = V4.c4_2.c(composer, rowModifier)

        // 创建或复用布局节点
        val factory = P0.k_2.b
        val applier = composerImpl.a
        // This is the same guard as in AssetItemContent2: when the composer's a field is null, the
        // content throws instead of emitting.
        if (applier == null) {
            app.compose.runtime.B_2.g()
            throw NullPointerException()
        }
        composerImpl.j0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.t0()
        }
        val setter = P0.k_2.e
        app.compose.runtime.B_2.i(composer, measurePolicy, setter)
        val scopeSetter = P0.k_2.d
        app.compose.runtime.B_2.i(composer, allScope, scopeSetter)
        val keySetter = P0.k_2.f
        // The key setter runs only for a new node or when R() no longer matches the hash taken
        // before the node was opened.
        if (composerImpl.S || composerImpl.R() != hashCode) {
            n0.v_2.v(hashCode, composerImpl, hashCode, keySetter)
        }
        val h = P0.k_2.c
        app.compose.runtime.B_2.i(composer, finalModifier, h)

        val text = "卡通风格"
        val fontSize = V4.R3.b(14)
        val fontWeight = e1.L_2.g
        Z.D5_2.b(
            text, null, 0L, fontSize, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            null, composer, 199686, 0, 0x1FFD6
        )
        composerImpl.q(true)
    }
}
