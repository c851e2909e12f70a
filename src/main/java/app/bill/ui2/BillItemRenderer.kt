/*
 * Renders one bill list entry per call and, when that entry is third from the end, starts fetching
 * the next page. The dirty bits built from changed decide whether the body runs or Z() is called
 * instead. Each entry reads the shared bills list by index, and the fetch task is a
 * LoadBillsCoroutine built from the same ten state holders.
 */
package app.bill.ui2

import app.ui.bill.BillItemRow
import com.valnoto.monkeyai.data.remote.BillItemData

/**
 * Item content of the bill list: the bill row plus a divider. When the third-last item is
 * composed while more pages exist and nothing is loading, the next page load is started.
 */
class BillItemRenderer(
    val bills: d0.u0_2,
    val hasMore: d0.u0_2,
    val loading: d0.u0_2,
    val page: d0.s0_2,
    val filterYear: d0.s0_2,
    val filterStart: d0.u0_2,
    val filterEnd: d0.u0_2,
    val filterType: d0.u0_2,
    val filterStatus: d0.u0_2,
    val filterMonth: d0.s0_2
) : Function4<androidx.compose.foundation.lazy.a_2, Int, d0.r_2, Int, Unit> {
    override fun invoke(itemScope: androidx.compose.foundation.lazy.a_2, index: Int, composer: d0.r_2, changed: Int) {
        val composerImpl = composer as androidx.compose.runtime.a_2
        // When bits 0x30 of changed are clear, 32 or 16 is ORed in, depending on d(index); for
        // example, changed 0 becomes 32 or 16.
        val dirty = if ((changed and 0x30) == 0) changed or (if (composerImpl.d(index)) 32 else 16) else changed
        // 0x91 is 128+16+1, so this branch needs bits 128 and 16 set and bit 1 clear; dirty 16
        // gives 16 and falls through to the body.
        if ((dirty and 0x91) == 144 && composerImpl.F()) {
            composerImpl.Z()
        } else {
            // The element must be a BillItemData, or the cast throws.
            val data = (bills.value as List<*>)[index] as BillItemData
            composerImpl.f0(-204985849)
            // With 20 bills this fires at index 17. With fewer than 3 bills the target index is
            // negative, so no fetch starts here. While loading is true, no second fetch starts.
            if (index == (bills.value as List<*>).size - 3 && hasMore.value as Boolean && !(loading.value as Boolean)) {
                composerImpl.f0(-204981733)
                // If R() yields the q_2.a marker, a new mode-0 LoadBillsCoroutine is passed to q0
                // and used; otherwise, the value from R() is used.
                var loadMore = composerImpl.R()
                if (loadMore == d0.q_2.a) {
                    val task = LoadBillsCoroutine(
                        page, loading, hasMore, filterYear, filterStart, filterEnd,
                        filterType, filterStatus, filterMonth, bills
                    )
                    composerImpl.q0(task)
                    loadMore = task
                }
                composerImpl.q(false)
                // A suspend (D6.D_2) -> Unit is a Function2 at runtime, because the receiver and
                // the continuation are its two arguments, so this cast holds.
                app.compose.runtime.U_2.d(composerImpl, Unit, loadMore as Function2<*, *, *>)
            }
            composerImpl.q(false)
            BillItemRow.render(data, 0, null, composerImpl, 0, 6)
            val fullWidth = androidx.compose.foundation.layout.d_2.e(p0.o_2.b, 1.0f)
            V4.j_2.b(
                androidx.compose.foundation.layout.a_2.q(fullWidth, 16f, 0.0f, 2), 0.0f,
                (composerImpl.j(Z.t0_2.a) as Z.r0_2).n, composerImpl, 6, 2
            )
        }
    }
}
