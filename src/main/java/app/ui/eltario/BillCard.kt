/*
 * Draws one bill as a card row: a weighted content column on the left and an icon button on the
 * right that calls onClick. The column holds a header row with the channel name and the amount,
 * the comment, an optional raw-recognition preview, the transaction number, and a footer row with
 * the collect time and the OCR and status badges. Each layout node is opened by the same sequence
 * of composer calls and closed in reverse order, so the nesting of those calls carries the
 * structure.
 */
package app.ui.eltario

import androidx.compose.foundation.layout.LayoutWeightElement
import app.compose.font.TextWeight
import app.compose.graphics.ColorFactory
import app.compose.graphics.ColorValue
import app.compose.layout.TextComposable
import app.compose.node.NodeUpdaters
import app.compose.outline.ComposeOutlines
import app.compose.runtime.Composer
import app.compose.runtime.ComposerFunctions
import app.compose.shape.Shapes
import app.compose.textstyle.OverflowModes
import app.compose.ui.Alignments
import app.compose.ui.BaseModifier
import app.compose.util.Checks
import app.ui.helpers.LayoutHelpers
import app.ui.layout.Arrangements
import app.ui.layout.CardScope
import app.ui.layout.ColumnLayout
import app.ui.layout.RowLayout
import app.ui.layout.Spacers
import app.ui.widgets.IconButtons
import app.ui.widgets.ModifierMaterializer
import app.ui.widgets.TextSizes
import app.ui3.CommonUtils2
import com.valnoto.monkeyai.data.local.database.EltaRioMetadataEntity
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 账单卡片内容：左侧为渠道名、金额、备注、原始识别数据、流水号、时间与状态标签，右侧为操作按钮
 */
