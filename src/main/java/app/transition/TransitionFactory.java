/*
 * Creates a Transition from a context and a state; DEFAULT builds a new TransitionImpl for each
 * call.
 */
package app.transition;

import app.image2.TransitionState;

public interface TransitionFactory {

    Transition create(TransitionContext transitionContext, TransitionState transitionState);
    TransitionImpl.DefaultTransitionFactory DEFAULT = new TransitionImpl.DefaultTransitionFactory();
}
