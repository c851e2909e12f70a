/*
 * A Transition bound to one TransitionContext and one TransitionState, created by
 * DefaultTransitionFactory. transition accepts only a SuccessResult or an EndState, reading the
 * image from either. Any other state throws NoWhenBranchMatchedException.
 */
package app.transition;

import app.image.Image;

import app.image2.EndState;
import app.image2.SuccessResult;
import app.image2.TransitionState;

import kotlin.NoWhenBranchMatchedException;

public final class TransitionImpl implements Transition {

    public final TransitionContext state;
    public final TransitionState current;

    public TransitionImpl(TransitionContext state, TransitionState current) {
        this.state = state;
        this.current = current;
    }

    @Override
    public final void transition() {
        TransitionState current = this.current;
        boolean isSuccess = current instanceof SuccessResult;
        TransitionContext state = this.state;
        if (isSuccess) {
            SuccessResult value = (SuccessResult) current;
            Image image = value.image;
            state.getClass();
        } else {
            // Every TransitionState type other than SuccessResult and EndState ends here, so a new
            // state type fails at this point until it gets a branch above.
            if (!(current instanceof EndState)) {
                throw new NoWhenBranchMatchedException();
            }
            Image errorImage = ((EndState) current).image;
            state.getClass();
        }
    }
    public static final class DefaultTransitionFactory implements TransitionFactory {
        @Override
        public final Transition create(TransitionContext state, TransitionState current) {
            // Builds a fresh TransitionImpl on every call; nothing is cached.
            return new TransitionImpl(state, current);
        }
    }
}
