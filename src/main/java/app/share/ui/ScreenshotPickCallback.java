/*
 * Reacts to a picked image Uri by refusing it once six screenshots are listed, or else marking an
 * upload as in progress and handing a MediaUploadLambda to U4.S_2.c with the stored scope. The
 * lambda gets the same context, Uri, uploading state and screenshot list, so those objects are
 * shared between this callback and the upload.
 */
package app.share.ui;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.capture.CommonUtilsKt;

/**
 * Receives the picked screenshot Uri. A null Uri, from a cancelled pick, does nothing. Both modes
 * behave the same.
 */
public final class ScreenshotPickCallback implements Function1 {
    /**
     * Only the size of this list is read here, to enforce the limit; the list itself goes to the
     * upload lambda.
     */
    public final SnapshotStateList screenshots;
    public final Context context;
    public final D6.D_2 scope;
    /**
     * Set to TRUE just before each upload is handed off; nothing in this class sets it back.
     */
    public final d0.u0_2 uploadingState;
    public final int mode;

    public ScreenshotPickCallback(SnapshotStateList screenshots, Context context, D6.D_2 scope, d0.u0_2 state, int mode) {
        this.screenshots = screenshots;
        this.context = context;
        this.scope = scope;
        this.uploadingState = state;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object uri) {
        Uri pickedUri = (Uri) uri;
        if (mode == 0) {
            if (pickedUri == null) {
                return Unit.INSTANCE;
            } else {
                // The test is >= 6, so with 5 items the pick proceeds, and with 6 the message is
                // shown and nothing is uploaded.
                if (screenshots.size() >= 6) {
                    CommonUtilsKt.showMessage(context, "作品截图最多上传6张");
                    return Unit.INSTANCE;
                } else {
                    uploadingState.setValue(Boolean.TRUE);
                    U4.S_2.c(
                            this.scope, null, new MediaUploadLambda(
                                    this.context, pickedUri, this.uploadingState, this.screenshots
                            ), 3
                    );
                    return Unit.INSTANCE;
                }
            }
        } else {
            if (pickedUri == null) {
                return Unit.INSTANCE;
            } else {
                if (screenshots.size() >= 6) {
                    CommonUtilsKt.showMessage(context, "作品截图最多上传6张");
                    return Unit.INSTANCE;
                } else {
                    uploadingState.setValue(Boolean.TRUE);
                    U4.S_2.c(
                            this.scope, null, new MediaUploadLambda(
                                    this.context, pickedUri, this.uploadingState, this.screenshots
                            ), 3
                    );
                    return Unit.INSTANCE;
                }
            }
        }
    }
}
