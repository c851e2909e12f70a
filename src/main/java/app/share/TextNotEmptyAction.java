/*
 * Acts as a click handler that starts a share job for a URL string held in Compose state, but only
 * when that string is non-empty. Both variants run the same check and start a
 * ShareToSocialCoroutine on the IO dispatcher with the state, toggle callback and context. They
 * differ only in the mode, 0 or 1, passed to that coroutine.
 */
package app.share;

import android.content.Context;

import app.compose.runtime.MutableState;
import app.coroutines.CoroutineScope;
import app.coroutines.Dispatchers;
import app.coroutines.scheduling.IoDispatcher;
import app.coroutines.scheduling.MainDispatcher;
import app.ui3.BuildersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextNotEmptyAction implements Function0 {
    public final int variant;
    public final CoroutineScope scope;
    /**
     * Must hold a non-null String, since invoke casts the value and calls length on it.
     */
    public final MutableState shareUrlValid;
    public final Function0 onToggle;
    public final Context context;

    public TextNotEmptyAction(CoroutineScope coroutineScope, MutableState urlValid, Function0 function0, Context context, int i) {
        this.variant = i;
        this.scope = coroutineScope;
        this.shareUrlValid = urlValid;
        this.onToggle = function0;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        CoroutineScope scope = this.scope;
        switch (variant) {
            case 0:
                {
                    MutableState state = this.shareUrlValid;
                    Unit unit;
                    // An empty string returns Unit without starting anything, so a click with
                    // nothing entered has no effect.
                    if (((String) state.getValue()).length() == 0) {
                        unit = Unit.INSTANCE;
                    } else {
                        MainDispatcher mainDispatcher = Dispatchers.main;
                        // The job receives the state object rather than the string just checked,
                        // and the returned Deferred is dropped, so invoke returns before the share
                        // runs.
                        BuildersKt.async(scope, IoDispatcher.INSTANCE, new ShareToSocialCoroutine(state, onToggle, context, null, 0), 2);
                        unit = Unit.INSTANCE;
                    }
                    return unit;
                }
            default:
                {
                    MutableState state = this.shareUrlValid;
                    Unit unit;
                    if (((String) state.getValue()).length() == 0) {
                        unit = Unit.INSTANCE;
                    } else {
                        MainDispatcher mainDispatcher = Dispatchers.main;
                        BuildersKt.async(scope, IoDispatcher.INSTANCE, new ShareToSocialCoroutine(state, onToggle, context, null, 1), 2);
                        unit = Unit.INSTANCE;
                    }
                    return unit;
                }
        }
    }
}
