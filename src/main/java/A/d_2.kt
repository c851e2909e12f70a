/*
 * Composable helpers for a layout node. a() runs as a restartable group: it builds a measure
 * policy, caches a content lambda that depends on that policy and on content, hands both to
 * N0.n0_2.b, and registers w_2 so the scope can replay the call with the same arguments. b() emits
 * a node, on insert or reuse, and then writes its policy, locals, modifier and key hash. c() wraps
 * a modifier through c4_2.a.
 */
package A

import V4.c4_2
import androidx.compose.runtime.ComposerImpl

abstract class d_2 {
    companion object {
        @JvmField
        val a = c_2(0)

        @JvmField
        val b = c_2(1)

        @JvmStatic
        fun a(modifier: p0.r_2, alignment: p0.f_2?, content: l0.o_2, composer: d0.r_2, changed: Int) {
            var contentAlignment = alignment
            val composerImpl = composer as ComposerImpl
            composerImpl.h0(380139498)
            // The 0x1b0 bits are always set. The modifier's bits are computed only when the caller
            // passed none in the low two bits of changed.
            var dirty = (if ((changed and 6) == 0) (if (composerImpl.f(modifier)) 4 else 2) or changed else changed) or 0x1b0
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composerImpl.h(content)) 2048 else 1024
            }
            // Runs the body unless W allows a skip, in which case Z is called instead.
            if (composerImpl.W(dirty and 1, (dirty and 0x493) != 1170)) {
                // The default alignment is always used when this group executes
                contentAlignment = p0.c_2.b
                val measurePolicy = q_2.d(contentAlignment, false)
                val contentChanged = (dirty and 0x1c00) == 2048
                val invalid = composerImpl.f(measurePolicy) or contentChanged
                var cached = composerImpl.R()
                // Rebuilds the content lambda when the policy or the content changed, or when
                // nothing is stored yet (d0.q_2.a).
                if (invalid || cached === d0.q_2.a) {
                    cached = v_2(0, measurePolicy, content)
                    composerImpl.q0(cached)
                }
                N0.n0_2.b(modifier, cached as Function2<*, *, *>, composerImpl, dirty and 0xe, 0)
            } else {
                composerImpl.Z()
            }
            val finalAlignment = contentAlignment
            val scope = composerImpl.u()
            if (scope != null) {
                // Stores a callback holding the original arguments so the scope can rerun this
                // function.
                scope.d = w_2(modifier, finalAlignment, content, changed, 0)
            }
        }

        @JvmStatic
        fun b(composer: d0.r_2, modifier: p0.r_2) {
            val compositeKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
            val materialized = c4_2.c(composer, modifier)
            val composerImpl = composer as ComposerImpl
            val localMap = composerImpl.l()
            val nodeFactory = P0.k_2.b
            if (composerImpl.a == null) {
                // Reports the missing applier; does not return
                app.compose.runtime.B_2.g()
            }
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            val setMeasurePolicy = P0.k_2.e
            app.compose.runtime.B_2.i(composer, r0_2.a, setMeasurePolicy)
            app.compose.runtime.B_2.i(composer, localMap, P0.k_2.d)
            app.compose.runtime.B_2.i(composer, materialized, P0.k_2.c)
            val setCompositeKeyHash = P0.k_2.f
            // Writes the key hash on insert, or when the value read back from R() differs from the
            // current hash.
            if (composerImpl.S || composerImpl.R() != compositeKeyHash) {
                n0.v_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            composerImpl.q(true)
        }

        @JvmStatic
        fun c(modifier: p0.r_2): p0.r_2 {
            return c4_2.a(modifier, Q0.L0_2.a, D0_2())
        }
    }
}
