/*
 * Composable lambda that draws one of three headers for a captured name and boolean, chosen by the
 * code argument. Code 0 uses ChainAssetDetailKt.detailHeader, 1 uses secondaryHeader, and any
 * other value uses primaryHeader.
 */
package app.ui2;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import app.ui3.ChainAssetDetailKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchedAction implements Function2 {
    public final int arity;
    public final String name;
    public final boolean changed;

    /**
     * arity is taken from the third parameter, code, not from the first parameter.
     */
    public SwitchedAction(int arity, boolean changed, int code, String name) {
        this.arity = code;
        this.name = name;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int flags;
        Composer pc = (Composer)arg1;
        switch (this.arity) {
            case 0:
                // detailHeader receives updateChangedFlags(7), while both other headers receive
                // updateChangedFlags(1).
                flags = ComposeNodes.updateChangedFlags(7);
                ChainAssetDetailKt.detailHeader(this.name, this.changed, pc, flags);
                return Unit.INSTANCE;
            case 1:
                flags = ComposeNodes.updateChangedFlags(1);
                ChainAssetScreens.secondaryHeader(this.name, this.changed, pc, flags);
                return Unit.INSTANCE;
            default:
                flags = ComposeNodes.updateChangedFlags(1);
                ChainAssetScreens.primaryHeader(this.name, this.changed, pc, flags);
                return Unit.INSTANCE;
        }
    }
}
