/*
 * Wraps a TimerTaskData and a Function1 into a no-argument action that calls getId() on the task
 * when invoked and passes the result to onClick. The id is read on each invocation, not at
 * construction.
 */
package app.ui2;

import com.valnoto.monkeyai.data.remote.TimerTaskData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Every kind, including ones out of range, passes the captured task's id to onClick and returns
 * Unit.
 */
public final class TaskIdClickLambda implements Function0 {
    public final int kind;
    public final Function1 onClick;
    public final TimerTaskData task;

    /**
     * kind is taken from the last argument. task must be non-null, because invoke calls getId() on
     * it.
     */
    public TaskIdClickLambda(Function1 function, TimerTaskData data, int i) {
        this.kind = i;
        this.onClick = function;
        this.task = data;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.onClick.invoke(this.task.getId());
                return Unit.INSTANCE;
            case 1:
                this.onClick.invoke(this.task.getId());
                return Unit.INSTANCE;
            case 2:
                this.onClick.invoke(this.task.getId());
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(this.task.getId());
                return Unit.INSTANCE;
        }
    }
}
