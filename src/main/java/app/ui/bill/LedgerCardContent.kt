/*
 * Builds the content of a card as a tree of layout nodes, with compact switching padding,
 * arrangement, colors and which images appear. The outer row holds an optional leading image. It
 * then holds a column containing a box (an optional badge image plus a bold title), a spacer and a
 * colored pill row with action text and an arrow icon. In compact mode only, a trailing box with
 * one image follows the column. Every node is emitted with the same sequence of composer calls,
 * and the setter objects fetched for the first node are reused by all later ones. Each f0 call is
 * later matched by a q(false) and each j0 call by a q(true), in nesting order.
 */
package app.ui.bill

import app.compose.graphics.ColorConstants
import app.compose.graphics.Colors
import app.compose.layout.IconComposable
import app.compose.material.Palette
import app.compose.layout.TextComposable
import app.compose.material.ThemeColors
import app.compose.node.ComposeNodeFactory
import app.compose.res.ImageResources
import app.compose.runtime.ComposeNodes
import app.compose.runtime.Composer
import app.compose.scale.ScaleModes
import app.compose.shape.Shapes
import app.compose.shared.FontFamilies
import app.compose.shared.IconImage
import app.compose.shared.ModifierMaterializer
import app.compose.shared.TextUnits
import app.compose.text.FontResources
import app.compose.text.FontWeights
import app.compose.ui.Alignments
import app.compose.ui.ModifierCompanion
import app.compose.util.NodeUpdates
import app.ui.layout.Arrangements
import app.ui.layout.BoxLayout
import app.ui.layout.ColumnMeasurePolicy
import app.ui.layout.RowMeasurePolicy
import app.ui.layout.SpacerLayout

/**
 * compact is the only state; it is read on every invocation to pick values and branches.
 */
