/*
 * Converts an Android Uri image model to its string form and parses that with
 * FileUrlKt.parseFileUrl.
 */
package app.image.source;

import app.image.FindImageContinuation;

import app.image2.ImageOptions;

import app.ui3.FileUrlKt;

import android.net.Uri;

public final class UriSource implements SourceMapper {
    @Override
    public final FindImageContinuation fetch(Object obj, ImageOptions imageOptions) {
        return FileUrlKt.parseFileUrl(((Uri) obj).toString());
    }
}
