/*
 * Click action that routes through a member-access gate. invoke asks the captured MemberAccessGate
 * to require member access, handing it an ActionLambda built from the two state holders, the two
 * strings and the navigation controller.
 */
package app.ui2;

import app.chat.ui.ActionLambda;
import app.compose.runtime.MutableState2;
import app.coupon.MemberAccessGate;
import app.navigation.NavigationController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateAction implements Function0 {
    /**
     * Both branches of invoke build the same ActionLambda with variant 6, so the value stored here
     * does not change behaviour.
     */
    public final int variant;
    public final MemberAccessGate $navigator;
    public final MutableState2 $state;
    public final String $text;
    public final String $label;
    public final MutableState2 $store;
    public final NavigationController $callback;

    /**
     * Parameter order follows the field order, except that the variant comes last.
     */
    public NavigateAction(MemberAccessGate memberAccessGate, MutableState2 mutableState2, String str, String str2, MutableState2 mutableState22, NavigationController navController, int i) {
        this.variant = i;
        this.$navigator = memberAccessGate;
        this.$state = mutableState2;
        this.$text = str;
        this.$label = str2;
        this.$store = mutableState22;
        this.$callback = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$navigator.requireMemberAccess(new ActionLambda(this.$state, this.$text, this.$label, this.$store, this.$callback, 6));
                return Unit.INSTANCE;
            default:
                this.$navigator.requireMemberAccess(new ActionLambda(this.$state, this.$text, this.$label, this.$store, this.$callback, 6));
                return Unit.INSTANCE;
        }
    }
}
