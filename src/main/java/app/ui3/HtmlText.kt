package app.ui3

import android.text.Html
import android.text.Spannable
import android.text.style.ImageSpan
import android.widget.TextView
import app.capture.CapturedImageSpan
import app.capture.HtmlImageGetter

fun TextView.setHtml(html: String, replaceImageSpans: Boolean) {
    val fromHtml = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT, HtmlImageGetter(context, this), null)
    // Image spans are swapped only when replaceImageSpans is true and the parsed text is Spannable;
    // otherwise the text is set unchanged.
    if (replaceImageSpans && fromHtml is Spannable) {
        val length = fromHtml.length
        val spans = fromHtml.getSpans(0, length, ImageSpan::class.java)
        // Swap plain image spans for the app's own span type, keeping their range and flags
        for (span in spans) {
            if (span !is CapturedImageSpan) {
                val start = fromHtml.getSpanStart(span)
                val end = fromHtml.getSpanEnd(span)
                val flags = fromHtml.getSpanFlags(span)
                // Start, end and flags are read before removal because a removed span reports -1
                // for its range.
                fromHtml.removeSpan(span)
                fromHtml.setSpan(CapturedImageSpan(span.drawable), start, end, flags)
            }
        }
    }
    setText(fromHtml)
}
