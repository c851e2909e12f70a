/*
 * Holds two Compose state values for a channel filter: a float alpha that starts at 1.0 and a
 * selected color that starts as Color(0).
 */
package app.share;

import app.compose.graphics.Color;
import app.compose.runtime.MutableFloatState;
import app.compose.runtime.MutableState;

public final class ChannelFilterState {
    public final MutableFloatState alpha = androidx.compose.runtime.d_2.f(1.0F);
    public final MutableState selectedColor;

    public ChannelFilterState() {
        this.selectedColor = androidx.compose.runtime.d_2.j(new Color(0L));
    }
}
