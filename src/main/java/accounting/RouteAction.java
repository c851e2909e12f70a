/*
 * Turns a route choice into navigation. invoke switches on actionId, reads or updates the shared
 * MutableState, builds a route string and hands it to NavHelper.navigate on the captured
 * NavController. Many ids only clear a flag and open a fixed route, while others build paths from
 * the state value, so the kind of value the state must hold depends on the id chosen at
 * construction. Both constructors store the same three fields and differ only in parameter order.
 */
package accounting;

import android.net.Uri;
import app.bill.BillItemRow;
import app.ui.bill.BillViewModel;

import app.ui2.AssetsScreens2;
import app.ui2.BookLabelUiState;
import app.ui2.LabelComposables;

import app.ui3.CommonUtils2;

import app.capture.CommonUtilsKt;

import app.share.ui.ShareMediaUiKt;
import app.share.ui.ShareSquareUiKt;

import app.compose.runtime.MutableState;

import app.navigation.NavController;
import app.navigation.NavHelper;

import com.valnoto.monkeyai.data.remote.Book;
import com.valnoto.monkeyai.data.remote.RewardTotalInfo;

import app.text.StringUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/** Navigation action; {@code actionId} selects the route to open. */
public final class RouteAction implements Function0 {
    public final int actionId;
    /**
     * What it must hold depends on actionId. The flag cases only write a Boolean into it; 7 and 8
     * expect a BillUiState, 11 and 12 a BookLabelUiState, 14 a Number, 19 a RewardTotalInfo, 20 a
     * String and the default a List. A mismatch fails the cast with ClassCastException.
     */
    public final MutableState state;
    public final NavController navController;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                // Cases 0, 2, 3, 4, 6, 9, 13, 15 and 18 all set false and open createBook. Cases 1
                // and 5 open createReimburseAccount, and 16 and 17 open realnameAuth.
                this.state.setValue(false);
                NavHelper.navigate(this.navController, "createBook");
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(false);
                NavHelper.navigate(this.navController, "createReimburseAccount");
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(false);
                NavHelper.navigate(this.navController, "createBook");
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(false);
                NavHelper.navigate(this.navController, "createBook");
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(false);
                NavHelper.navigate(this.navController, "createBook");
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(false);
                NavHelper.navigate(this.navController, "createReimburseAccount");
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(false);
                NavHelper.navigate(this.navController, "createBook");
                return Unit.INSTANCE;
            case 7: {
                KProperty[] properties = BillItemRow.delegatedProperties;
                int year = ((BillViewModel.BillUiState) this.state.getValue()).date.getYear();
                // Month is only part of the route when the period type is 1, otherwise 0.
                int month = ((BillViewModel.BillUiState) this.state.getValue()).periodType == 1 ? ((BillViewModel.BillUiState) this.state.getValue()).date.getMonthValue() : 0;
                String id = ((BillViewModel.BillUiState) this.state.getValue()).book.getId();
                String accountBookName = ((BillViewModel.BillUiState) this.state.getValue()).book.getAccountBookName();
                // startBuilder gets the year and month with the filterBill/ prefix and separators;
                // the book id and the encoded name follow, each after a slash.
                StringBuilder sb = StringUtils.startBuilder(year, month, "filterBill/", "/", "/");
                sb.append(id);
                sb.append("/");
                // An empty book name is replaced by a single space, which Uri.encode turns into
                // %20, so the final path segment is never empty.
                sb.append(Uri.encode(accountBookName.isEmpty() ? " " : accountBookName));
                NavHelper.navigate(this.navController, sb.toString());
                return Unit.INSTANCE;
            }
            case 8: {
                KProperty[] properties = BillItemRow.delegatedProperties;
                int billType = ((BillViewModel.BillUiState) this.state.getValue()).billType;
                int year = ((BillViewModel.BillUiState) this.state.getValue()).date.getYear();
                int month = ((BillViewModel.BillUiState) this.state.getValue()).periodType == 1 ? ((BillViewModel.BillUiState) this.state.getValue()).date.getMonthValue() : 0;
                String id = ((BillViewModel.BillUiState) this.state.getValue()).book.getId();
                String accountBookName = ((BillViewModel.BillUiState) this.state.getValue()).book.getAccountBookName();
                // The allBill route starts from billType and year instead. Month and id are then
                // added with slash separators by appendFieldsFour, and the route ends with the
                // same encoded name.
                StringBuilder sb = StringUtils.startBuilder(billType, year, "allBill/", "/", "/");
                CommonUtils2.appendFieldsFour(sb, month, "/", id, "/");
                sb.append(Uri.encode(accountBookName.isEmpty() ? " " : accountBookName));
                NavHelper.navigate(this.navController, sb.toString());
                return Unit.INSTANCE;
            }
            case 9:
                this.state.setValue(false);
                NavHelper.navigate(this.navController, "createBook");
                return Unit.INSTANCE;
            case 10:
                MutableState mutableState = this.state;
                mutableState.setValue(true);
                // Unlike the flag cases, this one sets the state to true and then calls d() on the
                // controller instead of navigating to a named route.
                this.navController.d();
                return Unit.INSTANCE;
            case 11: {
                KProperty[] properties = LabelComposables.delegatedProperties;
                Book book = ((BookLabelUiState) this.state.getValue()).book;
                // Without a book nothing happens. Otherwise the route ends with tabIndex plus one,
                // so tabIndex 0 gives createLabel/<id>/1. Case 12 does the same.
                if (book != null) {
                    NavHelper.navigate(this.navController, "createLabel/" + book.getId() + "/" + (((BookLabelUiState) this.state.getValue()).tabIndex + 1));
                }
                return Unit.INSTANCE;
            }
            case 12: {
                KProperty[] properties = LabelComposables.delegatedProperties;
                Book book = ((BookLabelUiState) this.state.getValue()).book;
                if (book != null) {
                    NavHelper.navigate(this.navController, "createLabel/" + book.getId() + "/" + (((BookLabelUiState) this.state.getValue()).tabIndex + 1));
                }
                return Unit.INSTANCE;
            }
            case 13:
                this.state.setValue(false);
                NavHelper.navigate(this.navController, "createBook");
                return Unit.INSTANCE;
            case 14: {
                KProperty[] properties = AssetsScreens2.delegatedProperties;
                // The stored number goes into a query parameter, so 250 yields
                // heatList?totalHeat=250.
                long totalHeat = ((Number) this.state.getValue()).longValue();
                NavHelper.navigate(this.navController, "heatList?totalHeat=" + totalHeat);
                return Unit.INSTANCE;
            }
            case 15:
                this.state.setValue(false);
                NavHelper.navigate(this.navController, "createBook");
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(false);
                NavHelper.navigate(this.navController, "realnameAuth");
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(false);
                NavHelper.navigate(this.navController, "realnameAuth");
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(false);
                NavHelper.navigate(this.navController, "createBook");
                return Unit.INSTANCE;
            case 19: {
                // Both URLs pass through urlEncode before being joined as path segments, and the
                // old-user URL comes before the invite URL in the route.
                String inviteUrl = CommonUtilsKt.urlEncode(((RewardTotalInfo) this.state.getValue()).getInviteUrl());
                String oldUserInviteUrl = CommonUtilsKt.urlEncode(((RewardTotalInfo) this.state.getValue()).getOldUserInviteUrl());
                NavHelper.navigate(this.navController, "userShare/拉新奖励/" + oldUserInviteUrl + "/" + inviteUrl);
                return Unit.INSTANCE;
            }
            case 20: {
                // The value is read before the state is cleared to null; reversing these steps
                // would put null into the route.
                String value = (String) this.state.getValue();
                this.state.setValue(null);
                NavHelper.navigate(this.navController, "shareMedia/certCenter/" + value);
                return Unit.INSTANCE;
            }
            case 21:
                // Clears the state, calls requestRefresh with the controller, and only then calls
                // d().
                this.state.setValue(null);
                ShareMediaUiKt.requestRefresh(this.navController);
                this.navController.d();
                return Unit.INSTANCE;
            default: {
                // Every id not matched above lands here, including negative values and values
                // above 21. The square route opens only when the list is empty; a non-empty list
                // does nothing.
                List items = ShareSquareUiKt.items;
                if (((List) this.state.getValue()).isEmpty()) {
                    NavHelper.navigate(this.navController, "shareMedia/square");
                }
                return Unit.INSTANCE;
            }
        }
    }

    public RouteAction(NavController navController, MutableState mutableState, int actionId) {
        this.actionId = actionId;
        this.navController = navController;
        this.state = mutableState;
    }

    /**
     * Sets the same fields as the other constructor; only the order of the first two parameters
     * differs, so callers can pass the state first.
     */
    public RouteAction(MutableState mutableState, NavController navController, int actionId) {
        this.actionId = actionId;
        this.state = mutableState;
        this.navController = navController;
    }
}
