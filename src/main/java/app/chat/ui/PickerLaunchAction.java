/*
 * Click action that starts the stored ActivityLauncher with an input picked by variant: a fresh
 * media picker config, a location permission array, or a MIME type string. The launcher must
 * accept the input type that its variant passes.
 */
package app.chat.ui;

import activity.launch.ActivityLauncher;

import activity.result.MediaPickerDefaults;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PickerLaunchAction implements Function0 {
    public final int variant;
    public final ActivityLauncher launcher;

    public PickerLaunchAction(ActivityLauncher activityLauncher, int i) {
        this.variant = i;
        this.launcher = activityLauncher;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variants 0, 3, 5 and the default all build a new default config on each call
                // rather than sharing one.
                this.launcher.launch(MediaPickerDefaults.createDefaultConfig());
                return Unit.INSTANCE;
            case 1: {
                // Both fine and coarse location are requested together in one array.
                String[] permissions = {"android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"};
                this.launcher.launch(permissions);
                return Unit.INSTANCE;
            }
            case 2:
                // Variant 2 passes a wildcard MIME type, and variant 4 narrows it to images.
                this.launcher.launch("*/*");
                return Unit.INSTANCE;
            case 3:
                this.launcher.launch(MediaPickerDefaults.createDefaultConfig());
                return Unit.INSTANCE;
            case 4:
                this.launcher.launch("image/*");
                return Unit.INSTANCE;
            case 5:
                this.launcher.launch(MediaPickerDefaults.createDefaultConfig());
                return Unit.INSTANCE;
            default:
                this.launcher.launch(MediaPickerDefaults.createDefaultConfig());
                return Unit.INSTANCE;
        }
    }
}
