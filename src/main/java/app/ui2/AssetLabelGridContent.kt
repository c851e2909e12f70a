/*
 * Adds one grid item per entry of labels.labels, each drawn by AssetsLabelItem with the shared
 * selection state and mode, so an instance can be passed wherever grid content is expected.
 */
package app.ui2

import com.valnoto.monkeyai.data.remote.AssetsLabelListData
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState

class AssetLabelGridContent(
    private val labels: AssetsLabelListData,
    private val onLabelSelected: MutableState<String>,
    private val mode: Int
) : Function1<LazyGridScope, Unit> {
    override fun invoke(gridScope: LazyGridScope) {
        // Items are added in list order without keys; an empty list adds nothing to the grid.
        for (label in labels.labels) {
            gridScope.item {
                AssetsLabelItem(label, onLabelSelected, mode)
            }
        }
    }
}
