/*
 * Maps a route to a composable screen. Each instance holds a NavController, a string argument and
 * an id. Its two-argument invoke treats the first argument as the Composer and renders the screen
 * that id selects. Every branch passes the same navController and argument, plus a mask from
 * ComposeNodes.updateChangedFlags(1), and returns Unit.INSTANCE. The second invoke argument is
 * never read.
 */
package ui.emailbill;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import app.navigation.NavController;
import app.ui3.AssetScreens;
import app.ui3.BillDetailScreenKt;
import app.ui3.BillDetailScreenKt2;
import app.ui3.BookEditKt;
import app.ui3.PlatformScreen;
import app.ui3.PosterShare;
import app.ui3.ShareMediaSubmissionScreen;
import app.ui3.ShareMediaTaskScreen;
import app.ui3.ShareTaskScreenKt;
import app.ui3.TitleBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker2 implements Function2 {
    // Selects which screen this lambda renders.
    public final int id;
    /**
     * Passed unchanged as the first argument to whichever screen id selects.
     */
    public final NavController navController;
    /**
     * Forwarded as the second argument to every screen; it is not checked or parsed here.
     */
    public final String argument;

    /**
     * The i parameter is not stored; only id decides the branch taken in invoke.
     */
    public ActionInvoker2(NavController navController, String argument, int i, int id) {
        this.id = id;
        this.navController = navController;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Ids 0 to 8 map to named screens; every other value, including 9 and negatives, falls to
        // the default branch. Example: id 2 renders BillDetailScreenKt2.BillDetailScreen, not the
        // BillDetailScreenKt version used by id 0.
        switch (this.id) {
            case 0:
                // A first argument that is not a Composer throws ClassCastException before any
                // screen is called.
                Composer composer = (Composer) obj;
                // Every branch uses the same constant 1, so no caller-supplied mask reaches a
                // screen.
                int updateChangedFlags = ComposeNodes.updateChangedFlags(1);
                BillDetailScreenKt.BillDetailScreen(this.navController, this.argument, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int updateChangedFlags2 = ComposeNodes.updateChangedFlags(1);
                PosterShare.PosterShareScreen(this.navController, this.argument, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int updateChangedFlags3 = ComposeNodes.updateChangedFlags(1);
                BillDetailScreenKt2.BillDetailScreen(this.navController, this.argument, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int updateChangedFlags4 = ComposeNodes.updateChangedFlags(1);
                AssetScreens.AssetDetailScreen(this.navController, this.argument, composer4, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                int updateChangedFlags5 = ComposeNodes.updateChangedFlags(1);
                BookEditKt.BookEditScreen(this.navController, this.argument, composer5, updateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                int updateChangedFlags6 = ComposeNodes.updateChangedFlags(1);
                TitleBarKt.TitleBar(this.navController, this.argument, composer6, updateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                int updateChangedFlags7 = ComposeNodes.updateChangedFlags(1);
                ShareTaskScreenKt.showShareTaskScreen(this.navController, this.argument, composer7, updateChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                int updateChangedFlags8 = ComposeNodes.updateChangedFlags(1);
                PlatformScreen.PlatformScreenContent(this.navController, this.argument, composer8, updateChangedFlags8);
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                int updateChangedFlags9 = ComposeNodes.updateChangedFlags(1);
                ShareMediaTaskScreen.TaskScreen(this.navController, this.argument, composer9, updateChangedFlags9);
                return Unit.INSTANCE;
            // Catch-all: a new id added without its own case renders SubmissionScreen here instead
            // of failing.
            default:
                Composer composer10 = (Composer) obj;
                int updateChangedFlags10 = ComposeNodes.updateChangedFlags(1);
                ShareMediaSubmissionScreen.SubmissionScreen(this.navController, this.argument, composer10, updateChangedFlags10);
                return Unit.INSTANCE;
        }
    }
}
