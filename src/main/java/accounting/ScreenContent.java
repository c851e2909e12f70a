/*
 * Replays one of seven small composables with three stored values, data, extra and enabled, plus
 * changed flags. Kind picks the target and decides how data and extra are cast. There are five
 * constructors for different argument types: three fix kind to 1, 5 or 6, and the other two take
 * kind from the caller. invoke reads its first argument as the composer and ignores the second.
 */
package accounting;

import app.ui.bill.BillScreen;

import app.ui2.AccountBookComposables;
import app.ui2.AssetsComposablesKt;
import app.ui2.MineScreen;

import app.ui3.ChainAssetDetailKt;
import screens.ComponentsKt;

import com.google.gson.JsonObject;
import com.valnoto.monkeyai.data.remote.AssetsLabelData;
import com.valnoto.monkeyai.data.remote.Book;

import app.compose.runtime.B_2;
import app.compose.runtime.r_2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l1.v_2;

import U.b0_2;

public final class ScreenContent implements Function2 {
    public final boolean $enabled;
    public final int $flags;
    public final Object data;
    public final Object extra;
    public final int kind;

    /**
     * The last int is not stored. Kind is always 1, so data is a JsonObject and extra a Function0
     * for DayCell.
     */
    public ScreenContent(int flags, JsonObject data, boolean enabled, Function0 extra, int ignored) {
        this.kind = 1;
        this.$flags = flags;
        this.data = data;
        this.$enabled = enabled;
        this.extra = extra;
    }

    public ScreenContent(Object data, boolean enabled, Function extra, int flags, int kind) {
        this.kind = kind;
        this.data = data;
        this.$enabled = enabled;
        this.extra = extra;
        this.$flags = flags;
    }

    /**
     * Cases 0 and 2 read data as a String, which this constructor supplies. Case 2 also needs
     * extra to be a String, and case 0 needs it to be a Function0.
     */
    public ScreenContent(String data, Object extra, boolean enabled, int flags, int kind) {
        this.kind = kind;
        this.data = data;
        this.extra = extra;
        this.$enabled = enabled;
        this.$flags = flags;
    }

    public ScreenContent(boolean enabled, Function0 extra, Function0 data, int flags) {
        this.kind = 5;
        this.$enabled = enabled;
        this.extra = extra;
        this.data = data;
        this.$flags = flags;
    }

    public ScreenContent(boolean enabled, v_2 data, b0_2 extra, int flags) {
        this.kind = 6;
        this.$enabled = enabled;
        this.data = data;
        this.extra = extra;
        this.$flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Every branch except kind 1 passes B_2.k of flags ORed with 1, so flags 8 becomes 9. Kind
        // 1 instead passes the raw flags first and B_2.k(1) last.
        switch (this.kind) {
            case 0:
                BookEntryScreenKt.KeypadKey(B_2.k(this.$flags | 1), (r_2) p1, (String) this.data, (Function0) this.extra, this.$enabled);
                break;
            case 1:
                BillScreen.DayCell(this.$flags, (JsonObject) this.data, this.$enabled, (Function0) this.extra, (r_2) p1, B_2.k(1));
                break;
            case 2:
                String label = (String) this.data;
                int labelChanged = B_2.k(this.$flags | 1);
                ChainAssetDetailKt.LabeledValueText(label, (String) this.extra, this.$enabled, (r_2) p1, labelChanged);
                break;
            case 3:
                Book book = (Book) this.data;
                int bookChanged = B_2.k(this.$flags | 1);
                AccountBookComposables.BookChip(book, this.$enabled, (Function0) this.extra, (r_2) p1, bookChanged);
                break;
            case 4:
                AssetsLabelData assetsLabelData = (AssetsLabelData) this.data;
                int labelItemChanged = B_2.k(this.$flags | 1);
                AssetsComposablesKt.AssetLabelItem(assetsLabelData, this.$enabled, (Function1) this.extra, (r_2) p1, labelItemChanged);
                break;
            case 5:
                int dialogChanged = B_2.k(this.$flags | 1);
                // ConfirmDialog receives extra before data, both as Function0. This matches the
                // fourth constructor, which stores its second argument in extra and its third in
                // data.
                MineScreen.ConfirmDialog(this.$enabled, (Function0) this.extra, (Function0) this.data, (r_2) p1, dialogChanged);
                break;
            // The default branch covers kind 6 and every other unlisted value, casting data to v_2
            // and extra to b0_2.
            default:
                int fieldChanged = B_2.k(this.$flags | 1);
                ComponentsKt.ValueField(this.$enabled, (v_2) this.data, (b0_2) this.extra, (r_2) p1, fieldChanged);
                break;
        }
        return Unit.INSTANCE;
    }
}
