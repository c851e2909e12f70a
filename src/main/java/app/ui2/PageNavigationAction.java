/*
 * Click handler that maps a page code to one navigation step. Unlike AssetNavigationAction, its
 * default branch calls d() on the navigator. Only codes 6, 7, 8, 16, 17, 18 and 25 open routes
 * through NavHelper.c.
 */
package app.ui2;

import j3.NavController;
import j3.NavHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PageNavigationAction implements Function0 {
    public final int page;
    public final NavController navigator;

    public PageNavigationAction(final NavController navigator, final int page) {
        this.page = page;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (page) {
            // Although the default is written first, it applies only to codes not matched below;
            // page 0 or 9, for example, calls d(). Codes 6 and 8 both open userHair, and codes 16
            // and 18 both open shareMedia/certCenter.
            default -> {
                navigator.d();
                return Unit.INSTANCE;
            }
            case 6 -> {
                NavHelper.c(navigator, "userHair");
                return Unit.INSTANCE;
            }
            case 7 -> {
                NavHelper.c(navigator, "wooList");
                return Unit.INSTANCE;
            }
            case 8 -> {
                NavHelper.c(navigator, "userHair");
                return Unit.INSTANCE;
            }
            case 16 -> {
                NavHelper.c(navigator, "shareMedia/certCenter");
                return Unit.INSTANCE;
            }
            case 17 -> {
                NavHelper.c(navigator, "shareMedia/myTasks/reviewing");
                return Unit.INSTANCE;
            }
            case 18 -> {
                NavHelper.c(navigator, "shareMedia/certCenter");
                return Unit.INSTANCE;
            }
            case 25 -> {
                NavHelper.c(navigator, "videoRecordList");
                return Unit.INSTANCE;
            }
        }
    }
}
