/*
 * Composable-body lambda that draws a slider for a captured float, where caseIndex 0 selects
 * BillComposables.FractionSlider and any other index selects ThumbSlider.
 */
package app.ui.bill;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeightComposable implements Function2 {
    public final int caseIndex;
    public final float weight;

    /**
     * The flags argument is not stored; only caseIndex and weight affect invoke.
     */
    public WeightComposable(int flags, int caseIndex, float weight) {
        this.caseIndex = caseIndex;
        this.weight = weight;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int caseIndex = this.caseIndex;
        Composer composer = (Composer)p1;
        switch (caseIndex) {
            case 0: {
                // Both branches build the mask from updateChangedFlags(1) and ignore the second
                // invoke argument.
                int changed = ComposeNodes.updateChangedFlags(1);
                BillComposables.FractionSlider(this.weight, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = ComposeNodes.updateChangedFlags(1);
                BillComposables.ThumbSlider(this.weight, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
