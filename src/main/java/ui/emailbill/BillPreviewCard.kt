/*
 * Draws one bill preview row, with a weighted column on the left holding the label name, an
 * optional comment and the bill time, and the signed amount on the right. invoke builds three
 * nested nodes, an outer row, a column and a label row. Each node is opened with j0 and closed
 * with q(true) in reverse order, reusing the same setters for measure policy, locals, hash and
 * modifier. All text comes from products, and the time and amount are formatted here before being
 * drawn.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.emailbill

import V4.R3
import V4.c4_2
import Z.D5_2
import androidx.compose.foundation.layout.LayoutWeightElement
import com.valnoto.monkeyai.data.remote.EmailBillPreviewItem
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.jvm.functions.Function3

/**
 * 预览卡片 - 先显示简要信息
 */
class BillPreviewCard(
    val products: EmailBillPreviewItem,
    val item: Boolean,
) : Function3<A.A_2, d0.r_2, Int, Unit> {

    override fun invoke(
        scope: A.A_2,
        composer: d0.r_2,
        changed: Int,
    ) {
        val composerImpl = composer as androidx.compose.runtime.a_2
        // 0x11 keeps bits 16 and 1, so changed = 16 masks to 16 and may reach Z(), while 17 masks
        // to 17 and always draws.
        if ((changed and 0x11) == 16 && composerImpl.F()) {
            composerImpl.Z()
        } else {
            val modifier = p0.o_2.b
            val fillWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
            // The row fills the width and gets padding of 12f and 10f through a_2.p.
            val padded = androidx.compose.foundation.layout.a_2.p(fillWidth, 12f, 10f)
            val centerVertically = p0.c_2.l
            val rowPolicy = A.m0_2.a(A.j_2.g, centerVertically, composer, 54)
            val hash = app.compose.runtime.B_2.f(composer).hashCode()
            val localMap = composerImpl.l()
            val materialized = c4_2.c(composer, padded)
            val constructor = P0.k_2.b
            // Outer row: emits the node and applies its measure policy, locals and modifier
            if (composerImpl.a == null) {
                app.compose.runtime.B_2.g()
            }
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.t0()
            }
            val setMeasurePolicy = P0.k_2.e
            app.compose.runtime.B_2.i(composer, rowPolicy, setMeasurePolicy)
            val setLocalMap = P0.k_2.d
            app.compose.runtime.B_2.i(composer, localMap, setLocalMap)
            val setHash = P0.k_2.f
            if (composerImpl.S || composerImpl.R() != hash) {
                n0.v_2.v(hash, composerImpl, hash, setHash)
            }
            val setModifier = P0.k_2.c
            app.compose.runtime.B_2.i(composer, materialized, setModifier)
            if (!(1.0f > 0.0)) {
                B.a_2.a("invalid weight; must be greater than zero")
            }
            // LayoutWeightElement with weight 1 and fill true lets the column take the row width
            // left over after the amount, which is measured at its own size.
            val weight = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
            // Weighted column holding the label row and the time
            val columnPolicy = A.y_2.a(A.j_2.c, p0.c_2.n, composer, 0)
            val columnHash = app.compose.runtime.B_2.f(composer).hashCode()
            val columnLocalMap = composerImpl.l()
            val columnModifier = c4_2.c(composer, weight)
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, columnPolicy, setMeasurePolicy)
            app.compose.runtime.B_2.i(composer, columnLocalMap, setLocalMap)
            if (composerImpl.S || composerImpl.R() != columnHash) {
                n0.v_2.v(columnHash, composerImpl, columnHash, setHash)
            }
            app.compose.runtime.B_2.i(composer, columnModifier, setModifier)
            // Label row: label name followed by the optional comment
            val labelRowPolicy = A.m0_2.a(A.j_2.a, centerVertically, composer, 48)
            val labelRowHash = app.compose.runtime.B_2.f(composer).hashCode()
            val labelRowLocalMap = composerImpl.l()
            val labelRowModifier = c4_2.c(composer, modifier)
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, labelRowPolicy, setMeasurePolicy)
            app.compose.runtime.B_2.i(composer, labelRowLocalMap, setLocalMap)
            if (composerImpl.S || composerImpl.R() != labelRowHash) {
                n0.v_2.v(labelRowHash, composerImpl, labelRowHash, setHash)
            }
            app.compose.runtime.B_2.i(composer, labelRowModifier, setModifier)
            val bill = products
            val labelName = bill.labelName
            val labelSize = R3.b(13)
            val semiBold = e1.L_2.g
            val itemFlag = item
            D5_2.b(
                labelName, null, w0.i0_2.d(4281545523L), labelSize, semiBold, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 199680, 0, 131026,
            )
            composerImpl.f0(-1787453861)
            // The spacer and comment are drawn only for a non-empty comment, inside an f0 and
            // q(false) pair, so an empty comment leaves the label name alone in its row.
            if (bill.comment.isNotEmpty()) {
                A.d_2.b(composer, androidx.compose.foundation.layout.d_2.s(modifier, 6f))
                val comment = bill.comment
                val commentSize = R3.b(12)
                val gray = w0.A_2.e
                D5_2.b(
                    comment, null, gray, commentSize, null, null, 0L, null, null, 0L, l1.J_2.c, false, 1, 0,
                    null, null, composer, 3456, 3120, 120818,
                )
            }
            composerImpl.q(false)
            // Closes the label row; the spacer and time that follow are children of the column.
            composerImpl.q(true)
            A.d_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, 2f))
            // billTime is read as epoch seconds and shown in the device's default zone as
            // month-day hour:minute. Zero or a negative value gives an empty string, but the text
            // node is still drawn.
            val timeText =
                if (bill.billTime > 0L) {
                    Instant.ofEpochSecond(bill.billTime)
                        .atZone(ZoneId.systemDefault())
                        .format(DateTimeFormatter.ofPattern("MM-dd HH:mm"))
                } else ""
            val timeSize = R3.b(11)
            D5_2.b(
                timeText, null, w0.A_2.e, timeSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 3456, 0, 131058,
            )
            // Closes the weighted column, so the amount becomes the outer row's second child.
            composerImpl.q(true)
            // Positive amounts get a leading plus sign, so 12.5 becomes +12.5, while 0 and -3.5
            // are shown as they are.
            val amountText =
                if (bill.amount > 0) "+${bill.amount}" else "${bill.amount}"
            val amountSize = R3.b(14)
            val bold = e1.L_2.h
            // Negative amounts use one fixed constant and zero or positive amounts another, so 0
            // shares the positive colour while lacking the plus sign.
            D5_2.b(
                amountText, null,
                if (bill.amount < 0.0) w0.i0_2.d(4281545523L) else w0.i0_2.d(4283215696L),
                amountSize, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0,
                131026,
            )
            // Closes the outer row opened first.
            composerImpl.q(true)
        }
    }
}
