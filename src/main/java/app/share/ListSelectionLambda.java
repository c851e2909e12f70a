/*
 * Composable lambda that forwards an item list, a title and three callbacks to one of two
 * account-picker composables: kind 0 calls ReimburseComponents.AccountSelectionDialog, and any
 * other kind calls AccountSelectionSheet.
 */
package app.share;

import java.util.List;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListSelectionLambda implements Function2 {
    public final int kind;
    public final List items;
    public final String title;
    public final Function1 onSelect;
    public final Function0 onAction;
    public final Function0 onDismiss;

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                Composer composer = (Composer)composerObject;
                ((Integer)changed).getClass();
                // Each branch has its own literal for updateChangedFlags, 24577 for the dialog and
                // 24961 for the sheet, so keep the literal with its callee when editing.
                int flags = ComposeNodes.updateChangedFlags(24577);
                ReimburseComponents.AccountSelectionDialog(this.items, this.title, this.onSelect, this.onAction, this.onDismiss, composer, flags);
                return Unit.INSTANCE;
            }
        }
        Composer composer = (Composer)composerObject;
        ((Integer)changed).getClass();
        int flags = ComposeNodes.updateChangedFlags(24961);
        ReimburseComponents.AccountSelectionSheet(this.items, this.title, this.onSelect, this.onAction, this.onDismiss, composer, flags);
        return Unit.INSTANCE;
    }

    /**
     * Both composables receive the arguments in the constructor's order: items, title, onSelect,
     * onAction, onDismiss.
     */
    public ListSelectionLambda(List items, String title, Function1 onSelect, Function0 onAction, Function0 onDismiss, int mask, int kind) {
        this.kind = kind;
        this.items = items;
        this.title = title;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
    }
}
