/*
 * Suspending dispatcher that makes one call on state chosen by kind: b() for most kinds, d() for 5
 * and any unlisted kind, and move calls for 7 and 9.
 */
package app.share

import a0.J_2
import androidx.compose.material3.internal.a_2
import app.compose.runtime.g1_2
import Z.y4_2
import Z.z4_2

class StateCoroutine(val state: y4_2, val kind: Int) {
    suspend fun run() {
        when (kind) {
            0 -> state.b()
            1 -> state.b()
            2 -> state.b()
            3 -> state.b()
            4 -> state.b()
            5 -> state.d()
            6 -> state.b()
            // Targets PartiallyExpanded only when the map from state.c.d() has that key, and
            // otherwise Expanded.
            7 -> y4_2.a(
                state,
                if (!(state.c.d() as J_2).a.containsKey(z4_2.PartiallyExpanded)) z4_2.Expanded else z4_2.PartiallyExpanded
            )

            8 -> state.b()
            9 -> a_2.b(state.c, z4_2.Expanded, (state.c.k as g1_2).h())
            else -> state.d()
        }
    }
}
