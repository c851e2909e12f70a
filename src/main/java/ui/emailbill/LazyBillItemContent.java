/*
 * Composes one row of a lazy bill list: from the item scope and an index it reads the
 * EmailBillItem at that index and renders EmailBillScreenKt.BillItemCard with three callbacks.
 * Each callback is kept in a composer slot and rebuilt only when its inputs change or the slot
 * holds the EMPTY marker, so an unchanged item keeps the same callback objects. The action
 * callback sends a ClickAction through the MemberAccessGate, the click callback runs a ClickAction
 * with the navigator, and the reason callback writes the failure reason into expanded and sets
 * visible to TRUE.
 */
package ui.emailbill;

import app.chat.ui.SpecialEffectsUtils;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerEmpty;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.CompositionMarker;
import app.compose.runtime.EmptyMarker;
import app.compose.runtime.MutableState2;
import app.coupon.MemberAccessGate;
import app.navigation.NavController;
import app.script.ClickAction;

import com.valnoto.monkeyai.data.remote.EmailBillItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class LazyBillItemContent implements Function4 {
    public final List items;
    public final boolean isSelected;
    /**
     * Despite its name this holds the MemberAccessGate, while scope holds the
     * EmailImportViewModel; both go into the kind-0 BillItemAction.
     */
    public final MemberAccessGate viewModel;
    public final EmailImportViewModel scope;
    public final NavController navigator;
    /**
     * expanded receives the failure reason text and visible receives TRUE when the reason callback
     * runs.
     */
    public final MutableState2 expanded;
    public final MutableState2 visible;

    public LazyBillItemContent(List items, boolean isSelected, MemberAccessGate memberAccessGate, EmailImportViewModel emailImportViewModel, NavController navController, MutableState2 expanded, MutableState2 visible) {
        this.items = items;
        this.isSelected = isSelected;
        this.viewModel = memberAccessGate;
        this.scope = emailImportViewModel;
        this.navigator = navController;
        this.expanded = expanded;
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        androidx.compose.foundation.lazy.a_2 itemScope = (androidx.compose.foundation.lazy.a_2) scopeArg;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Builds dirty flags: if changed & 6 is 0, 4 or 2 is added from f(itemScope); if changed &
        // 48 is 0, 32 or 16 is added from d(index). With changed 0 and both checks false, dirty is
        // 2 | 16 = 18.
        int dirty = (changed & 6) == 0 ? (((androidx.compose.runtime.a_2) composer).f(itemScope) ? 4 : 2) | changed : changed;
        if ((changed & 48) == 0) {
            dirty |= ((androidx.compose.runtime.a_2) composer).d(index) ? 32 : 16;
        }
        androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
        // The second argument to W is false only when dirty & 147 equals 146; dirty 18 masks to 18
        // and gives true, while changed 128 with both checks false gives dirty 146 and false.
        if (composerImpl.W(dirty & 1, (dirty & 147) != 146)) {
            CompositionMarker marker = CompositionLocals.MARKER;
            // index must lie within items, or List.get throws.
            EmailBillItem emailBillItem = (EmailBillItem) this.items.get(index);
            composerImpl.f0(-1045024428);
            composerImpl.f0(520483734);
            MemberAccessGate memberAccessGate = this.viewModel;
            boolean gateChanged = composerImpl.h(memberAccessGate);
            EmailImportViewModel emailImportViewModel = this.scope;
            // The action callback is rebuilt when h reports a changed gate or view model, f
            // reports a changed item, or the slot is empty.
            boolean actionChanged = gateChanged | composerImpl.h(emailImportViewModel) | composerImpl.f(emailBillItem);
            Object onAction = composerImpl.R();
            EmptyMarker emptyMarker = ComposerEmpty.EMPTY;
            if (actionChanged || onAction == emptyMarker) {
                onAction = new BillItemAction(memberAccessGate, emailImportViewModel, emailBillItem, 0);
                composerImpl.q0(onAction);
            }
            Function0 actionCallback = (Function0) onAction;
            NavController navController = this.navigator;
            // clickChanged also ORs in whether the item changed, so a new item at this index
            // yields a new ClickAction even with the same navigator.
            boolean clickChanged = SpecialEffectsUtils.endGroupThenChanged(composerImpl, false, 520489477, navController) | composerImpl.f(emailBillItem);
            Object onClick = composerImpl.R();
            if (clickChanged || onClick == emptyMarker) {
                onClick = new ClickAction(3, navController, emailBillItem);
                composerImpl.q0(onClick);
            }
            Function0 clickCallback = (Function0) onClick;
            composerImpl.q(false);
            composerImpl.f0(520493093);
            // The reason callback's rebuild check looks at the item alone.
            boolean itemChanged = composerImpl.f(emailBillItem);
            Object onShowReason = composerImpl.R();
            if (itemChanged || onShowReason == emptyMarker) {
                onShowReason = new BillItemAction(emailBillItem, this.expanded, this.visible);
                composerImpl.q0(onShowReason);
            }
            Function0 reasonCallback = (Function0) onShowReason;
            composerImpl.q(false);
            // Every row gets the same isSelected value, together with the three cached callbacks.
            EmailBillScreenKt.BillItemCard(emailBillItem, this.isSelected, actionCallback, clickCallback, reasonCallback, composerImpl, 0);
            composerImpl.q(false);
        } else {
            composerImpl.Z();
        }
        return Unit.INSTANCE;
    }
}
