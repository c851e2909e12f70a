/*
 * Converts an image model object plus request options into a FindImageContinuation, possibly null.
 */
package app.image.source;

import app.image.FindImageContinuation;

import app.image2.ImageOptions;

public interface SourceMapper {
    FindImageContinuation fetch(Object obj, ImageOptions imageOptions);
}
