/*
 * Bundles a context, two MutableState2 values, a label, an options map and a completion callback
 * so that FeedbackScreensKt.submitFeedback can run later through the no-argument Function0
 * interface.
 */
package app.ui2;

import android.content.Context;

import java.util.Map;

import app.compose.runtime.MutableState2;
import app.ui3.FeedbackScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredCall implements Function0 {
    public final int switchIndex;
    public final Context context;
    public final MutableState2 leftState;
    public final MutableState2 rightState;
    public final String label;
    public final Map options;
    public final Function0 onDone;

    /**
     * Stores references only, with no null checks, and invoke passes these same objects on, so
     * submitFeedback sees whatever they hold at that moment.
     */
    public DeferredCall(Context context, MutableState2 leftState, MutableState2 rightState, String label, Map options, Function0 onDone, int switchIndex) {
        this.switchIndex = switchIndex;
        this.context = context;
        this.leftState = leftState;
        this.rightState = rightState;
        this.label = label;
        this.options = options;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        // Both branches make the identical call and return Unit.INSTANCE, so any switchIndex
        // value, say 0 or 7, behaves the same.
        switch (switchIndex) {
            case 0:
                FeedbackScreensKt.submitFeedback(context, leftState, rightState, label, options, onDone);
                return Unit.INSTANCE;
            default:
                FeedbackScreensKt.submitFeedback(context, leftState, rightState, label, options, onDone);
                return Unit.INSTANCE;
        }
    }
}
