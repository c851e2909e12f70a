/*
 * Adapts ScriptScreens.handleSelection to a one-argument callback. The constructor captures a
 * Context, a FamilyViewModel and two MutableState2 values. invoke unboxes its argument as an
 * Integer and forwards all five. Both branches of the switch make the same call, so kind has no
 * effect on the result.
 */
package app.script;

import android.content.Context;

import app.compose.runtime.MutableState2;

import app.ui3.ScriptScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GuideDialogAction implements Function1 {
    public final Context context;
    public final FamilyViewModel onDismiss;
    public final int kind;
    public final MutableState2 valueState;
    public final MutableState2 checkedState;

    /**
     * The third argument is stored as checkedState and the fourth as valueState. invoke passes
     * checkedState first, so swapping the arguments here swaps their roles in handleSelection.
     */
    public GuideDialogAction(Context context, FamilyViewModel familyViewModel, MutableState2 firstState, MutableState2 secondState, int i) {
        this.kind = i;
        this.context = context;
        this.onDismiss = familyViewModel;
        this.checkedState = firstState;
        this.valueState = secondState;
    }

    @Override
    public final Object invoke(Object selected) {
        int i = this.kind;
        // The argument must be an Integer. A null fails on unboxing, and any other type throws
        // ClassCastException.
        int selectedIndex = (Integer) selected;
        MutableState2 checked = this.checkedState;
        MutableState2 value = this.valueState;
        FamilyViewModel familyViewModel = this.onDismiss;
        Context context = this.context;
        switch (i) {
            case 0:
                ScriptScreens.handleSelection(context, familyViewModel, checked, value, selectedIndex);
                return Unit.INSTANCE;
            default:
                ScriptScreens.handleSelection(context, familyViewModel, checked, value, selectedIndex);
                return Unit.INSTANCE;
        }
    }
}
