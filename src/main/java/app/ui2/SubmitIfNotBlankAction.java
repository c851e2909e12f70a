/*
 * Starts a background submission when the captured identifier state holds a non-empty string. Both
 * $kind branches behave the same way. When the identifier's length is above zero, each calls
 * BuildersKt.async on a scope created from IoDispatcher.instance. The task is a new SubmitTask
 * that carries the title, service type, task type, both states and the NavController. The returned
 * handle is not awaited, so invoke returns Unit at once.
 */
package app.ui2;

import app.compose.runtime.MutableState2;
import app.coroutines.CoroutineScopeFactory;
import app.coroutines.Dispatchers;
import app.coroutines.scheduling.DefaultDispatcher;
import app.coroutines.scheduling.IoDispatcher;
import app.navigation.NavController;
import app.ui3.BuildersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubmitIfNotBlankAction implements Function0 {
    public final int $kind;
    public final MutableState2 $description$delegate;
    public final MutableState2 $imeiOrId$delegate;
    public final NavController $navEvent;
    public final String $serviceType;
    public final int $taskType;
    public final String $title;

    /**
     * The last int becomes $kind and the other int becomes $taskType; the two strings map to
     * $title and then $serviceType.
     */
    public SubmitIfNotBlankAction(MutableState2 imeiOrId, String s, String s1, int i, MutableState2 description, NavController navEvent, int i1) {
        this.$kind = i1;
        this.$imeiOrId$delegate = imeiOrId;
        this.$title = s;
        this.$serviceType = s1;
        this.$taskType = i;
        this.$description$delegate = description;
        this.$navEvent = navEvent;
    }

    @Override
    public final Object invoke() {
        switch ($kind) {
            case 0:
                MutableState2 mutableState2 = this.$imeiOrId$delegate;
                // The state value is cast to String, so a null value throws NullPointerException
                // on length(). An empty string skips submission, while a string of only spaces has
                // a length above zero and is still submitted.
                if (((String) mutableState2.getValue()).length() > 0) {
                    DefaultDispatcher defaultDispatcher = Dispatchers.defaultDispatcher;
                    BuildersKt.async(CoroutineScopeFactory.create(IoDispatcher.instance), null, new SubmitTask(this.$title, this.$serviceType, this.$taskType, this.$description$delegate, mutableState2, this.$navEvent, null), 3);
                }
                return Unit.INSTANCE;
            default:
                MutableState2 mutableState2_1 = this.$imeiOrId$delegate;
                // This branch runs the same check and the same async submission as case 0, so any
                // kind other than 0 behaves identically.
                if (((String) mutableState2_1.getValue()).length() > 0) {
                    DefaultDispatcher defaultDispatcher_1 = Dispatchers.defaultDispatcher;
                    BuildersKt.async(CoroutineScopeFactory.create(IoDispatcher.instance), null, new SubmitTask(this.$title, this.$serviceType, this.$taskType, this.$description$delegate, mutableState2_1, this.$navEvent, null), 3);
                }
                return Unit.INSTANCE;
        }
    }
}
