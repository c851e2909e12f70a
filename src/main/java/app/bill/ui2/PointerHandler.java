/*
 * Pointer input handler that starts a gesture on each pointer session, running a
 * ListSelectionHandler built from the stored start point, pointer list and drag state.
 */
package app.bill.ui2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.compose.runtime.StateHolder;

import java.util.List;

import pointer.SessionHolder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import gesture.PointerScopes;

public final class PointerHandler implements PointerInputEventHandler {
    public final float startX;
    public final float startY;
    public final List pointers;
    public final StateHolder dragState;

    public PointerHandler(float startX, float startY, List pointers, StateHolder dragState) {
        this.startX = startX;
        this.startY = startY;
        this.pointers = pointers;
        this.dragState = dragState;
    }

    @Override
    public Object invoke(SessionHolder sessionHolder, Continuation continuation) {
        Object coroutineScope = PointerScopes.runGesture(sessionHolder, null, new ListSelectionHandler(this.startX, this.startY, this.pointers, this.dragState, 0), continuation, 7);
        // When the gesture suspends, the suspension marker must be returned so the coroutine
        // machinery resumes the handler later; only a finished run returns Unit.
        if (coroutineScope == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return coroutineScope;
        }
        return Unit.INSTANCE;
    }
}
