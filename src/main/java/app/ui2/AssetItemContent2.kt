/*
 * Composable content that is invoked with a composer and flags and emits one of two blocks
 * depending on type. With 0 it emits a single label for the item's channel; with any other value
 * it emits a full-width column holding a bill ID line, a confirmation question and a warning line.
 * In both branches, when the low two flag bits equal 2 and F() returns true, only Z() is called
 * and nothing is emitted. The column branch opens a node, sets its measure policy, scope, key hash
 * and modifier in that order, emits three texts and ends with q(true).
 */
package app.ui2

import androidx.compose.runtime.ComposerImpl
import app.chat.ui.SpecialEffectsUtils
import com.valnoto.monkeyai.data.remote.ChainAssetItem

/**
 * 功能：
 * - type=0: 表示渠道类型的文本标签
 * - type=1: 渲染失效弹框的列内容
 */
class AssetItemContent2(
    val assetItem: ChainAssetItem?,
    val type: Int
) : Function2<d0.r_2, Int, Unit> {
    override operator fun invoke(composer: d0.r_2, flags: Int) {
        when (type) {
            0 -> {
                // 渠道标签
                if ((flags and 0x3) == 2 && (composer as ComposerImpl).F()) {
                    composer.Z()
                } else {
                    val cs = d0.v_2.a
                    // The !! means type 0 needs a non-null assetItem. Channels 1 and 2 have fixed
                    // labels, and every other value, 0 or negative included, gets the fallback
                    // label.
                    val channelText = when (assetItem!!.channel) {
                        1 -> "微信"
                        2 -> "支付宝"
                        else -> "其他"
                    }
                    val fontSize = V4.R3.b(12)
                    val textColor = w0.A_2.g
                    val textDefaults = m1.h_2.b
                    val modifier = androidx.compose.foundation.layout.a_2.p(p0.o_2.b, 6, 2)
                    Z.D5_2.b(
                        channelText, modifier, textColor, fontSize, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 3504, 0, 0x1FFF0
                    )
                }
            }
            else -> {
                // 失效弹框的列内容
                if ((flags and 0x3) == 2 && (composer as ComposerImpl).F()) {
                    composer.Z()
                } else {
                    val cs = d0.v_2.a
                    val mod = p0.o_2.b
                    val lazyModifier = androidx.compose.foundation.layout.d_2.e(mod, 1.0f)
                    val columnArrangement = A.j_2.c
                    val columnAlignment = p0.c_2.n
                    val measurePolicy = A.y_2.a(columnArrangement, columnAlignment, composer, 0)
                    val currentCompositeKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
                    val currentComposer = composer as ComposerImpl
                    val allScope = currentComposer.l()
                    val finalModifier = V4.c4_2.c(composer, lazyModifier)

                    // 创建或复用布局节点
                    val factory = P0.k_2.b
                    val applier = currentComposer.a
                    // Without the composer's a field, B_2.g() is called and a NullPointerException
                    // is thrown, so no node work starts.
                    if (applier == null) {
                        app.compose.runtime.B_2.g()
                        throw NullPointerException()
                    }
                    currentComposer.j0()
                    // The S flag chooses between k(factory) and t0(); the setters below then apply
                    // to whichever node results.
                    if (currentComposer.S) {
                        currentComposer.k(factory)
                    } else {
                        currentComposer.t0()
                    }

                    val setter = P0.k_2.e
                    app.compose.runtime.B_2.i(composer, measurePolicy, setter)
                    val scopeSetter = P0.k_2.d
                    app.compose.runtime.B_2.i(composer, allScope, scopeSetter)
                    val keySetter = P0.k_2.f
                    // The key hash is written only when S is true or R() differs from the hash
                    // computed above, so an unchanged hash skips the key setter.
                    if (currentComposer.S || currentComposer.R() != currentCompositeKeyHash) {
                        n0.v_2.v(
                            currentCompositeKeyHash, currentComposer, currentCompositeKeyHash, keySetter
                        )
                    }
                    val h = P0.k_2.c
                    app.compose.runtime.B_2.i(composer, finalModifier, h)

                    // A null item or null billId falls back to an empty string, so unlike type 0
                    // this branch runs with a null assetItem.
                    val textId = assetItem?.billId ?: ""
                    val billText = d0.b_2.m(textId, "账单ID：")
                    val h2 = V4.R3.b(12)
                    val yColor = w0.i0_2.d(4288256409L)
                    Z.D5_2.b(
                        billText, null, yColor, h2, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3456, 0, 0x1FFF2
                    )
                    val textDefaults = m1.h_2.b
                    // The question text's size is resolved from 12 through SpecialEffectsUtils
                    // rather than the V4.R3.b(12) used for the bill line.
                    val textFontSize = SpecialEffectsUtils.resolveLengthNonComposable(mod, 12, composer, 14)
                    val invalidText2 = "确认将该资产标记为失效吗？"
                    val textColor2 = w0.i0_2.d(4281545523L)
                    Z.D5_2.b(
                        invalidText2, null, textColor2, textFontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3462, 0, 0x1FFF2
                    )
                    // Despite its name, spacerSize is passed in the same argument slot as the
                    // other texts' sizes, so it sizes the warning text, resolved from 4.
                    val spacerSize = SpecialEffectsUtils.resolveLengthNonComposable(mod, 4, composer, 11)
                    val warningText = "提示：失效后资产将无法恢复"
                    val warningColor = w0.i0_2.d(4294922834L)
                    Z.D5_2.b(
                        warningText, null, warningColor, spacerSize, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3462, 0, 0x1FFF2
                    )

                    // Keep q(true) as the last call; any further children of this column belong
                    // between the modifier setter and here.
                    currentComposer.q(true)
                }
            }
        }
    }
}
