/*
 * Click handler with two modes, chosen by the constructor used, both starting coroutine work over
 * a start and end date held in mutable state. Mode 0 launches a DateRangeCoroutine on the given
 * scope, passing the captured states straight through. Mode 1 first rejects an end date earlier
 * than the start date with a message. Otherwise it sets the loading state to true and launches a
 * DateRangeCoroutine on the IO dispatcher. The same fields carry different states in each mode, so
 * field names do not describe their contents.
 */
package app.ui2;

import android.content.Context;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import app.capture.CommonUtilsKt;
import app.compose.runtime.MutableState2;
import app.compose.runtime.StateHolder;
import app.coroutines.CoroutineScope;
import app.coroutines.Dispatchers;
import app.coroutines.scheduling.DefaultDispatcher;
import app.coroutines.scheduling.IoDispatcher;
import app.ui3.BuildersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DateRangeSubmit implements Function0 {
    public final int mode;
    public final CoroutineScope scope;
    public final Context context;
    public final MutableState2 startDate;
    public final MutableState2 endDate;
    /**
     * Typed as Object because mode 0 stores a StateHolder here and mode 1 a DateTimeFormatter;
     * invoke casts it according to mode.
     */
    public final Object formatter;
    public final MutableState2 loadingState;
    public final MutableState2 startState;
    public final MutableState2 dialogState;
    public final MutableState2 resultState;
    public final MutableState2 endState;
    public final MutableState2 channelState;
    public final MutableState2 typeState;
    public final MutableState2 accountState;

    /**
     * Mode 0 constructor. Arguments land in fields with unrelated names, e.g. typeState goes into
     * resultState and originState into endState, and invoke relies on this exact mapping.
     */
    public DateRangeSubmit(CoroutineScope scope, Context context, MutableState2 startDate, MutableState2 endDate, StateHolder loadingState, MutableState2 loadingAlpha, StateHolder dialogVisibilityState, MutableState2 scrollState, MutableState2 typeState, StateHolder originState, MutableState2 resultState, MutableState2 pageIdState, MutableState2 taskIdState) {
        this.mode = 0;
        this.scope = scope;
        this.context = context;
        this.startDate = startDate;
        this.endDate = endDate;
        this.formatter = loadingState;
        this.loadingState = loadingAlpha;
        this.startState = dialogVisibilityState;
        this.dialogState = scrollState;
        this.resultState = typeState;
        this.endState = originState;
        this.channelState = resultState;
        this.typeState = pageIdState;
        this.accountState = taskIdState;
    }

    /**
     * Mode 1 constructor. Here formatter really holds a DateTimeFormatter, and mode 1 builds
     * DateRangeCoroutine with a different argument order from mode 0.
     */
    public DateRangeSubmit(Context context, CoroutineScope scope, MutableState2 startDate, MutableState2 endDate, MutableState2 loadingState, DateTimeFormatter formatter, MutableState2 dialogState, MutableState2 confirmLoadingState, MutableState2 remainingState, MutableState2 channelState, MutableState2 submitEnabledState, MutableState2 dialogShown, MutableState2 startTextState) {
        this.mode = 1;
        this.context = context;
        this.scope = scope;
        this.startDate = startDate;
        this.endDate = endDate;
        this.loadingState = loadingState;
        this.formatter = formatter;
        this.dialogState = dialogState;
        this.resultState = confirmLoadingState;
        this.channelState = remainingState;
        this.typeState = channelState;
        this.accountState = submitEnabledState;
        this.startState = dialogShown;
        this.endState = startTextState;
    }

    @Override
    public final Object invoke() {
        // Read once before the switch; whether it is cast to StateHolder or DateTimeFormatter
        // depends on mode.
        Object obj = this.formatter;
        switch (this.mode) {
            case 0:
                {
                    StateHolder formatterState = (StateHolder)obj;
                    StateHolder startHolder = (StateHolder)this.startState;
                    StateHolder endHolder = (StateHolder)this.endState;
                    // Mode 0 passes null as launch's second argument and 3 as its last, whereas
                    // mode 1 passes IoDispatcher.INSTANCE and 2.
                    BuildersKt.launch(this.scope, null, new DateRangeCoroutine(this.context, this.startDate, this.endDate, formatterState, this.scope, this.loadingState, startHolder, this.dialogState, this.resultState, endHolder, this.channelState, this.typeState, this.accountState, null), 3);
                    return Unit.INSTANCE;
                }
            default:
                // Both states are cast to LocalDate, so they must hold non-null dates. Equal dates
                // pass the check because isBefore is false, so a same-day range still submits.
                if (((LocalDate)this.endDate.getValue()).isBefore((LocalDate)this.startDate.getValue())) {
                    CommonUtilsKt.showMessage(this.context, "结束日期不能早于开始日期");
                    return Unit.INSTANCE;
                } else {
                    Boolean valueOf = true;
                    // Set before launching, so the loading state is already true when the
                    // coroutine starts.
                    this.loadingState.setValue(valueOf);
                    DefaultDispatcher defaultDispatcher = Dispatchers.DEFAULT;
                    IoDispatcher ioDispatcher = IoDispatcher.INSTANCE;
                    BuildersKt.launch(this.scope, ioDispatcher, new DateRangeCoroutine((DateTimeFormatter)obj, this.loadingState, this.endDate, this.startDate, this.context, this.dialogState, this.resultState, this.scope, this.channelState, this.typeState, this.accountState, this.startState, this.endState, null), 2);
                    return Unit.INSTANCE;
                }
        }
    }
}
