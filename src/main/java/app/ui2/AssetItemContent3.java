/*
 * Re-entry block that calls AssetComposables3.AssetItemRow again with the item, index, skin, click
 * handler, modifier and defaults it captured, so the row can be redrawn given only a composer. The
 * integer argument is cast to check its type and is otherwise ignored.
 */
package app.ui2;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import app.compose.ui.Modifier;
import app.data.state.AppSkin;
import com.valnoto.monkeyai.data.remote.MyAssetItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AssetItemContent3 implements Function2 {
    public final MyAssetItem item;
    public final int index;
    public final AppSkin skin;
    public final Function0 onClick;
    public final Modifier modifier;
    /**
     * Flags of the original call. Bit 0 is ORed in before each re-call, so for example 4 becomes 5
     * before updateChangedFlags.
     */
    public final int changed;
    /**
     * Handed unchanged to AssetItemRow as its last argument.
     */
    public final int defaults;

    public AssetItemContent3(MyAssetItem myAssetItem, int i, AppSkin appSkin, Function0 function0, Modifier modifier, int i2, int i3) {
        this.item = myAssetItem;
        this.index = i;
        this.skin = appSkin;
        this.onClick = function0;
        this.modifier = modifier;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = ComposeNodes.updateChangedFlags(this.changed | 1);
        AssetComposables3.AssetItemRow(this.item, this.index, this.skin, this.onClick, this.modifier, composer, i, this.defaults);
        return Unit.INSTANCE;
    }
}
