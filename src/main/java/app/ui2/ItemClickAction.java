/*
 * A no-argument callback that passes its stored ChainAssetItem to the stored one-argument handler
 * and returns Unit. Every caseId, including values without their own branch, does exactly the same
 * thing.
 */
package app.ui2;

import com.valnoto.monkeyai.data.remote.ChainAssetItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0 {
    /**
     * This only picks a branch in invoke. Since each branch calls onClick(item) once, the value
     * never changes the result.
     */
    public final int caseId;
    public final Function1 onClick;
    public final ChainAssetItem item;


    public ItemClickAction(Function1 onClick, ChainAssetItem item, int caseId) {
        this.caseId = caseId;
        this.onClick = onClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:

                onClick.invoke(item);
                return Unit.INSTANCE;

            case 1:

                onClick.invoke(item);
                return Unit.INSTANCE;

            case 2:

                onClick.invoke(item);
                return Unit.INSTANCE;

            default:

                onClick.invoke(item);
                return Unit.INSTANCE;

        }

    }
}
