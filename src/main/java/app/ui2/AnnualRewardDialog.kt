/*
 * Draws a horizontally centered column with the title "领取成功", a line saying the given year's
 * annual reward was credited, and an action button labelled "知道了" that receives the dismiss
 * callback. invoke either takes the skip path, chosen by the low bits of p2 and a check on the
 * composer, or does the following in order: builds a modifier and a column measure policy, sets up
 * the node through NodeSetters and ComposerHelpers, emits the three children with spacers between
 * them, and ends with composer.q(true).
 */
package app.ui2

import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.a_2
import composition.CompositeKeys
import font.TextWeight
import app.ui.layout.Arrangements
import layout.ColumnPolicies
import layout.Spacers
import material.TextComponent
import node.NodeSetters
import runtime.ComposerApi
import runtime.ComposerHelpers
import support.ModifierMaterializer
import support.TextUnits
import textstyle.TextAlignment
import ui.Alignments
import ui.EmptyModifier
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

/**
 * 领取成功弹窗
 */

class AnnualRewardDialog(
    @JvmField val year: Int,
    @JvmField val dismiss: Function0<Unit>
): Function2<ComposerApi, Int, Unit>{
    override fun invoke(
        p1: ComposerApi,
        p2: Int
    ): Unit {
        // Only the two low bits of p2 count: p2 = 6 gives 6 and 3 = 2, so the composer check then
        // decides whether to skip, while p2 = 1 gives 1 and short-circuits straight into the else
        // branch.
        if(p2 and 0x00000003 == 2 && (p1 as a_2).F()){
            (p1 as a_2).Z()
        } else {
            val base = EmptyModifier.instance
            val fillWidth = d_2.e(base, 1.0F)
            // 20f is also passed to the spacer above the button, so editing it changes both
            // places.
            val horizontalPadding = 20f
            val modifier = androidx.compose.foundation.layout.a_2.p(fillWidth, horizontalPadding, 24f)

            // Top arrangement with horizontal centering stacks the title, message and button in
            // emission order, each centered horizontally.
            val measurePolicy = ColumnPolicies.measurePolicy(
                Arrangements.top,
                Alignments.centerHorizontal,
                p1,
                48
            )
            // Long.hashCode folds the 64-bit key into an Int as high half xor low half, so
            // 0x1_00000002 becomes 3; this Int is what the later check against composer.R()
            // compares.
            val hashCode = java.lang.Long.hashCode(ComposerHelpers.currentKeyHash(p1))
            val composer = p1 as a_2
            val localMap = composer.l()

            val materialized = ModifierMaterializer.materialize(p1, modifier)
            val nodeFactory = NodeSetters.nodeFactory
            // When composer.a is null, the helper reports failure and a NullPointerException is
            // thrown, so no node or child is emitted.
            if (composer.a == null) {
                ComposerHelpers.failInvalidApplier()
                throw NullPointerException()
            }
            composer.j0()
            // Only the composer.S branch passes nodeFactory to the composer; the other path calls
            // t0() without it.
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.t0()
            }
            ComposerHelpers.update(p1, measurePolicy, NodeSetters.setMeasurePolicy)
            ComposerHelpers.update(p1, localMap, NodeSetters.setLocalMap)
            val setHash = NodeSetters.setCompositeHash
            // The hash is written only when composer.S is set or the value from R() differs, so an
            // unchanged hash triggers no update.
            if (composer.S || composer.R() != hashCode) {
                CompositeKeys.update(hashCode, composer, hashCode, setHash)
            }
            ComposerHelpers.update(p1, materialized, NodeSetters.setModifier)

            // The title color is reused as the button's fourth argument.
            val titleColor = RewardDialogParts.titleColor
            val alignment = TextAlignment.centered
            TextComponent.text(
                "领取成功",
                null,
                titleColor,
                TextUnits.sp(16),
                TextWeight.titleWeight,
                null,
                0L,
                null,
                TextAlignment(alignment),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                p1,
                200070,
                0,
                130514
            )
            Spacers.spacer(p1, d_2.g(base, 8f))

            // The year is prepended with no separator, using Int's plain string form.
            TextComponent.text(
                "$year" + "年度奖励已入账",
                null,
                RewardDialogParts.messageColor,
                TextUnits.sp(13),
                null,
                null,
                0L,
                null,
                TextAlignment(alignment),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                p1,
                3456,
                0,
                130546
            )
            Spacers.spacer(p1, d_2.g(base, horizontalPadding))
            // dismiss is passed through unchanged; this class never calls it itself.
            RewardDialogParts.actionButton(
                "知道了",
                RewardDialogParts.buttonColor,
                titleColor,
                dismiss,
                d_2.e(base, 1.0F),
                p1,
                25014
            )
            composer.q(true)
        }
    }
}
