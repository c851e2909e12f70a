/*
 * One class backs eight composable content lambdas. Each constructor records a kind and packs its
 * arguments into the shared fields changed, arg1, arg2, flag and kt0. Invoke then casts those
 * fields back to the types the chosen composable expects. Because the field-to-argument mapping
 * differs per kind, a field's meaning depends on which constructor built the object. Constructors
 * that take an explicit kind need one whose branch matches the argument types, or the casts throw
 * ClassCastException during composition.
 */
package app.share;

import android.net.Uri;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import app.coupon.MemberColors;
import app.coupon.OrderCardsKt;
import app.ui2.AssetsScreens;
import app.ui2.BookScreens;
import app.ui2.RealNameScreens;
import app.ui2.RedPacketUiKt;
import app.ui2.SelectedIdHandler;
import app.ui3.ReimburseScreens;
import ui.emailbill.EmailBillScreenKt;

import com.valnoto.monkeyai.data.remote.AssetsListData;
import com.valnoto.monkeyai.data.remote.Book;
import com.valnoto.monkeyai.data.remote.ElemeOrderItem;
import com.valnoto.monkeyai.data.remote.ReimburseAccountDetailData;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UpdateActionLambda implements Function2 {
    /**
     * 0 InfoCard, 1 ActionButtons, 2 orderCard, 3 BookEditRow, 4 showPhotoPreview, 5
     * showInviteDialog, 6 AccountDetailSummary, any other value renderAssetList.
     */
    public final int kind;
    /**
     * In kinds 0, 2, 3, 6 and the default, this is OR-ed with 1 and fed to changedFlags. In kinds
     * 1, 4 and 5, it is passed as a plain argument and the flags come from a constant.
     */
    public final int changed;
    public final Object arg1;
    public final boolean flag;
    /**
     * Typed as Function, but kind 3 reads it as a SelectedIdHandler.
     */
    public final Function kt0;
    public final Object arg2;

    // int, String, boolean, Function0, Function0
    public UpdateActionLambda(int changed, String str, boolean flag, Function0<Unit> function0, Function0<Unit> function02, int i) {
        // Always kind 5: the string goes to arg1, the first callback to kt0 and the second to
        // arg2.
        this.kind = 5;
        this.changed = changed;
        this.arg1 = str;
        this.flag = flag;
        this.kt0 = function0;
        this.arg2 = function02;
    }

    // String, String, boolean, Function0
    public UpdateActionLambda(String str, String str2, boolean flag, Function0<Unit> function0, int changed) {
        // Always kind 0: the two strings go to arg1 and arg2 in order.
        this.kind = 0;
        this.arg1 = str;
        this.arg2 = str2;
        this.flag = flag;
        this.kt0 = function0;
        this.changed = changed;
    }

    // Object, boolean, Function0, Function
    public UpdateActionLambda(Object arg1, boolean flag, Function0<Unit> function0, Function arg2, int changed, int kind) {
        // Caller-chosen kind with kt0 a Function0 and arg2 a Function, matching kind 6 (arg2 read
        // as Function0) and the default (arg2 read as Function1).
        this.kind = kind;
        this.arg1 = arg1;
        this.flag = flag;
        this.kt0 = function0;
        this.arg2 = arg2;
        this.changed = changed;
    }

    // Object, boolean, Object, Function
    public UpdateActionLambda(Object arg1, boolean flag, Object arg2, Function taskRunner, int changed, int kind) {
        // Caller-chosen kind with arg2 any object and kt0 any Function, matching kind 2
        // (MemberColors in arg2) and kind 3 (SelectedIdHandler in both).
        this.kind = kind;
        this.arg1 = arg1;
        this.flag = flag;
        this.arg2 = arg2;
        this.kt0 = taskRunner;
        this.changed = changed;
    }

    // int, boolean, Function0, Function0, Function0
    public UpdateActionLambda(int changed, boolean flag, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, int i) {
        // Always kind 1: the three callbacks land in kt0, arg1 and arg2 in that order.
        this.kind = 1;
        this.changed = changed;
        this.flag = flag;
        this.kt0 = function0;
        this.arg1 = function02;
        this.arg2 = function03;
    }

    // String, int, Uri, boolean, Function0
    public UpdateActionLambda(String str, int changed, Uri uri, boolean flag, Function0<Unit> function0, int i) {
        // Always kind 4: arg1 holds the string and arg2 the Uri, and changed later becomes
        // showPhotoPreview's second argument.
        this.kind = 4;
        this.arg1 = str;
        this.changed = changed;
        this.arg2 = uri;
        this.flag = flag;
        this.kt0 = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(java.lang.Object composer, java.lang.Object changed) {
        // Each branch casts the first argument to Composer; the second must be a Number, though
        // its value is not read.
        switch (this.kind) {
            case 0:
                String str = (String) this.arg1;
                String str2 = (String) this.arg2;
                Function0 function0 = (Function0) this.kt0;
                Composer composer2 = (Composer) composer;
                ((Number) changed).intValue();
                // Example: changed 6 gives changedFlags(7), so every branch of this form hands
                // changedFlags an odd value.
                int flagsChanged = ComposeNodes.changedFlags(this.changed | 1);
                PermissionDialogs.InfoCard(str, str2, this.flag, function0, composer2, flagsChanged);
                return Unit.INSTANCE;
            case 1:
                boolean z = this.flag;
                Function0 function02 = (Function0) this.kt0;
                Function0<Unit> function03 = (Function0) this.arg1;
                Function0 function04 = (Function0) this.arg2;
                Composer composer3 = (Composer) composer;
                ((Number) changed).intValue();
                int i = ComposeNodes.changedFlags(1);
                // kt0, arg1 and arg2 become the third, fourth and fifth arguments, mirroring the
                // kind-1 constructor's parameter order.
                EmailBillScreenKt.ActionButtons(this.changed, z, function02, function03, function04, composer3, i);
                return Unit.INSTANCE;
            case 2:
                ElemeOrderItem elemeOrderItem = (ElemeOrderItem) this.arg1;
                MemberColors memberColors = (MemberColors) this.arg2;
                Function0<Unit> function05 = (Function0) this.kt0;
                Composer composer4 = (Composer) composer;
                ((Number) changed).intValue();
                int flagsChanged2 = ComposeNodes.changedFlags(this.changed | 1);
                OrderCardsKt.orderCard(elemeOrderItem, this.flag, memberColors, function05, composer4, flagsChanged2);
                return Unit.INSTANCE;
            case 3:
                Book book = (Book) this.arg1;
                SelectedIdHandler selectedIdHandler = (SelectedIdHandler) this.arg2;
                // Reading kt0 as a SelectedIdHandler means this kind must come from the overload
                // whose kt0 is a plain Function.
                SelectedIdHandler selectedIdHandler2 = (SelectedIdHandler) this.kt0;
                Composer composer5 = (Composer) composer;
                ((Number) changed).intValue();
                int flagsChanged3 = ComposeNodes.changedFlags(this.changed | 1);
                BookScreens.BookEditRow(book, this.flag, selectedIdHandler, selectedIdHandler2, composer5, flagsChanged3);
                return Unit.INSTANCE;
            case 4:
                String str3 = (String) this.arg1;
                int i2 = this.changed;
                Uri uri = (Uri) this.arg2;
                boolean z2 = this.flag;
                Function0<Unit> function06 = (Function0) this.kt0;
                Composer composer6 = (Composer) composer;
                ((Number) changed).intValue();
                // The constant 7, not changed, feeds changedFlags here, because changed is already
                // used as an ordinary argument.
                int i3 = ComposeNodes.changedFlags(7);
                RealNameScreens.showPhotoPreview(str3, i2, uri, z2, function06, composer6, i3);
                return Unit.INSTANCE;
            case 5:
                String str4 = (String) this.arg1;
                Function0 function07 = (Function0) this.kt0;
                Function0<Unit> function08 = (Function0) this.arg2;
                Composer composer7 = (Composer) composer;
                ((Number) changed).intValue();
                int flagsChanged4 = ComposeNodes.changedFlags(1);
                // Like kind 1, changed goes first as data, and the flags come from
                // changedFlags(1).
                RedPacketUiKt.showInviteDialog(this.changed, str4, this.flag, function07, function08, composer7, flagsChanged4);
                return Unit.INSTANCE;
            case 6:
                ReimburseAccountDetailData reimburseAccountDetailData = (ReimburseAccountDetailData) this.arg1;
                Function0<Unit> function09 = (Function0) this.kt0;
                Function0<Unit> function010 = (Function0) this.arg2;
                Composer composer8 = (Composer) composer;
                ((Number) changed).intValue();
                int flagsChanged5 = ComposeNodes.changedFlags(this.changed | 1);
                ReimburseScreens.AccountDetailSummary(reimburseAccountDetailData, this.flag, function09, function010, composer8, flagsChanged5);
                return Unit.INSTANCE;
            // Covers kind 7 and any other unlisted kind, so an unexpected kind ends up casting
            // arg1 to AssetsListData.
            default:
                AssetsListData assetsListData = (AssetsListData) this.arg1;
                Function0 function011 = (Function0) this.kt0;
                Function1 function1 = (Function1) this.arg2;
                Composer composer9 = (Composer) composer;
                ((Number) changed).intValue();
                int flagsChanged6 = ComposeNodes.changedFlags(this.changed | 1);
                AssetsScreens.renderAssetList(assetsListData, this.flag, function011, function1, composer9, flagsChanged6);
                return Unit.INSTANCE;
        }
    }
}
