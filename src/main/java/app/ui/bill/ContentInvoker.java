/*
 * Captures a NavController, three book integers, a name and a route, and on invocation draws
 * BookScreens.BookScreen with them using the Composer passed as the first argument. The second
 * invoke argument and the constructor's flags parameter are not used.
 */
package app.ui.bill;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import app.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {
    public final NavController navController;
    public final int bookId;
    public final int bookType;
    public final int bookIndex;
    public final String name;
    public final String route;

    public ContentInvoker(NavController navController, int bookId, int bookType, int bookIndex, String name, String route, int flags) {
        this.navController = navController;
        this.bookId = bookId;
        this.bookType = bookType;
        this.bookIndex = bookIndex;
        this.name = name;
        this.route = route;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        // The changed mask is derived from the constant 1 through updateChangedFlags rather than
        // from the incoming second argument.
        int changed = ComposeNodes.updateChangedFlags(1);
        BookScreens.BookScreen(this.navController, this.bookId, this.bookType, this.bookIndex, this.name, this.route, composer, changed);
        return Unit.INSTANCE;
    }
}
