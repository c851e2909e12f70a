/*
 * Turns a numeric resource id into an android.resource URL built from the request context's
 * package name. It returns null when the id names no resource.
 */
package app.image.source;

import app.image.FindImageContinuation;

import app.image2.ImageOptions;

import app.ui3.FileUrlKt;

import android.content.Context;
import android.content.res.Resources;

public final class ResourceIdSource implements SourceMapper {
    @Override
    public final FindImageContinuation fetch(Object obj, ImageOptions imageOptions) {
        int resId = ((Number) obj).intValue();
        Context context = imageOptions.context;
        try {
            if (context.getResources().getResourceEntryName(resId) == null) {
                return null;
            }
        } catch (Resources.NotFoundException e) {
            return null;
        }
        return FileUrlKt.parseFileUrl("android.resource://" + context.getPackageName() + "/" + resId);
    }
}
