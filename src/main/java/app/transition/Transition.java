/*
 * Declares one action, which TransitionImpl runs for a success or end state.
 */
package app.transition;

public interface Transition {

    void transition();
}
