/*
 * Base for ripple nodes that keeps the enabled flag and builds a PressBackContinuation from it and
 * the color State once, at construction; subclasses supply drawing and reset.
 */
package app.ripple;

import app.foundation.ComposeNode;

import app.interaction.PressEvent;

import app.compose.runtime.State;

import app.scope.ScopeHelper;

public abstract class AbstractRipple implements ComposeNode {

    public final boolean enabled;

    public final PressBackContinuation state;

    public AbstractRipple(boolean enabled, State color) {
        this.enabled = enabled;
        this.state = new PressBackContinuation(this.enabled, new ScopeHelper(color, 2));
    }

    public abstract void draw(PressEvent scope);

    public abstract void resetRipple();
}
