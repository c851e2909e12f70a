/*
 * Renders small pieces of Compose content (mostly fixed text labels for buttons, plus list-item
 * bodies such as empty-state messages, end-of-list notes and dividers) through one three-argument
 * function object that switches on an integer id. Each call receives a scope, the current Composer
 * and a changed-flags number. It first decides whether the whole group can be skipped, and
 * otherwise emits its content into that composer. Several list-item branches build a Box node by
 * hand: start the node, create or reuse it, push measure policy, locals, key hash and modifier,
 * emit the child, then close the node. The companion holds one shared instance per id from 0 to
 * 29, which callers hand to button or lazy-list APIs as content lambdas.
 */
package app.ui2

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.ComposerImpl
import app.compose.graphics.ColorFactory
import app.compose.graphics.ColorPalette
import app.compose.keys.StringUtils
import app.compose.layout.AppColorScheme
import app.compose.layout.DividerComposable
import app.compose.layout.LocalColorScheme
import app.compose.layout.TextComposable
import app.compose.node.ComposeNodeSetters
import app.compose.runtime.ComposeNodes
import app.compose.runtime.Composer
import app.compose.runtime.CompositionLocals
import app.compose.text.TextAlignment
import app.compose.ui.Alignments
import app.compose.ui.ModifierCompanion
import app.compose.unit.UnitDefaults
import app.ui.common.ComposedModifier
import app.ui.common.DividerComposable2
import app.ui.common.TextSizes
import app.ui.layout.BoxLayout
import app.ui.layout.ButtonScope

