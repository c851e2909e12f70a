/*
 * One re-entry block class for four composables, chosen by the kind each constructor fixes: 0
 * LevelTabItem, 1 BookDetailCard, 2 ChannelCard and 3 QuotaItem. The untyped fields subject,
 * extra, data and other hold different types per kind and are cast back in invoke, so each
 * constructor and its branch must agree on which field holds what. In kinds 0 to 2, number is the
 * saved changed flags; in kind 3 it is a value passed to QuotaItem.
 */
package app.ui2;

import app.bill.ui3.QuotaComposablesKt;
import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import app.compose.ui.Modifier;
import app.data.state.AppSkin;
import com.google.gson.JsonObject;
import com.valnoto.monkeyai.data.remote.Book;
import com.valnoto.monkeyai.data.remote.ChannelQuota;
import com.valnoto.monkeyai.data.remote.QuotaTypeInfo;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class QuotaBookLambda implements Function2 {
    public final int kind;
    public final Object subject;
    public final boolean flag;
    public final Object extra;
    public final Object data;
    public final int number;
    public final Object other;

    /**
     * Kind 0 stores subject as a String, extra as a Function0, data as an AppSkin, other as a
     * Modifier and number as the flags.
     */
    public QuotaBookLambda(String str, boolean z, Function0 function0, AppSkin appSkin, Modifier modifier, int i) {
        this.kind = 0;
        this.subject = str;
        this.flag = z;
        this.extra = function0;
        this.data = appSkin;
        this.other = modifier;
        this.number = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i2;
        // Any kind above 2 takes the default branch. A kind that does not match the fields'
        // contents fails with ClassCastException on the casts below.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // For example, saved flags 4 become 4 | 1 = 5 before updateChangedFlags.
                i2 = ComposeNodes.updateChangedFlags(this.number | 1);
                AssetComposables3.LevelTabItem((String) this.subject, this.flag, (Function0) this.extra, (AppSkin) this.data, (Modifier) this.other, composer, i2);
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                i2 = ComposeNodes.updateChangedFlags(this.number | 1);
                AccountBookComposables.BookDetailCard((Book) this.data, (List) this.other, this.flag, (String) this.subject, (Function0) this.extra, composer2, i2);
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                i2 = ComposeNodes.updateChangedFlags(this.number | 1);
                QuotaComposablesKt.ChannelCard((ChannelQuota) this.subject, this.flag, (JsonObject) this.data, (Function0) this.extra, (Function1) this.other, composer3, i2);
                break;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Kind 3 saves no flags, so only bit 0 is passed, as updateChangedFlags(1), while
                // number goes to QuotaItem as its second argument.
                i2 = ComposeNodes.updateChangedFlags(1);
                QuotaComposablesKt.QuotaItem((QuotaTypeInfo) this.subject, this.number, (JsonObject) this.extra, this.flag, (Function1) this.data, (Modifier) this.other, composer4, i2);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 3 stores subject as a QuotaTypeInfo, number as the int for QuotaItem, extra as a
     * JsonObject, data as a Function1 and other as a Modifier.
     */
    public QuotaBookLambda(QuotaTypeInfo quotaTypeInfo, int i, JsonObject jsonObject, boolean z, Function1 function1, Modifier modifier, int i2) {
        this.kind = 3;
        this.subject = quotaTypeInfo;
        this.number = i;
        this.extra = jsonObject;
        this.flag = z;
        this.data = function1;
        this.other = modifier;
    }

    /**
     * Kind 2 stores subject as a ChannelQuota, data as a JsonObject, extra as a Function0, other
     * as a Function1 and number as the flags.
     */
    public QuotaBookLambda(ChannelQuota channelQuota, boolean z, JsonObject jsonObject, Function0 function0, Function1 function12, int i) {
        this.kind = 2;
        this.subject = channelQuota;
        this.flag = z;
        this.data = jsonObject;
        this.extra = function0;
        this.other = function12;
        this.number = i;
    }

    /**
     * Kind 1 stores data as a Book, other as a List, subject as a String, extra as a Function0 and
     * number as the flags.
     */
    public QuotaBookLambda(Book book, List list, boolean z, String str, Function0 function0, int i) {
        this.kind = 1;
        this.data = book;
        this.other = list;
        this.flag = z;
        this.subject = str;
        this.extra = function0;
        this.number = i;
    }
}
