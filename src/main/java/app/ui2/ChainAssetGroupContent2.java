/*
 * Re-entry block that redraws ChainAssetScreens.groupCard with the group, flag and four Function1
 * callbacks it captured, in the order they were stored. The integer argument is read but not used.
 */
package app.ui2;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import com.valnoto.monkeyai.data.remote.ChainAssetGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChainAssetGroupContent2 implements Function2 {
    public final ChainAssetGroup group;
    public final boolean flag;
    public final Function1 firstAction;
    public final Function1 secondAction;
    public final Function1 thirdAction;
    public final Function1 fourthAction;
    public final int changed;

    public ChainAssetGroupContent2(ChainAssetGroup chainAssetGroup, boolean z, Function1 function1, Function1 function12, Function1 function13, Function1 function14, int i) {
        this.group = chainAssetGroup;
        this.flag = z;
        this.firstAction = function1;
        this.secondAction = function12;
        this.thirdAction = function13;
        this.fourthAction = function14;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the saved flags before updateChangedFlags. For example, 6 | 1 = 7, and a
        // value that already has bit 0, such as 7, stays 7.
        int i = ComposeNodes.updateChangedFlags(this.changed | 1);
        ChainAssetScreens.groupCard(this.group, this.flag, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, composer, i);
        return Unit.INSTANCE;
    }
}
