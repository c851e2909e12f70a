/*
 * Renders one list row or small section by dispatching on id. The stored payload is cast to the
 * type the chosen composable expects and passed along with the boolean flag. The first invoke
 * argument serves as the Composer, and Unit.INSTANCE is returned. The first constructor lets the
 * caller pick any id, while the second fixes id 10 so that ContainerContent is reached through the
 * default branch. Each branch builds its mask with ComposeNodes.updateChangedFlags, and the second
 * invoke argument is ignored.
 */
package ui.emailbill;

import app.billpreview.BillPreviewKt;
import app.bill.ui3.BillDetailKt;
import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import app.compose.ui.Modifier;
import app.components.ContainerKt;
import app.preview.BillPreviewData;
import app.ui2.IncomeScreenKt;
import app.ui2.RedPacketComposablesKt;
import app.ui2.RedPacketUiKt;
import app.ui3.AssetAuthorizationScreens;
import app.ui3.BillDetailScreenKt;
import app.ui3.ChainAssetDetailKt;
import app.ui3.MainNavScreens;
import app.ui3.MainNavScreens2;

import com.valnoto.monkeyai.data.remote.AssetAuthorizationRecord;
import com.valnoto.monkeyai.data.remote.AssetInvalidationRecord;
import com.valnoto.monkeyai.data.remote.AssetTransferRecord;
import com.valnoto.monkeyai.data.remote.ChainAssetDetailResponse;
import com.valnoto.monkeyai.data.remote.EmailBillPreviewItem;
import com.valnoto.monkeyai.data.remote.RankingData;
import com.valnoto.monkeyai.data.remote.VideoBillData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BillItemLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int id;
    /**
     * Held untyped; its runtime type must match the cast in the branch for id, or invoke throws
     * ClassCastException, e.g. id 3 needs an AssetInvalidationRecord.
     */
    public final Object payload;
    /**
     * Passed as the second argument to every composable except ContainerContent, which takes it
     * first.
     */
    public final boolean flag;

    /**
     * The i parameter is not stored; id chooses the branch, and any id above 9 or below 0 lands in
     * the default branch.
     */
    public BillItemLambda(Object payload, boolean flag, int i, int id) {
        this.id = id;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                int updateChangedFlags = ComposeNodes.updateChangedFlags(1);
                BillDetailScreenKt.PreviewBillItem((EmailBillPreviewItem) this.payload, this.flag, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int updateChangedFlags2 = ComposeNodes.updateChangedFlags(1);
                BillPreviewKt.PreviewRow((BillPreviewData) this.payload, this.flag, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int updateChangedFlags3 = ComposeNodes.updateChangedFlags(1);
                AssetAuthorizationScreens.AuthorizationRecordItem((AssetAuthorizationRecord) this.payload, this.flag, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int updateChangedFlags4 = ComposeNodes.updateChangedFlags(1);
                MainNavScreens.AssetRecordRow((AssetInvalidationRecord) this.payload, this.flag, composer4, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                int updateChangedFlags5 = ComposeNodes.updateChangedFlags(1);
                MainNavScreens2.TransferRecordItem((AssetTransferRecord) this.payload, this.flag, composer5, updateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                int updateChangedFlags6 = ComposeNodes.updateChangedFlags(1);
                ChainAssetDetailKt.AssetStatusRow((ChainAssetDetailResponse) this.payload, this.flag, composer6, updateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                int updateChangedFlags7 = ComposeNodes.updateChangedFlags(1);
                // Here the payload must be a List; its element type is not checked at this cast.
                RedPacketComposablesKt.InfoSection((List) this.payload, this.flag, composer7, updateChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                int updateChangedFlags8 = ComposeNodes.updateChangedFlags(1);
                // Unlike the record branches, this payload is a Modifier rather than data.
                RedPacketUiKt.showPacketAnimation((Modifier) this.payload, this.flag, composer8, updateChangedFlags8);
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                // This branch alone passes 49 instead of 1 to updateChangedFlags.
                int updateChangedFlags9 = ComposeNodes.updateChangedFlags(49);
                IncomeScreenKt.RankingRow((RankingData) this.payload, this.flag, composer9, updateChangedFlags9);
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                int updateChangedFlags10 = ComposeNodes.updateChangedFlags(1);
                BillDetailKt.BillItem((VideoBillData) this.payload, this.flag, composer10, updateChangedFlags10);
                return Unit.INSTANCE;
            // Reached for id 10 from the second constructor and for any id outside 0 to 9; the
            // payload must be a Function2, and the flag comes first in this call.
            default:
                Composer composer11 = (Composer) obj;
                int updateChangedFlags11 = ComposeNodes.updateChangedFlags(1);
                ContainerKt.ContainerContent(this.flag, (Function2) this.payload, composer11, updateChangedFlags11);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the container variant: id is fixed at 10 and i is ignored, so invoke always takes the
     * default branch with payload as the content lambda.
     */
    public BillItemLambda(boolean flag, Function2 payload, int i) {
        this.id = 10;
        this.flag = flag;
        this.payload = payload;
    }
}
