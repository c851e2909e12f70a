/*
 * Composes one lazy-list item, picking the row composable by mode. Modes 0 to 2 read item as a
 * MutableState2 holding a list. They take the entry at index, cast it to the matching record type
 * and pass it with flag to that record's row. Any other mode, which the BillListData constructor
 * sets to 3, treats item as a BillListData and composes BillSummaryRow. Each branch may skip to
 * the group end instead of composing, based on the changed bits and whether the composer is
 * skipping.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.ComposerImpl
import app.compose.runtime.ComposerGroups
import app.compose.runtime.GroupKey
import app.compose.runtime.MutableState2
import app.compose.runtime.UiComposer
import app.ui.bill.BillSummaryRow
import app.ui3.AuthorizationRecordItem
import app.ui3.InvalidationRecordItem
import app.ui3.TransferRecordItem
import com.valnoto.monkeyai.data.remote.AssetAuthorizationRecord
import com.valnoto.monkeyai.data.remote.AssetInvalidationRecord
import com.valnoto.monkeyai.data.remote.AssetTransferRecord
import com.valnoto.monkeyai.data.remote.BillListData

class BillListItemLambda : (LazyItemScope, Int, UiComposer, Int) -> Unit {
    // 0: authorization records, 1: invalidation records, 2: transfer records, 3: sticky bill header
    val mode: Int
    /**
     * Holds a BillListData when mode is 3, otherwise a MutableState2 whose value is read as a
     * list.
     */
    val item: Any?
    val flag: Boolean

    constructor(item: BillListData, flag: Boolean) {
        mode = 3
        this.item = item
        this.flag = flag
    }

    /**
     * The caller picks the mode here, and it should match the record type stored in the list.
     */
    constructor(flag: Boolean, records: MutableState2<*>, mode: Int) {
        this.mode = mode
        this.flag = flag
        this.item = records
    }

    override fun invoke(itemScope: LazyItemScope, index: Int, composer: UiComposer, changed: Int) {
        val defaultDirty = 16
        when (mode) {
            0 -> {
                // Mark the index as changed unless the caller already supplied that bit
                val dirty = if ((changed and 0x30) == 0)
                    // For example, changed = 0 with an unchanged index gives dirty = 16, and a
                    // changed index gives dirty = 32.
                    changed or (if ((composer as ComposerImpl).changed(index)) 32 else defaultDirty) else changed
                // Skips only when the masked bits equal 144 and the composer reports skipping.
                // With dirty = 16 the mask gives 16, so the row is composed.
                if ((dirty and 0x91) == 144 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val groupKey: GroupKey = ComposerGroups.key
                    AuthorizationRecordItem(
                        ((item as MutableState2<*>).value as List<*>)[index] as AssetAuthorizationRecord,
                        flag,
                        composer,
                        0
                    )
                }
            }
            // Same dirty computation and skip test as mode 0, but for invalidation records.
            1 -> {
                val dirty = if ((changed and 0x30) == 0)
                    changed or (if ((composer as ComposerImpl).changed(index)) 32 else defaultDirty) else changed
                if ((dirty and 0x91) == 144 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val groupKey: GroupKey = ComposerGroups.key
                    InvalidationRecordItem(
                        ((item as MutableState2<*>).value as List<*>)[index] as AssetInvalidationRecord,
                        flag,
                        composer,
                        0
                    )
                }
            }
            // Same again, with entries cast to AssetTransferRecord.
            2 -> {
                val dirty = if ((changed and 0x30) == 0)
                    changed or (if ((composer as ComposerImpl).changed(index)) 32 else defaultDirty) else changed
                if ((dirty and 0x91) == 144 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val groupKey: GroupKey = ComposerGroups.key
                    TransferRecordItem(
                        ((item as MutableState2<*>).value as List<*>)[index] as AssetTransferRecord,
                        flag,
                        composer,
                        0
                    )
                }
            }
            else -> {
                // The index is not tested here; only the 0x81 bits of changed decide the skip,
                // which happens when they equal 128 while the composer is skipping.
                if ((changed and 0x81) == 128 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val groupKey: GroupKey = ComposerGroups.key
                    // The stability value of BillListData is passed as the changed argument.
                    BillSummaryRow(item as BillListData, flag, composer, BillListData.`$stable`)
                }
            }
        }
    }
}
