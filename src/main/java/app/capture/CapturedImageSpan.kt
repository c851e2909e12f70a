package app.capture

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** The app's own image span for HTML text (app/ui3/HtmlText.kt), drawing the image loaded into [drawable]. */
class CapturedImageSpan(drawable: Drawable) : ImageSpan(drawable)
