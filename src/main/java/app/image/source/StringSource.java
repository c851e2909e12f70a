/*
 * Treats a String image model as a URL and passes it unchanged to FileUrlKt.parseFileUrl.
 */
package app.image.source;

import app.image.FindImageContinuation;

import app.image2.ImageOptions;

import app.ui3.FileUrlKt;

public final class StringSource implements SourceMapper {
    @Override
    public final FindImageContinuation fetch(Object obj, ImageOptions imageOptions) {
        return FileUrlKt.parseFileUrl((String) obj);
    }
}
