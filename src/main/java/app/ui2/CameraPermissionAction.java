/*
 * Click action that records a capture mode and then either starts capture or requests the camera
 * permission. invoke stores "face" for variant 0 or "back" for any other variant in $mode. If the
 * camera permission is already granted, it hands the context, capture launcher, mode state and URI
 * state to RealNameScreens.prepareCaptureUri; otherwise it asks for the permission through
 * $launcher.
 */
package app.ui2;

import android.content.Context;
import app.activity.ActivityLauncher;
import app.common.PermissionCheck;
import app.compose.runtime.MutableState2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class CameraPermissionAction implements Function0 {
    /**
     * 0 selects mode "face"; every other value selects "back".
     */
    public final int variant;
    public final MutableState2 $mode;
    public final Context $context;
    public final ActivityLauncher $launcher;
    /**
     * Used only when permission is already granted; $launcher receives the permission request
     * instead.
     */
    public final ActivityLauncher $captureLauncher;
    public final MutableState2 $uriState;

    /**
     * Parameter order differs from field order: mode state, context, permission launcher, capture
     * launcher, URI state, then variant.
     */
    public CameraPermissionAction(MutableState2 mutableState2, Context context, ActivityLauncher activityLauncher, ActivityLauncher activityLauncher2, MutableState2 mutableState, int i) {
        this.variant = i;
        this.$mode = mutableState2;
        this.$context = context;
        this.$launcher = activityLauncher;
        this.$captureLauncher = activityLauncher2;
        this.$uriState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                KProperty[] delegatedProperties = RealNameScreens.$$delegatedProperties;
                // The mode is stored before the permission check, so it is already set whether
                // capture starts here or after the permission request.
                this.$mode.setValue("face");
                // A result of 0 means the permission is granted.
                if (PermissionCheck.checkPermission(this.$context, "android.permission.CAMERA") == 0) {
                    RealNameScreens.prepareCaptureUri(this.$context, this.$captureLauncher, this.$mode, this.$uriState);
                } else {
                    this.$launcher.launch("android.permission.CAMERA");
                }
                return Unit.INSTANCE;
            }
            default: {
                KProperty[] delegatedProperties = RealNameScreens.$$delegatedProperties;
                this.$mode.setValue("back");
                if (PermissionCheck.checkPermission(this.$context, "android.permission.CAMERA") == 0) {
                    RealNameScreens.prepareCaptureUri(this.$context, this.$captureLauncher, this.$mode, this.$uriState);
                } else {
                    this.$launcher.launch("android.permission.CAMERA");
                }
                return Unit.INSTANCE;
            }
        }
    }
}
