/*
 * Composable callback that captures a title, two colours, a click handler, a modifier and a flags
 * integer. When invoked, it renders RedPacketUiKt.showLabel with them and the given composer.
 */
package app.ui2;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import app.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParamsContentLambda implements Function2 {
    public final String title;
    public final long color;
    public final long backgroundColor;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int flags;

    public ParamsContentLambda(String str, long color, long backgroundColor, Function0 function0, Modifier modifier, int flags) {
        this.title = str;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.onClick = function0;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The stored flags are OR-ed with 1 before updateFlags, so bit 0 is always set. For
        // example, stored flags 4 become 5 and stored flags 1 stay 1. The second argument is
        // ignored.
        RedPacketUiKt.showLabel(this.title, this.color, this.backgroundColor, this.onClick, this.modifier, composer, ComposeNodes.updateFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
