/*
 * Composable block that shows a bill export record's file name as text. It uses size
 * ColorUtils.toSp(16), weight FontWeight.i, alignment TextAlign.e and a modifier from SizeKt.e
 * with 1.0F.
 */
package app.ui2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ComposerImpl;
import app.common.ColorUtils;
import app.compose.font.FontWeight;
import app.compose.layout.TextComposable;
import app.compose.runtime.ComposeMarker;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.text.TextAlign;
import app.compose.ui.ModifierCompanion;
import com.valnoto.monkeyai.data.remote.BillExportRecord;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BillExportRecordContent implements Function2 {
    public final BillExportRecord record;

    public BillExportRecordContent(BillExportRecord billExportRecord) {
        this.record = billExportRecord;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).F()) {
            ComposeMarker marker = CompositionLocals.marker;
            // An empty name is replaced by a fixed Chinese placeholder: "" has length 0 and shows
            // the placeholder, while "a.csv" has length 5 and is shown as is. getFileName() must
            // not return null, or length() throws.
            String fileName = this.record.getFileName().length() > 0 ? this.record.getFileName() : "未命名文件";
            TextAlign.b.getClass();
            int i = TextAlign.e;
            long j = ColorUtils.toSp(16);
            FontWeight.b.getClass();
            // The alignment value is wrapped in a new TextAlign on each draw and passed in the
            // ninth slot.
            TextComposable.text(fileName, SizeKt.e(ModifierCompanion.INSTANCE, 1.0F), 0L, j, FontWeight.i, null, 0L, null, new TextAlign(i), 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 130516);
        } else {
            ((ComposerImpl) composer).Z();
        }
        return Unit.INSTANCE;
    }
}
