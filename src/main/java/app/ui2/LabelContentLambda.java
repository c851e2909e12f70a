/*
 * Calls one of two label composables with the same captured item, selection flag and click
 * callback, chosen by $switching_field. The value 0 calls AssetLabelCard.assetLabelItem and any
 * other value calls LabelComposablesKt.LabelIcon. Both paths pass $$changed with its low bit set
 * to ComposeNodes.changedFlags.
 */
package app.ui2;

import com.valnoto.monkeyai.data.remote.AssetsLabelData;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import app.ui3.AssetLabelCard;
import app.ui3.LabelComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelContentLambda implements Function2 {
    public final int $switching_field;
    public final AssetsLabelData $item;
    public final boolean $selected;
    public final Function0 $onClick;
    public final int $$changed;

    public LabelContentLambda(AssetsLabelData data, boolean z, Function0 function, int i, int i1) {
        // $switching_field comes from the last constructor argument and $$changed from the one
        // before it, so the argument order differs from the field order.
        this.$switching_field = i1;
        this.$item = data;
        this.$selected = z;
        this.$onClick = function;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$switching_field) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                AssetLabelCard.assetLabelItem(this.$item, this.$selected, this.$onClick, composer, ComposeNodes.changedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                LabelComposablesKt.LabelIcon(this.$item, this.$selected, this.$onClick, composer2, ComposeNodes.changedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
