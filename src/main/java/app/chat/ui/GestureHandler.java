package app.chat.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.compose.gestures.GestureCallbacks;
import app.compose.gestures.GestureConstants;
import app.compose.gestures.SessionRunner;
import app.compose.input.SessionHolder;
import app.compose.runtime.MutableState2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;

public final class GestureHandler implements PointerInputEventHandler {
    public final Function0 $onDragEnd;
    public final Function0 $onDragStart;
    public final Function0 $onTap;
    public final MutableState2 $offsetState$delegate;
    public final MutableState2 $visibleState$delegate;

    public GestureHandler(Function0 function0, MutableState2 mutableState2, MutableState2 mutableState22, Function0 function02, Function0 function03) {
        this.$onTap = function0;
        this.$offsetState$delegate = mutableState2;
        this.$visibleState$delegate = mutableState22;
        this.$onDragStart = function02;
        this.$onDragEnd = function03;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(SessionHolder sessionHolder, Continuation continuation) {
        GestureAction appScreen = new GestureAction(this.$onTap, this.$offsetState$delegate, this.$visibleState$delegate, 1);
        ActionDispatcher dispatcher = new ActionDispatcher(this.$onDragStart, this.$onDragEnd, this.$offsetState$delegate, this.$visibleState$delegate, 3);
        // Action 0 invokes the function passed as onDragStart, and only while the offset state
        // holds true. It then sets both states to false.
        ResetStateAction onCancel = new ResetStateAction(this.$onDragStart, this.$offsetState$delegate, this.$visibleState$delegate, 0);
        ValueChangeLambda onUpdate = new ValueChangeLambda(this.$visibleState$delegate, 1);
        float f = GestureConstants.defaultValue;
        GestureCallbacks callbacks = new GestureCallbacks(appScreen, dispatcher, onCancel, onUpdate, null);
        Object result = SessionRunner.run(sessionHolder, callbacks, continuation);
        // A suspended run returns COROUTINE_SUSPENDED unchanged, so the caller waits for it to
        // resume. Any completed result is reported as Unit.
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            result = Unit.INSTANCE;
        }
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
