/*
 * Moves the bill book view one week back or forward and reloads it. Direction 0 subtracts seven
 * days from the stored date, and any other value adds seven. Both paths then set the date filter's
 * tab to 1, raise the refresh flag and call loadBookDetail with all shared states. The date is
 * changed first, so the load reads the shifted date.
 */
package app.bill.ui2;

import app.compose.runtime.MutableState2;
import app.compose.runtime.StateHolder;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class WeekShiftAction implements Function0 {
    /**
     * Only 0 moves backward; 1 and every other value move forward.
     */
    public final int direction;
    public final MutableState2 dateState;
    public final StateHolder dateFilter;
    /**
     * Set to true before each reload.
     */
    public final MutableState2 refreshFlag;
    public final MutableState2 categoryState;
    public final StateHolder rangeFilter;
    public final MutableState2 totalState;
    public final MutableState2 incomeState;
    public final StateHolder periodFilter;
    public final MutableState2 listState;
    public final MutableState2 detailState;
    public final MutableState2 chartState;
    public final MutableState2 budgetState;
    public final MutableState2 summaryState;
    public final MutableState2 alertState;
    public final MutableState2 footerState;

    /**
     * The first int becomes direction; the three StateHolders come before the twelve MutableState2
     * values.
     */
    public WeekShiftAction(int i, StateHolder dateFilter, StateHolder rangeFilter, StateHolder periodFilter, MutableState2 dateState, MutableState2 refreshFlag, MutableState2 categoryState, MutableState2 totalState, MutableState2 incomeState, MutableState2 listState, MutableState2 detailState, MutableState2 chartState, MutableState2 budgetState, MutableState2 summaryState, MutableState2 alertState, MutableState2 footerState) {
        this.direction = i;
        this.dateState = dateState;
        this.dateFilter = dateFilter;
        this.refreshFlag = refreshFlag;
        this.categoryState = categoryState;
        this.rangeFilter = rangeFilter;
        this.totalState = totalState;
        this.incomeState = incomeState;
        this.periodFilter = periodFilter;
        this.listState = listState;
        this.detailState = detailState;
        this.chartState = chartState;
        this.budgetState = budgetState;
        this.summaryState = summaryState;
        this.alertState = alertState;
        this.footerState = footerState;
    }

    @Override
    public Object invoke() {
        switch (this.direction) {
            case 0:
                KProperty[] delegatedProperties = BillScreensKt.delegatedProperties;
                // The state must hold a LocalDate; a null or another type fails here, before any
                // state changes.
                LocalDate localDate = (LocalDate) this.dateState.getValue();
                // Shifting by seven days keeps the weekday, so a Monday moves to the previous
                // Monday; LocalDate handles month and year boundaries.
                this.dateState.setValue(localDate.minus(7, ChronoUnit.DAYS));
                BillScreensKt.setTabIndex(this.dateFilter, 1);
                MutableState2 mutableState = this.refreshFlag;
                Boolean bl = true;
                BillScreensKt.setFlag(mutableState, bl);
                // States are passed by position, in the order loadBookDetail takes them; the
                // shifted date state goes in fourth.
                BillScreensKt.loadBookDetail(this.rangeFilter, this.periodFilter, this.categoryState, this.dateState, this.dateFilter, this.totalState, this.incomeState, this.listState, this.detailState, this.chartState, this.budgetState, this.summaryState, this.refreshFlag, this.alertState, this.footerState);
                return Unit.INSTANCE;
            default:
                KProperty[] delegatedProperties2 = BillScreensKt.delegatedProperties;
                LocalDate localDate2 = (LocalDate) this.dateState.getValue();
                // Same steps as the backward branch, except that the seven days are added.
                this.dateState.setValue(localDate2.plus(7, ChronoUnit.DAYS));
                BillScreensKt.setTabIndex(this.dateFilter, 1);
                MutableState2 mutableState2 = this.refreshFlag;
                Boolean bl2 = true;
                BillScreensKt.setFlag(mutableState2, bl2);
                BillScreensKt.loadBookDetail(this.rangeFilter, this.periodFilter, this.categoryState, this.dateState, this.dateFilter, this.totalState, this.incomeState, this.listState, this.detailState, this.chartState, this.budgetState, this.summaryState, this.refreshFlag, this.alertState, this.footerState);
                return Unit.INSTANCE;
        }
    }
}
