/*
 * Renders one of four navigation destinations chosen by mode, passing the shared navigator to
 * each. Modes 0 to 2 show the order-cards, coupon sign-in and invite screens with no extra data.
 * Any other mode builds the payment screen from the back-stack entry's arguments. Each branch
 * first hands its arguments, with their parameter names, to
 * SpecialEffectsUtils.checkNumberAndParams.
 */
package app.navigation;

import app.chat.ui.SpecialEffectsUtils;

import app.args.ArgumentsHolder;

import app.capture.CommonUtilsKt;

import app.composable.ComposableScope;

import app.compose.runtime.CompositionLocals;

import app.coupon.CouponSignInUiKt;
import app.coupon.InviteScreenKt;
import app.coupon.OrderCardsKt;

import app.nav.BackStackEntry;

import app.ui3.PaymentScreen;

import android.os.BaseBundle;

import app.compose.runtime.r_2;
import app.compose.runtime.z0_2;

import j3.I_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class NavScreen implements Function4 {
    public final int mode;
    public final I_2 navState;

    /**
     * The mode is fixed at construction, so one instance always renders the same destination.
     */
    public NavScreen(I_2 navController, int i) {
        this.mode = i;
        this.navState = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.mode;
        I_2 navController = this.navState;
        switch (i) {
            case 0:
                {
                    ComposableScope composable = (ComposableScope) obj;
                    BackStackEntry it = (BackStackEntry) obj2;
                    r_2 composer = (r_2) obj3;
                    SpecialEffectsUtils.checkNumberAndParams((Number) obj4, composable, "$this$composable", it, "it");
                    z0_2 colorScheme = CompositionLocals.colorScheme;
                    OrderCardsKt.OrderCardsScreen(navController, null, composer, 0);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ComposableScope composable = (ComposableScope) obj;
                    BackStackEntry it = (BackStackEntry) obj2;
                    r_2 composer = (r_2) obj3;
                    SpecialEffectsUtils.checkNumberAndParams((Number) obj4, composable, "$this$composable", it, "it");
                    z0_2 colorScheme = CompositionLocals.colorScheme;
                    CouponSignInUiKt.CouponSignInScreen(navController, null, composer, 0);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ComposableScope composable = (ComposableScope) obj;
                    BackStackEntry it = (BackStackEntry) obj2;
                    r_2 composer = (r_2) obj3;
                    SpecialEffectsUtils.checkNumberAndParams((Number) obj4, composable, "$this$composable", it, "it");
                    z0_2 colorScheme = CompositionLocals.colorScheme;
                    InviteScreenKt.InviteScreen(navController, null, composer, 0);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ComposableScope composable = (ComposableScope) obj;
                    BackStackEntry entry = (BackStackEntry) obj2;
                    r_2 composer = (r_2) obj3;
                    // Unlike the other branches, the back-stack parameter is reported under the
                    // name entry here.
                    SpecialEffectsUtils.checkNumberAndParams((Number) obj4, composable, "$this$composable", entry, "entry");
                    z0_2 colorScheme = CompositionLocals.colorScheme;
                    ArgumentsHolder argumentsHolder = entry.argumentsHolder;
                    // getArguments is called once per key, and each read copes with a null bundle
                    // or a missing key on its own. A missing title therefore never blocks reading
                    // url or orderNo.
                    BaseBundle bundle = argumentsHolder.getArguments();
                    String title;
                    if (bundle == null || (title = bundle.getString("title")) == null) {
                        // Falls back to a fixed default title when the bundle or the title key is
                        // absent.
                        title = "\u4f1a\u5458\u652f\u4ed8";
                    }
                    BaseBundle bundle1 = argumentsHolder.getArguments();
                    String orderNo = "";
                    String url;
                    if (bundle1 == null || (url = bundle1.getString("url")) == null) {
                        // url and orderNo default to the empty string. For arguments holding only
                        // url=x, the screen gets the default title, x and an empty order number.
                        url = "";
                    }
                    BaseBundle bundle2 = argumentsHolder.getArguments();
                    if (bundle2 != null) {
                        String orderNoArg = bundle2.getString("orderNo");
                        if (orderNoArg != null) {
                            orderNo = orderNoArg;
                        }
                    }
                    // Every value, defaults included, is passed through decodeArgument before
                    // reaching PaymentScreen.Content.
                    String decodedTitle = CommonUtilsKt.decodeArgument(title);
                    String decodedUrl = CommonUtilsKt.decodeArgument(url);
                    String decodedOrderNo = CommonUtilsKt.decodeArgument(orderNo);
                    PaymentScreen.Content(this.navState, decodedTitle, decodedUrl, decodedOrderNo, composer, 0);
                    return Unit.INSTANCE;
                }
        }
    }
}
