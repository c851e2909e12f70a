/*
 * Maps a java.io.File image model to a load target by passing its path string to
 * FileUrlKt.fromFilePath.
 */
package app.image.source;

import app.image.FindImageContinuation;

import app.image2.ImageOptions;

import app.ui3.FileUrlKt;

import java.io.File;

public final class FileSource implements SourceMapper {
    @Override
    public final FindImageContinuation fetch(Object obj, ImageOptions imageOptions) {
        return FileUrlKt.fromFilePath(((File) obj).getPath());
    }
}
