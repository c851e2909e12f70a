/*
 * Back handler. When changed is false, it sends the task to the back if the captured context is an
 * Activity; otherwise it pops the navigator's back stack. The code passed at construction picks a
 * switch branch, but both branches are identical.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;

import app.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MoveToBackAction implements Function0 {
    public final int arity;
    public final boolean changed;
    public final Context context;
    public final NavController navigator;

    /**
     * The int is stored as arity and only chooses the switch case, which has no effect on the
     * outcome since both cases match.
     */
    public MoveToBackAction(boolean changed, Context context, NavController navigator, int code) {
        this.arity = code;
        this.changed = changed;
        this.context = context;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (this.arity) {
            case 0:
                if (!this.changed) {
                    Context context = this.context;
                    Activity activity;
                    // A context that is not an Activity, such as an application context, makes the
                    // call do nothing and still return Unit.
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    } else {
                        activity = null;
                    }
                    if (activity != null) {
                        // With true, moveTaskToBack moves the whole task whether or not this
                        // activity is the task's root.
                        activity.moveTaskToBack(true);
                    }
                    return Unit.INSTANCE;
                } else {
                    this.navigator.popBackStack();
                    return Unit.INSTANCE;
                }
            default:
                if (!this.changed) {
                    Context context = this.context;
                    Activity activity;
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    } else {
                        activity = null;
                    }
                    if (activity != null) {
                        activity.moveTaskToBack(true);
                    }
                    return Unit.INSTANCE;
                } else {
                    this.navigator.popBackStack();
                    return Unit.INSTANCE;
                }
        }
    }
}
