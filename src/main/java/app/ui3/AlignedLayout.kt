/*
 * Wraps PagerLayout.layoutPager so that callers pass only the PagerState, a Modifier, cols,
 * itemMinWidth and page content, with the horizontal page alignment fixed at centre. The fling and
 * nested-scroll defaults are built from that same PagerState, so they act on the pager being
 * shown.
 */
package app.ui3

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Horizontal pager: pages are centered horizontally, snapping and nested scrolling
 * follow the pager defaults for [modifier] (the pager state).
 */
@Composable
internal fun layoutAligned(
    modifier: PagerState,
    alignment: Modifier,
    arrangement: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: PageSize = PageSize.Fill,
    cols: Int,
    itemMinWidth: Dp,
    itemAlignment: Alignment.Vertical = Alignment.CenterVertically,
    itemSpacing: TargetedFlingBehavior = PagerDefaults.flingBehavior(state = modifier),
    containerClip: Boolean = true,
    itemVerticalArrangement: NestedScrollConnection =
        PagerDefaults.pageNestedScrollConnection(modifier, Orientation.Horizontal),
    itemHorizontalSpacing: SnapPosition = SnapPosition.Start,
    columnMeasurePolicy: OverscrollEffect? = rememberOverscrollEffect(),
    content: @Composable PagerScope.(page: Int) -> Unit
) {
    // The argument order differs from the declaration: the Modifier alignment goes first, then the
    // PagerState modifier. Alignment.CenterHorizontally is hard-coded here, so callers can only
    // change vertical placement, through itemAlignment.
    PagerLayout.layoutPager(
        alignment,
        modifier,
        arrangement,
        itemSpacing,
        containerClip,
        columnMeasurePolicy,
        cols,
        itemMinWidth,
        verticalArrangement,
        itemVerticalArrangement,
        Alignment.CenterHorizontally,
        itemAlignment,
        itemHorizontalSpacing,
        content
    )
}
