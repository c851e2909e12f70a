/*
 * Click handler that maps an integer page code, fixed at construction, to one navigation step.
 * Seventeen listed codes call d() on the navigator. Some codes open named routes through
 * NavHelper.c, and every unlisted code opens realnameAuth. One instance therefore always performs
 * the same step.
 */
package app.ui2;

import j3.NavController;
import j3.NavHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AssetNavigationAction implements Function0 {
    /**
     * Some codes share a destination. 14 and 17 both open redPacketWithdraw, and 15 and 18 both
     * open redPacketCenter/2. 21 and the default both open realnameAuth, so page 29 or -1 also
     * lands there.
     */
    public final int page;
    public final NavController navigator;

    public AssetNavigationAction(final NavController navigator, final int page) {
        this.page = page;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (page) {
            // These seventeen codes share a single branch that calls d() and opens no route.
            case 0, 5, 6, 7, 8, 10, 11, 12, 13, 19, 20, 22, 23, 25, 26, 27, 28 -> {
                navigator.d();
                return Unit.INSTANCE;
            }
            case 1 -> {
                NavHelper.c(navigator, "assetAuthorizationRecord");
                return Unit.INSTANCE;
            }
            case 2 -> {
                NavHelper.c(navigator, "assetTransferRecord");
                return Unit.INSTANCE;
            }
            case 3 -> {
                NavHelper.c(navigator, "assetInvalidationRecord");
                return Unit.INSTANCE;
            }
            case 4 -> {
                NavHelper.c(navigator, "chainCertificateList");
                return Unit.INSTANCE;
            }
            case 9 -> {
                NavHelper.c(navigator, "emailImport");
                return Unit.INSTANCE;
            }
            case 14 -> {
                NavHelper.c(navigator, "redPacketWithdraw");
                return Unit.INSTANCE;
            }
            case 15 -> {
                // The segment 2 is part of the literal route string; it is not built from page.
                NavHelper.c(navigator, "redPacketCenter/2");
                return Unit.INSTANCE;
            }
            case 16 -> {
                NavHelper.c(navigator, "redPacketInviteList");
                return Unit.INSTANCE;
            }
            case 17 -> {
                NavHelper.c(navigator, "redPacketWithdraw");
                return Unit.INSTANCE;
            }
            case 18 -> {
                NavHelper.c(navigator, "redPacketCenter/2");
                return Unit.INSTANCE;
            }
            case 21 -> {
                NavHelper.c(navigator, "realnameAuth");
                return Unit.INSTANCE;
            }
            case 24 -> {
                NavHelper.c(navigator, "createReimburseAccount");
                return Unit.INSTANCE;
            }
            default -> {
                NavHelper.c(navigator, "realnameAuth");
                return Unit.INSTANCE;
            }
        }
    }
}
