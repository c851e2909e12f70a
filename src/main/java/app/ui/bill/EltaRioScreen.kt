/*
 * Supplies the content lambdas for several composable slots from one class. Each instance pairs a
 * MutableState with an integer, and invoke dispatches on that integer to one of seventeen branches
 * (0 to 16) or a fallback. Each branch reads state.value and casts it to the type it expects, so
 * the state handed to a variant must hold that type. Some branches emit a single label, icon or
 * button. Others open a layout node through the composer, set its measure policy, local map, key
 * hash and modifier, then emit children and close it with q(true). Button branches build their
 * click action only when R() yields ComposerEmpty.marker; otherwise they reuse whatever R()
 * returned.
 */
package app.ui.bill

import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.a_2
import app.compose.foundation.rememberScrollState
import app.compose.foundation.verticalScroll
import app.compose.graphics.withAlpha
import app.compose.icons.iconWhenOff
import app.compose.icons.iconWhenOn
import app.compose.layout.ColorScheme
import app.compose.layout.IconComposable
import app.compose.layout.LocalColorScheme
import app.compose.layout.TextLabel
import app.compose.node.ComposeNodeSetters
import app.compose.runtime.ComposeNodes
import app.compose.runtime.Composer
import app.compose.runtime.ComposerEmpty
import app.compose.runtime.MutableState
import app.compose.text.TextAlign
import app.compose.ui.AlignmentValues
import app.compose.ui.ModifierCompanion
import app.crossfade.ShareTitle
import app.share.ui.ShareComposableSingletons
import app.ui.common.endGroupWithSpacer
import app.ui.compose.IconActionButton
import app.ui.compose.fontSizeSp
import app.ui.compose.materializeModifier
import app.ui.dialog.DialogComposables
import app.ui.input.ClearFieldComposables
import app.ui.input.ClearSearchComposables
import app.ui.layout.Arrangements
import app.ui.layout.Spacer
import app.ui.layout.boxMeasurePolicy
import app.ui.layout.columnMeasurePolicy
import app.ui.screens.ScreenAction
import app.ui.screens.ScreenComposables
import app.ui.screens.ScreenStateAction
import app.ui.screens.ViewFactoryAction
import app.ui3.ActionButton
import app.util.StringUtils
import com.valnoto.monkeyai.data.local.database.EltaRioMetadataEntity
import com.valnoto.monkeyai.data.remote.BaseData
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Composable content lambdas that share one state holder; [variant] selects which content is emitted.
 * Every variant skips to the group end when the composer reports that nothing changed.
 */
class StateComposableLambda(val state: MutableState, val variant: Int) : Function2<Any?, Any?, Any> {

    /**
     * Body of variant 13. It differs from withdrawConfirmText only in a longer fixed suffix after
     * the state value, and otherwise lays out the same 14sp centered label.
     */
    private fun withdrawReviewText(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        // Skip test shared by every branch. If the low two bits of p2 equal 2 (p2 = 6 gives 6 and
        // 3 = 2), F() is consulted, and a true result calls Z() instead of the content below. With
        // p2 = 7 the bits are 3, so && short-circuits, F() is never called, and the content is
        // emitted.
        if (((p2 as Number).toInt() and 3) == 2 && (composer as a_2).F()) {
            (composer as a_2).Z()
        } else {
            // The label is the fixed prefix, then state.value, then the fixed suffix. The cast to
            // String throws if the state holds null or any non-String value, so this variant needs
            // a string state.
            val text = StringUtils.concat3(
                "\u786e\u8ba4\u63d0\u73b0 ", this.state.value as String,
                " \u5143\u5230\u7ed1\u5b9a\u7684\u652f\u4ed8\u5b9d\u8d26\u53f7\uff1f\u63d0\u4ea4\u540e\u8fdb\u5165\u5ba1\u6838\uff0c\u5ba1\u6838\u901a\u8fc7\u540e\u6253\u6b3e\u3002"
            )
            // The size is computed on every pass that reaches this branch and is passed to
            // TextLabel in the font-size position, next to the center alignment below.
            val fontSize = fontSizeSp(14)
            TextLabel(
                text, d_2.e(ModifierCompanion.INSTANCE, 1.0f), 0L, fontSize, null, null, 0L, null,
                TextAlign(TextAlign.center), 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 130548
            )
        }
        // Returns Unit whichever path ran, because Function2 here is declared to return Any.
        return Unit
    }

