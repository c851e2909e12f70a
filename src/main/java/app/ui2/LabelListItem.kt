/*
 * Emits one label group for a lazy list item: a column whose children are the group name from
 * AssetsLabelListData, a 4f spacer and a grid of the group's labels. The grid body is a
 * LabelGridContent built from the label data, the shared Boolean state and a flag derived from
 * kind. It is stored in the composer's slot, so a new one is made only when the label data changes
 * or the slot is still empty.
 */
package app.ui2

import A.d_2
import A.j_2
import A.y_2
import D.c_2
import P0.k_2
import U4.L_2
import V4.R3
import V4.c4_2
import Z.D5_2
import Z.r0_2
import Z.t0_2
import app.text.span.StringUtils
import com.valnoto.monkeyai.data.remote.AssetsLabelListData
import app.compose.runtime.B_2
import app.compose.runtime.q_2
import app.compose.runtime.r_2
import app.compose.runtime.u0_2
import p0.o_2
import w0.A_2

class LabelListItem(
    private val labelList: AssetsLabelListData,
    private val state: u0_2<Boolean>,
    private val kind: Int,
) : Function3<androidx.compose.foundation.lazy.a_2, r_2, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(itemScope: androidx.compose.foundation.lazy.a_2, composer: r_2, changed: Int) {
        val empty = q_2.a
        val modifier = o_2.b
        // When changed masked with 0x11 equals 16 (for example changed = 0x12 gives 0x10) and F()
        // returns true, only Z() runs and nothing below is emitted; any other bit pattern, such as
        // 0x11 or 0x01, builds the full layout.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
            (composer as androidx.compose.runtime.a_2).Z()
        } else {
            // Column holding the group name and a grid of its labels
            val measurePolicy = y_2.a(j_2.c, p0.c_2.n, composer, 0)
            val keyHash = B_2.f(composer).hashCode()
            val composerImpl = composer as androidx.compose.runtime.a_2
            val localMap = composerImpl.l()
            val materialized = c4_2.c(composer, modifier)
            val constructor = k_2.b
            // A null a field stops the call here: B_2.g() runs and a NullPointerException is
            // thrown before any node is started.
            if (composerImpl.a == null) {
                B_2.g()
                throw NullPointerException()
            }
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.t0()
            }
            B_2.i(composer, measurePolicy, k_2.e)
            B_2.i(composer, localMap, k_2.d)
            val setCompositeHash = k_2.f
            // The composite key hash is written when S is set or when R() differs from keyHash, so
            // an unchanged hash is not rewritten on later passes.
            if (composerImpl.S || composerImpl.R() != keyHash) {
                StringUtils.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setCompositeHash)
            }
            B_2.i(composer, materialized, k_2.c)

            val name: String = labelList.getGroupName()
            val fontSize = R3.b(13)
            D5_2.b(
                name, null,
                A_2.c((composerImpl.j(t0_2.a) as r0_2).o, 0.8f), fontSize, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058,
            )
            d_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, 4f))

            val columns = c_2(5)
            val spacing = 16f
            val horizontalArrangement = j_2.h(spacing)
            val verticalArrangement = j_2.h(spacing)
            val gridModifier = androidx.compose.foundation.layout.d_2.i(
                androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), 0.0f, 240f, 1,
            )
            // The group key depends only on whether kind is 0, and LabelGridContent receives 0 for
            // kind 0 and 1 for any other kind, so kinds 1 and 2 render alike.
            composerImpl.f0(if (kind == 0) 1789368629 else -1842990794)
            val changedData = composerImpl.h(labelList)
            var content = composerImpl.R()
            // The stored lambda is replaced only when h(labelList) returns true or the slot still
            // holds the q_2.a sentinel; a changed state alone reuses the old LabelGridContent.
            if (changedData || content === empty) {
                content = LabelGridContent(labelList, state, if (kind == 0) 0 else 1)
                composerImpl.q0(content)
            }
            val function = content as Function1<Any?, Unit>
            composerImpl.q(false)
            L_2.b(
                columns, gridModifier, null, null, horizontalArrangement, verticalArrangement, null, false, null,
                function, composer, 1769520, 0, 924,
            )
            composerImpl.q(true)
        }
    }
}
