/*
 * A no-argument Kotlin callback that runs one of three actions, chosen by which constructor built
 * it and recorded in mode. The fields are shared slots: hubRepository, errorMessage, categoryState
 * and loadingState hold different types per mode, and invoke casts each back to what that
 * constructor stored. Mode 0 wraps the stored values in PublishActions for the member access gate,
 * mode 1 bumps a counter before the asset load, and mode 2 clears a flag, starts the red packet
 * load, then navigates.
 */
package app.ui.bill;

import android.content.Context;

import app.compose.runtime.IntStateHolder;
import app.compose.runtime.MutableState;
import app.compose.runtime.StateHolder;
import app.coroutines.CoroutineScope;
import app.coupon.MemberAccessGate;
import app.navigation.NavHelper;
import app.navigation.NavigationController;
import app.ui2.ChainAssetScreens;
import app.ui2.RedPacketComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionHandler implements Function0 {
    public final int mode;
    /**
     * MemberAccessGate in mode 0, the counter IntStateHolder in mode 1, NavigationController in
     * mode 2.
     */
    public final Object hubRepository;
    /**
     * CoroutineScope in modes 0 and 1; in mode 2 the last MutableState argument, passed on as the
     * error-code state.
     */
    public final Object errorMessage;
    public final Context context;
    public final MutableState grantError;
    public final MutableState grantState;
    public final MutableState searchState;
    public final MutableState ledgerIds;
    /**
     * Holds an IntStateHolder in mode 1, so invoke casts it and loadingState back before calling
     * launchLoadAssets.
     */
    public final MutableState categoryState;
    public final MutableState loadingState;
    public final MutableState isRefreshingState;

    /** Hands the publishing actions to the member access gate. */
    public ActionHandler(MemberAccessGate memberAccessGate, CoroutineScope coroutineScope, Context context, MutableState reportReasonsState, MutableState stampOutdatedState, MutableState presetCouponIdsState, MutableState awakeAppDataState, MutableState grantCompletedState, MutableState processedGrantsState, MutableState simulatingPushState) {
        // The last three states go into isRefreshingState, categoryState and loadingState in that
        // order, which is the order invoke forwards them to PublishActions, so in this mode the
        // fields are used by position, not by name.
        this.mode = 0;
        this.hubRepository = memberAccessGate;
        this.errorMessage = coroutineScope;
        this.context = context;
        this.grantError = reportReasonsState;
        this.grantState = stampOutdatedState;
        this.searchState = presetCouponIdsState;
        this.ledgerIds = awakeAppDataState;
        this.isRefreshingState = grantCompletedState;
        this.categoryState = processedGrantsState;
        this.loadingState = simulatingPushState;
    }

    /** Bumps the counter and reloads the chain assets. */
    public ActionHandler(CoroutineScope coroutineScope, Context context, IntStateHolder hubRepository, IntStateHolder categoryState, IntStateHolder loadingState, MutableState grantError, MutableState grantState, MutableState searchState, MutableState ledgerIds, MutableState isRefreshingState) {
        this.mode = 1;
        this.hubRepository = hubRepository;
        this.errorMessage = coroutineScope;
        this.context = context;
        this.grantError = grantError;
        this.grantState = grantState;
        this.searchState = searchState;
        this.ledgerIds = ledgerIds;
        this.categoryState = categoryState;
        this.loadingState = loadingState;
        this.isRefreshingState = isRefreshingState;
    }

    /** Opens the red packet invite page. */
    public ActionHandler(NavigationController navController, MutableState grantError, Context context, MutableState grantState, MutableState searchState, MutableState ledgerIds, MutableState isRefreshingState, MutableState categoryState, MutableState loadingState, MutableState errorMessage) {
        // Mode 2 takes no CoroutineScope; errorMessage instead keeps the final state argument.
        this.mode = 2;
        this.hubRepository = navController;
        this.grantError = grantError;
        this.context = context;
        this.grantState = grantState;
        this.searchState = searchState;
        this.ledgerIds = ledgerIds;
        this.isRefreshingState = isRefreshingState;
        this.categoryState = categoryState;
        this.loadingState = loadingState;
        this.errorMessage = errorMessage;
    }

    @Override
    public final Object invoke() {
        int currentMode = this.mode;
        // Every branch returns Unit.INSTANCE, the value a Kotlin Function0 returning Unit must
        // give back.
        Unit unit = Unit.INSTANCE;
        // mode is final and set to 0, 1 or 2 only by the constructors, so the default branch
        // always runs for mode 2 and its casts match that constructor.
        switch (currentMode) {
            case 0: {
                MemberAccessGate memberAccessGate = (MemberAccessGate) this.hubRepository;
                CoroutineScope coroutineScope = (CoroutineScope) this.errorMessage;
                memberAccessGate.requireMemberAccess(new PublishActions(coroutineScope, this.context, this.grantError, this.grantState, this.searchState, this.ledgerIds, this.isRefreshingState, this.categoryState, this.loadingState));
                return unit;
            }
            case 1: {
                IntStateHolder counterState = (IntStateHolder) this.hubRepository;
                CoroutineScope coroutineScope = (CoroutineScope) this.errorMessage;
                IntStateHolder categoryHolder = (IntStateHolder) this.categoryState;
                IntStateHolder loadingHolder = (IntStateHolder) this.loadingState;
                StateHolder stateHolder = (StateHolder) counterState;
                // The counter is read and written through its StateHolder view before the load
                // starts, so a value of 3 becomes 4 and launchLoadAssets receives the holder
                // already bumped.
                stateHolder.set(stateHolder.get() + 1);
                ChainAssetScreens.launchLoadAssets(coroutineScope, this.context, counterState, this.grantError, this.grantState, this.searchState, this.ledgerIds, categoryHolder, loadingHolder, this.isRefreshingState, false);
                return unit;
            }
            default: {
                NavigationController navController = (NavigationController) this.hubRepository;
                MutableState errorCodeState = (MutableState) this.errorMessage;
                MutableState redPacketHolderState = this.grantError;
                // The holder in grantError is cleared first; the load then gets the remaining
                // states with errorMessage as its error-code state.
                redPacketHolderState.setValue(Boolean.FALSE);
                RedPacketComposablesKt.launchRedPacketLoad(this.context, this.grantState, this.searchState, this.ledgerIds, this.isRefreshingState, this.categoryState, this.loadingState, errorCodeState);
                // Navigation runs only after the load call returns.
                NavHelper.navigate(navController, "redPacketInvite");
                return unit;
            }
        }
    }
}
