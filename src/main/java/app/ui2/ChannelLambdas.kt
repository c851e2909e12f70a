/*
 * Supplies composable content for buttons and lazy-list items from a single class, where the
 * integer variant picks the branch that invoke runs. A caller takes one of the shared companion
 * instances and invokes it with a scope, a composer and a changed bitmask, all typed Any?. Each
 * branch casts those arguments and checks whether it may skip. If not, it emits either one
 * TextComposable, a call into WithdrawRecordUi, or a centred box node holding a text or a
 * CircularProgressIndicator. Beyond the immutable variant and the composer passed in, nothing is
 * shared between calls, so the ordering rules that matter are inside the box branches, which emit
 * their node in a fixed sequence.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.ComposerImpl
import app.compose.graphics.ColorPalette
import app.compose.graphics.argbColor
import app.compose.internal.NodeUpdates
import app.compose.layout.CircularProgressIndicator
import app.compose.layout.ColorScheme
import app.compose.layout.LocalColorScheme
import app.compose.layout.TextComposable
import app.compose.modifier.Alignments
import app.compose.modifier.ModifierCompanion
import app.compose.node.ComposeNodeSetters
import app.compose.runtime.ComposeNodes
import app.compose.runtime.Composer
import app.compose.text.TextAlign
import app.compose.ui.ComposedModifier
import app.compose.ui.sp
import app.ui.layout.ButtonScope
import app.ui.layout.boxMeasurePolicy

/**
 * Composable content lambdas for button labels and list items, selected by [variant].
 */
