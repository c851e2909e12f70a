/*
 * Draws one fixed header row for a lazy list: every index produces the same BillTotals content,
 * and the scope and index arguments are never read.
 */
package app.bill.ui2

import app.compose.runtime.Composer
import com.valnoto.monkeyai.data.remote.BillTolData

class BillHeaderItem : Function4<androidx.compose.foundation.lazy.a_2, Int, Composer, Int, Unit> {

    override fun invoke(scope: androidx.compose.foundation.lazy.a_2, index: Int, composer: Composer, changed: Int) {
        // The body is bypassed only when bits 0x81 of changed equal exactly 128 and F() returns
        // true; for example, changed 0x80 qualifies but 0x81 does not.
        if ((changed and 0x81) == 128 && (composer as androidx.compose.runtime.a_2).F()) {
            (composer as androidx.compose.runtime.a_2).Z()
        } else {
            // Column titles shown as the sticky header row
            BillTotals.content(
                BillTolData(
                    "\u652f\u51fa",
                    "\u6536\u5165",
                    date = "2025-\u65e5\u671f",
                    balance = "\u4f59\u989d"
                ),
                true,
                composer,
                48,
                0
            )
        }
    }

    companion object {
        /**
         * One stateless object serves every caller, exposed to Java as a static field.
         */
        @JvmField
        val INSTANCE = BillHeaderItem()
    }
}
