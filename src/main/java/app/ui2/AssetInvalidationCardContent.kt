/*
 * Draws one card for the single AssetInvalidationRecord held in `record`, every time the card
 * content is invoked with a scope, a composer and a `changed` flag word. The method builds a
 * padded column containing three rows. The header row holds the record's channel tag and its asset
 * id. The label row holds two fixed captions. The value row holds the record's `createdAt` and a
 * status text whose wording and color both come from `record.status`. Every node is emitted with
 * the same start, setter and end sequence on `composerImpl`, so the order of these calls has to
 * stay matched for the nested rows to close correctly.
 */
package app.ui2

import app.chat.ui.SpecialEffectsUtils
import app.share.PlatformChannelUi
import com.valnoto.monkeyai.data.remote.AssetInvalidationRecord

class AssetInvalidationCardContent(
    @JvmField val record: AssetInvalidationRecord
) : (A.A_2, d0.r_2, Int) -> Unit {
    override fun invoke(
        cardScope: A.A_2,
        composer: d0.r_2,
        changed: Int
    ) {
        // Skips all drawing only when `changed` has bit 4 set and bit 0 clear, and `F()` also
        // returns true. For example, `changed = 16` gives `16 and 0x11 = 16`, so `F()` decides,
        // while `changed = 17` gives 17 and always draws.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
            (composer as androidx.compose.runtime.a_2).Z()
        } else {
            val runtimeLocal = d0.v_2.a
            val base = p0.o_2.b
            val fullWidth = androidx.compose.foundation.layout.d_2.e(base, 1.0f)
            val unitCompanion = m1.h_2.b
            val paddedModifier = androidx.compose.foundation.layout.a_2.o(fullWidth, 16f)
            val topArrangement = A.j_2.c
            val columnPolicy = A.y_2.a(topArrangement, p0.c_2.n, composer, 0)
            val columnKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
            val composerImpl = composer as androidx.compose.runtime.a_2
            val columnLocalMap = composerImpl.l()
            val columnModifier = V4.c4_2.c(composer, paddedModifier)
            val nodeFactory = P0.k_2.b
            // Without a non-null `composerImpl.a`, `B_2.g()` runs and a NullPointerException is
            // thrown, so no node below is emitted.
            if (composerImpl.a == null) {
                app.compose.runtime.B_2.g()
                throw NullPointerException()
            }
            // Every node in this method follows this order: `j0`, then `k` with the shared node
            // factory when `S` is set or `t0` otherwise, then the measure policy, local map, key
            // hash and modifier each go through `B_2.i` with their `P0.k_2` setter. The header,
            // label and value rows repeat it.
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            val setMeasurePolicy = P0.k_2.e
            app.compose.runtime.B_2.i(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = P0.k_2.d
            app.compose.runtime.B_2.i(composer, columnLocalMap, setLocalMap)
            val setKeyHash = P0.k_2.f
            // The key hash is passed on only when `S` is set or `R()` returns a different value.
            // If `S` is false and `R()` already equals `columnKeyHash`, `n0.v_2.v` is not called.
            if (composerImpl.S || composerImpl.R() != columnKeyHash) {
                n0.v_2.v(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            val setModifier = P0.k_2.c
            app.compose.runtime.B_2.i(composer, columnModifier, setModifier)

            // Header row: channel chip and asset id
            val headerWidth = androidx.compose.foundation.layout.d_2.e(base, 1.0f)
            val centerVertically = p0.c_2.l
            // The header row passes 48 as its flag, where the column passed 0 and the label and
            // value rows pass 6.
            val headerPolicy = A.m0_2.a(A.j_2.a, centerVertically, composer, 48)
            val headerKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
            val headerLocalMap = composerImpl.l()
            val headerModifier = V4.c4_2.c(composer, headerWidth)
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, headerPolicy, setMeasurePolicy)
            app.compose.runtime.B_2.i(composer, headerLocalMap, setLocalMap)
            if (composerImpl.S || composerImpl.R() != headerKeyHash) {
                n0.v_2.v(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
            }
            app.compose.runtime.B_2.i(composer, headerModifier, setModifier)
            // The constructor-held record is read once here, and every row below takes its values
            // from this reference.
            val assetRecord = record
            PlatformChannelUi.ChannelTag(assetRecord.channel, composer, 0)
            val cardSpacing = 8f
            // The same 8 held in `cardSpacing` is passed again to `endRowWithSpacer` after the
            // label row.
            A.d_2.b(composer, androidx.compose.foundation.layout.d_2.s(base, cardSpacing))
            // The shown string comes from `SpecialEffectsUtils.concat` given the asset id first
            // and the fixed caption second. How the two are joined is up to that helper.
            val text = SpecialEffectsUtils.concat(assetRecord.assetId, "资产ID: ")
            val titleSize = V4.R3.b(14)
            val boldWeight = e1.L_2.g
            // Title text at size 14 with `boldWeight`. Every other text in this file passes null
            // in that slot.
            Z.D5_2.b(
                text,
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
                composer,
                200064,
                0,
                131026
            )
            // Matches the `j0` of the header row; the column's `j0` stays open until the last of
            // the two final `q(true)` calls.
            composerImpl.q(true)

            // Label row
            val labelRowModifier = SpecialEffectsUtils.spacerWithFullWidth(base, 12f, composer, base, 1.0f)
            val spaceBetween = A.j_2.g
            val topAlignment = p0.c_2.k
            val labelPolicy = A.m0_2.a(spaceBetween, topAlignment, composer, 6)
            val labelKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
            val labelLocalMap = composerImpl.l()
            val labelModifier = V4.c4_2.c(composer, labelRowModifier)
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, labelPolicy, setMeasurePolicy)
            app.compose.runtime.B_2.i(composer, labelLocalMap, setLocalMap)
            if (composerImpl.S || composerImpl.R() != labelKeyHash) {
                n0.v_2.v(labelKeyHash, composerImpl, labelKeyHash, setKeyHash)
            }
            app.compose.runtime.B_2.i(composer, labelModifier, setModifier)
            val labelSize = V4.R3.b(12)
            val labelColor = w0.i0_2.d(4288256409L)
            // Every text in the label and value rows gets its own `A.p0_2.a(rowScope, base, 1.0f)`
            // modifier, so captions and values are built with identical modifiers position for
            // position.
            val rowScope = A.p0_2.a
            Z.D5_2.b(
                "失效时间",
                A.p0_2.a(rowScope, base, 1.0f),
                labelColor,
                labelSize,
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
                composer,
                3462,
                0,
                131056
            )
            val statusLabelSize = V4.R3.b(12)
            val statusLabelColor = w0.i0_2.d(4288256409L)
            val statusLabelModifier = A.p0_2.a(rowScope, base, 1.0f)
            // Only the status caption and the status value pass `l1.x_2(endAlign)`; the two time
            // texts pass null in that position.
            val endAlign = l1.x_2.h
            Z.D5_2.b(
                "处理状态",
                statusLabelModifier,
                statusLabelColor,
                statusLabelSize,
                null,
                null,
                0L,
                null,
                l1.x_2(endAlign),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                3462,
                0,
                130544
            )
            SpecialEffectsUtils.endRowWithSpacer(composerImpl, true, base, cardSpacing, composer)

            // Value row
            val valueRowWidth = androidx.compose.foundation.layout.d_2.e(base, 1.0f)
            val valuePolicy = A.m0_2.a(spaceBetween, topAlignment, composer, 6)
            val valueKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
            val valueLocalMap = composerImpl.l()
            val valueModifier = V4.c4_2.c(composer, valueRowWidth)
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, valuePolicy, setMeasurePolicy)
            app.compose.runtime.B_2.i(composer, valueLocalMap, setLocalMap)
            if (composerImpl.S || composerImpl.R() != valueKeyHash) {
                n0.v_2.v(valueKeyHash, composerImpl, valueKeyHash, setKeyHash)
            }
            app.compose.runtime.B_2.i(composer, valueModifier, setModifier)
            // `createdAt` is drawn as the record holds it, with no formatting in this method.
            val createdAt = assetRecord.createdAt
            val valueSize = V4.R3.b(12)
            val valueColor = w0.i0_2.d(4281545523L)
            Z.D5_2.b(
                createdAt,
                A.p0_2.a(rowScope, base, 1.0f),
                valueColor,
                valueSize,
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
                composer,
                3456,
                0,
                131056
            )
            // For example, "FAILED" maps to its fixed label, "" maps to the pending label, and
            // "ARCHIVED" is shown unchanged.
            val status = assetRecord.status
            // Unknown non-empty statuses are shown as they are
            val statusText = when (status) {
                "SUCCESS" -> "已失效"
                "PENDING" -> "待处理"
                "PROCESSING" -> "处理中"
                "FAILED" -> "已失败"
                else -> if (status.length != 0) status else "待处理"
            }
            val statusSize = V4.R3.b(14)
            // This switch is separate from the text switch. An empty status therefore shows the
            // pending label but takes the `else` color, not the PENDING color. SUCCESS and FAILED
            // share one color value, and PENDING and PROCESSING share another.
            val statusColor = when (assetRecord.status) {
                "SUCCESS" -> w0.i0_2.d(4294922834L)
                "PENDING" -> w0.i0_2.d(4280391411L)
                "PROCESSING" -> w0.i0_2.d(4280391411L)
                "FAILED" -> w0.i0_2.d(4294922834L)
                else -> w0.i0_2.d(4294940672L)
            }
            // The status value is drawn at 14 rather than 12. It passes 1 where the other texts
            // pass 0, and it uses different trailing flags.
            Z.D5_2.b(
                statusText,
                A.p0_2.a(rowScope, base, 1.0f),
                statusColor,
                statusSize,
                null,
                null,
                0L,
                null,
                l1.x_2(endAlign),
                0L,
                0,
                false,
                1,
                0,
                null,
                null,
                composer,
                3072,
                3072,
                122352
            )
            // The first `q(true)` matches the value row's `j0`; the second matches the column's
            // `j0`, so removing either leaves a node unmatched.
            composerImpl.q(true)
            composerImpl.q(true)
        }
    }
}
