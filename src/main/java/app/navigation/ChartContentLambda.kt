/*
 * Implements a four-argument function that Compose calls to emit content, and kind picks one of
 * three bodies. Kinds 0 and 1 receive an animated-content scope, a back-stack entry, the composer
 * and a change mask, and build a red-packet page or a feedback detail page from source and the
 * MutableState held in source2. Any other kind is an indexed item body: p1 indexes the
 * CakeChartData list in source, and source2 holds the colors.
 */
package app.navigation

import D.q_2
import accounting.RouteAction
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import app.bill.ui2.RankingSections
import app.ui2.RedPacket
import app.ui3.FeedbackDetail
import com.valnoto.monkeyai.data.remote.CakeChartData
import j3.I_2

/**
 * source and source2 are cast differently for each kind, so they must match the chosen kind or
 * invoke throws ClassCastException.
 */
class ChartContentLambda(
    val kind: Int,
    val source: Any?,
    val source2: Any?
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p0 as AnimatedContentScope
                val it = p1 as NavBackStackEntry
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                @Suppress("UNCHECKED_CAST")
                val state = source2 as MutableState<Any?>
                // The flag is read before it is cleared, so the page sees true at most once each
                // time it is set elsewhere; later recompositions pass false.
                RedPacket(
                    source as I_2,
                    state.value as Boolean,
                    composer,
                    0
                )
                // 只在首次进入时生效，展示后复位
                state.value = false
                return Unit
            }
            1 -> {
                val scope = p0 as AnimatedContentScope
                val it = p1 as NavBackStackEntry
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val navController = source as I_2
                val startUserId = it.arguments?.getString("id")
                composer.startReplaceGroup(428883810)
                val invalid = composer.changed(navController)
                @Suppress("UNCHECKED_CAST")
                val state = source2 as MutableState<Any?>
                var value = composer.rememberedValue()
                // A new RouteAction is built only when source differs from the last composition or
                // nothing is remembered yet; otherwise the same instance is reused, so the
                // callback keeps its identity across recompositions.
                if (invalid || value === Composer.Empty) {
                    value = RouteAction(navController, state, 10)
                    composer.updateRememberedValue(value)
                }
                @Suppress("UNCHECKED_CAST")
                val function = value as Function0<Unit>
                composer.endReplaceGroup()
                // startUserId!! throws NullPointerException when the entry has no id string
                // argument.
                FeedbackDetail(0, composer, startUserId!!, function)
                return Unit
            }
            else -> {
                val scope = p0 as q_2
                val i = (p1 as Number).toInt()
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                @Suppress("UNCHECKED_CAST")
                val sampleCartoonInfos = source as List<CakeChartData>
                // Bits 0x30 hold the index's change state; if the caller left them clear, 0x20 is
                // set when i changed and 0x10 when it did not, so changed=0 with the same i gives
                // dirty=0x10.
                val dirty = if ((changed and 0x30) == 0) {
                    changed or (if (composer.changed(i)) 0x20 else 0x10)
                } else {
                    changed
                }
                // The body is skipped only when bits 0x80 and 0x10 are set, bit 0x01 is clear and
                // the composer allows skipping; changed=0x80 with an unchanged index gives
                // dirty=0x90 and skips.
                if ((dirty and 0x91) == 0x90 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label = "${sampleCartoonInfos[i].iconName}(${sampleCartoonInfos[i].amount})"
                    // With three colors, item 4 uses entries[1]; an empty color list makes the
                    // modulo throw ArithmeticException, and an i outside the data list throws when
                    // the label is built.
                    @Suppress("UNCHECKED_CAST")
                    val entries = source2 as List<Color>
                    // 颜色列表循环使用
                    RankingSections.showTitleBar(0, entries[i % entries.size], composer, label)
                }
                return Unit
            }
        }
    }
}
