/*
 * Composable content lambda that forwards its three stored values and the composer to one of two
 * screen functions: kind 0 renders WebPageKt.WebPage, and any other kind renders
 * ReimburseScreens.AccountDetailScreen.
 */
package app.share;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import app.ui3.ReimburseScreens;
import app.ui3.WebPageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    public final int kind;
    /**
     * Passed through untouched as the first argument to whichever screen kind selects.
     */
    public final j3.I_2 owner;
    public final String tag;
    public final String label;

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer)composerObject;
        ((Integer)changed).getClass();
        switch (kind) {
            case 0: {
                // The flags passed down are computed from the literal 1 by updateChangedFlags, not
                // taken from the incoming changed argument; the other branch does the same.
                int flags = ComposeNodes.updateChangedFlags(1);
                WebPageKt.WebPage(this.owner, this.tag, this.label, composer, flags);
                return Unit.INSTANCE;
            }
        }
        int flags = ComposeNodes.updateChangedFlags(1);
        ReimburseScreens.AccountDetailScreen(this.owner, this.tag, this.label, composer, flags);
        return Unit.INSTANCE;
    }

    public ActionLambda(j3.I_2 owner, String tag, String label, int mask, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.tag = tag;
        this.label = label;
    }
}
