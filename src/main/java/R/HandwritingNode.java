/*
 * A modifier node that forwards all pointer input to a CallbackHolder delegate built in its
 * constructor, records whether it holds focus, and reports its handwriting bounds in pixels. The
 * constructor registers the holder with addDelegate and also keeps it in delegate. Both pointer
 * callbacks cast that field back to CallbackHolder, so it must stay one. The bounds come from a
 * shared HandwritingArea whose edges are scaled by the density of the attached layout node.
 */
package R;

import app.compose.focus.FocusState;
import app.compose.focus.ModifierNode;
import app.compose.focus.SemanticsNode;

import app.compose.input.CallbackHolder;
import app.compose.input.FlowSnapshot;
import app.compose.input.PointerEventPass;
import app.compose.input.PointerInputHandler;
import app.compose.input.PointerInputModifier;

import app.compose.node.DelegatingNode;
import app.compose.node.HandwritingArea;
import app.compose.node.NodeKind;
import app.compose.node.NodeTarget;
import app.compose.node.RectFactory;

import app.compose.unit.Density;

import app.foundation.NodeCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class HandwritingNode extends DelegatingNode implements NodeTarget, ModifierNode, SemanticsNode {
    /**
     * The same instance the constructor passes to addDelegate; the pointer callbacks cast it to
     * CallbackHolder.
     */
    public final PointerInputHandler delegate;
    public boolean isFocused;
    public Function0 onClick;

    public HandwritingNode(Function0<Unit> onClick) {
        this.onClick = onClick;
        NodeCallback callback = new NodeCallback(this, 2);
        FlowSnapshot emptyEvent = PointerInputModifier.emptyEvent;
        CallbackHolder pointerInputNode = new CallbackHolder(null, null, null, callback);
        addDelegate(pointerInputNode);
        this.delegate = pointerInputNode;
    }

    @Override
    public final void onFocusChanged(FocusState state) {
        // Only this callback writes isFocused, and it overwrites the value with the latest state
        // each time.
        this.isFocused = state.isFocused();
    }

    @Override
    public final void onPointerEvent(FlowSnapshot pointerEvent, PointerEventPass pass, long bounds) {
        ((CallbackHolder) this.delegate).onPointerEvent(pointerEvent, pass, bounds);
    }

    @Override
    public final void onCancelPointerInput() {
        ((CallbackHolder) this.delegate).onCancelPointerInput();
    }

    @Override
    public final long getHandwritingBounds() {
        HandwritingArea area = androidx.compose.foundation.text.handwriting.a_2.a;
        // Uses the density of the layout node this node is attached to, and converts each of the
        // four edges separately before packing them with the enabled flag.
        Density density = NodeKind.requireLayoutNode(this).density;
        int left = density.roundToPx(area.left);
        int top = density.roundToPx(area.top);
        int right = density.roundToPx(area.right);
        int bottom = density.roundToPx(area.bottom);
        boolean enabled = area.enabled;
        return RectFactory.pack(enabled, left, top, right, bottom);
    }
}
