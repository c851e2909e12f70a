/*
 * Handles a tap on a share-media task: when enabled, the task is not yet submitted and taskIdState
 * holds a blank string, it checks participation rights, then either calls openCertCenter, calls
 * openApply for a claimed task, or records the task id and hands an ActionCoroutine to U4.S_2.c
 * with the scope.
 */
package app.share.ui;

import app.ui3.ShareMediaScreenKt;

import android.content.Context;

import com.valnoto.monkeyai.data.remote.ShareMediaAccount;
import com.valnoto.monkeyai.data.remote.ShareMediaTaskItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import ui.emailbill.ActionCoroutine;

public final class ShareMediaSubmitAction implements Function0 {
    public final boolean enabled;
    public final ShareMediaTaskItem task;
    public final D6.D_2 scope;
    public final d0.u0_2 taskIdState;
    public final d0.u0_2 accountsState;
    public final j3.I_2 callback;
    public final Context context;
    public final d0.u0_2 loadingState;

    public ShareMediaSubmitAction(boolean enabled, ShareMediaTaskItem task, D6.D_2 scope, d0.u0_2 taskIdState, d0.u0_2 accountsState, j3.I_2 callback, Context context, d0.u0_2 loadingState) {
        this.enabled = enabled;
        this.task = task;
        this.scope = scope;
        this.taskIdState = taskIdState;
        this.accountsState = accountsState;
        this.callback = callback;
        this.context = context;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke() {
        if (this.enabled) {
            ShareMediaTaskItem task = this.task;
            if (!task.getSubmitted()) {
                d0.u0_2 taskIdState = this.taskIdState;
                // A non-blank id blocks further taps, and the id is written just before the
                // ActionCoroutine is handed off, so a second tap on an unclaimed task meanwhile
                // does nothing here.
                if (StringsKt.isBlank((String) taskIdState.getValue())) {
                    boolean canParticipate = task.getCanParticipate();
                    d0.u0_2 accountsState = this.accountsState;
                    j3.I_2 callback = this.callback;
                    approved:
                    {
                        // Finding a qualifying account leaves the labeled block by break approved
                        // and goes on to the claimed check; finishing a loop without one reaches
                        // openCertCenter and returns.
                        if (!canParticipate) {
                            // Without participation rights an approved account is required,
                            // on one of the task's platforms when the task lists any.
                            List codes = ShareMediaScreenKt.collectPlatformCodes(task);
                            if (codes.isEmpty()) {
                                List accounts = (List) accountsState.getValue();
                                // An empty account list never breaks out, so it leads to
                                // openCertCenter.
                                for (Object item : accounts) {
                                    if (((ShareMediaAccount) item).getStatus() == 1) {
                                        break approved;
                                    }
                                }
                            } else {
                                List accounts = (List) accountsState.getValue();
                                for (Object item : accounts) {
                                    ShareMediaAccount account = (ShareMediaAccount) item;
                                    // For codes [X] and accounts with status 1 on Y and status 0
                                    // on X, neither matches, so openCertCenter runs.
                                    if (account.getStatus() == 1 && codes.contains(account.getPlatformCode())) {
                                        break approved;
                                    }
                                }
                            }
                            ShareMediaScreenKt.openCertCenter(callback, accountsState, task);
                            return Unit.INSTANCE;
                        }
                    }
                    // A claimed task goes to openApply without touching taskIdState or the loading
                    // state.
                    if (task.getClaimed()) {
                        ShareMediaScreenKt.openApply(callback, task);
                    } else {
                        // The id is stored before U4.S_2.c receives the action, and the
                        // ActionCoroutine gets the same taskIdState.
                        taskIdState.setValue(task.getTask().getId());
                        ActionCoroutine action = new ActionCoroutine(
                                task, this.context, this.loadingState, callback, accountsState,
                                taskIdState, null
                        );
                        U4.S_2.c(this.scope, null, action, 3);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
