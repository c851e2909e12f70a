/*
 * Click handler with two modes. Mode 0, built from a TaskYearItem, records the item's year in
 * selectedYear and launches a BillTaskCoroutine on a newly created IO-backed scope, but only while
 * no year is selected yet. Mode 1, built from a ChannelQuota, submits a LaunchCoroutineAction for
 * the quota's channel to a MemberAccessGate. The holder and scope fields hold MutableState2
 * objects in mode 0 and the gate and CoroutineScope in mode 1.
 */
package app.ui2;

import android.content.Context;

import com.valnoto.monkeyai.data.remote.ChannelQuota;
import com.valnoto.monkeyai.data.remote.TaskYearItem;

import app.bill.ui3.LaunchCoroutineAction;
import app.bill.ui3.QuotaComposablesKt;
import app.compose.runtime.MutableState2;
import app.coroutines.CoroutineScope;
import app.coroutines.CoroutineScopeFactory;
import app.coroutines.Dispatchers;
import app.coroutines.scheduling.DefaultDispatcher;
import app.coroutines.scheduling.IoDispatcher;
import app.coupon.MemberAccessGate;
import app.ui3.BuildersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class YearQuotaAction implements Function0 {
    public final int mode;
    public final Object item;
    public final Object holder;
    public final Object scope;
    public final Context context;
    public final MutableState2 selectedYear;
    public final MutableState2 selectedChannel;

    public YearQuotaAction(TaskYearItem item, MutableState2 selectedYear, Context context, MutableState2 selectedChannel, MutableState2 holder, MutableState2 scope) {
        this.mode = 0;
        this.item = item;
        this.selectedYear = selectedYear;
        this.context = context;
        this.selectedChannel = selectedChannel;
        this.holder = holder;
        this.scope = scope;
    }

    public YearQuotaAction(ChannelQuota item, MemberAccessGate holder, CoroutineScope scope, Context context, MutableState2 selectedYear, MutableState2 selectedChannel) {
        this.mode = 1;
        this.item = item;
        this.holder = holder;
        this.scope = scope;
        this.context = context;
        this.selectedYear = selectedYear;
        this.selectedChannel = selectedChannel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                {
                    MutableState2 holderState = (MutableState2) this.holder;
                    MutableState2 scopeState = (MutableState2) this.scope;
                    int year = ((TaskYearItem) this.item).getYear();
                    MutableState2 selectedYear = this.selectedYear;
                    // only the first selection starts loading
                    if ((Integer) selectedYear.getValue() == null) {
                        // Set before the launch, so a later call on the same path already sees a
                        // non-null value and returns without launching.
                        selectedYear.setValue(year);
                        DefaultDispatcher defaultDispatcher = Dispatchers.DEFAULT;
                        // A fresh scope is created from IoDispatcher.INSTANCE on each launching
                        // call rather than reusing a captured scope.
                        BuildersKt.launch(CoroutineScopeFactory.create(IoDispatcher.INSTANCE), null, new BillTaskCoroutine(year, this.context, this.selectedChannel, holderState, scopeState, selectedYear, null), 3);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    MemberAccessGate gate = (MemberAccessGate) this.holder;
                    CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                    int channel = ((ChannelQuota) this.item).getChannel();
                    int defaultValue = QuotaComposablesKt.defaultValue;
                    // The channel, captured scope, context and both selection states are bundled
                    // into the action; the gate receives only this action.
                    gate.submit(new LaunchCoroutineAction(channel, coroutineScope, this.context, this.selectedYear, this.selectedChannel));
                    return Unit.INSTANCE;
                }
        }
    }
}
