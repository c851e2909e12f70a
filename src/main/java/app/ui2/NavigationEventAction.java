/*
 * Zero-argument action that builds a navigation action around the stored j3.I_2 and hands it to
 * MemberAccessGate.requireMemberAccess instead of running it directly. The kind fixed at
 * construction selects which action class and code are built.
 */
package app.ui2;

import app.coupon.MemberAccessGate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationEventAction implements Function0 {
    public final int kind;
    public final MemberAccessGate navigator;
    public final j3.I_2 handler;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MemberAccessGate memberAccessGate = this.navigator;
        // Kinds 0 and 1 both build AssetNavigationAction with 24. Kinds 2 to 5 build
        // TrackClickAction with 7, 6, 18 and 19. Any other value, negatives included, builds
        // NavRouteAction with 16.
        switch (this.kind) {
            case 0:
                memberAccessGate.requireMemberAccess(new AssetNavigationAction(this.handler, 24));
                return Unit.INSTANCE;
            case 1:
                memberAccessGate.requireMemberAccess(new AssetNavigationAction(this.handler, 24));
                return Unit.INSTANCE;
            case 2:
                memberAccessGate.requireMemberAccess(new TrackClickAction(this.handler, 7));
                return Unit.INSTANCE;
            case 3:
                memberAccessGate.requireMemberAccess(new TrackClickAction(this.handler, 6));
                return Unit.INSTANCE;
            case 4:
                memberAccessGate.requireMemberAccess(new TrackClickAction(this.handler, 18));
                return Unit.INSTANCE;
            case 5:
                memberAccessGate.requireMemberAccess(new TrackClickAction(this.handler, 19));
                return Unit.INSTANCE;
            default:
                memberAccessGate.requireMemberAccess(new NavRouteAction(this.handler, 16));
                return Unit.INSTANCE;
        }
    }

    /**
     * Argument order differs from field order: the gate comes first, then the controller, then the
     * kind.
     */
    public NavigationEventAction(MemberAccessGate memberAccessGate, j3.I_2 navController, int i) {
        this.kind = i;
        this.navigator = memberAccessGate;
        this.handler = navController;
    }
}