class BillCard(
	val onClick: () -> Unit,
	val bill: EltaRioMetadataEntity,
	val dateFormat: SimpleDateFormat
) : Function3<CardScope, Composer, Int, Unit> {

	/**
	 * Emits the card inside the given CardScope; when changed masked with 0x11 equals 16 and F()
	 * returns true, only Z() runs and nothing is emitted.
	 */
	override fun invoke(scope: CardScope, composer: Composer, changed: Int) {
		if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
			(composer as androidx.compose.runtime.a_2).Z()
		} else {
			// 外层行：内容列 + 操作按钮
			val root = BaseModifier.INSTANCE
			val fullWidth = androidx.compose.foundation.layout.d_2.e(root, 1.0f)
			val cardPadding = androidx.compose.foundation.layout.a_2.o(fullWidth, 12f)
			val rowArrangement = Arrangements.rowArrangement
			val rowAlignment = Alignments.outerRowAlignment
			// Every layout node below is opened the same way: measure policy, composite key hash,
			// locals from l(), materialized modifier, then j0(), creation or t0(), and four
			// updates; keep that order when adding a node.
			val cardRowPolicy = RowLayout.measurePolicy(rowArrangement, rowAlignment, composer, 6)
			val cardRowKeyHash = ComposerFunctions.compositeKeyHash(composer).hashCode()
			val impl = composer as androidx.compose.runtime.a_2
			val cardRowLocals = impl.l()
			val cardRowModifier = ModifierMaterializer.materialize(composer, cardPadding)
			val createNode = NodeUpdaters.createNode
			// With a null a, invalidApplier is called and a NullPointerException is thrown, so no
			// node is started.
			if (impl.a == null) {
				ComposerFunctions.invalidApplier()
				throw NullPointerException()
			}
			impl.j0()
			// When S is true a new node is made through k(createNode); otherwise t0() is called;
			// the updates below follow in both cases.
			if (impl.S) {
				impl.k(createNode)
			} else {
				impl.t0()
			}
			val setMeasurePolicy = NodeUpdaters.setMeasurePolicy
			ComposerFunctions.update(composer, cardRowPolicy, setMeasurePolicy)
			val setLocalMap = NodeUpdaters.setLocalMap
			ComposerFunctions.update(composer, cardRowLocals, setLocalMap)
			val setKeyHash = NodeUpdaters.setKeyHash
			// The key hash is written only when S is true or R() differs from the computed hash,
			// so an unchanged hash skips applyKeyHash.
			if (impl.S || impl.R() != cardRowKeyHash) {
				ComposeOutlines.applyKeyHash(cardRowKeyHash, impl, cardRowKeyHash, setKeyHash)
			}
			val setModifier = NodeUpdaters.setModifier
			ComposerFunctions.update(composer, cardRowModifier, setModifier)

			// 内容列，占满剩余宽度
			if (!(1.0f > 0.0)) {
				Checks.fail("invalid weight; must be greater than zero")
			}
			// Weight 1 with fill true lets the column take the row width the action button leaves;
			// coerceAtMost caps the weight at Float.MAX_VALUE.
			val weight = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
			val columnPolicy = ColumnLayout.measurePolicy(Arrangements.columnArrangement, Alignments.columnAlignment, composer, 0)
			val columnKeyHash = ComposerFunctions.compositeKeyHash(composer).hashCode()
			val columnLocals = impl.l()
			val columnModifier = ModifierMaterializer.materialize(composer, weight)
			impl.j0()
			if (impl.S) {
				impl.k(createNode)
			} else {
				impl.t0()
			}
			ComposerFunctions.update(composer, columnPolicy, setMeasurePolicy)
			ComposerFunctions.update(composer, columnLocals, setLocalMap)
			if (impl.S || impl.R() != columnKeyHash) {
				ComposeOutlines.applyKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
			}
			ComposerFunctions.update(composer, columnModifier, setModifier)

			// 标题行：渠道名与金额
			val headerWidth = androidx.compose.foundation.layout.d_2.e(root, 1.0f)
			val centerAlignment = Alignments.innerRowAlignment
			val headerPolicy = RowLayout.measurePolicy(rowArrangement, centerAlignment, composer, 54)
			val headerKeyHash = ComposerFunctions.compositeKeyHash(composer).hashCode()
			val headerLocals = impl.l()
			val headerModifier = ModifierMaterializer.materialize(composer, headerWidth)
			impl.j0()
			if (impl.S) {
				impl.k(createNode)
			} else {
				impl.t0()
			}
			ComposerFunctions.update(composer, headerPolicy, setMeasurePolicy)
			ComposerFunctions.update(composer, headerLocals, setLocalMap)
			if (impl.S || impl.R() != headerKeyHash) {
				ComposeOutlines.applyKeyHash(headerKeyHash, impl, headerKeyHash, setKeyHash)
			}
			ComposerFunctions.update(composer, headerModifier, setModifier)
			val channelName = bill.channelName
			val titleWeight = TextWeight.strong
			TextComposable.text(channelName, null, 0L, TextSizes.sp(16), titleWeight, null, 0L, null, null, 0L, 0, false,
				0, 0, null, null, composer, 199680, 0, 131030)
			// The amount is the currency sign followed by the value's own string form, e.g. amount
			// 12.5 gives "¥12.5".
			val amountText = "¥" + bill.amount
			val amountSize = TextSizes.sp(16)
			// billType 1 takes the highlight colour; every other value, including 0, gets the
			// fixed ARGB colour that the success badge also uses.
			val amountColor = if (bill.billType == 1) {
				ColorValue.highlight
			} else {
				ColorFactory.fromArgb(4283215696L)
			}
			TextComposable.text(amountText, null, amountColor, amountSize, titleWeight, null, 0L, null, null, 0L, 0, false,
				0, 0, null, null, composer, 199680, 0, 131026)
			// Closes the header row, so the spacer and texts that follow land in the content
			// column.
			impl.q(true)
			// space (4f) is reused for every spacer, the footer modifier, the badge modifiers and
			// the badge corners, so changing it changes all of them.
			val space = 4f
			Spacers.add(composer, androidx.compose.foundation.layout.d_2.g(root, space))

			// 备注
			val comment = bill.comment
			val commentSize = TextSizes.sp(14)
			val ellipsis = OverflowModes.truncated
			val secondaryColor = ColorValue.secondary
			TextComposable.text(comment, null, secondaryColor, commentSize, null, null, 0L, null, null, 0L, ellipsis, false,
				1, 0, null, null, composer, 3456, 3120, 120818)
			Spacers.add(composer, androidx.compose.foundation.layout.d_2.g(root, space))
			// f0 with this fixed key and q(false) below enclose the optional raw-data block; the
			// two calls must stay paired whether or not the block emits anything.
			impl.f0(2082845995)
			// The preview keeps the first 50 characters and adds "..." only when the data is
			// longer: 80 characters give 50 plus "...", exactly 50 give no suffix; empty data
			// shows nothing, not even the spacer.
			if (bill.rawRecognitionData.isNotEmpty()) {
				val rawText = "原始识别: " + bill.rawRecognitionData.take(50) +
					(if (bill.rawRecognitionData.length > 50) "..." else "")
				val rawSize = TextSizes.sp(12)
				TextComposable.text(rawText, null, ColorFactory.fromArgb(4280391411L), rawSize, null, null, 0L, null, null,
					0L, ellipsis, false, 1, 0, null, null, composer, 3456, 3120, 120818)
				Spacers.add(composer, androidx.compose.foundation.layout.d_2.g(root, space))
			}
			impl.q(false)

			// 流水号
			TextComposable.text("流水号: " + bill.transactionNo, null, secondaryColor, TextSizes.sp(12), null, null, 0L,
				null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058)

			// 底部行：时间与标签
			val footerWidth = LayoutHelpers.spacedModifier(root, space, composer, root, 1.0f)
			val footerPolicy = RowLayout.measurePolicy(rowArrangement, rowAlignment, composer, 6)
			val footerKeyHash = ComposerFunctions.compositeKeyHash(composer).hashCode()
			val footerLocals = impl.l()
			val footerModifier = ModifierMaterializer.materialize(composer, footerWidth)
			impl.j0()
			if (impl.S) {
				impl.k(createNode)
			} else {
				impl.t0()
			}
			ComposerFunctions.update(composer, footerPolicy, setMeasurePolicy)
			ComposerFunctions.update(composer, footerLocals, setLocalMap)
			if (impl.S || impl.R() != footerKeyHash) {
				ComposeOutlines.applyKeyHash(footerKeyHash, impl, footerKeyHash, setKeyHash)
			}
			ComposerFunctions.update(composer, footerModifier, setModifier)
			// collectTime is read as milliseconds since the epoch by Date(long) and formatted with
			// the caller's dateFormat, so the pattern and time zone come from the caller.
			val date = Date(bill.collectTime)
			val dateText = dateFormat.format(date)
			TextComposable.text(dateText, null, secondaryColor, TextSizes.sp(12), null, null, 0L, null, null, 0L, 0, false,
				0, 0, null, null, composer, 3456, 0, 131058)

			// 标签行：OCR 与识别状态
			val badgePolicy = RowLayout.measurePolicy(Arrangements.badgeArrangement, centerAlignment, composer, 48)
			val badgeKeyHash = ComposerFunctions.compositeKeyHash(composer).hashCode()
			val badgeLocals = impl.l()
			val badgeModifier = ModifierMaterializer.materialize(composer, root)
			impl.j0()
			if (impl.S) {
				impl.k(createNode)
			} else {
				impl.t0()
			}
			ComposerFunctions.update(composer, badgePolicy, setMeasurePolicy)
			ComposerFunctions.update(composer, badgeLocals, setLocalMap)
			if (impl.S || impl.R() != badgeKeyHash) {
				ComposeOutlines.applyKeyHash(badgeKeyHash, impl, badgeKeyHash, setKeyHash)
			}
			ComposerFunctions.update(composer, badgeModifier, setModifier)
			// Same f0 and q(false) pairing as the raw-data block, this time around the OCR badge.
			impl.f0(926473756)
			if (bill.isOCR) {
				val ocrSize = TextSizes.sp(10)
				val ocrColor = ColorValue.badgeText
				TextComposable.text("OCR",
					androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.a_2.b(root,
						ColorFactory.fromArgb(4280391411L), Shapes.withCorners(space)), space, 2f), ocrColor, ocrSize, null,
					null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131056)
				Spacers.add(composer, androidx.compose.foundation.layout.d_2.s(root, space))
			}
			impl.q(false)
			// The status badge is always shown: isSuccess true gives "成功" on the colour shared
			// with non-type-1 amounts, false gives "失败" on a different fixed colour.
			val statusText = if (bill.isSuccess) "成功" else "失败"
			val statusSize = TextSizes.sp(10)
			val statusColor = ColorValue.badgeText
			TextComposable.text(statusText,
				androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.a_2.b(root,
					if (bill.isSuccess) ColorFactory.fromArgb(4283215696L) else ColorFactory.fromArgb(4294198070L),
					Shapes.withCorners(space)), space, 2f), statusColor, statusSize, null,
				null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131056)
			// Closes, in order, the badge row, the footer row and the content column opened above,
			// so the action button that follows is placed in the outer row.
			CommonUtils2.closeNodes(impl, true, true, true)

			// 操作按钮
			val actionIcon = ComposableSingletons.iconButtonContent
			IconButtons.iconButton(onClick, null, false, null, actionIcon, composer, 196608, 30)
			// Closes the outer row opened first; it must stay the last call in this branch.
			impl.q(true)
		}
	}
}