/** 按 [id] 分派的 Compose 内容 lambda：按钮文字与列表项。 */
class LedgerLambdas(@JvmField val id: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Every branch casts p1 to the scope type it expects (ButtonScope or LazyItemScope), p2 to
     * Composer and p3 to Number, so a caller passing the wrong types gets a ClassCastException
     * before anything is emitted. Every branch evaluates to Unit. This must run inside an active
     * composition, because the composer is written to directly.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Shared base modifier that every layout branch builds on by chaining size and padding
        // calls. Branch 26 reads ModifierCompanion.instance again directly, which yields the same
        // starting value.
        val base = ModifierCompanion.instance
        // Ids 0 to 28 have explicit branches. Any other id, including 29 and also negative or
        // larger values, falls through to the final else branch and renders the income-records
        // label.
        return when (id) {
            0 -> {
                // Ids 0, 2, 4 and 23 have identical bodies, each rendering the "load more" label
                // inside a button scope.
                val row = p1 as ButtonScope
                val composer = p2 as Composer
                // The changed flags arrive boxed as Number and are unboxed once so the bit test
                // below can use them.
                val changed = (p3 as Number).toInt()
                // 参数未变化且可跳过时直接跳过本组
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    // Skipping leaves the content emitted by the previous composition in place, so
                    // nothing below runs on this pass.
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    // Only the string and composer are meaningful here. Colour and size are passed
                    // as 0L, so the text call's own fallbacks decide them, unlike ids such as 8
                    // that pass an explicit size.
                    TextComposable.text("加载更多", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
                Unit
            }
            1 -> {
                // Empty-state item: a full-width Box, inset by 32, holding the grey "no
                // authorization records" text. Ids 3 and 5 repeat this layout with other messages.
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    // A fraction of 1.0 makes the item span the lazy list's full width. For
                    // example, a 360-wide list yields a 360-wide box before padding.
                    val fullWidth = SizeKt.fillMaxWidth(base, 1.0f)
                    val unitDefaults = UnitDefaults.instance
                    // Padding is chained after fillMaxWidth, so the box keeps the full width and
                    // its content is inset by 32 inside it. With a 360-wide list, the text area
                    // becomes 296 wide.
                    val imgModifier = PaddingKt.padding(fullWidth, 32f)
                    // Box layout policy with top-start alignment. It is stored on the node below
                    // through the measure-policy setter.
                    val box = BoxLayout.measurePolicy(Alignments.topStart, false)
                    // The hash of the composer's current key identifies this node position. It is
                    // compared further down to decide whether the stored key hash needs rewriting.
                    val hash = ComposeNodes.currentKeyHash(composer).hashCode()
                    val composer_ = composer as ComposerImpl
                    // The composition-local map is captured before the node starts, so the node
                    // receives the locals in effect at this point.
                    val scope = composer_.currentCompositionLocalMap
                    // Materializing resolves any composed parts of the padded modifier against
                    // this composer before it is attached to the node.
                    val modifier = ComposedModifier.materialize(composer, imgModifier)
                    val factory = ComposeNodeSetters.nodeFactory
                    // 手动展开的 Box 节点
                    if (composer_.applier == null) {
                        // If invalidApplier returns instead of throwing, the explicit
                        // NullPointerException still stops composition, so no node is ever started
                        // without an applier.
                        ComposeNodes.invalidApplier()
                        throw NullPointerException()
                    }
                    // Opens the node group. It must be matched by end(true) after the child text,
                    // or the composer's group stack would be left unbalanced.
                    composer_.startReusableNode()
                    // On first insertion a fresh node is built from the factory. On recomposition
                    // the existing node in the slot table is reused, so setters only update it.
                    if (composer_.inserting) {
                        composer_.createNode(factory)
                    } else {
                        composer_.useNode()
                    }
                    // Measure policy and locals are pushed through updateNode. Updates are applied
                    // only when the value differs from what was stored or the node is new.
                    ComposeNodes.updateNode(composer, box, ComposeNodeSetters.setMeasurePolicy)
                    ComposeNodes.updateNode(composer, scope, ComposeNodeSetters.setLocalMap)
                    val setter2 = ComposeNodeSetters.setKeyHash
                    // The key hash is written when the node is being inserted or when the
                    // remembered value differs. For example, on the first pass inserting is true
                    // and it is always written; on a later pass with the same hash the write is
                    // skipped.
                    if (composer_.inserting || composer_.rememberedValue() != hash) {
                        StringUtils.updateKeyHash(hash, composer_, hash, setter2)
                    }
                    // The modifier is applied after the other properties and before the child is
                    // emitted, so the child is laid out with the padding already in place.
                    ComposeNodes.updateNode(composer, modifier, ComposeNodeSetters.setModifier)
                    val textSize = TextSizes.sp(14)
                    // The grey colour constant here also appears in ids 3, 5 and 14, so those
                    // messages share one tone. The fixed 14-sp size is passed explicitly.
                    TextComposable.text("暂无授权记录", null, ColorFactory.fromArgb(4288256409L), textSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                    // Closes the node opened by startReusableNode. The text emitted above becomes
                    // the Box's only child.
                    composer_.end(true)
                }
                Unit
            }
            2 -> {
                val row = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    TextComposable.text("加载更多", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
                Unit
            }
            3 -> {
                // Same Box layout as id 1, with the "no invalid records" message.
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    val fullWidth = SizeKt.fillMaxWidth(base, 1.0f)
                    val unitDefaults = UnitDefaults.instance
                    val imgModifier = PaddingKt.padding(fullWidth, 32f)
                    val box = BoxLayout.measurePolicy(Alignments.topStart, false)
                    // Same key-hash rule as id 1: rewritten only on insert or when it changes.
                    val hash = ComposeNodes.currentKeyHash(composer).hashCode()
                    val composer_ = composer as ComposerImpl
                    val scope = composer_.currentCompositionLocalMap
                    val modifier = ComposedModifier.materialize(composer, imgModifier)
                    val factory = ComposeNodeSetters.nodeFactory
                    if (composer_.applier == null) {
                        ComposeNodes.invalidApplier()
                        throw NullPointerException()
                    }
                    // Paired with end(true) below, which keeps the group stack balanced.
                    composer_.startReusableNode()
                    if (composer_.inserting) {
                        composer_.createNode(factory)
                    } else {
                        composer_.useNode()
                    }
                    ComposeNodes.updateNode(composer, box, ComposeNodeSetters.setMeasurePolicy)
                    ComposeNodes.updateNode(composer, scope, ComposeNodeSetters.setLocalMap)
                    val setter2 = ComposeNodeSetters.setKeyHash
                    if (composer_.inserting || composer_.rememberedValue() != hash) {
                        StringUtils.updateKeyHash(hash, composer_, hash, setter2)
                    }
                    ComposeNodes.updateNode(composer, modifier, ComposeNodeSetters.setModifier)
                    val textSize = TextSizes.sp(14)
                    // Only this string differs from id 1's branch. Keep the two in step when
                    // changing layout or colour.
                    TextComposable.text("暂无失效记录", null, ColorFactory.fromArgb(4288256409L), textSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                    composer_.end(true)
                }
                Unit
            }
            4 -> {
                val row = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    TextComposable.text("加载更多", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
                Unit
            }
            5 -> {
                // Same Box layout as id 1, with the "no transfer records" message.
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    val fullWidth = SizeKt.fillMaxWidth(base, 1.0f)
                    val unitDefaults = UnitDefaults.instance
                    val imgModifier = PaddingKt.padding(fullWidth, 32f)
                    val box = BoxLayout.measurePolicy(Alignments.topStart, false)
                    val hash = ComposeNodes.currentKeyHash(composer).hashCode()
                    val composer_ = composer as ComposerImpl
                    val scope = composer_.currentCompositionLocalMap
                    val modifier = ComposedModifier.materialize(composer, imgModifier)
                    val factory = ComposeNodeSetters.nodeFactory
                    if (composer_.applier == null) {
                        ComposeNodes.invalidApplier()
                        throw NullPointerException()
                    }
                    // Node start, create-or-reuse and property updates follow the same order as in
                    // id 1. Reordering them would desynchronize the node from its group.
                    composer_.startReusableNode()
                    if (composer_.inserting) {
                        composer_.createNode(factory)
                    } else {
                        composer_.useNode()
                    }
                    ComposeNodes.updateNode(composer, box, ComposeNodeSetters.setMeasurePolicy)
                    ComposeNodes.updateNode(composer, scope, ComposeNodeSetters.setLocalMap)
                    val setter2 = ComposeNodeSetters.setKeyHash
                    if (composer_.inserting || composer_.rememberedValue() != hash) {
                        StringUtils.updateKeyHash(hash, composer_, hash, setter2)
                    }
                    ComposeNodes.updateNode(composer, modifier, ComposeNodeSetters.setModifier)
                    val textSize = TextSizes.sp(14)
                    // Only this string differs from the other empty-state branches.
                    TextComposable.text("暂无转移记录", null, ColorFactory.fromArgb(4288256409L), textSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                    composer_.end(true)
                }
                Unit
            }
            6 -> {
                // Divider item without a Box wrapper. It draws a line of thickness 1 using the
                // current theme's divider colour.
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    val unitDefaults = UnitDefaults.instance
                    // 分隔线颜色取自当前主题配色
                    val colors = LocalColorScheme.key
                    // Consuming the colour-scheme local ties this item to the theme, so a theme
                    // change recomposes the divider with the new colour.
                    val dividerColor2 = ((composer as ComposerImpl).consume(colors) as AppColorScheme).dividerColor
                    // The divider modifier is derived from the base rather than a full-width
                    // chain, with 16 and 0 given to padding.
                    DividerComposable2.divider(PaddingKt.padding(base, 16f, 0.0f, 2), 1, dividerColor2, composer, 54, 0)
                }
                Unit
            }
            7 -> {
                // Delete button label.
                val row = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    val textSize = TextSizes.sp(16)
                    val colors = LocalColorScheme.key
                    // The colour comes from the theme's errorColor through the same local lookup
                    // as id 6, and is drawn at 16 sp.
                    TextComposable.text("删除", null, ((composer as ComposerImpl).consume(colors) as AppColorScheme).errorColor, textSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058)
                }
                Unit
            }
            8 -> {
                // Balance-adjust button label at 16 sp with no explicit colour.
                val row = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    TextComposable.text("调整余额", null, 0L, TextSizes.sp(16), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
                Unit
            }
            9 -> {
                // Close label at 14 sp. Id 22 shows the same text but leaves the size to the
                // defaults.
                val row = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    TextComposable.text("关闭", null, 0L, TextSizes.sp(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
                Unit
            }
            10 -> {
                // Ids 10 and 11 have identical bodies: a copy-link label at 14 sp.
                val row = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    TextComposable.text("复制链接", null, 0L, TextSizes.sp(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
                Unit
            }
            11 -> {
                val row = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    TextComposable.text("复制链接", null, 0L, TextSizes.sp(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
                Unit
            }
            12 -> {
                // Export label at 16 sp.
                val row = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    TextComposable.text("点击导出", null, 0L, TextSizes.sp(16), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
                Unit
            }
            13 -> {
                // Full-width Box, inset by 16, holding DividerComposable.render sized 24 with 2f
                // passed. The Box sequence matches id 1.
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    val fullWidth = SizeKt.fillMaxWidth(base, 1.0f)
                    val unitDefaults = UnitDefaults.instance
                    val imgModifier = PaddingKt.padding(fullWidth, 16f)
                    val box = BoxLayout.measurePolicy(Alignments.topStart, false)
                    val hash = ComposeNodes.currentKeyHash(composer).hashCode()
                    val composer_ = composer as ComposerImpl
                    val scope = composer_.currentCompositionLocalMap
                    val modifier = ComposedModifier.materialize(composer, imgModifier)
                    val factory = ComposeNodeSetters.nodeFactory
                    // Same applier guard as the other Box branches: no node is started without an
                    // applier.
                    if (composer_.applier == null) {
                        ComposeNodes.invalidApplier()
                        throw NullPointerException()
                    }
                    composer_.startReusableNode()
                    if (composer_.inserting) {
                        composer_.createNode(factory)
                    } else {
                        composer_.useNode()
                    }
                    ComposeNodes.updateNode(composer, box, ComposeNodeSetters.setMeasurePolicy)
                    ComposeNodes.updateNode(composer, scope, ComposeNodeSetters.setLocalMap)
                    val setter2 = ComposeNodeSetters.setKeyHash
                    if (composer_.inserting || composer_.rememberedValue() != hash) {
                        StringUtils.updateKeyHash(hash, composer_, hash, setter2)
                    }
                    ComposeNodes.updateNode(composer, modifier, ComposeNodeSetters.setModifier)
                    // Unlike ids 24 and 26, this call passes a sized modifier and a 2f value, so
                    // the rendered element is fixed at 24 on each side.
                    DividerComposable.render(SizeKt.size(base, 24f), 0L, 2f, 0L, 0, composer, 390, 26)
                    // Closes the Box opened above.
                    composer_.end(true)
                }
                Unit
            }
            14 -> {
                // End-of-list note inside a full-width Box inset by 16, using the shared grey at
                // 13 sp, slightly smaller than the empty-state messages.
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    val fullWidth = SizeKt.fillMaxWidth(base, 1.0f)
                    val unitDefaults = UnitDefaults.instance
                    val imgModifier = PaddingKt.padding(fullWidth, 16f)
                    val box = BoxLayout.measurePolicy(Alignments.topStart, false)
                    val hash = ComposeNodes.currentKeyHash(composer).hashCode()
                    val composer_ = composer as ComposerImpl
                    val scope = composer_.currentCompositionLocalMap
                    val modifier = ComposedModifier.materialize(composer, imgModifier)
                    val factory = ComposeNodeSetters.nodeFactory
                    if (composer_.applier == null) {
                        ComposeNodes.invalidApplier()
                        throw NullPointerException()
                    }
                    composer_.startReusableNode()
                    if (composer_.inserting) {
                        composer_.createNode(factory)
                    } else {
                        composer_.useNode()
                    }
                    ComposeNodes.updateNode(composer, box, ComposeNodeSetters.setMeasurePolicy)
                    ComposeNodes.updateNode(composer, scope, ComposeNodeSetters.setLocalMap)
                    val setter2 = ComposeNodeSetters.setKeyHash
                    if (composer_.inserting || composer_.rememberedValue() != hash) {
                        StringUtils.updateKeyHash(hash, composer_, hash, setter2)
                    }
                    ComposeNodes.updateNode(composer, modifier, ComposeNodeSetters.setModifier)
                    val textSize = TextSizes.sp(13)
                    // Only this branch uses 13 sp.
                    TextComposable.text("没有更多记录了", null, ColorFactory.fromArgb(4288256409L), textSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                    composer_.end(true)
                }
                Unit
            }
            15 -> {
                // Confirm label at 14 sp. Id 17 shows the same word with default size.
                val row = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    TextComposable.text("确定", null, 0L, TextSizes.sp(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
                Unit
            }
            16 -> {
                // Import-confirm label at 16 sp.
                val row = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    TextComposable.text("确定导入", null, 0L, TextSizes.sp(16), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
                Unit
            }
            17 -> {
                // Confirm label with colour and size left as 0L, like ids 0 and 20.
                val row = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    TextComposable.text("确定", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
                Unit
            }
            18 -> {
                // Add-category label at 16 sp.
                val row = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    TextComposable.text("添加分类", null, 0L, TextSizes.sp(16), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
                Unit
            }
            19 -> {
                // Create-second-level-category label at 14 sp.
                val row = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    TextComposable.text("新建二级分类", null, 0L, TextSizes.sp(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
                Unit
            }
            20 -> {
                // Create-ledger label with default colour and size.
                val row = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    TextComposable.text("创建账本", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
                Unit
            }
            21 -> {
                // Save-to-album label with default colour and size.
                val row = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    TextComposable.text("保存到相册", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
                Unit
            }
            22 -> {
                // Close label with default size, unlike id 9, which fixes it at 14 sp.
                val row = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    TextComposable.text("关闭", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
                Unit
            }
            23 -> {
                // Same body as ids 0, 2 and 4.
                val row = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    TextComposable.text("加载更多", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
                Unit
            }
            24 -> {
                // Ids 24 and 26 have identical bodies: a full-width Box inset by 16 whose child is
                // DividerComposable.render with no modifier and all-default values.
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    val fullWidth = SizeKt.fillMaxWidth(base, 1.0f)
                    val unitDefaults = UnitDefaults.instance
                    val imgModifier = PaddingKt.padding(fullWidth, 16f)
                    val box = BoxLayout.measurePolicy(Alignments.topStart, false)
                    val hash = ComposeNodes.currentKeyHash(composer).hashCode()
                    val composer_ = composer as ComposerImpl
                    val scope = composer_.currentCompositionLocalMap
                    val modifier = ComposedModifier.materialize(composer, imgModifier)
                    val factory = ComposeNodeSetters.nodeFactory
                    // The applier guard and node sequence are the same as in id 1.
                    if (composer_.applier == null) {
                        ComposeNodes.invalidApplier()
                        throw NullPointerException()
                    }
                    composer_.startReusableNode()
                    if (composer_.inserting) {
                        composer_.createNode(factory)
                    } else {
                        composer_.useNode()
                    }
                    ComposeNodes.updateNode(composer, box, ComposeNodeSetters.setMeasurePolicy)
                    ComposeNodes.updateNode(composer, scope, ComposeNodeSetters.setLocalMap)
                    val setter2 = ComposeNodeSetters.setKeyHash
                    if (composer_.inserting || composer_.rememberedValue() != hash) {
                        StringUtils.updateKeyHash(hash, composer_, hash, setter2)
                    }
                    ComposeNodes.updateNode(composer, modifier, ComposeNodeSetters.setModifier)
                    // With a null modifier and zeros, the rendered element takes whatever defaults
                    // DividerComposable.render applies.
                    DividerComposable.render(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                    composer_.end(true)
                }
                Unit
            }
            25 -> {
                // Centered end-of-data text without a Box wrapper. The padded full-width modifier
                // goes straight to the text. Id 27 is identical.
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    val fullWidth = SizeKt.fillMaxWidth(base, 1.0f)
                    val unitDefaults = UnitDefaults.instance
                    val imgModifier = PaddingKt.padding(fullWidth, 16f)
                    // The hint colour is reduced to 0.6 alpha, making this note lighter than the
                    // fixed grey used by the empty-state branches.
                    val textColor6 = ColorPalette.withAlpha(ColorPalette.hintBase, 0.6f)
                    val center = TextAlignment.center
                    // Alignment is wrapped in TextAlignment so the text centers within the full
                    // padded width rather than hugging the start.
                    TextComposable.text("---没有更多数据了---", imgModifier, textColor6, TextSizes.sp(14), null, null, 0L, null, TextAlignment(center), 0L, 0, false, 0, 0, null, null, composer, 3510, 0, 130544)
                }
                Unit
            }
            26 -> {
                val itemScope = p1 as LazyItemScope
                // Same body as id 24. The only textual difference is that it reads
                // ModifierCompanion.instance instead of base.
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    val fullWidth = SizeKt.fillMaxWidth(ModifierCompanion.instance, 1.0f)
                    val unitDefaults = UnitDefaults.instance
                    val imgModifier = PaddingKt.padding(fullWidth, 16f)
                    val box = BoxLayout.measurePolicy(Alignments.topStart, false)
                    val hash = ComposeNodes.currentKeyHash(composer).hashCode()
                    val composer_ = composer as ComposerImpl
                    val scope = composer_.currentCompositionLocalMap
                    val modifier = ComposedModifier.materialize(composer, imgModifier)
                    val factory = ComposeNodeSetters.nodeFactory
                    if (composer_.applier == null) {
                        ComposeNodes.invalidApplier()
                        throw NullPointerException()
                    }
                    composer_.startReusableNode()
                    if (composer_.inserting) {
                        composer_.createNode(factory)
                    } else {
                        composer_.useNode()
                    }
                    ComposeNodes.updateNode(composer, box, ComposeNodeSetters.setMeasurePolicy)
                    ComposeNodes.updateNode(composer, scope, ComposeNodeSetters.setLocalMap)
                    val setter2 = ComposeNodeSetters.setKeyHash
                    if (composer_.inserting || composer_.rememberedValue() != hash) {
                        StringUtils.updateKeyHash(hash, composer_, hash, setter2)
                    }
                    ComposeNodes.updateNode(composer, modifier, ComposeNodeSetters.setModifier)
                    // Same default-valued render call as id 24.
                    DividerComposable.render(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                    composer_.end(true)
                }
                Unit
            }
            27 -> {
                // Same body as id 25.
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    val fullWidth = SizeKt.fillMaxWidth(base, 1.0f)
                    val unitDefaults = UnitDefaults.instance
                    val imgModifier = PaddingKt.padding(fullWidth, 16f)
                    val textColor7 = ColorPalette.withAlpha(ColorPalette.hintBase, 0.6f)
                    val center2 = TextAlignment.center
                    // Keep the colour, size and alignment in step with id 25, since both render
                    // the same note.
                    TextComposable.text("---没有更多数据了---", imgModifier, textColor7, TextSizes.sp(14), null, null, 0L, null, TextAlignment(center2), 0L, 0, false, 0, 0, null, null, composer, 3510, 0, 130544)
                }
                Unit
            }
            28 -> {
                // Withdraw label in the palette's button-text colour at 14 sp.
                val row = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    val textSize = TextSizes.sp(14)
                    TextComposable.text("余额提现", null, ColorPalette.buttonText, textSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                }
                Unit
            }
            else -> {
                // Reached by id 29 and by any id outside 0 to 28, so an unexpected id silently
                // renders the income-records label rather than failing.
                val row = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = CompositionLocals.marker
                    val textSize = TextSizes.sp(14)
                    // Same colour and size as id 28, so the two buttons match.
                    TextComposable.text("收益记录", null, ColorPalette.buttonText, textSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                }
                Unit
            }
        }
    }

    /**
     * One instance per id. Each instance holds only its id, so a single shared object can serve
     * every call site.
     */
    companion object {
        @JvmField val loadMoreButton: LedgerLambdas = LedgerLambdas(0)
        @JvmField val noAuthRecordsItem: LedgerLambdas = LedgerLambdas(1)
        @JvmField val loadMoreFooterButton: LedgerLambdas = LedgerLambdas(2)
        @JvmField val noInvalidRecordsItem: LedgerLambdas = LedgerLambdas(3)
        @JvmField val loadMoreTextButtonForList: LedgerLambdas = LedgerLambdas(4)
        @JvmField val noTransferRecordsItem: LedgerLambdas = LedgerLambdas(5)
        @JvmField val dividerItem: LedgerLambdas = LedgerLambdas(6)
        @JvmField val deleteButton: LedgerLambdas = LedgerLambdas(7)
        @JvmField val adjustBalanceButton: LedgerLambdas = LedgerLambdas(8)
        @JvmField val closeButton: LedgerLambdas = LedgerLambdas(9)
        @JvmField val copyLinkButton: LedgerLambdas = LedgerLambdas(10)
        /**
         * Same body as copyLinkButton (id 10).
         */
        @JvmField val copyLinkOutlinedButton: LedgerLambdas = LedgerLambdas(11)
        @JvmField val exportButton: LedgerLambdas = LedgerLambdas(12)
        /**
         * Renders a Box holding DividerComposable.render at size 24, not empty space.
         */
        @JvmField val spacerItem24: LedgerLambdas = LedgerLambdas(13)
        @JvmField val noMoreRecordsItem: LedgerLambdas = LedgerLambdas(14)
        @JvmField val confirmButton: LedgerLambdas = LedgerLambdas(15)
        @JvmField val importConfirmButton: LedgerLambdas = LedgerLambdas(16)
        @JvmField val confirmTextButton: LedgerLambdas = LedgerLambdas(17)
        @JvmField val addCategoryButton: LedgerLambdas = LedgerLambdas(18)
        @JvmField val createSubcategoryButton: LedgerLambdas = LedgerLambdas(19)
        @JvmField val createAccountButton: LedgerLambdas = LedgerLambdas(20)
        @JvmField val saveToAlbumButton: LedgerLambdas = LedgerLambdas(21)
        @JvmField val closeTextButton: LedgerLambdas = LedgerLambdas(22)
        /**
         * Same body as ids 0, 2 and 4.
         */
        @JvmField val loadMoreLinkButton: LedgerLambdas = LedgerLambdas(23)
        @JvmField val spacerItem16: LedgerLambdas = LedgerLambdas(24)
        @JvmField val noMoreDataItem: LedgerLambdas = LedgerLambdas(25)
        /**
         * Same body as spacerItem16 (id 24).
         */
        @JvmField val loadingIndicatorItem: LedgerLambdas = LedgerLambdas(26)
        @JvmField val noMoreDataFooterItem: LedgerLambdas = LedgerLambdas(27)
        @JvmField val withdrawButton: LedgerLambdas = LedgerLambdas(28)
        /**
         * Id 29 has no explicit branch and is served by the else branch.
         */
        @JvmField val incomeRecordsButton: LedgerLambdas = LedgerLambdas(29)
    }
}