class LedgerCardContent(val compact: Boolean) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // When the two low bits of changed equal 2 and F() returns true, Z() is called and the
        // method returns before emitting any node.
        if ((changed and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
            composer.Z()
            return
        }
        val base = ModifierCompanion.instance
        val fullWidth = androidx.compose.foundation.layout.d_2.e(base, 1.0f)
        val padding = 12f
        // The first value after fullWidth is always 12; the other three are 12 when compact is
        // false and 0 when it is true, so a compact card gets (12, 0, 0, 0) and a full card (12,
        // 12, 12, 12).
        val outerModifier = androidx.compose.foundation.layout.a_2.r(fullWidth, padding, if (compact) 0f else padding, if (compact) 0f else padding, if (compact) 0f else padding)
        val rowAlignment = Alignments.rowVertical
        // The outer row uses Arrangements.spaced in compact mode and Arrangements.start otherwise;
        // rowAlignment is reused later for the pill row.
        val rowPolicy = RowMeasurePolicy.create(if (compact) Arrangements.spaced else Arrangements.start, rowAlignment, composer, 48)
        // The hash is read before the node is opened and compared against R() further down, so the
        // key-hash setter runs only when needed.
        val rowKeyHash = ComposeNodes.currentKeyHash(composer).hashCode()
        composer as androidx.compose.runtime.a_2
        val rowLocals = composer.l()
        val rowModifier = ModifierMaterializer.materialize(composer, outerModifier)
        val nodeFactory = ComposeNodeFactory.create
        // If field a is null, invalidApplier() is called and a NullPointerException is thrown, so
        // nothing is emitted.
        if (composer.a == null) {
            ComposeNodes.invalidApplier()
            throw NullPointerException()
        }
        composer.j0()
        // S chooses between k(nodeFactory) and t0(); every node below repeats the same choice.
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.t0()
        }
        val setMeasurePolicy = ComposeNodeFactory.setMeasurePolicy
        ComposeNodes.update(composer, rowPolicy, setMeasurePolicy)
        val setLocalMap = ComposeNodeFactory.setLocalMap
        ComposeNodes.update(composer, rowLocals, setLocalMap)
        val setKeyHash = ComposeNodeFactory.setKeyHash
        // The key hash is written when S is true or when R() differs from rowKeyHash; otherwise
        // the setter is skipped.
        if (composer.S || composer.R() != rowKeyHash) {
            NodeUpdates.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        val setModifier = ComposeNodeFactory.setModifier
        ComposeNodes.update(composer, rowModifier, setModifier)
        // The leading image with the value 48 is drawn only when compact is false; the f0/q(false)
        // pair around it runs on both branches.
        composer.f0(498037997)
        if (!compact) {
            IconImage.draw(ImageResources.painter(0x7F0800D4, composer, 0), null, androidx.compose.foundation.layout.d_2.o(base, 48f), null, null, 0f, composer, 432, 120)
        }
        composer.q(false)
        // A full card builds the column from the same call used for fullWidth and puts 8 first; a
        // compact card starts from base with 0 there.
        val columnModifier = androidx.compose.foundation.layout.a_2.s(if (compact) base else androidx.compose.foundation.layout.d_2.e(base, 1.0f), if (compact) 0f else 8f, 0f, 0f, 0f, 14)
        val columnPolicy = ColumnMeasurePolicy.create(Arrangements.top, Alignments.columnHorizontal, composer, 0)
        val columnKeyHash = ComposeNodes.currentKeyHash(composer).hashCode()
        val columnLocals = composer.l()
        val columnContent = ModifierMaterializer.materialize(composer, columnModifier)
        composer.j0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.t0()
        }
        ComposeNodes.update(composer, columnPolicy, setMeasurePolicy)
        ComposeNodes.update(composer, columnLocals, setLocalMap)
        if (composer.S || composer.R() != columnKeyHash) {
            NodeUpdates.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        ComposeNodes.update(composer, columnContent, setModifier)
        // This box holds the optional badge and the title, and is closed by the q(true) right
        // after the title text.
        val boxPolicy = BoxLayout.measurePolicy(Alignments.boxContent, false)
        val boxKeyHash = ComposeNodes.currentKeyHash(composer).hashCode()
        val boxLocals = composer.l()
        val boxContent = ModifierMaterializer.materialize(composer, base)
        composer.j0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.t0()
        }
        ComposeNodes.update(composer, boxPolicy, setMeasurePolicy)
        ComposeNodes.update(composer, boxLocals, setLocalMap)
        if (composer.S || composer.R() != boxKeyHash) {
            NodeUpdates.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        ComposeNodes.update(composer, boxContent, setModifier)
        composer.f0(-1116222517)
        if (compact) {
            val badge = ImageResources.painter(0x7F080178, composer, 0)
            // The badge is drawn only in compact mode, with ScaleModes.crop; its modifier chain
            // applies 15, then 60, then 1.
            val badgeModifier = androidx.compose.foundation.layout.a_2.s(androidx.compose.foundation.layout.d_2.s(androidx.compose.foundation.layout.a_2.m(base, 0f, 15f, 1), 60f), 1f, 0f, 0f, 0f, 14)
            IconImage.draw(badge, null, badgeModifier, null, ScaleModes.crop, 0f, composer, 25008, 104)
        }
        composer.q(false)
        val titleSize = TextUnits.sp(14)
        val titleFont = FontFamilies.of(FontResources.font(0x7F090005, null, 14))
        // The title is 14 sp, bold, with the font loaded from the given resource; the color
        // argument is 0L.
        TextComposable.text("录屏记账", null, 0L, titleSize, FontWeights.bold, titleFont, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 130966)
        // Closing the box here makes the spacer and the pill row its siblings inside the column.
        composer.q(true)
        val gap = 4f
        // gap (4) is used here and again as the third value of the pill modifier.
        SpacerLayout.add(composer, androidx.compose.foundation.layout.d_2.g(base, gap))
        composer.f0(1617464281)
        val pillColor: Long
        // A compact pill gets the fixed ARGB color 0xFF69C587; a full card reads Palette.container
        // from ThemeColors.local through j.
        if (compact) {
            pillColor = Colors.fromArgb(0xFF69C587)
        } else {
            pillColor = (composer.j(ThemeColors.local) as Palette).container
        }
        composer.q(false)
        val pillModifier = androidx.compose.foundation.layout.a_2.s(androidx.compose.foundation.a_2.b(base, pillColor, Shapes.rounded), 8f, 0f, gap, 0f, 10)
        // The pill row uses Arrangements.start in both modes, unlike the outer row.
        val pillPolicy = RowMeasurePolicy.create(Arrangements.start, rowAlignment, composer, 48)
        val pillKeyHash = ComposeNodes.currentKeyHash(composer).hashCode()
        val pillLocals = composer.l()
        val pillContent = ModifierMaterializer.materialize(composer, pillModifier)
        composer.j0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.t0()
        }
        ComposeNodes.update(composer, pillPolicy, setMeasurePolicy)
        ComposeNodes.update(composer, pillLocals, setLocalMap)
        if (composer.S || composer.R() != pillKeyHash) {
            NodeUpdates.updateKeyHash(pillKeyHash, composer, pillKeyHash, setKeyHash)
        }
        ComposeNodes.update(composer, pillContent, setModifier)
        // The action text is 10 sp with a 20 sp line height.
        val actionSize = TextUnits.sp(10)
        val actionLineHeight = TextUnits.sp(20)
        composer.f0(-1116172151)
        val actionColor: Long
        // Compact mode uses white for the action text and Palette.content otherwise; the arrow
        // color below repeats the same choice.
        if (compact) {
            actionColor = ColorConstants.white
        } else {
            actionColor = (composer.j(ThemeColors.local) as Palette).content
        }
        composer.q(false)
        TextComposable.text("去上传", null, actionColor, actionSize, null, null, 0L, null, null, actionLineHeight, 0, false, 0, 0, null, null, composer, 3078, 6, 130034)
        val arrow = ImageResources.painter(0x7F080171, composer, 0)
        val arrowModifier = androidx.compose.foundation.layout.d_2.o(base, 16f)
        composer.f0(-1116162743)
        val arrowColor: Long
        if (compact) {
            arrowColor = ColorConstants.white
        } else {
            arrowColor = (composer.j(ThemeColors.local) as Palette).content
        }
        composer.q(false)
        IconComposable.icon(arrow, null, arrowModifier, arrowColor, composer, 432, 0)
        // The first q(true) closes the pill row, the second closes the column.
        composer.q(true)
        composer.q(true)
        composer.f0(498124161)
        // The trailing box with the value 60 exists only in compact mode; its j0 and q(true) both
        // sit inside this if, so the pairing holds on either branch.
        if (compact) {
            val badgeBoxModifier = androidx.compose.foundation.layout.d_2.s(base, 60f)
            val badgeBoxPolicy = BoxLayout.measurePolicy(Alignments.badgeContent, false)
            val badgeBoxKeyHash = ComposeNodes.currentKeyHash(composer).hashCode()
            val badgeBoxLocals = composer.l()
            val badgeBoxContent = ModifierMaterializer.materialize(composer, badgeBoxModifier)
            composer.j0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.t0()
            }
            ComposeNodes.update(composer, badgeBoxPolicy, setMeasurePolicy)
            ComposeNodes.update(composer, badgeBoxLocals, setLocalMap)
            if (composer.S || composer.R() != badgeBoxKeyHash) {
                NodeUpdates.updateKeyHash(badgeBoxKeyHash, composer, badgeBoxKeyHash, setKeyHash)
            }
            ComposeNodes.update(composer, badgeBoxContent, setModifier)
            // The image inside the box takes the value built like fullWidth, then 5 and 0.
            IconImage.draw(ImageResources.painter(0x7F0800FD, composer, 0), null, androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.d_2.e(base, 1.0f), 5f, 0f, 2), null, null, 0f, composer, 432, 120)
            composer.q(true)
        }
        // Matches f0(498124161); the q(true) after it closes the outer row.
        composer.q(false)
        composer.q(true)
    }
}
