/*
 * Renders one asset label in a list item, as a card when style is 0 and as an icon otherwise. The
 * item is marked selected when the shared selectedLabel state equals this label, and the
 * remembered SetLabelAction gets that same state.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.valnoto.monkeyai.data.remote.AssetsLabelData
import app.ui3.AssetLabelCard
import app.ui3.LabelIcon

// ---------------- 分割线 ----------------

/**
 * 列表 item {} 的内容：资产标签项
 *
 * 根据 style 渲染标签卡片或标签图标，点击时把当前标签设为选中标签
 */
class AssetsLabelItem(
    private val label : AssetsLabelData,
    private val selectedLabel : MutableState<AssetsLabelData>,
    private val style : Int // 样式（0=标签卡片，其他=标签图标）
) : Function3<D.q_2, Composer?, Int, Unit> {

    @Composable
    override fun invoke(
        scope: D.q_2,
        c: Composer?,
        p: Int
    ) {
        // Reading selectedLabel.value here makes the item recompose whenever the selection
        // changes; the test uses equals, not identity.
        val isSelected = selectedLabel.value == label
        when(style) {
            0 -> { // 标签卡片
                // Remembered per label, so the action survives recompositions until a different
                // label is bound.
                val actionState = remember(label) { SetLabelAction(label, selectedLabel, 0) }
                AssetLabelCard.assetLabelItem(label, isSelected,actionState)
            }
            else -> { // 标签图标
                val actionState = remember(label) { SetLabelAction(label, selectedLabel, 1) }
                LabelIcon(label, isSelected,actionState)
            }
        }
    }
}
