/*
 * Runs as a no-argument callback that, depending on the variant chosen at construction, starts a
 * background job for a bitmap held in a Compose state. Variants 0 to 2 read the state first and
 * start nothing when it holds null. Variant 0 passes the bitmap itself to a BitmapTask, while
 * variants 1 and 2 pass the state to a UserActionTask with modes 0 and 1. Any other variant starts
 * a UserActionTask with mode 2 without checking the state and without a dispatcher argument.
 */
package app.share;

import android.content.Context;
import android.graphics.Bitmap;

import app.chat.ui.BitmapTask;
import app.ui.bill.UserActionTask;

import app.compose.runtime.MutableState;
import app.coroutines.CoroutineScope;
import app.coroutines.Dispatchers;
import app.coroutines.scheduling.IoDispatcher;
import app.coroutines.scheduling.MainDispatcher;
import app.ui3.BuildersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BitmapSaveAction implements Function0 {
    /**
     * Selects the branch in invoke; the three-argument constructor fixes it at 3, which falls to
     * the default branch.
     */
    public final int variant;
    public final CoroutineScope scope;
    public final Context context;
    public final MutableState bitmapState;

    public BitmapSaveAction(CoroutineScope coroutineScope, Context context, MutableState bitmapState) {
        this.variant = 3;
        this.scope = coroutineScope;
        this.context = context;
        this.bitmapState = bitmapState;
    }

    /**
     * Lets the caller choose the variant; for variants 0 to 2 the state must hold a Bitmap or
     * null, since invoke casts its value.
     */
    public BitmapSaveAction(CoroutineScope coroutineScope, MutableState selectedUri, Context context, int i) {
        this.variant = i;
        this.scope = coroutineScope;
        this.bitmapState = selectedUri;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        MutableState state = this.bitmapState;
        Context context = this.context;
        CoroutineScope scope = this.scope;
        switch (variant) {
            case 0:
                {
                    // The bitmap is read once here and that object, not the state, is handed to
                    // the job, so later changes to the state do not change which bitmap this job
                    // receives.
                    Bitmap value = (Bitmap) state.getValue();
                    Unit unit;
                    if (value == null) {
                        unit = Unit.INSTANCE;
                    } else {
                        MainDispatcher mainDispatcher = Dispatchers.main;
                        // The job is started on the IO dispatcher and the returned Deferred is
                        // dropped, so invoke returns at once without waiting.
                        BuildersKt.async(scope, IoDispatcher.INSTANCE, new BitmapTask(context, value, null, 6), 2);
                        unit = Unit.INSTANCE;
                    }
                    return unit;
                }
            case 1:
                if ((Bitmap) state.getValue() != null) {
                    MainDispatcher mainDispatcher = Dispatchers.main;
                    BuildersKt.async(scope, IoDispatcher.INSTANCE, new UserActionTask(context, state, null, 0), 2);
                }
                return Unit.INSTANCE;
            case 2:
                if ((Bitmap) state.getValue() != null) {
                    MainDispatcher mainDispatcher = Dispatchers.main;
                    BuildersKt.async(scope, IoDispatcher.INSTANCE, new UserActionTask(context, state, null, 1), 2);
                }
                return Unit.INSTANCE;
            default:
                {
                    // There is no null check in this branch, so the job is started even when the
                    // state is empty.
                    BuildersKt.async(scope, null, new UserActionTask(context, state, null, 2), 3);
                    return Unit.INSTANCE;
                }
        }
    }
}
