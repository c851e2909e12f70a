/*
 * Composable content lambda that draws one of several screen elements from a fixed label and click
 * callback, chosen by an integer id. invoke takes a Composer as its first argument and an Integer
 * as its second. It then passes the composer, the label, the callback and a value from
 * ComposeNodes.k to the selected composable. Id 0 goes to the chat screen's clickable label, ids 1
 * to 3 to the same video loading dialog, and 4 to a download dialog. Id 5 goes to feedback detail,
 * and any other id to an image renderer.
 */
package app.chat.ui;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import app.share.ui.HtmlContent;
import app.ui2.BillExportScreenKt;
import app.ui3.FeedbackScreensKt;
import app.ui3.VideoLoadingScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonAction implements Function2 {
    public final int $id;
    public final String $label;
    public final Function0<Unit> onClick;

    /**
     * The second int is the branch id. Passing 5 here builds the same object as the three-argument
     * constructor.
     */
    public ButtonAction(int i, int i2, String label, Function0 onClick) {
        this.$id = i2;
        this.$label = label;
        this.onClick = onClick;
    }



    @Override
    public final Object invoke(Object obj, Object obj2) {
        // In every branch, obj must be a Composer and obj2 an Integer. A wrong type throws
        // ClassCastException before anything is drawn.
        switch ($id) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ChatScreenKt.clickableLabel(ComposeNodes.k(1), composer, this.$label, this.onClick);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Cases 1, 2 and 3 make the identical call, including the argument 55 to
                // ComposeNodes.k, so they are interchangeable.
                VideoLoadingScreens.showVideoLoadingDialog(ComposeNodes.k(55), composer2, this.$label, this.onClick);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                VideoLoadingScreens.showVideoLoadingDialog(ComposeNodes.k(55), composer3, this.$label, this.onClick);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                VideoLoadingScreens.showVideoLoadingDialog(ComposeNodes.k(55), composer4, this.$label, this.onClick);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                BillExportScreenKt.DownloadDialog(ComposeNodes.k(49), composer5, this.$label, this.onClick);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                FeedbackScreensKt.FeedbackDetail(ComposeNodes.k(1), composer6, this.$label, this.onClick);
                return Unit.INSTANCE;
            // Reached for id 6 and for any id outside 0 to 5.
            default:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                HtmlContent.renderImage(ComposeNodes.k(1), composer7, this.$label, this.onClick);
                return Unit.INSTANCE;
        }
    }

    /**
     * Always builds the feedback-detail variant: $id is fixed at 5, and the string argument
     * becomes the label passed to FeedbackDetail.
     */
    public ButtonAction(int i, String functionCode, Function0<Unit> onSearchClick) {
        this.$id = 5;
        this.onClick = onSearchClick;
        this.$label = functionCode;
    }
}