    /**
     * Body of variant 14. Its text and layout match variant 8 exactly: a 14sp centered label made
     * of a fixed prefix, the state string and a shorter fixed suffix. A null or non-String state
     * makes the cast throw.
     */
    private fun withdrawConfirmText(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && (composer as a_2).F()) {
            (composer as a_2).Z()
        } else {
            val text = StringUtils.concat3(
                "\u786e\u8ba4\u63d0\u73b0 ", this.state.value as String,
                " \u5143\u5230\u7ed1\u5b9a\u7684\u652f\u4ed8\u5b9d\u8d26\u53f7\uff1f"
            )
            val fontSize = fontSizeSp(14)
            TextLabel(
                text, d_2.e(ModifierCompanion.INSTANCE, 1.0f), 0L, fontSize, null, null, 0L, null,
                TextAlign(TextAlign.center), 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 130548
            )
        }
        return Unit
    }

    /**
     * Body of variant 15. It opens a box node with a content-aligned measure policy and puts a
     * single ShareTitle child inside, fed from the weChatGroupQRCode field of a BaseData state.
     */
    private fun groupQrCodeContent(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && (composer as a_2).F()) {
            (composer as a_2).Z()
        } else {
            val modifierCompanion = ModifierCompanion.INSTANCE
            val fillWidth = d_2.e(modifierCompanion, 1.0f)
            val measurePolicy = boxMeasurePolicy(AlignmentValues.contentAlignment, false)
            // The key hash is taken before any node work starts, so the value compared at the
            // key-hash check below belongs to the composer position this call began at.
            val keyHash = ComposeNodes.currentKeyHash(composer).hashCode()
            val composerImpl = composer as a_2
            val localMap = composerImpl.l()
            val materialized = materializeModifier(composer, fillWidth)
            val factory = ComposeNodeSetters.nodeFactory
            // The applier check runs before j0 and node creation, so a missing applier is reported
            // through invalidApplier before any node is touched.
            if (composerImpl.a == null) {
                ComposeNodes.invalidApplier()
            }
            composerImpl.j0()
            // Only one of the two calls runs. Both paths reach the same four setters below, which
            // run in a fixed order: measure policy, local map, key hash, then modifier.
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.t0()
            }
            ComposeNodes.set(composer, measurePolicy, ComposeNodeSetters.setMeasurePolicy)
            ComposeNodes.set(composer, localMap, ComposeNodeSetters.setLocalMap)
            val setKeyHash = ComposeNodeSetters.setKeyHash
            // The key hash is rewritten only when S is set or R() differs from keyHash. With
            // keyHash 42 and R() returning 42 while S is false, updateNode is skipped.
            if (composerImpl.S || composerImpl.R() != keyHash) {
                StringUtils.updateNode(keyHash, composerImpl, keyHash, setKeyHash)
            }
            ComposeNodes.set(composer, materialized, ComposeNodeSetters.setModifier)
            // Both the cast and the field read tolerate null. A null state, or a null
            // weChatGroupQRCode, passes null as the first ShareTitle argument instead of throwing.
            val value = this.state.value as BaseData?
            val qrCode = value?.weChatGroupQRCode
            val size = 200f
            // The 200f value goes through d_2.o to form the modifier for ShareTitle; the
            // surrounding box keeps the modifier built from fillWidth.
            ShareTitle(qrCode, null, d_2.o(modifierCompanion, size), null, composer, 432, 2040)
            // Closes the block opened around j0. It must stay after the child call, or ShareTitle
            // would land outside this node.
            composerImpl.q(true)
        }
        return Unit
    }

    /**
     * Body of variant 16. It emits an ActionButton with no modifier whose content comes from
     * ShareComposableSingletons. The click action is a ScreenAction built on this state with 6 as
     * its second argument.
     */
    private fun shareButtonContent(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && (composer as a_2).F()) {
            (composer as a_2).Z()
        } else {
            val composerImpl = composer as a_2
            // The f0 key and the q(false) below bracket only the remember step. ActionButton is
            // called after that group has been closed.
            composerImpl.f0(-512522966)
            var remembered = composerImpl.R()
            // A new ScreenAction is made and handed to q0 only when R() yields the empty marker.
            // On any other pass, the object R() returned is cast to Function0 and used as the
            // click handler.
            if (remembered === ComposerEmpty.marker) {
                remembered = ScreenAction(state, 6)
                composerImpl.q0(remembered)
            }
            val onClick = remembered as Function0<*>
            composerImpl.q(false)
            ActionButton(
                onClick, null, false, null, null, null, ShareComposableSingletons.buttonContent, composerImpl,
                805306374, 510
            )
        }
        return Unit
    }

    /**
     * Dispatches on variant. Branches 0 to 12 are written inline, 13 to 16 delegate to the private
     * methods above, and any other value, including negatives, falls to the text fallback. Each
     * branch receives the composer as p1 and the integer flags as p2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Both locals are read once here and shared by the inline branches; the delegated branches
        // fetch their own.
        val modifierCompanion = ModifierCompanion.INSTANCE
        val emptyMarker = ComposerEmpty.marker
        when (variant) {
            // Full-width action button. The click action is a StateAction with 10 as its second
            // argument, and the content comes from ComposableSingletons.
            0 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    // Unlike variants 4, 6, 11, 12 and 16, which pass null, this branch passes a
                    // modifier to ActionButton, built by d_2.e with 1.0f.
                    val fillWidth = d_2.e(modifierCompanion, 1.0f)
                    val composerImpl = composer as a_2
                    // Each button branch uses its own constant key for f0, so the remember groups
                    // of different variants never share a key.
                    composerImpl.f0(160538578)
                    var remembered = composerImpl.R()
                    if (remembered === emptyMarker) {
                        remembered = StateAction(state, 10)
                        composerImpl.q0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composerImpl.q(false)
                    ActionButton(
                        onClick, fillWidth, false, null, null, null, ComposableSingletons.buttonContent, composerImpl,
                        805306422, 508
                    )
                }
            }
            // Same box-node shape as variant 15, but state.value is cast to a non-null String and
            // passed straight to ShareTitle. A null state makes the cast throw here, where variant
            // 15 would accept it.
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    val fillWidth = d_2.e(modifierCompanion, 1.0f)
                    val measurePolicy = boxMeasurePolicy(AlignmentValues.contentAlignment, false)
                    // As in variant 15, the key hash is read before node work begins and is
                    // checked against R() at the key-hash check below.
                    val keyHash = ComposeNodes.currentKeyHash(composer).hashCode()
                    val composerImpl = composer as a_2
                    val localMap = composerImpl.l()
                    val materialized = materializeModifier(composer, fillWidth)
                    val factory = ComposeNodeSetters.nodeFactory
                    if (composerImpl.a == null) {
                        ComposeNodes.invalidApplier()
                    }
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.t0()
                    }
                    ComposeNodes.set(composer, measurePolicy, ComposeNodeSetters.setMeasurePolicy)
                    ComposeNodes.set(composer, localMap, ComposeNodeSetters.setLocalMap)
                    val setKeyHash = ComposeNodeSetters.setKeyHash
                    if (composerImpl.S || composerImpl.R() != keyHash) {
                        StringUtils.updateNode(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    ComposeNodes.set(composer, materialized, ComposeNodeSetters.setModifier)
                    val value = state.value as String
                    ShareTitle(value, null, d_2.o(modifierCompanion, 200f), null, composer, 432, 2040)
                    // Ends the box node after its single ShareTitle child.
                    composerImpl.q(true)
                }
            }
            // Trailing icon button shown only while the state string is non-empty. The click
            // action is a StateAction with 18 and the icon is ClearFieldComposables.iconContent.
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    // For an empty string nothing at all runs in this branch, not even the f0
                    // group. The group only exists on passes where the text has at least one
                    // character. A null state makes the String cast throw.
                    if ((state.value as String).length > 0) {
                        val composerImpl = composer as a_2
                        composerImpl.f0(-1913669828)
                        var remembered = composerImpl.R()
                        if (remembered === emptyMarker) {
                            remembered = StateAction(state, 18)
                            composerImpl.q0(remembered)
                        }
                        val onClick = remembered as Function0<*>
                        composerImpl.q(false)
                        IconActionButton(
                            onClick, null, false, null, ClearFieldComposables.iconContent, composerImpl, 196614, 30
                        )
                    }
                }
            }
            // Same as variant 2, except the action is a StateAction with 20 and the icon comes
            // from ClearSearchComposables. An empty string again emits nothing.
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    if ((state.value as String).length > 0) {
                        val composerImpl = composer as a_2
                        composerImpl.f0(-1358940937)
                        var remembered = composerImpl.R()
                        if (remembered === emptyMarker) {
                            remembered = StateAction(state, 20)
                            composerImpl.q0(remembered)
                        }
                        val onClick = remembered as Function0<*>
                        composerImpl.q(false)
                        IconActionButton(
                            onClick, null, false, null, ClearSearchComposables.iconContent, composerImpl, 196614, 30
                        )
                    }
                }
            }
            // Button with no modifier, labelled by DialogComposables.primaryLabel. Its action is a
            // StateAction with 28; compare variant 6, which uses 29 and the secondary label.
            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    val composerImpl = composer as a_2
                    composerImpl.f0(203643403)
                    var remembered = composerImpl.R()
                    if (remembered === emptyMarker) {
                        remembered = StateAction(state, 28)
                        composerImpl.q0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composerImpl.q(false)
                    ActionButton(
                        onClick, null, false, null, null, null, DialogComposables.primaryLabel, composerImpl,
                        805306374, 510
                    )
                }
            }
            // Scrollable column listing the fields of an EltaRioMetadataEntity. Fixed fields are
            // always shown. Optional text sections appear only when their string is non-empty, and
            // the windowId line only when it is non-null.
            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    // The !! makes this variant require a non-null entity. A null state throws
                    // NullPointerException before any node is opened.
                    val value = (state.value as EltaRioMetadataEntity?)!!
                    val fillWidth = d_2.e(modifierCompanion, 1.0f)
                    // Scrolling is applied on top of the d_2.h modifier, which takes fillWidth
                    // with 0f and 420f. The scroll state comes from rememberScrollState, so it is
                    // tied to this composer position.
                    val scrollable = verticalScroll(
                        d_2.h(fillWidth, 0f, 420f), rememberScrollState(composer), true, true
                    )
                    // The column uses Arrangements.vertical and the horizontal alignment from
                    // AlignmentValues; the measure policy is applied to the node by the first
                    // setter below.
                    val measurePolicy = columnMeasurePolicy(
                        Arrangements.vertical, AlignmentValues.horizontalAlignment, composer, 0
                    )
                    val keyHash = ComposeNodes.currentKeyHash(composer).hashCode()
                    val composerImpl = composer as a_2
                    val localMap = composerImpl.l()
                    val materialized = materializeModifier(composer, scrollable)
                    val factory = ComposeNodeSetters.nodeFactory
                    if (composerImpl.a == null) {
                        ComposeNodes.invalidApplier()
                    }
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.t0()
                    }
                    ComposeNodes.set(composer, measurePolicy, ComposeNodeSetters.setMeasurePolicy)
                    ComposeNodes.set(composer, localMap, ComposeNodeSetters.setLocalMap)
                    val setKeyHash = ComposeNodeSetters.setKeyHash
                    if (composerImpl.S || composerImpl.R() != keyHash) {
                        StringUtils.updateNode(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    ComposeNodes.set(composer, materialized, ComposeNodeSetters.setModifier)
                    // The first four labels each join a fixed prefix to one field. The channel
                    // name goes through concat2, while the amount and the type are joined with
                    // plain string +.
                    TextLabel(
                        StringUtils.concat2("\u5e73\u53f0: ", value.channelName), null, 0L, 0L, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                    TextLabel(
                        "\u91d1\u989d: \u00a5" + value.amount, null, 0L, 0L, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                    // Only billType == 1 selects the first literal. Every other value, such as 0
                    // or 2, shows the second.
                    TextLabel(
                        "\u7c7b\u578b: " + (if (value.billType == 1) "\u652f\u51fa" else "\u6536\u5165"),
                        null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131070
                    )
                    TextLabel(
                        StringUtils.concat2("\u8d26\u5355\u65f6\u95f4: ", value.billTime), null, 0L, 0L, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                    // This 8f gap is reused by every Spacer in this branch and is also passed to
                    // endGroupWithSpacer.
                    val spacing = 8f
                    Spacer(composer, d_2.g(modifierCompanion, spacing))
                    TextLabel(
                        StringUtils.concat2("\u5546\u6237: ", value.merchantName), null, 0L, 0L, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                    TextLabel(
                        StringUtils.concat2("\u5907\u6ce8: ", value.comment), null, 0L, 0L, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                    TextLabel(
                        StringUtils.concat2("\u6d41\u6c34\u53f7: ", value.transactionNo), null, 0L, 0L, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                    Spacer(composer, d_2.g(modifierCompanion, spacing))
                    // collectTime is read as milliseconds since the epoch and formatted with the
                    // device's default time zone and locale. For example, collectTime 0 in a UTC
                    // zone gives 1970-01-01 00:00:00. A new SimpleDateFormat is built on each pass
                    // through this line.
                    TextLabel(
                        StringUtils.concat2(
                            "\u91c7\u96c6\u65f6\u95f4: ",
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(value.collectTime))
                        ),
                        null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131070
                    )
                    // Joins the literal picked by isOCR with a fixed separator and ocrNum. With
                    // isOCR true and ocrNum 3, the line ends with the first literal, the separator
                    // and 3.
                    TextLabel(
                        "OCR: " + (if (value.isOCR) "\u662f" else "\u5426") + " \u6b21\u6570:" + value.ocrNum,
                        null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131070
                    )
                    // Picks between the same two literals as the OCR line, this time by isSuccess.
                    TextLabel(
                        "\u6210\u529f: " + (if (value.isSuccess) "\u662f" else "\u5426"), null, 0L, 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                    // Each optional section sits inside its own f0 group with a distinct key. The
                    // group is opened even when the section is skipped, so the group sequence is
                    // the same on every pass and only the group contents change.
                    composerImpl.f0(-550217852)
                    // An empty errorMsg hides the error label. The group opened just above is
                    // still closed, by endGroupWithSpacer.
                    if (value.errorMsg.length > 0) {
                        TextLabel(
                            StringUtils.concat2("\u9519\u8bef: ", value.errorMsg), null, 0L, 0L, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                        )
                    }
                    // Closes the error group and adds the spacer after it
                    endGroupWithSpacer(composerImpl, false, modifierCompanion, spacing, composer)
                    composerImpl.f0(-550213701)
                    // Each non-empty text section emits a header label, then the value label, then
                    // an 8f spacer. The header passes 6 where the value label passes 0.
                    if (value.rawRecognitionData.length > 0) {
                        TextLabel(
                            "\u539f\u59cb\u8bc6\u522b:", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 6, 0, 131070
                        )
                        TextLabel(
                            value.rawRecognitionData, null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 131070
                        )
                        Spacer(composer, d_2.g(modifierCompanion, spacing))
                    }
                    // Closes the raw-recognition group whether or not its section was shown. The
                    // same pattern follows for detailString, detailJson, detailJsonStr, ocrTexts
                    // and ocrPaths.
                    composerImpl.q(false)
                    composerImpl.f0(-550206481)
                    // detailString section: shown only when non-empty, with the same header, value
                    // and spacer layout.
                    if (value.detailString.length > 0) {
                        TextLabel(
                            "\u9875\u9762\u6587\u672c:", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 6, 0, 131070
                        )
                        TextLabel(
                            value.detailString, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070
                        )
                        Spacer(composer, d_2.g(modifierCompanion, spacing))
                    }
                    composerImpl.q(false)
                    composerImpl.f0(-550199635)
                    // detailJson is shown as plain text with no parsing, so any content, valid
                    // JSON or not, appears as-is.
                    if (value.detailJson.length > 0) {
                        TextLabel(
                            "\u8be6\u60c5JSON:", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 6, 0, 131070
                        )
                        TextLabel(
                            value.detailJson, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070
                        )
                        Spacer(composer, d_2.g(modifierCompanion, spacing))
                    }
                    composerImpl.q(false)
                    composerImpl.f0(-550192846)
                    // detailJsonStr section, shown only when non-empty.
                    if (value.detailJsonStr.length > 0) {
                        TextLabel(
                            "\u8be6\u60c5\u5b57\u7b26\u4e32:", null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 6, 0, 131070
                        )
                        TextLabel(
                            value.detailJsonStr, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070
                        )
                        Spacer(composer, d_2.g(modifierCompanion, spacing))
                    }
                    composerImpl.q(false)
                    composerImpl.f0(-550185912)
                    // ocrTexts section, shown only when non-empty.
                    if (value.ocrTexts.length > 0) {
                        TextLabel(
                            "OCR\u6587\u672c:", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 6, 0, 131070
                        )
                        TextLabel(
                            value.ocrTexts, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070
                        )
                        Spacer(composer, d_2.g(modifierCompanion, spacing))
                    }
                    composerImpl.q(false)
                    composerImpl.f0(-550179286)
                    // ocrPaths section, shown only when non-empty; the value is displayed as a
                    // single string.
                    if (value.ocrPaths.length > 0) {
                        TextLabel(
                            "OCR\u56fe\u7247\u8def\u5f84:", null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 6, 0, 131070
                        )
                        TextLabel(
                            value.ocrPaths, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070
                        )
                        Spacer(composer, d_2.g(modifierCompanion, spacing))
                    }
                    composerImpl.q(false)
                    // Activity and package name are always shown, even if empty, because no length
                    // check guards them.
                    TextLabel(
                        StringUtils.concat2("Activity: ", value.activityName), null, 0L, 0L, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                    TextLabel(
                        StringUtils.concat2("\u5305\u540d: ", value.packageName), null, 0L, 0L, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                    // A null windowId hides this line. Any non-null value is joined with + so its
                    // own string form is displayed.
                    composerImpl.f0(-550169375)
                    if (value.windowId != null) {
                        TextLabel(
                            "\u7a97\u53e3ID: " + value.windowId, null, 0L, 0L, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                        )
                    }
                    composerImpl.q(false)
                    TextLabel(
                        StringUtils.concat2("\u5e74\u6708: ", value.yearMonth), null, 0L, 0L, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                    TextLabel(
                        StringUtils.concat2("\u72b6\u6001: ", value.autoState), null, 0L, 0L, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                    // In this last optional section the spacer comes before the header rather than
                    // after the value, so it separates extra data from the state line above.
                    composerImpl.f0(-550163927)
                    if (value.extraData.length > 0) {
                        Spacer(composer, d_2.g(modifierCompanion, spacing))
                        TextLabel(
                            "\u6269\u5c55\u6570\u636e:", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 6, 0, 131070
                        )
                        TextLabel(
                            value.extraData, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070
                        )
                    }
                    // Closes the extraData group. The following q(true) then ends the column node
                    // opened through j0, so the two must stay in this order.
                    composerImpl.q(false)
                    composerImpl.q(true)
                }
            }
            // Button with no modifier, labelled by DialogComposables.secondaryLabel. Its action is
            // a StateAction with 29.
            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    val composerImpl = composer as a_2
                    composerImpl.f0(203537259)
                    var remembered = composerImpl.R()
                    if (remembered === emptyMarker) {
                        remembered = StateAction(state, 29)
                        composerImpl.q0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composerImpl.q(false)
                    ActionButton(
                        onClick, null, false, null, null, null, DialogComposables.secondaryLabel, composerImpl,
                        805306374, 510
                    )
                }
            }
            // Text only. The first literal is used when the state holds an entity and the second
            // when it holds null; a state of another type makes the cast throw.
            7 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    TextLabel(
                        if ((state.value as EltaRioMetadataEntity?) != null)
                            "\u786e\u5b9a\u8981\u5220\u9664\u8fd9\u6761\u5143\u6570\u636e\u5417?"
                        else
                            "\u786e\u5b9a\u8981\u5220\u9664\u6240\u6709\u5143\u6570\u636e\u5417?",
                        null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131070
                    )
                }
            }
            // Inline copy of withdrawConfirmText (variant 14): the same fixed prefix, state string
            // and suffix in a 14sp centered label.
            8 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    val text = StringUtils.concat3(
                        "\u786e\u8ba4\u63d0\u73b0 ", state.value as String,
                        " \u5143\u5230\u7ed1\u5b9a\u7684\u652f\u4ed8\u5b9d\u8d26\u53f7\uff1f"
                    )
                    val fontSize = fontSizeSp(14)
                    TextLabel(
                        text, d_2.e(modifierCompanion, 1.0f), 0L, fontSize, null, null, 0L, null,
                        TextAlign(TextAlign.center), 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 130548
                    )
                }
            }
            // Icon that follows a Boolean state. True selects iconWhenOn and false selects
            // iconWhenOff. A null or non-Boolean state makes the cast throw.
            9 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    val icon = if (state.value as Boolean) iconWhenOn() else iconWhenOff()
                    IconComposable(
                        icon, "", null,
                        withAlpha(((composer as a_2).j(LocalColorScheme) as ColorScheme).contentColor, 0.6f),
                        composer, 48, 4
                    )
                }
            }
            // Hosts a view through androidx.compose.ui.viewinterop inside a vertically scrolling
            // modifier built from d_2.i with 0.0f, 240f and 1.
            10 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    val fillWidth = d_2.e(modifierCompanion, 1.0f)
                    val scrollable = verticalScroll(
                        d_2.i(fillWidth, 0.0f, 240f, 1), rememberScrollState(composer), true, true
                    )
                    val composerImpl = composer as a_2
                    composerImpl.f0(-1599827329)
                    var remembered = composerImpl.R()
                    if (remembered === emptyMarker) {
                        // The factory is a ViewFactoryAction on this state with 20. It is typed
                        // Function1, unlike the Function0 click actions of the other branches, and
                        // is created only when R() yields the empty marker.
                        remembered = ViewFactoryAction(state, 20)
                        composerImpl.q0(remembered)
                    }
                    val factory = remembered as Function1<*, *>
                    composerImpl.q(false)
                    // The remembered factory and the scroll modifier are passed to a, while the
                    // key group above has already been closed by q(false).
                    androidx.compose.ui.viewinterop.a_2.a(factory, scrollable, null, composerImpl, 6, 4)
                }
            }
            // Button with content from ScreenComposables.otherButtonContent and a
            // ScreenStateAction with 18 as its click action.
            11 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    val composerImpl = composer as a_2
                    composerImpl.f0(941203832)
                    var remembered = composerImpl.R()
                    if (remembered === emptyMarker) {
                        remembered = ScreenStateAction(state, 18)
                        composerImpl.q0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composerImpl.q(false)
                    ActionButton(
                        onClick, null, false, null, null, null, ScreenComposables.otherButtonContent, composerImpl,
                        805306374, 510
                    )
                }
            }
            // Button with content from ScreenComposables.buttonContent and a ScreenStateAction
            // with 19; apart from that it matches variant 11.
            12 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    val composerImpl = composer as a_2
                    composerImpl.f0(-1117931995)
                    var remembered = composerImpl.R()
                    if (remembered === emptyMarker) {
                        remembered = ScreenStateAction(state, 19)
                        composerImpl.q0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composerImpl.q(false)
                    ActionButton(
                        onClick, null, false, null, null, null, ScreenComposables.buttonContent, composerImpl,
                        805306374, 510
                    )
                }
            }
            // Variants 13 to 16 return straight from their helpers, which run their own skip test
            // and return Unit.
            13 -> return withdrawReviewText(p1, p2)
            14 -> return withdrawConfirmText(p1, p2)
            15 -> return groupQrCodeContent(p1, p2)
            16 -> return shareButtonContent(p1, p2)
            else -> {
                // Fallback for any variant outside 0 to 16, such as 17 or -1.
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as a_2).F()) {
                    (composer as a_2).Z()
                } else {
                    // A null state shows an empty label instead of throwing. A non-null value that
                    // is not a String still makes the cast fail.
                    val value = state.value as String?
                    TextLabel(
                        value ?: "", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                }
            }
        }
        // Reached by branches 0 to 12 and the fallback; the delegated branches have already
        // returned.
        return Unit
    }
}
