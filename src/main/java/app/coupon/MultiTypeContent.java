/*
 * Packs three different composable calls into one class, chosen by kind. 0 draws
 * CouponSignInUiKt.SignInIconLabel, 1 draws CheckInComposables.MessageWithIcon, and any other
 * value draws ChainAssetScreens.filterTabs. The title and content fields hold a String and an
 * Integer for the first two, and two Function1 values for the last, so each branch casts them
 * back.
 */
package app.coupon;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import app.ui2.ChainAssetScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiTypeContent implements Function2 {
    public final int kind;
    public final int changed;
    public final Object title;
    public final int changedMask;
    public final Object content;
    public final boolean enabled;

    /**
     * Always sets kind to 2 and stores Function1 values; the trailing int is ignored.
     */
    public MultiTypeContent(int changed, Function1 title, int changedMask, Function1 content, boolean enabled, int i) {
        this.kind = 2;
        this.changed = changed;
        this.title = title;
        this.changedMask = changedMask;
        this.content = content;
        this.enabled = enabled;
    }

    /**
     * The caller picks kind and must pass 0 or 1. With any other kind, the default branch would
     * cast the String title to Function1 and throw ClassCastException.
     */
    public MultiTypeContent(String title, Integer content, boolean enabled, int changed, int changedMask, int kind) {
        this.kind = kind;
        this.title = title;
        this.content = content;
        this.enabled = enabled;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0: {
                String title = (String) this.title;
                Integer content = (Integer) this.content;

                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                // changed | 1 becomes the flag word, so a stored 4 gives 5. changedMask is passed
                // as the extra last argument.
                int updated = ComposeNodes.updateChangedFlags(this.changed | 1);
                CouponSignInUiKt.SignInIconLabel(title, content, this.enabled, composer, updated, this.changedMask);
                return Unit.INSTANCE;
            }
            case 1: {
                String title_ = (String) this.title;
                Integer icon2 = (Integer) this.content;

                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int updated = ComposeNodes.updateChangedFlags(this.changed | 1);
                CheckInComposables.MessageWithIcon(title_, icon2, this.enabled, composer, updated, this.changedMask);
                return Unit.INSTANCE;
            }
            default: {
                Function1 title2 = (Function1) this.title;
                Function1 content2 = (Function1) this.content;

                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                // Here the flag word is always updateChangedFlags(1), and changed is passed as
                // filterTabs' first data argument instead.
                int updated = ComposeNodes.updateChangedFlags(1);
                ChainAssetScreens.filterTabs(this.changed, title2, this.changedMask, content2, this.enabled, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }
}
