/*
 * Handles pointer input by running one of two gesture detectors against a ChannelFilterState. Type
 * 0 runs a GestureSession driven by a SelectionGestureCallback, and any other type runs
 * DragDetector.detect with a DragGestureCallback. In both cases a suspended result is returned
 * unchanged and anything else becomes Unit.
 */
package app.share;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.compose.gestures.DragDetector;
import app.compose.gestures.GestureSession;
import app.compose.gestures.SessionRunner;
import app.compose.input.SessionHolder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class PointerGestureHandler implements PointerInputEventHandler {
    public final int type;
    public final ChannelFilterState state;

    public PointerGestureHandler(ChannelFilterState state, int type) {
        this.type = type;
        this.state = state;
    }

    @Override
    public final Object invoke(SessionHolder sessionHolder, Continuation continuation) {
        switch (this.type) {
            case 0:
                {
                    // The selection callback is built with mode 0, while the drag callback in the
                    // other branch uses mode 1; both share the same state object.
                    SelectionGestureCallback callback = new SelectionGestureCallback(this.state, 0);
                    Object object = SessionRunner.runSession(sessionHolder, new GestureSession(callback, null), continuation);
                    if (object != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        object = Unit.INSTANCE;
                    }
                    // Returning COROUTINE_SUSPENDED tells the caller that the coroutine will
                    // resume later through the continuation; any other value means the gesture
                    // handling has finished.
                    return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
                }
            default:
                {
                    // The null and 14 arguments are passed to detect as given; only the callback
                    // carries the filter state.
                    Object object = DragDetector.detect(sessionHolder, new DragGestureCallback(this.state, 1), null, continuation, 14);
                    return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
                }
        }
    }
}
