/*
 * Recomposition entry that re-calls RedPacketUiKt.ItemList with the captured list, padding and
 * modifier. It always uses ComposeNodes.k(0x181) as the flags, whatever mask arrives.
 */
package app.ui2;

import java.util.List;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import p0.Modifier;

public final class ListItemsContent implements Function2 {
    public final List items;
    public final float padding;
    public final Modifier modifier$delegate;

    public ListItemsContent(final List items, final float padding, final Modifier modifier, final int n) {
        this.items = items;
        this.padding = padding;
        this.modifier$delegate = modifier;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer2;
        composer2 = (Composer) o;
        ((Integer) o2).getClass();
        RedPacketUiKt.ItemList(
                items,
                padding,
                modifier$delegate,
                composer2,
                ComposeNodes.k(0x181));
        return Unit.INSTANCE;
    }
}
