/*
 * Turns a navigation controller and an integer id into a no-argument callback that acts on that
 * controller when invoked. Most ids call d() on the controller. Ids 12, 27 and 28, and any id the
 * switch does not list, instead pass the controller and a fixed string to NavHelper.c. The
 * controller is captured once at construction, so every invoke acts on the same instance, and the
 * result is always Unit.
 */
package app.chat.ui;

import app.nav.NavController;
import app.nav.NavHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Both fields are final, so which action an instance performs is settled when it is built.
 */
public final class NavigationAction implements Function0 {
    public final int $id;
    /**
     * Not null-checked here. A null controller throws NullPointerException from d() in the plain
     * branches. In the NavHelper branches the outcome rests on that helper.
     */
    public final NavController controller;

    /**
     * The controller comes first and the id second, the reverse of ActionWrapper, which takes the
     * id first.
     */
    public NavigationAction(NavController navController, int i2) {
        this.$id = i2;
        this.controller = navController;
    }



    @Override
    public final Object invoke() {
        // Example: id 12 calls NavHelper.c(controller, "budgetList"), while id 13 calls
        // controller.d(). Every id from 0 to 26 except 12 takes the d() path.
        switch ($id) {
            // Cases 0 to 11 share one body. Each copies the field into a local only to call d() on
            // it, so the local changes nothing.
            case 0:
                NavController navController = this.controller;
                navController.d();
                return Unit.INSTANCE;
            case 1:
                NavController navController2 = this.controller;
                navController2.d();
                return Unit.INSTANCE;
            case 2:
                NavController navController3 = this.controller;
                navController3.d();
                return Unit.INSTANCE;
            case 3:
                NavController navController4 = this.controller;
                navController4.d();
                return Unit.INSTANCE;
            case 4:
                NavController navController5 = this.controller;
                navController5.d();
                return Unit.INSTANCE;
            case 5:
                NavController navController6 = this.controller;
                navController6.d();
                return Unit.INSTANCE;
            case 6:
                NavController navController7 = this.controller;
                navController7.d();
                return Unit.INSTANCE;
            case 7:
                NavController navController8 = this.controller;
                navController8.d();
                return Unit.INSTANCE;
            case 8:
                NavController navController9 = this.controller;
                navController9.d();
                return Unit.INSTANCE;
            case 9:
                NavController navController10 = this.controller;
                navController10.d();
                return Unit.INSTANCE;
            case 10:
                NavController navigator = this.controller;
                navigator.d();
                return Unit.INSTANCE;
            case 11:
                NavController navigator2 = this.controller;
                navigator2.d();
                return Unit.INSTANCE;
            // One of three explicit ids that call NavHelper.c instead of d(). It passes the string
            // "budgetList".
            case 12:
                NavController navController11 = this.controller;
                // The string reaches NavHelper.c exactly as written, including its case, so a
                // change in spelling changes what the helper receives.
                NavHelper.c(navController11, "budgetList");
                return Unit.INSTANCE;
            case 13:
                NavController navController12 = this.controller;
                navController12.d();
                return Unit.INSTANCE;
            case 14:
                NavController navigator3 = this.controller;
                navigator3.d();
                return Unit.INSTANCE;
            case 15:
                NavController navController13 = this.controller;
                navController13.d();
                return Unit.INSTANCE;
            case 16:
                NavController navController14 = this.controller;
                navController14.d();
                return Unit.INSTANCE;
            case 17:
                NavController navController15 = this.controller;
                navController15.d();
                return Unit.INSTANCE;
            case 18:
                NavController navController16 = this.controller;
                navController16.d();
                return Unit.INSTANCE;
            case 19:
                NavController navController17 = this.controller;
                navController17.d();
                return Unit.INSTANCE;
            case 20:
                NavController navController18 = this.controller;
                navController18.d();
                return Unit.INSTANCE;
            case 21:
                NavController navController19 = this.controller;
                navController19.d();
                return Unit.INSTANCE;
            case 22:
                NavController navController20 = this.controller;
                navController20.d();
                return Unit.INSTANCE;
            case 23:
                NavController navController21 = this.controller;
                navController21.d();
                return Unit.INSTANCE;
            case 24:
                NavController navController22 = this.controller;
                navController22.d();
                return Unit.INSTANCE;
            case 25:
                NavController navigator4 = this.controller;
                navigator4.d();
                return Unit.INSTANCE;
            case 26:
                NavController navController23 = this.controller;
                navController23.d();
                return Unit.INSTANCE;
            // Ids 27, 28 and the default differ only in the string they pass. Note the capital A
            // in "Antivirus" at id 28, unlike the camel-case strings of the others.
            case 27:
                NavController navController24 = this.controller;
                NavHelper.c(navController24, "createBook");
                return Unit.INSTANCE;
            case 28:
                NavController navController25 = this.controller;
                NavHelper.c(navController25, "Antivirus");
                return Unit.INSTANCE;
            // Id 29 and any id outside 0 to 28, including negatives, land here and pass
            // "myAssets". An out-of-range id therefore never calls d().
            default:
                NavController navigator5 = this.controller;
                NavHelper.c(navigator5, "myAssets");
                return Unit.INSTANCE;
        }
    }
}
