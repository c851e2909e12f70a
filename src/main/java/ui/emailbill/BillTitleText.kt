/*
 * Draws a centred title block as a column that fills the width with padding. It shows W.A_2.a()
 * through q2_2.b at 28f with labelColor, then labelName as centred semi-bold text. The column node
 * is opened with j0 and closed with q(true) at the end of invoke.
 */
package ui.emailbill

import V4.c4_2
import Z.D5_2
import Z.q2_2
import kotlin.jvm.functions.Function2

class BillTitleText(
    val labelColor: Long,
    val labelName: String,
) : Function2<d0.r_2, Int, Unit> {

    override fun invoke(
        composer: d0.r_2,
        changed: Int,
    ) {
        val composerImpl = composer as androidx.compose.runtime.a_2
        // changed = 2 masks to 2 and may reach Z(), while 3 masks to 3 and always draws.
        if ((changed and 3) == 2 && composerImpl.F()) {
            composerImpl.Z()
        } else {
            val modifier = p0.o_2.b
            val fillWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
            // The column fills the width and gets padding of 8f and 14f through a_2.p.
            val padded = androidx.compose.foundation.layout.a_2.p(fillWidth, 8f, 14f)
            val alignment = p0.c_2.o
            // The column policy is built from A.j_2.e and the alignment p0.c_2.o.
            val columnPolicy = A.y_2.a(A.j_2.e, alignment, composer, 54)
            val hash = app.compose.runtime.B_2.f(composer).hashCode()
            val localMap = composerImpl.l()
            val materialized = c4_2.c(composer, padded)
            val constructor = P0.k_2.b
            // Emits the column node and applies its measure policy, locals and modifier
            if (composerImpl.a == null) {
                app.compose.runtime.B_2.g()
            }
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, columnPolicy, P0.k_2.e)
            app.compose.runtime.B_2.i(composer, localMap, P0.k_2.d)
            val setHash = P0.k_2.f
            if (composerImpl.S || composerImpl.R() != hash) {
                n0.v_2.v(hash, composerImpl, hash, setHash)
            }
            app.compose.runtime.B_2.i(composer, materialized, P0.k_2.c)
            q2_2.b(
                W.A_2.a(), null, androidx.compose.foundation.layout.d_2.o(modifier, 28f), labelColor,
                composer, 432, 0,
            )
            // The font size comes from A5.t_2.g, called with modifier, 6 and 13, rather than from
            // a fixed size.
            val fontSize = A5.t_2.g(modifier, 6, composer, 13)
            val fontWeight = e1.L_2.g
            val textColor = w0.i0_2.d(4281545523L)
            val centerAlign = l1.x_2.e
            val textAlign = l1.x_2(centerAlign)
            D5_2.b(
                labelName, null, textColor, fontSize, fontWeight, null, 0L, null, textAlign, 0L, 0, false, 0, 0,
                null, null, composer, 200064, 0, 130514,
            )
            // Closes the column opened by j0 above, after both of its children.
            composerImpl.q(true)
        }
    }
}
