/*
 * Resets the bill book screen to a fresh state and starts a reload. On invoke it empties the bill,
 * category, daily and weekly lists, replaces the summary with a default object, clears the JSON
 * state only when the date filter was 2, and moves the date filter to stage + 1. It then sets the
 * month tab to 1 and the week flag to true, and hands all of the shared states to loadBookDetail.
 * The clearing happens before the load call, so the load starts from empty state.
 */
package app.bill.ui2;

import com.google.gson.JsonObject;
import com.valnoto.monkeyai.data.remote.BillSummaryData;

import app.compose.runtime.IntStateHolder;
import app.compose.runtime.MutableState2;
import app.compose.runtime.StateHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class BillSummaryLoader implements Function0 {
    /**
     * The date filter is set to this value plus one; a stage of 1, for example, leaves the filter
     * at 2.
     */
    public final int stage;
    public final MutableState2 billsState;
    public final MutableState2 summaryState;
    public final MutableState2 categoryState;
    public final MutableState2 dailyState;
    public final MutableState2 weeklyState;
    public final StateHolder dateFilter;
    public final MutableState2 jsonState;
    public final StateHolder monthFilter;
    public final MutableState2 weekState;
    public final MutableState2 todayState;
    public final MutableState2 totalState;
    public final MutableState2 incomeState;
    public final MutableState2 expenseState;
    public final StateHolder balanceFilter;
    public final MutableState2 detailState;

    public BillSummaryLoader(int stage, StateHolder dateFilter, StateHolder monthFilter, StateHolder balanceFilter, MutableState2 billsState, MutableState2 summaryState, MutableState2 categoryState, MutableState2 dailyState, MutableState2 weeklyState, MutableState2 jsonState, MutableState2 weekState, MutableState2 todayState, MutableState2 totalState, MutableState2 incomeState, MutableState2 expenseState, MutableState2 detailState) {
        this.stage = stage;
        this.billsState = billsState;
        this.summaryState = summaryState;
        this.categoryState = categoryState;
        this.dailyState = dailyState;
        this.weeklyState = weeklyState;
        this.dateFilter = dateFilter;
        this.jsonState = jsonState;
        this.monthFilter = monthFilter;
        this.weekState = weekState;
        this.todayState = todayState;
        this.totalState = totalState;
        this.incomeState = incomeState;
        this.expenseState = expenseState;
        this.balanceFilter = balanceFilter;
        this.detailState = detailState;
    }

    @Override
    public Object invoke() {
        List arg = CollectionsKt.emptyList();
        KProperty[] delegatedProperties = BillScreensKt.delegatedProperties;
        this.billsState.setValue(arg);
        // The summary is replaced by a new object built with default values rather than emptied in
        // place.
        BillSummaryData arg1 = new BillSummaryData(null, null, null, null, 0, 31, null);
        this.summaryState.setValue(arg1);
        List arg4 = CollectionsKt.emptyList();
        this.categoryState.setValue(arg4);
        List arg5 = CollectionsKt.emptyList();
        this.dailyState.setValue(arg5);
        List arg6 = CollectionsKt.emptyList();
        this.weeklyState.setValue(arg6);
        StateHolder billSummaryLoaderRefresh = this.dateFilter;
        // Checked before the filter is overwritten below, so this sees the previous value;
        // dateFilter must be an IntStateHolder or the cast throws.
        if (((IntStateHolder) billSummaryLoaderRefresh).getIntValue() == 2) {
            MutableState2 mutableState2 = this.jsonState;
            JsonObject jsonObject = new JsonObject();
            mutableState2.setValue(jsonObject);
        }
        ((IntStateHolder) billSummaryLoaderRefresh).setIntValue(this.stage + 1);
        BillScreensKt.setTabIndex(this.monthFilter, 1);
        MutableState2 mutableState = this.weekState;
        Boolean bl = true;
        BillScreensKt.setFlag(mutableState, bl);
        // Arguments are positional: the states go to loadBookDetail in the order its signature
        // takes them, starting with the just-updated date filter.
        BillScreensKt.loadBookDetail(billSummaryLoaderRefresh, this.balanceFilter, this.todayState, this.totalState, this.monthFilter, this.incomeState, this.expenseState, this.summaryState, this.billsState, this.categoryState, this.dailyState, this.weeklyState, this.weekState, this.detailState, this.jsonState);
        return Unit.INSTANCE;
    }
}
