/*
 * A no-argument callback for a bill detail screen with two actions, chosen only by constructor
 * argument order: Context first gives mode 1, a state first gives mode 0. Both launch background
 * work on a scope built from the IO dispatcher and hand it the loading, error and data states. The
 * same field holds different values per mode, so each branch must be read with its own types in
 * mind.
 */
package app.ui.bill;

import android.content.Context;

import app.capture.CommonUtilsKt;
import app.chat.ui.BackgroundTaskLambda;
import app.compose.runtime.MutableState;
import app.compose.runtime.State;
import app.coroutines.CoroutineScopeFactory;
import app.coroutines.DispatcherDefaults;
import app.coroutines.scheduling.IoDispatcher;
import app.coroutines.scheduling.MainDispatcher;
import ui.emailbill.ActionCoroutine;
import app.ui3.BillDetailScreenKt2;
import app.ui3.CoroutineLauncher;

import com.valnoto.monkeyai.data.remote.BillDetailData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BillDetailAction implements Function0 {
    public final int mode;
    public final MutableState pinnedState;
    /**
     * Holds BillDetailData in mode 0 and a Boolean busy flag in mode 1.
     */
    public final MutableState redeemedState;
    public final Context context;
    public final MutableState loadingState;
    public final MutableState errorState;
    public final MutableState dataState;

    public BillDetailAction(Context context, MutableState pinnedState, MutableState redeemedState, MutableState loadingState, MutableState errorState, MutableState dataState) {
        this.mode = 1;
        this.context = context;
        this.pinnedState = pinnedState;
        this.redeemedState = redeemedState;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.dataState = dataState;
    }

    public BillDetailAction(MutableState pinnedState, MutableState redeemedState, Context context, MutableState loadingState, MutableState errorState, MutableState dataState) {
        this.mode = 0;
        this.pinnedState = pinnedState;
        this.redeemedState = redeemedState;
        this.context = context;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.dataState = dataState;
    }

    @Override
    public final Object invoke() {
        int currentMode = this.mode;
        MutableState enabledState = this.pinnedState;
        switch (currentMode) {
            case 0: {
                BillDetailScreenKt2.setBooleanState(enabledState, false);
                State redeemedState = this.redeemedState;
                // The background task starts only when bill data is present; the state holder
                // itself, not the checked value, is passed in.
                if (((BillDetailData) redeemedState.getValue()) != null) {
                    MainDispatcher mainDispatcher = DispatcherDefaults.main;
                    // A scope is created from the IO dispatcher each time this branch runs.
                    CoroutineLauncher.launch(CoroutineScopeFactory.create(IoDispatcher.instance), null, new BackgroundTaskLambda(this.context, redeemedState, this.loadingState, this.errorState, this.dataState, null, 9), 3);
                }
                return Unit.INSTANCE;
            }
            default: {
                // The pinned state must hold a non-null Boolean, since the value is unboxed; when
                // it is false only a fixed notice is shown and nothing is launched.
                boolean isPinned = ((Boolean) enabledState.getValue()).booleanValue();
                Context context = this.context;
                if (!isPinned) {
                    CommonUtilsKt.showMessage(context, "分享活动暂未开放");
                } else {
                    MutableState busyState = this.redeemedState;
                    // The busy flag is set before launching and handed to ActionCoroutine, so
                    // while it stays true later invocations start nothing.
                    if (!((Boolean) busyState.getValue()).booleanValue()) {
                        busyState.setValue(Boolean.TRUE);
                        MainDispatcher mainDispatcher = DispatcherDefaults.main;
                        CoroutineLauncher.launch(CoroutineScopeFactory.create(IoDispatcher.instance), null, new ActionCoroutine(context, this.loadingState, this.errorState, this.dataState, busyState, null), 3);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