class ChannelLambdas(@JvmField val variant: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Runs the branch that matches variant and returns Unit. The arguments arrive untyped. scope
     * must be a ButtonScope or a LazyItemScope, depending on the branch. composerArg must be a
     * Composer, which the branches also cast to ComposerImpl, and changedArg must be a Number. A
     * scope or changedArg of the wrong type throws ClassCastException before any text or node is
     * emitted.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Evaluated once, before the when, for every branch. Only the list-item branches that
        // build a padded modifier read it: variants 6 to 9, 18, 19 and 28. The other branches
        // ignore it.
        val modifier = ModifierCompanion.INSTANCE
        // Variants 0 to 28 each have their own case. Variant 29 and every other value, negative
        // numbers included, fall through to else and render the "知道了" label inside a ButtonScope.
        when (variant) {
            0 -> {
                // The cast is only a type check, because no branch reads the scope afterwards.
                // Passing a LazyItemScope to a ButtonScope branch, or the reverse, still fails
                // here with ClassCastException.
                scope as ButtonScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The body is skipped only when the masked bits equal 16, meaning bit 0x10 is set
                // and bit 0x01 is clear, and the composer also reports skipping. For changed = 16,
                // 16 and 17 gives 16, so skipToGroupEnd runs. For changed = 17 or 0 the result is
                // 17 or 0, so the text is emitted again. Every branch repeats this same check.
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val fontSize = 14.sp
                    // The colour is the content field of whatever ColorScheme LocalColorScheme
                    // provides at this point in the tree, so a nearer provider changes it. The
                    // lookup only happens on the emitting path, not when the group is skipped.
                    val colorSchemeLocal = LocalColorScheme
                    TextComposable(
                        "余额提现", null,
                        ((composer as ComposerImpl).consume(colorSchemeLocal) as ColorScheme).content, fontSize, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058,
                    )
                }
            }
            // Same as variant 0 apart from the text, including the 14.sp size, the scheme content
            // colour and the trailing 3078, 0 and 131058. A style change meant for both labels has
            // to be made in both branches.
            1 -> {
                scope as ButtonScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val fontSize = 14.sp
                    val colorSchemeLocal = LocalColorScheme
                    TextComposable(
                        "收益记录", null,
                        ((composer as ComposerImpl).consume(colorSchemeLocal) as ColorScheme).content, fontSize, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058,
                    )
                }
            }
            2 -> {
                scope as ButtonScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val fontSize = 14.sp
                    // Unlike variants 0 and 1, the colour is the fixed ColorPalette.bgPrimary
                    // rather than a composition local, so this label ignores LocalColorScheme. The
                    // text keeps its surrounding spaces as part of the string.
                    TextComposable(
                        "  立即邀请  ", null, ColorPalette.bgPrimary, fontSize, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3462, 0, 131058,
                    )
                }
            }
            3 -> {
                scope as ButtonScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // Passes 0L for both colour and font size, with trailing integers 6, 0 and
                    // 131070. Variants 3, 21 and 27 are identical copies, so editing one of them
                    // leaves the other two unchanged.
                    TextComposable(
                        "取消", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070,
                    )
                }
            }
            4 -> {
                scope as ButtonScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // Identical to variant 22: 0L colour, 0L font size and the same trailing
                    // integers.
                    TextComposable(
                        "确认提现", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070,
                    )
                }
            }
            5 -> {
                scope as ButtonScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // Only the font size is set, to 16.sp, and the colour stays 0L. Variant 23 is
                    // an identical copy.
                    TextComposable(
                        "提交申请", null, 0L, 16.sp, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3078, 0, 131062,
                    )
                }
            }
            6 -> {
                scope as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // The shared modifier is passed through d_2.e with 1.0f and then through a_2.o
                    // with 16f. Variant 7 uses the same chain, variants 8 and 9 use 32f, and
                    // variants 18 and 19 use 60f.
                    val fillWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val padded = androidx.compose.foundation.layout.a_2.o(fillWidth, 16f)
                    // The alignment comes from Alignments.center with false as the second
                    // argument. The policy is rebuilt on each pass and handed to updateNode below.
                    val measurePolicy = boxMeasurePolicy(Alignments.center, false)
                    // Every value the node needs (key hash, local map, materialized modifier and
                    // factory) is gathered before startReusableNode. The key hash computed here is
                    // compared with the remembered value further down.
                    val keyHash = ComposeNodes.currentKeyHash(composer).hashCode()
                    val composerImpl = composer as ComposerImpl
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = ComposedModifier.materialize(composer, padded)
                    val factory = ComposeNodeSetters.factory
                    // Without an applier there is nothing to emit into. invalidApplier is called
                    // and, if it returns, a NullPointerException is thrown, so none of the node
                    // calls below run.
                    if (composerImpl.applier == null) {
                        ComposeNodes.invalidApplier()
                        throw NullPointerException()
                    }
                    // Emit the box node: create it while inserting, otherwise reuse the existing one
                    composerImpl.startReusableNode()
                    // A new node is made from the factory only while the composer is inserting. On
                    // later passes useNode takes the existing node instead, and the updates that
                    // follow run in both cases.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    // The updates run in a fixed order: measure policy, then local map, then key
                    // hash, then modifier. All three box branches (6, 18 and 19) keep this same
                    // sequence.
                    ComposeNodes.updateNode(composer, measurePolicy, ComposeNodeSetters.setMeasurePolicy)
                    ComposeNodes.updateNode(composer, localMap, ComposeNodeSetters.setLocalMap)
                    val setKeyHash = ComposeNodeSetters.setKeyHash
                    // The key hash setter runs only when inserting or when the remembered value
                    // differs from keyHash. For example, if a reused node remembers 42 and keyHash
                    // is 42 again, the setter is skipped. If keyHash becomes 43,
                    // NodeUpdates.applyKeyHash runs with it.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        NodeUpdates.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    ComposeNodes.updateNode(composer, materialized, ComposeNodeSetters.setModifier)
                    // The progress indicator is the only child. It is composed between
                    // startReusableNode and q(true), so it is emitted inside the box node. Its
                    // trailing 0 and 31 are the indicator's own flag values.
                    CircularProgressIndicator(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                    // q(true) comes after the child content, matching the last call of variants 18
                    // and 19.
                    composerImpl.q(true)
                }
            }
            7 -> {
                scope as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val fillWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val padded = androidx.compose.foundation.layout.a_2.o(fillWidth, 16f)
                    // The colour is ColorPalette.textHint passed to withAlpha with 0.6f. Variants
                    // 7, 8 and 9 compute it the same way.
                    val hintColor = ColorPalette.withAlpha(ColorPalette.textHint, 0.6f)
                    val center = TextAlign.center
                    // Unlike the button labels, this call passes the padded modifier and a
                    // TextAlign wrapping TextAlign.center. Variants 7, 8, 9 and 28 all end with
                    // 3510, 0 and 130544.
                    TextComposable(
                        "---没有更多数据了---", padded, hintColor, 12.sp, null, null,
                        0L, null, TextAlign(center), 0L, 0, false, 0, 0, null, null, composer, 3510, 0, 130544,
                    )
                }
            }
            // Same as variant 7 except for the text and a padding of 32f instead of 16f. Variant 9
            // differs from this branch only in its text.
            8 -> {
                scope as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val fillWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val padded = androidx.compose.foundation.layout.a_2.o(fillWidth, 32f)
                    val hintColor = ColorPalette.withAlpha(ColorPalette.textHint, 0.6f)
                    val center = TextAlign.center
                    TextComposable(
                        "---暂无收益记录---", padded, hintColor, 12.sp, null, null, 0L,
                        null, TextAlign(center), 0L, 0, false, 0, 0, null, null, composer, 3510, 0, 130544,
                    )
                }
            }
            // Same construction as variant 8, with 32f padding and the alpha-adjusted hint colour.
            // Only the string differs.
            9 -> {
                scope as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val fillWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val padded = androidx.compose.foundation.layout.a_2.o(fillWidth, 32f)
                    val hintColor = ColorPalette.withAlpha(ColorPalette.textHint, 0.6f)
                    val center = TextAlign.center
                    TextComposable(
                        "---暂无提现记录---", padded, hintColor, 12.sp, null, null, 0L,
                        null, TextAlign(center), 0L, 0, false, 0, 0, null, null, composer, 3510, 0, 130544,
                    )
                }
            }
            // Identical to variant 25: "保存" with a 16.sp font size and 0L colour.
            10 -> {
                scope as ButtonScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    TextComposable(
                        "保存", null, 0L, 16.sp, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3078, 0, 131062,
                    )
                }
            }
            // A plain label using the same argument pattern as variant 3, with 0L colour and size.
            11 -> {
                scope as ButtonScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    TextComposable(
                        "保存账本", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070,
                    )
                }
            }
            // Variants 12, 13 and 14 are identical copies of "保存" with a 0L font size. That sets
            // them apart from variants 10 and 25, which render the same text at 16.sp.
            12 -> {
                scope as ButtonScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    TextComposable(
                        "保存", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070,
                    )
                }
            }
            13 -> {
                scope as ButtonScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    TextComposable(
                        "保存", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070,
                    )
                }
            }
            14 -> {
                scope as ButtonScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    TextComposable(
                        "保存", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070,
                    )
                }
            }
            // Same text as variant 16 but with an explicit 14.sp font size, so the two are not
            // interchangeable. The trailing integers also differ: 3078 and 131062 here, against 6
            // and 131070 there.
            15 -> {
                scope as ButtonScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    TextComposable(
                        "提交反馈", null, 0L, 14.sp, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3078, 0, 131062,
                    )
                }
            }
            // The plain "提交反馈" label without a font size, unlike variant 15.
            16 -> {
                scope as ButtonScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    TextComposable(
                        "提交反馈", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070,
                    )
                }
            }
            17 -> {
                scope as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // All rendering is delegated to WithdrawRecordUi.RewardLabelRow, which
                    // receives 0 as its second argument rather than the incoming changed value. No
                    // list branch other than this one delegates instead of emitting its own
                    // content.
                    WithdrawRecordUi.RewardLabelRow(0, composer)
                }
            }
            18 -> {
                scope as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val fillWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    // The box is emitted the same way as in variant 6, but with 60f padding and a
                    // text child instead of a progress indicator. Variant 19 is an identical copy.
                    val padded = androidx.compose.foundation.layout.a_2.o(fillWidth, 60f)
                    val measurePolicy = boxMeasurePolicy(Alignments.center, false)
                    val keyHash = ComposeNodes.currentKeyHash(composer).hashCode()
                    val composerImpl = composer as ComposerImpl
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = ComposedModifier.materialize(composer, padded)
                    val factory = ComposeNodeSetters.factory
                    if (composerImpl.applier == null) {
                        ComposeNodes.invalidApplier()
                        throw NullPointerException()
                    }
                    // Emit the box node: create it while inserting, otherwise reuse the existing one
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeNodes.updateNode(composer, measurePolicy, ComposeNodeSetters.setMeasurePolicy)
                    ComposeNodes.updateNode(composer, localMap, ComposeNodeSetters.setLocalMap)
                    val setKeyHash = ComposeNodeSetters.setKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        NodeUpdates.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    ComposeNodes.updateNode(composer, materialized, ComposeNodeSetters.setModifier)
                    // The text is the box's child. It is coloured plain ColorPalette.textHint,
                    // without the 0.6f alpha step used by variants 7 to 9.
                    TextComposable(
                        "暂无记录", null, ColorPalette.textHint, 14.sp, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058,
                    )
                    // Follows the child text and mirrors the q(true) that closes variant 6.
                    composerImpl.q(true)
                }
            }
            // Identical to variant 18, down to the 60f padding, the text and the closing q(true).
            19 -> {
                scope as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val fillWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val padded = androidx.compose.foundation.layout.a_2.o(fillWidth, 60f)
                    val measurePolicy = boxMeasurePolicy(Alignments.center, false)
                    val keyHash = ComposeNodes.currentKeyHash(composer).hashCode()
                    val composerImpl = composer as ComposerImpl
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = ComposedModifier.materialize(composer, padded)
                    val factory = ComposeNodeSetters.factory
                    if (composerImpl.applier == null) {
                        ComposeNodes.invalidApplier()
                        throw NullPointerException()
                    }
                    // Emit the box node: create it while inserting, otherwise reuse the existing one
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeNodes.updateNode(composer, measurePolicy, ComposeNodeSetters.setMeasurePolicy)
                    ComposeNodes.updateNode(composer, localMap, ComposeNodeSetters.setLocalMap)
                    val setKeyHash = ComposeNodeSetters.setKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        NodeUpdates.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    ComposeNodes.updateNode(composer, materialized, ComposeNodeSetters.setModifier)
                    TextComposable(
                        "暂无记录", null, ColorPalette.textHint, 14.sp, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058,
                    )
                    composerImpl.q(true)
                }
            }
            20 -> {
                scope as ButtonScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // This call alone passes 1 in the thirteenth position and 3456 as the second
                    // trailing integer. The rest follows the labels that set only a font size,
                    // here 12.sp.
                    TextComposable(
                        "去提现", null, 0L, 12.sp, null, null, 0L, null, null, 0L, 0, false,
                        1, 0, null, null, composer, 3078, 3456, 118774,
                    )
                }
            }
            // Same as variants 3 and 27.
            21 -> {
                scope as ButtonScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    TextComposable(
                        "取消", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070,
                    )
                }
            }
            // Same as variant 4.
            22 -> {
                scope as ButtonScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    TextComposable(
                        "确认提现", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070,
                    )
                }
            }
            // Same as variant 5: 16.sp font size, 0L colour.
            23 -> {
                scope as ButtonScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    TextComposable(
                        "提交申请", null, 0L, 16.sp, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3078, 0, 131062,
                    )
                }
            }
            // A plain label with 0L colour and font size. Its text appears in no other branch.
            24 -> {
                scope as ButtonScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    TextComposable(
                        "提交信息", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070,
                    )
                }
            }
            // Same as variant 10.
            25 -> {
                scope as ButtonScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    TextComposable(
                        "保存", null, 0L, 16.sp, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3078, 0, 131062,
                    )
                }
            }
            // A plain label with 0L colour and size and the trailing 6, 0 and 131070.
            26 -> {
                scope as ButtonScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    TextComposable(
                        "确定", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070,
                    )
                }
            }
            // The third copy of the "取消" label, after variants 3 and 21.
            27 -> {
                scope as ButtonScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    TextComposable(
                        "取消", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070,
                    )
                }
            }
            28 -> {
                scope as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val fontSize = 13.sp
                    // The colour is a fixed ARGB Long literal rather than a ColorPalette entry, so
                    // palette changes do not reach this text.
                    val hintColor = argbColor(4288256409L)
                    val fillWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    // Unlike the other list branches, the padding goes through a_2.s with 0.0f,
                    // 40f, 0.0f, 0.0f and 13, instead of a_2.o with a single value.
                    val padded = androidx.compose.foundation.layout.a_2.s(fillWidth, 0.0f, 40f, 0.0f, 0.0f, 13)
                    val center = TextAlign.center
                    TextComposable(
                        "暂无记账任务，导入邮箱账单后即可参与",
                        padded, hintColor, fontSize, null, null, 0L, null, TextAlign(center), 0L, 0, false, 0, 0, null, null, composer,
                        3510, 0, 130544,
                    )
                }
            }
            else -> {
                // Reached for variant 29 and for any value outside 0 to 28. A scope that is not a
                // ButtonScope throws here.
                scope as ButtonScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    TextComposable(
                        "知道了", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 6, 0, 131070,
                    )
                }
            }
        }
        // Every path returns Unit, including skipped groups, so callers get nothing to inspect.
        return Unit
    }

    /**
     * Holds thirty shared instances, one for each variant from 0 to 29. invoke reads only variant
     * and its arguments, so one instance can serve many call sites and compositions.
     */
    companion object {
        /**
         * The field names are labels only; the number passed to the constructor is what selects
         * the branch.
         */
        @JvmField val withdrawBalanceButton = ChannelLambdas(0)
        @JvmField val incomeRecordButton = ChannelLambdas(1)
        @JvmField val inviteNowButton = ChannelLambdas(2)
        @JvmField val cancelTextButton = ChannelLambdas(3)
        @JvmField val confirmWithdrawButton = ChannelLambdas(4)
        @JvmField val submitRequestButton = ChannelLambdas(5)
        /**
         * Variant 6 is the box holding a progress indicator, and it must be invoked with a
         * LazyItemScope.
         */
        @JvmField val listLoadingItem = ChannelLambdas(6)
        @JvmField val noMoreDataItem = ChannelLambdas(7)
        @JvmField val noIncomeRecordItem = ChannelLambdas(8)
        @JvmField val noWithdrawRecordItem = ChannelLambdas(9)
        @JvmField val saveButton = ChannelLambdas(10)
        @JvmField val saveLedgerButton = ChannelLambdas(11)
        @JvmField val saveButtonAlt = ChannelLambdas(12)
        @JvmField val saveButtonAltTwo = ChannelLambdas(13)
        @JvmField val saveButtonAltThree = ChannelLambdas(14)
        @JvmField val submitFeedbackButton = ChannelLambdas(15)
        @JvmField val submitFeedbackButtonAlt = ChannelLambdas(16)
        /**
         * Variant 17 delegates to WithdrawRecordUi.RewardLabelRow and also needs a LazyItemScope.
         */
        @JvmField val placeholderItem = ChannelLambdas(17)
        @JvmField val noRecordItem = ChannelLambdas(18)
        @JvmField val noRecordItemAlt = ChannelLambdas(19)
        @JvmField val goWithdrawButton = ChannelLambdas(20)
        @JvmField val cancelTextButtonAlt = ChannelLambdas(21)
        @JvmField val confirmWithdrawButtonAlt = ChannelLambdas(22)
        @JvmField val submitRequestButtonAlt = ChannelLambdas(23)
        @JvmField val submitInfoButton = ChannelLambdas(24)
        @JvmField val saveButtonAltFour = ChannelLambdas(25)
        @JvmField val confirmButton = ChannelLambdas(26)
        @JvmField val cancelTextButtonAltTwo = ChannelLambdas(27)
        /**
         * Variant 28 uses the fixed ARGB colour and the a_2.s padding, and needs a LazyItemScope.
         */
        @JvmField val noBookkeepingTaskItem = ChannelLambdas(28)
        /**
         * Variant 29 has no case of its own and is served by the else branch.
         */
        @JvmField val knownTextButton = ChannelLambdas(29)
    }
}
