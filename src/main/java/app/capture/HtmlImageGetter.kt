package app.capture

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import coil.imageLoader
import coil.request.ImageRequest

/**
 * Returns a placeholder at once and loads each source in the background. HtmlImageLoader fills the
 * placeholder in when the load finishes.
 */
class HtmlImageGetter(val context: Context, val textView: TextView) : Html.ImageGetter {

    /** Placeholder [Drawable] that draws the loaded image once it is available. */
    class PlaceholderDrawable : Drawable() {
        /**
         * Null until a load succeeds. Until then drawing and alpha or filter changes do nothing,
         * and opacity reports transparent.
         */
        var drawable: BitmapDrawable? = null

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }

        override fun setAlpha(alpha: Int) {
            drawable?.alpha = alpha
        }

        override fun setColorFilter(cf: ColorFilter?) {
            drawable?.colorFilter = cf
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int {
            return drawable?.opacity ?: PixelFormat.TRANSPARENT
        }
    }

    override fun getDrawable(source: String): Drawable {
        val placeholder = PlaceholderDrawable()
        // Start with a line-height square until the image has loaded.
        val size = textView.getLineHeight().coerceAtLeast(1)
        placeholder.setBounds(0, 0, size, size)
        val builder = ImageRequest.Builder(context)
        builder.data(source)
        builder.target(HtmlImageLoader(this, placeholder))
        val request = builder.build()
        // Load asynchronously; the target fills in the placeholder when done.
        context.imageLoader.enqueue(request)
        // Html lays out with these line-height bounds now. The size changes only when the target
        // sets new bounds.
        return placeholder
    }
}
