/*
 * Renders one asset transfer record as a card: an outer column holds three rows. A header row
 * shows the channel label and asset id, a second row shows three fixed captions, and a third row
 * shows the owner, creation time and status beneath them. The class is itself a function value of
 * shape (A.A_2, d0.r_2, Int) -> Unit, and all content comes from the single record it holds. Each
 * container is opened and filled by the same fixed sequence of composerImpl calls. The displayed
 * owner and status are derived from the record on each call rather than stored.
 */
package app.ui2

import app.chat.ui.SpecialEffectsUtils
import app.share.PlatformChannelUi
import app.ui3.StringConcat
import com.valnoto.monkeyai.data.remote.AssetTransferRecord
import util.StringUtils

class AssetTransferCard(
    private val record: AssetTransferRecord,
) : (A.A_2, d0.r_2, Int) -> Unit {
    override fun invoke(cardScope: A.A_2, composer: d0.r_2, changed: Int) {
        // Bits 0x11 of changed are masked and compared with 16, and Z() is called in place of
        // building the card only when they equal 16 and F() returns true. Example: changed 0x12
        // masks to 16 and can take that path, while 0x11 masks to 17 and never does.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
            composer.Z()
        } else {
            val localValue = d0.v_2.a
            val companion = p0.o_2.b
            val fullWidth = androidx.compose.foundation.layout.d_2.e(companion, 1.0f)
            val unitValue = m1.h_2.b
            val columnModifier = androidx.compose.foundation.layout.a_2.o(fullWidth, 16)
            val columnArrangement = A.j_2.c
            val columnPolicy = A.y_2.a(columnArrangement, p0.c_2.n, composer, 0)
            val columnKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
            val composerImpl = composer as androidx.compose.runtime.a_2
            val columnLocals = composerImpl.l()
            val columnMaterialized = V4.c4_2.c(composer, columnModifier)
            val constructor = P0.k_2.b
            // Without composerImpl.a the card cannot be built: B_2.g() runs and a
            // NullPointerException is thrown before any child is added.
            if (composerImpl.a == null) {
                app.compose.runtime.B_2.g()
                throw NullPointerException()
            }
            composerImpl.j0()
            // Every container below repeats this pattern: j0(), then k(constructor) when S is true
            // or t0() otherwise, then policy, locals, key hash and modifier applied through the
            // P0.k_2 setters read once here and reused. Keep that order when adding a container.
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.t0()
            }
            val setMeasurePolicy = P0.k_2.e
            app.compose.runtime.B_2.i(composer, columnPolicy, setMeasurePolicy)
            val setLocals = P0.k_2.d
            app.compose.runtime.B_2.i(composer, columnLocals, setLocals)
            val setKeyHash = P0.k_2.f
            // updateComposition runs only when S is true or R() differs from the hash, so an
            // unchanged hash is left alone.
            if (composerImpl.S || composerImpl.R() != columnKeyHash) {
                StringUtils.updateComposition(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            val setModifier = P0.k_2.c
            app.compose.runtime.B_2.i(composer, columnMaterialized, setModifier)

            // Header row: channel label and asset id.
            val headerModifier = androidx.compose.foundation.layout.d_2.e(companion, 1.0f)
            val centerVertically = p0.c_2.l
            val headerPolicy = A.m0_2.a(A.j_2.a, centerVertically, composer, 48)
            val headerKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
            val headerLocals = composerImpl.l()
            val headerMaterialized = V4.c4_2.c(composer, headerModifier)
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, headerPolicy, setMeasurePolicy)
            app.compose.runtime.B_2.i(composer, headerLocals, setLocals)
            if (composerImpl.S || composerImpl.R() != headerKeyHash) {
                StringUtils.updateComposition(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
            }
            app.compose.runtime.B_2.i(composer, headerMaterialized, setModifier)
            PlatformChannelUi.channelLabel(record.channel, composer, 0)
            // The same 8f is passed again to updateAndApplyPaddingNonComposable after the caption
            // row, so changing it moves both gaps.
            val spacing = 8f
            A.d_2.b(composer, androidx.compose.foundation.layout.d_2.s(companion, spacing))
            val assetIdText = SpecialEffectsUtils.getString(record.assetId, "\u8d44\u4ea7ID: ")
            val assetIdSize = V4.R3.b(14)
            val fontWeight = e1.L_2.g
            Z.D5_2.b(assetIdText, null, w0.i0_2.d(4281545523L), assetIdSize, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    200064, 0, 131026)
            composerImpl.q(true)

            // Label row.
            val labelsModifier = SpecialEffectsUtils.computeSizedModifierNonComposable(companion, 12, composer, companion, 1.0f)
            val spaceBetween = A.j_2.g
            val topAlignment = p0.c_2.k
            val labelsPolicy = A.m0_2.a(spaceBetween, topAlignment, composer, 6)
            val labelsKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
            val labelsLocals = composerImpl.l()
            val labelsMaterialized = V4.c4_2.c(composer, labelsModifier)
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, labelsPolicy, setMeasurePolicy)
            app.compose.runtime.B_2.i(composer, labelsLocals, setLocals)
            if (composerImpl.S || composerImpl.R() != labelsKeyHash) {
                StringUtils.updateComposition(labelsKeyHash, composerImpl, labelsKeyHash, setKeyHash)
            }
            app.compose.runtime.B_2.i(composer, labelsMaterialized, setModifier)
            val userLabelSize = V4.R3.b(12)
            val userLabelColor = w0.i0_2.d(4288256409L)
            val rowScope = A.p0_2.a
            Z.D5_2.b("\u8f6c\u79fb\u7528\u6237", A.p0_2.a(rowScope, companion, 1.0f), userLabelColor, userLabelSize, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 3462, 0, 131056)
            val timeLabelSize = V4.R3.b(12)
            val timeLabelColor = w0.i0_2.d(4288256409L)
            Z.D5_2.b("\u8f6c\u79fb\u65f6\u95f4", A.p0_2.a(rowScope, companion, 1.0f), timeLabelColor, timeLabelSize, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 3462, 0, 131056)
            val statusLabelSize = V4.R3.b(12)
            val statusLabelColor = w0.i0_2.d(4288256409L)
            val statusLabelModifier = A.p0_2.a(rowScope, companion, 1.0f)
            // textAlign is wrapped in l1.x_2 only for the status caption and the status value;
            // every other text passes null in that slot.
            val textAlign = l1.x_2.h
            Z.D5_2.b("\u8f6c\u79fb\u72b6\u6001", statusLabelModifier, statusLabelColor, statusLabelSize, null, null, 0L, null, l1.x_2(textAlign), 0L, 0, false, 0, 0,
                    null, null, composer, 3462, 0, 130544)
            SpecialEffectsUtils.updateAndApplyPaddingNonComposable(composerImpl, true, companion, spacing, composer)

            // Value row.
            val valuesModifier = androidx.compose.foundation.layout.d_2.e(companion, 1.0f)
            val valuesPolicy = A.m0_2.a(spaceBetween, topAlignment, composer, 6)
            val valuesKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
            val valuesLocals = composerImpl.l()
            val valuesMaterialized = V4.c4_2.c(composer, valuesModifier)
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, valuesPolicy, setMeasurePolicy)
            app.compose.runtime.B_2.i(composer, valuesLocals, setLocals)
            if (composerImpl.S || composerImpl.R() != valuesKeyHash) {
                StringUtils.updateComposition(valuesKeyHash, composerImpl, valuesKeyHash, setKeyHash)
            }
            app.compose.runtime.B_2.i(composer, valuesMaterialized, setModifier)
            var newOwnerUserPhone = record.newOwnerUserPhone
            // Hide the middle digits of an 11-digit phone number.
            if (newOwnerUserPhone.length == 11) {
                // Example: "13812345678" gives head "138" (indices 0 to 2) and tail "5678" (index
                // 7 on), leaving out indices 3 to 6. Only the length is checked, so any
                // 11-character string is treated this way.
                val head = newOwnerUserPhone.substring(0, 3)
                val tail = newOwnerUserPhone.substring(7)
                newOwnerUserPhone = StringConcat.concat(head, "**", tail)
            }
            // A masked phone is never empty, so the name shows only when the phone is the empty
            // string; other lengths, such as 10 or 12, are shown unchanged.
            val ownerText = if (newOwnerUserPhone.length == 0) record.newOwnerUserName else newOwnerUserPhone
            val ownerSize = V4.R3.b(14)
            val ownerColor = w0.i0_2.d(4281545523L)
            // Owner and status value pass 1 as the thirteenth argument, where every other text
            // passes 0.
            Z.D5_2.b(ownerText, A.p0_2.a(rowScope, companion, 1.0f), ownerColor, ownerSize, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer,
                    3456, 3072, 122864)
            val createdAt = record.createdAt
            val createdAtSize = V4.R3.b(12)
            val createdAtColor = w0.i0_2.d(4281545523L)
            Z.D5_2.b(createdAt, A.p0_2.a(rowScope, companion, 1.5f), createdAtColor, createdAtSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 3456, 0, 131056)
            var status = record.status
            // Known codes map to fixed strings and an empty status takes the same string as
            // PENDING. Any other code is shown raw, so "CANCELLED" appears as "CANCELLED".
            when (status) {
                "SUCCESS" -> status = "\u5df2\u8f6c\u79fb"
                "PENDING" -> status = "\u5f85\u5904\u7406"
                "PROCESSING" -> status = "\u5904\u7406\u4e2d"
                "FAILED" -> status = "\u5df2\u5931\u8d25"
                else -> if (status.length == 0) {
                    status = "\u5f85\u5904\u7406"
                }
            }
            val statusSize = V4.R3.b(14)
            // statusColor follows record.status, not the mapped text, so an empty status gets the
            // else value although its text matches PENDING. PENDING and PROCESSING share one
            // value.
            val statusColor = when (record.status) {
                "SUCCESS" -> w0.i0_2.d(4283215696L)
                "PENDING" -> w0.i0_2.d(4280391411L)
                "PROCESSING" -> w0.i0_2.d(4280391411L)
                "FAILED" -> w0.i0_2.d(4294922834L)
                else -> w0.i0_2.d(4294940672L)
            }
            Z.D5_2.b(status, A.p0_2.a(rowScope, companion, 0.8f), statusColor, statusSize, null, null, 0L, null, l1.x_2(textAlign), 0L, 0, false, 1, 0,
                    null, null, composer, 3072, 3072, 122352)
            // Two q(true) calls end the method, against the single one after the header's
            // children; keep them paired with the j0() openings if containers are added or
            // removed.
            composerImpl.q(true)
            composerImpl.q(true)
        }
    }
}
