package lazy.list.item

import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator
import androidx.compose.ui.layout.Placeable
import app.automation.LazyItemInfo
import app.compose.graphics.GraphicsLayer
import app.compose.unit.IntOffset
import app.compose.unit.IntSize
import app.compose.unit.LayoutDirection
import app.compose.util.preconditionFailed
import app.util.launch
import kotlin.ranges.coerceAtLeast

/**
 * One measured list item. setPosition must run before placeChildren, which fails while
 * mainAxisLayoutSize is still Int.MIN_VALUE.
 */
class LazyListMeasuredItem(
    override val index: Int,
    override val key: Any,
    override val isVertical: Boolean,
    val crossAxisSize: Int,
    spacing: Int,
    val reverseLayout: Boolean,
    val layoutDirection: LayoutDirection,
    val beforeContentPadding: Int,
    val afterContentPadding: Int,
    val placeables: List<Placeable>,
    val contentOffset: IntOffset,
    val contentType: Any?,
    val animator: LazyLayoutItemAnimator<*>,
    override val animationDelta: IntOffset,
    override val lane: Int,
    override val span: Int,
) : ListItemInfo, LazyItemInfo {

    override val placeableCount: Int
        get() = placeables.size

    /** The largest main axis size among the placeables. */
    val mainAxisSize: Int = run {
        var maxMainAxisSize = 0
        for (i in placeables.indices) {
            val placeable = placeables[i]
            // Only the main axis extent counts: height in vertical lists, width otherwise.
            // Placeables of height 40 and 56 give a vertical item 56, and no placeables give 0.
            maxMainAxisSize = Math.max(maxMainAxisSize, if (isVertical) placeable.height else placeable.width)
        }
        maxMainAxisSize
    }

    /**
     * Adds the spacing to the next item and clamps at zero, so 56 plus 8 gives 64 while a spacing
     * of -60 gives 0.
     */
    override val size: Int = (mainAxisSize + spacing).coerceAtLeast(0)

    /** Size of the item, with [crossAxisSize] across and [mainAxisSize] along the main axis. */
    val itemSize: IntSize =
        if (isVertical) IntSize(crossAxisSize, mainAxisSize) else IntSize(mainAxisSize, crossAxisSize)

    /** Main axis size of the layout; Int.MIN_VALUE until the item has been positioned. */
    var mainAxisLayoutSize = Int.MIN_VALUE

    /** Smallest main axis offset at which the item is still inside the layout, minus the before padding. */
    var startOffset = 0

    /** Main axis layout size plus the after padding. */
    var endOffset = 0

    var placementOffset = IntOffset.Zero

    var lineIndex = -1

    var lineCount = -1

    override var isPlaced: Boolean = false

    override fun markPlaced() {
        isPlaced = true
    }

    override fun getOffset(index: Int): IntOffset {
        return placementOffset
    }

    override fun getParentData(index: Int): Any? {
        return placeables[index].parentData
    }

    fun getMainAxisOffsetOf(offset: IntOffset): Int {
        return if (isVertical) offset.y else offset.x
    }

    /**
     * Used outside of grid lines, so lineIndex and lineCount are set to -1.
     */
    override fun place(mainAxisOffset: Int, crossAxisOffset: Int, layoutWidth: Int, layoutHeight: Int) {
        setPosition(mainAxisOffset, crossAxisOffset, layoutWidth, layoutHeight, -1, -1)
    }

    /**
     * Places the placeables of this item with the [scope].
     */
    fun placeChildren(scope: Placeable.PlacementScope, withLookingAhead: Boolean) {
        if (mainAxisLayoutSize == Int.MIN_VALUE) {
            preconditionFailed("position() should be called first")
        }
        val placeables = placeables
        for (placeableIndex in placeables.indices) {
            val placeable = placeables[placeableIndex]
            // An item whose main offset is at or below this lies wholly before the visible area,
            // before padding included. With padding 10 and height 50 this is -60.
            val position = startOffset - if (isVertical) placeable.height else placeable.width
            val maxOffset = endOffset
            var offset = placementOffset
            val animation = animator.getAnimation(placeableIndex, key)
            var layerBlock: GraphicsLayer? = null
            if (animation != null) {
                if (withLookingAhead) {
                    // The lookahead pass only records the position; the main pass builds its
                    // target from it later.
                    animation.rawOffset = offset // remember the current position
                } else {
                    // start from the raw offset once it is known, then add the pending placement delta
                    val rawOffset = if (animation.rawOffset != LazyLayoutItemAnimation.NotInitialized)
                        animation.rawOffset else offset
                    val targetOffset = rawOffset + animation.placementDelta
                    // the item stays out of bounds before and after the move, so a running animation is cancelled
                    if (((getMainAxisOffsetOf(offset) <= position &&
                                getMainAxisOffsetOf(targetOffset) <= position) ||
                                (getMainAxisOffsetOf(offset) >= maxOffset &&
                                        getMainAxisOffsetOf(targetOffset) >= maxOffset)) &&
                        animation.isRunning
                    ) {
                        // Cancelling suspends, so it is launched in the animation's own scope
                        // rather than run inside placement.
                        animation.coroutineScope.launch { animation.cancelAnimation() }
                    }
                    offset = targetOffset
                }
                layerBlock = animation.layer
            }
            // With a layout size of 1000, an offset of 0 and a placeable size of 100, the mirrored
            // item lands at 900.
            if (reverseLayout) {
                // mirror the main axis position inside the layout
                offset = IntOffset(
                    if (isVertical) offset.x
                    else mainAxisLayoutSize - offset.x - (if (isVertical) placeable.height else placeable.width),
                    if (isVertical) mainAxisLayoutSize - offset.y - (if (isVertical) placeable.height else placeable.width)
                    else offset.y
                )
            }
            val finalOffset = offset + contentOffset
            if (!withLookingAhead && animation != null) {
                // Set only in the main pass, so a lookahead pass never overwrites the offset the
                // animation uses.
                animation.finalOffset = finalOffset
            }
            // either place with layer if set or use place without layer
            with(scope) {
                // Horizontal items use the relative calls so the scope mirrors them in RTL.
                // Vertical items use absolute calls because setPosition has already mirrored their
                // cross axis.
                if (isVertical) {
                    if (layerBlock != null) {
                        placeable.placeWithLayer(finalOffset, layer = layerBlock)
                    } else {
                        placeable.place(finalOffset)
                    }
                } else {
                    if (layerBlock != null) {
                        placeable.placeRelativeWithLayer(finalOffset, layer = layerBlock)
                    } else {
                        placeable.placeRelative(finalOffset)
                    }
                }
            }
        }
    }

    fun setPosition(
        mainAxisOffset: Int,
        crossAxisOffset: Int,
        layoutWidth: Int,
        layoutHeight: Int,
        lineIndex: Int,
        lineCount: Int
    ) {
        val layoutMainAxisSize = if (isVertical) layoutHeight else layoutWidth
        mainAxisLayoutSize = layoutMainAxisSize
        val layoutCrossAxisSize = if (isVertical) layoutWidth else layoutHeight
        var crossOffset = crossAxisOffset
        // vertical lists are mirrored along the cross axis in RTL
        if (isVertical && layoutDirection == LayoutDirection.Rtl) {
            // A layout width of 400, a cross offset of 0 and a cross size of 100 put the item at
            // 300.
            crossOffset = layoutCrossAxisSize - crossOffset - crossAxisSize
        }
        placementOffset = if (isVertical) IntOffset(crossOffset, mainAxisOffset) else IntOffset(mainAxisOffset, crossOffset)
        this.lineIndex = lineIndex
        this.lineCount = lineCount
        // The bounds used by placeChildren's out-of-bounds check extend into both content
        // paddings.
        startOffset = -beforeContentPadding
        endOffset = layoutMainAxisSize + afterContentPadding
    }
}
