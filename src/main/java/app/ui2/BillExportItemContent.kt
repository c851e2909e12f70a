/*
 * Draws one row of a lazy list of BillExportRecord entries, chosen by the item index. Before
 * drawing, `invoke` combines the caller's `changed` flags with checks on `itemScope` and `index`,
 * and `W` decides whether to draw or call `Z`. A drawn row contains a weighted column with the
 * file name and creation date, followed by a trailing icon. A cached BillItemAction built from the
 * record and both state holders is used as the row's click handler.
 */
package app.ui2

import androidx.compose.foundation.layout.LayoutWeightElement
import app.chat.ui.SpecialEffectsUtils
import ui.emailbill.BillItemAction
import com.valnoto.monkeyai.data.remote.BillExportRecord

/**
 * `primaryState` and `secondaryState` are used only to build the BillItemAction for each row.
 */
class BillExportItemContent(
    @JvmField val records: List<BillExportRecord>,
    @JvmField val primaryState: d0.u0_2,
    @JvmField val secondaryState: d0.u0_2
) : (androidx.compose.foundation.lazy.a_2, Int, d0.r_2, Int) -> Unit {
    override fun invoke(
        itemScope: androidx.compose.foundation.lazy.a_2,
        index: Int,
        composer: d0.r_2,
        changed: Int
    ) {
        var dirty: Int
        // When `changed` has neither bit 1 nor bit 2 set, `f(itemScope)` adds 4 or 2. With
        // `changed = 0` and `f` false, `dirty` becomes 2.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as androidx.compose.runtime.a_2).f(itemScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as androidx.compose.runtime.a_2).d(index)) 32 else 16)
        }
        // Drawing is skipped only if masking with `0x93` leaves exactly 146. For example, `changed
        // = 128` with both checks false gives `130 | 16 = 146`, so `needsRender` is false, while
        // `changed = 0` gives 18 and stays true.
        val needsRender = (dirty and 0x93) != 146
        val forceFlag = dirty and 1
        val composerImpl = composer as androidx.compose.runtime.a_2
        val shouldExecute = composerImpl.W(forceFlag, needsRender)
        val applier = composerImpl.a
        if (shouldExecute) {
            val runtimeLocal = d0.v_2.a
            // `index` must lie within `records`, or the list access throws
            // IndexOutOfBoundsException.
            val record = records[index]
            // This `f0` is matched by the `q(false)` at the end of the drawn branch.
            composerImpl.f0(-971328447)
            val base = p0.o_2.b
            val fullWidth = androidx.compose.foundation.layout.d_2.e(base, 1.0f)
            val backgroundColor = w0.A_2.g
            val cornerRadius = 12f
            val unitCompanion = m1.h_2.b
            val background = androidx.compose.foundation.a_2.b(fullWidth, backgroundColor, I.f_2.a(cornerRadius))
            composerImpl.f0(1908335122)
            // The action is rebuilt and stored with `q0` only when `f(record)` is true or `R()`
            // returns the `d0.q_2.a` sentinel; otherwise the stored instance is reused.
            val recordChanged = composerImpl.f(record)
            var clickAction = composerImpl.R()
            if (recordChanged || clickAction == d0.q_2.a) {
                clickAction = BillItemAction(record, primaryState, secondaryState, 3)
                composerImpl.q0(clickAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = clickAction as () -> Unit
            composerImpl.q(false)
            // The rounded background from the line above is wrapped by `c_2.b` with `onClick`, and
            // the `a_2.o` call with 16 is applied outside that.
            val clickModifier = androidx.compose.foundation.layout.a_2.o(
                androidx.compose.foundation.c_2.b(background, false, null, onClick, 15),
                16f
            )
            val centerVertically = p0.c_2.l
            val rowPolicy = A.m0_2.a(A.j_2.g, centerVertically, composerImpl, 54)
            val rowKeyHash = composerImpl.T.hashCode()
            val rowLocalMap = composerImpl.l()
            val rowModifier = V4.c4_2.c(composerImpl, clickModifier)
            val nodeFactory = P0.k_2.b
            // Without a non-null applier, `B_2.g()` runs and a NullPointerException is thrown.
            if (applier == null) {
                app.compose.runtime.B_2.g()
                throw NullPointerException()
            }
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            val setMeasurePolicy = P0.k_2.e
            app.compose.runtime.B_2.i(composerImpl, rowPolicy, setMeasurePolicy)
            val setLocalMap = P0.k_2.d
            app.compose.runtime.B_2.i(composerImpl, rowLocalMap, setLocalMap)
            val setKeyHash = P0.k_2.f
            if (composerImpl.S || composerImpl.R() != rowKeyHash) {
                n0.v_2.v(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            val setModifier = P0.k_2.c
            app.compose.runtime.B_2.i(composerImpl, rowModifier, setModifier)
            if (!(1.0f > 0.0)) {
                B.a_2.a("invalid weight; must be greater than zero")
            }
            // The weight stays 1.0, and the fill flag is true, so the text column takes the row
            // width the icon does not use.
            val weight = 1.0f.coerceAtMost(Float.MAX_VALUE)
            val weightElement = LayoutWeightElement(weight, true)
            val columnPolicy = A.y_2.a(A.j_2.c, p0.c_2.n, composerImpl, 0)
            val columnKeyHash = composerImpl.T.hashCode()
            val columnLocalMap = composerImpl.l()
            val columnModifier = V4.c4_2.c(composerImpl, weightElement)
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composerImpl, columnPolicy, setMeasurePolicy)
            app.compose.runtime.B_2.i(composerImpl, columnLocalMap, setLocalMap)
            if (composerImpl.S || composerImpl.R() != columnKeyHash) {
                n0.v_2.v(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            app.compose.runtime.B_2.i(composerImpl, columnModifier, setModifier)
            // An empty file name is replaced by the fixed untitled label.
            val fileName = if (record.fileName.length > 0) record.fileName else "未命名文件"
            val titleSize = V4.R3.b(15)
            val boldWeight = e1.L_2.g
            Z.D5_2.b(
                fileName,
                null,
                w0.i0_2.d(4281545523L),
                titleSize,
                boldWeight,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composerImpl,
                200064,
                0,
                131026
            )
            A.d_2.b(composerImpl, androidx.compose.foundation.layout.d_2.g(base, 4f))
            val createdAt = record.createdAt
            val dateSize = V4.R3.b(13)
            Z.D5_2.b(
                createdAt,
                null,
                w0.i0_2.d(4288256409L),
                dateSize,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composerImpl,
                3456,
                0,
                131058
            )
            composerImpl.q(true)
            // An 8 gap comes before the icon, which uses the same color value as the date text.
            A.d_2.b(composerImpl, androidx.compose.foundation.layout.d_2.s(base, 8f))
            Z.q2_2.b(W.s_2.a(), null, null, w0.i0_2.d(4288256409L), composerImpl, 3120, 4)
            // `cornerRadius`, which is 12, is also the spacing value passed to
            // `endNodeWithSpacer`.
            SpecialEffectsUtils.endNodeWithSpacer(composerImpl, true, base, cornerRadius, composerImpl)
            composerImpl.q(false)
        } else {
            composerImpl.Z()
        }
    }
}
