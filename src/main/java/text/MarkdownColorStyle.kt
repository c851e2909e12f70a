/*
 * Markdown renderer plugin that passes a link color and a text size, taken from the given color
 * and text style, to the theme builder.
 */
package text

import app.converter.TextStyle2

import android.text.SpannableStringBuilder
import android.widget.TextView

import markdown.MarkdownBuilder
import markdown.MarkdownRendererBase

import unit.TextUnitKt

import colors.ColorFactory
import colors.ColorPalette

import theme.TextBuilder

class MarkdownColorStyle(private val color: Long, private val textStyle: TextStyle2) : MarkdownRendererBase() {
    override fun addRules(builder: MarkdownBuilder) {
    }

    /**
     * The transparent palette color is not converted to ARGB; a fixed link color value is set in
     * its place. The font size is truncated to an Int, so 14.7 becomes 14.
     */
    override fun applyStyle(builder: TextBuilder) {
        if (color == ColorPalette.Transparent) {
            builder.linkColor = 1
        } else {
            builder.linkColor = ColorFactory.toArgb(color)
        }
        builder.textSize = TextUnitKt.value(textStyle.spanStyle.fontSize).toInt()
    }

    override fun applyBase(textView: TextView) {
    }

    override fun applyMarkdown(
        textView: TextView,
        markdown: SpannableStringBuilder
    ) {
    }
}
