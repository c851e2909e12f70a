/*
 * Composable block that draws one asset row through AssetComposables3.AssetItemRow with the
 * captured item, index, skin and click handler. Unlike AssetItemContent3, it builds its own
 * modifier by applying PaddingKt.o with 12 to the empty ModifierCompanion base, and it sends fixed
 * flags rather than saved ones.
 */
package app.ui2;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.ComposerImpl;
import app.compose.alignment.Alignment;
import app.compose.alignment.AlignmentCompanion;
import app.compose.runtime.ComposeMarker;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.ui.Modifier;
import app.compose.ui.ModifierCompanion;
import app.data.state.AppSkin;
import com.valnoto.monkeyai.data.remote.MyAssetItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AssetItemHeader implements Function2 {
    public final AppSkin skin;
    public final int index;
    public final MyAssetItem item;
    public final Function0 onClick;

    public AssetItemHeader(MyAssetItem myAssetItem, int i, AppSkin appSkin, Function0 function0) {
        this.item = myAssetItem;
        this.index = i;
        this.skin = appSkin;
        this.onClick = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The row is skipped only when the low two flag bits equal 2 and F() is true; Z() runs in
        // that case.
        if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).F()) {
            ComposeMarker marker = CompositionLocals.marker;
            Alignment alignment = AlignmentCompanion.DEFAULT;
            Modifier padded = PaddingKt.o(ModifierCompanion.INSTANCE, 12);
            // Flags 24576 and defaults 0 are constants here, so nothing from the caller's own
            // flags reaches the row.
            AssetComposables3.AssetItemRow(this.item, this.index, this.skin, this.onClick, padded, composer, 24576, 0);
        } else {
            ((ComposerImpl) composer).Z();
        }
        return Unit.INSTANCE;
    }
}
