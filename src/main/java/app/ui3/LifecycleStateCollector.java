/*
 * Turns an ObservableValue into Compose state tied to the current LifecycleOwner. Across
 * recompositions it remembers three slots in fixed order: a collection task keyed on the
 * lifecycle, the STARTED state, an empty context and the flow; a MutableState seeded with the
 * flow's current value; and a StateEffect joining the two. The effect is launched with those four
 * inputs as keys, and the same MutableState is returned on each recomposition.
 */
package app.ui3;

import java.util.Arrays;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.StateFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.chat.ui.BackgroundTaskLambda;
import app.compose.runtime.ColorScheme;
import app.compose.runtime.ComposerEmpty;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.Effects;
import app.compose.runtime.EmptyMarker;
import app.compose.runtime.MutableState2;
import app.compose.runtime.RuntimeComposer;
import app.compose.runtime.StateEffect;
import app.counter.ObservableValue;
import app.lifecycle.LifecycleLocals;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class LifecycleStateCollector {
    public static MutableState2 collectAsStateLifecycleAware(ObservableValue flow, RuntimeComposer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Reads the lifecycle owner from the composition local, so this must be called during
        // composition.
        LifecycleOwner lifecycleOwner = (LifecycleOwner) composerImpl.consume(LifecycleLocals.LocalLifecycleOwner);
        Lifecycle.State state = Lifecycle.State.STARTED;
        EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
        ColorScheme colorScheme = CompositionLocals.defaultColorScheme;
        Object initialValue = flow.getValue();
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        // Uses non-short-circuit | so every changed() call runs; the composer records each input
        // in its slot in order, and skipping one would misalign later comparisons.
        boolean inputsChanged = composerImpl.changed(lifecycle) | composerImpl.changed(state.ordinal()) | composerImpl.changed(emptyCoroutineContext) | composerImpl.changed(flow);
        Object rememberedTask = composerImpl.rememberedValue();
        EmptyMarker emptyMarker = ComposerEmpty.instance;
        // The task is rebuilt when any input changed, or on first composition, when the slot still
        // holds the empty marker.
        if (inputsChanged || rememberedTask == emptyMarker) {
            BackgroundTaskLambda task = new BackgroundTaskLambda(lifecycle, state, emptyCoroutineContext, flow, null, 15);
            composerImpl.updateValue(task);
            rememberedTask = task;
        }
        Function2 function22 = (Function2) rememberedTask;
        Object rememberedValue = composerImpl.rememberedValue();
        // Created only on first composition from the value read above; when inputs change later,
        // this state object is kept rather than reset.
        if (rememberedValue == emptyMarker) {
            rememberedValue = StateFactory.createMutableState(initialValue);
            composerImpl.updateValue(rememberedValue);
        }
        MutableState2 mutableState2 = (MutableState2) rememberedValue;
        Object[] objArr = {flow, lifecycle, state, emptyCoroutineContext};
        // A rebuilt task is a new instance, so changed() is true and the StateEffect is recreated
        // with it.
        boolean changed = composerImpl.changed(function22);
        Object rememberedValue2 = composerImpl.rememberedValue();
        if (changed || rememberedValue2 == emptyMarker) {
            rememberedValue2 = new StateEffect(function22, mutableState2, null, 2);
            composerImpl.updateValue(rememberedValue2);
        }
        // The effect is run keyed on flow, lifecycle, state and context, copied into a new array
        // for the vararg call.
        Effects.runEffect(Arrays.copyOf(objArr, objArr.length), (Function2) rememberedValue2, composerImpl);
        return mutableState2;
    }
}
