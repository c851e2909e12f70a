/*
 * Maps an okio Path image model to a load target by passing its string form to
 * FileUrlKt.fromFilePath.
 */
package app.image.source;

import app.image.FindImageContinuation;

import app.image2.ImageOptions;

import app.ui3.FileUrlKt;

import okio.Path;

public final class PathSource implements SourceMapper {
    @Override
    public final FindImageContinuation fetch(Object obj, ImageOptions imageOptions) {
        return FileUrlKt.fromFilePath(((Path) obj).toString());
    }
}
