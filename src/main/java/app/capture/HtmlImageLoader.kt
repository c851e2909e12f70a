/*
 * Coil target that finishes an image started by HtmlImageGetter. On success it turns the loaded
 * drawable into a bitmap, sizes it to fit the getter's TextView, and puts it inside the
 * placeholder that Html already holds. It then re-sets the text so the span is laid out at the new
 * size.
 */
package app.capture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.target.Target
import kotlin.math.min

class HtmlImageLoader(
    private val imageGetter: HtmlImageGetter,
    private val placeholder: HtmlImageGetter.PlaceholderDrawable
) : Target {

    override fun onSuccess(result: Drawable) {
        val image = result
        val width = image.intrinsicWidth.coerceAtLeast(1)
        val height = image.intrinsicHeight.coerceAtLeast(1)
        val config = (if (image is BitmapDrawable) image.bitmap.config else null) ?: Bitmap.Config.ARGB_8888
        // The source bitmap is reused only when it already matches the intrinsic size and config.
        // Anything else, such as a 24 by 24 vector drawable, is drawn into a new ARGB_8888 bitmap
        // of that size.
        val bitmap = if (image is BitmapDrawable &&
            image.bitmap.width == width &&
            image.bitmap.height == height &&
            image.bitmap.config == config
        ) {
            image.bitmap
        } else {
            Bitmap.createBitmap(width, height, config).also {
                image.setBounds(0, 0, width, height)
                image.draw(Canvas(it))
            }
        }

        val context = imageGetter.context
        val textView = imageGetter.textView
        val res = context.resources
        val drawable = BitmapDrawable(res, bitmap)
        val bmpW = bitmap.width
        val bmpH = bitmap.height
        val (drawW, drawH) = if (bmpW > 0 && bmpH > 0) {
            // Limit the width to the text view's width, or else its max width.
            val maxWidth = textView.width.takeIf { it > 0 }
                ?: textView.maxWidth.takeIf { it > 0 }
            var w = bmpW
            if (maxWidth != null) w = min(w, maxWidth)
            // Without a known width, images wider than two line heights shrink
            // to one line height.
            else if (bmpW > textView.lineHeight * 2) w = textView.lineHeight
            // Height keeps the aspect ratio: an 800 by 600 bitmap in a 400-wide view becomes 400
            // by 300, and with no known width and a 40-pixel line height it becomes 40 by 30.
            var h = (w.toFloat() * bmpH / bmpW).toInt().coerceAtLeast(1)
            w to h
        } else {
            val size = textView.lineHeight.coerceAtLeast(1)
            size to size
        }
        drawable.setBounds(0, 0, drawW, drawH)
        placeholder.drawable = drawable
        // The bounds are copied to the placeholder because the image span sizes itself from the
        // placeholder, not from the inner drawable.
        placeholder.setBounds(drawable.bounds)
        placeholder.invalidateSelf()
        // Re-set the text so the image span is measured again.
        textView.text = textView.text
    }
}
