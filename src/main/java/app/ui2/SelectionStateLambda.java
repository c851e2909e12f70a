/*
 * Decides whether a lazy list has scrolled near its end while loading is allowed, and returns a
 * boxed Boolean. Every $kind, including out-of-range values, runs the same test on the last
 * visible item of $listState. The result is true only when that item's index is at least
 * totalCount minus 2, $isLoading$delegate holds true and $isRefreshing$delegate holds false.
 * Layout info is fetched twice per call, once for the visible items and once for the total count.
 */
package app.ui2;

import app.compose.lazy.LazyIndexInfo;
import app.compose.lazy.LazyItemInfo;
import app.compose.lazy.ListScrollState;
import app.compose.runtime.MutableState2;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class SelectionStateLambda implements Function0 {
    public final int $kind;
    public final ListScrollState $listState;
    public final MutableState2 $isLoading$delegate;
    public final MutableState2 $isRefreshing$delegate;

    public SelectionStateLambda(ListScrollState listState, MutableState2 isLoading, MutableState2 isRefreshing, int i) {
        this.$kind = i;
        this.$listState = listState;
        this.$isLoading$delegate = isLoading;
        this.$isRefreshing$delegate = isRefreshing;
    }

    @Override
    public final Object invoke() {
        switch ($kind) {
            case 0:
                // lastOrNull gives null when no items are visible, and that makes the result false
                // whatever the two states hold.
                LazyItemInfo lastOrNull = (LazyItemInfo) CollectionsKt.lastOrNull($listState.layoutInfo().visibleItems);
                int totalCount = $listState.layoutInfo().totalCount;
                if (lastOrNull != null) {
                    int index = ((LazyIndexInfo) lastOrNull).index;

                    // For example, with 20 items the threshold is 18, so a last visible index of
                    // 18 or 19 passes. With totalCount 1 the threshold is -1, so any visible index
                    // passes.
                    int i = totalCount - 2;
                    if (index >= i) {
                        KProperty[] kProperties = BillExportScreenKt.delegatedProperties;
                        // The loading state is read first, and the refreshing state is read only
                        // when loading is true because && short-circuits. Both values are cast to
                        // Boolean, so a state holding another type throws ClassCastException.
                        if (((Boolean) $isLoading$delegate.getValue()).booleanValue() && !((Boolean) $isRefreshing$delegate.getValue()).booleanValue()) {
                            return true;
                        }
                    }
                }
                return false;
            case 1:
                LazyItemInfo lastOrNull_1 = (LazyItemInfo) CollectionsKt.lastOrNull($listState.layoutInfo().visibleItems);
                int totalCount_1 = $listState.layoutInfo().totalCount;
                if (lastOrNull_1 != null) {
                    int index_1 = ((LazyIndexInfo) lastOrNull_1).index;

                    int i_1 = totalCount_1 - 2;
                    // This is the same test as in case 0, joined into one condition. Evaluation
                    // order is index, then loading, then refreshing, so a short list position
                    // reads neither state.
                    if (index_1 >= i_1 && ((Boolean) $isLoading$delegate.getValue()).booleanValue() && !((Boolean) $isRefreshing$delegate.getValue()).booleanValue()) {
                        return true;
                    }
                }
                return false;
            case 2:
                LazyItemInfo lastOrNull_2 = (LazyItemInfo) CollectionsKt.lastOrNull($listState.layoutInfo().visibleItems);
                int totalCount_2 = $listState.layoutInfo().totalCount;
                if (lastOrNull_2 != null) {
                    int index_2 = ((LazyIndexInfo) lastOrNull_2).index;

                    int i_2 = totalCount_2 - 2;
                    if (index_2 >= i_2 && ((Boolean) $isLoading$delegate.getValue()).booleanValue() && !((Boolean) $isRefreshing$delegate.getValue()).booleanValue()) {
                        return true;
                    }
                }
                return false;
            case 3:
                LazyItemInfo lastOrNull_3 = (LazyItemInfo) CollectionsKt.lastOrNull($listState.layoutInfo().visibleItems);
                int totalCount_3 = $listState.layoutInfo().totalCount;
                if (lastOrNull_3 != null) {
                    int index_3 = ((LazyIndexInfo) lastOrNull_3).index;

                    int i_3 = totalCount_3 - 2;
                    if (index_3 >= i_3 && ((Boolean) $isLoading$delegate.getValue()).booleanValue() && !((Boolean) $isRefreshing$delegate.getValue()).booleanValue()) {
                        return true;
                    }
                }
                return false;
            default:
                // The default branch repeats the test unchanged, so values such as -1 or 7 act
                // exactly like kinds 0 to 3.
                LazyItemInfo lastOrNull_4 = (LazyItemInfo) CollectionsKt.lastOrNull($listState.layoutInfo().visibleItems);
                int totalCount_4 = $listState.layoutInfo().totalCount;
                if (lastOrNull_4 != null) {
                    int index_4 = ((LazyIndexInfo) lastOrNull_4).index;

                    int i_4 = totalCount_4 - 2;
                    if (index_4 >= i_4 && ((Boolean) $isLoading$delegate.getValue()).booleanValue() && !((Boolean) $isRefreshing$delegate.getValue()).booleanValue()) {
                        return true;
                    }
                }
                return false;
        }
    }
}
