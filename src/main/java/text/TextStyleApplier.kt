/*
 * Applies a text style, markdown content and a line limit to a SelectableTextView as a
 * (SelectableTextView) -> Unit function. Color, size, line height, decoration, alignment and font
 * are set first. The renderer then sets the markdown, and maxLines is set last.
 */
package text

import compat.LineHeightCompat

import app.converter.TextStyle2

import textlayout.SizeHolder
import textlayout.TextAlign

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.util.TypedValue
import android.view.Gravity

import androidx.compose.runtime.State

import font.FontFamilyResolverKt
import font.FontStyle
import font.FontSynthesis
import font.FontWeight

import markdown.MarkdownRenderer

import colors.ColorFactory
import colors.ColorPalette

import unit.TextUnitKt

internal class TextStyleApplier(
    private val renderer: MarkdownRenderer,
    private val text: String,
    private val maxLines: Int,
    private val textStyle: TextStyle2,
    private val fallbackColor: Long
) : (SelectableTextView) -> Unit {
    override fun invoke(textView: SelectableTextView) {
        val style = textStyle
        // An Unspecified style color falls back to fallbackColor.
        val color = style.color.let {
            if (it == ColorPalette.Unspecified) fallbackColor else it
        }
        val paragraphStyle = style.paragraphStyle
        val spanStyle = style.spanStyle
        val fontFamily = spanStyle.fontFamily

        val fontWeight = spanStyle.fontWeight
        val fontStyle = spanStyle.fontStyle
        val fontSynthesis = spanStyle.fontSynthesis

        textView.setTextColor(ColorFactory.toArgb(color))
        // The font size is interpreted as sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextUnitKt.value(spanStyle.fontSize))

        // The line height is applied only when its packed unit type bits mark it as sp
        if ((paragraphStyle.lineHeight and 0xff00000000L) == 4294967296L) {
            // The sp line height is converted to pixels with the display metrics and truncated to
            // an Int.
            LineHeightCompat.setLineHeight(
                textView, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    TextUnitKt.value(paragraphStyle.lineHeight),
                    textView.context.resources.displayMetrics
                ).toInt()
            )
        }
        if (spanStyle.textDecoration == SizeHolder.LineThrough) {
            // OR-ing keeps the existing paint flags and adds strikethrough.
            textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        val textAlign = paragraphStyle.textAlign
        // Alignments not matched below, such as Justify, keep START gravity.
        var gravity = Gravity.START
        if (textAlign == TextAlign.Left || textAlign == TextAlign.Start) {
            gravity = Gravity.START
        } else if (textAlign == TextAlign.Right || textAlign == TextAlign.End) {
            gravity = Gravity.END
        } else if (textAlign == TextAlign.Center) {
            gravity = Gravity.CENTER_HORIZONTAL
        }

        textView.gravity = gravity
        // Justify also turns on inter-word justification, but only on Android Q (API 29) and
        // later. Older versions show start-aligned text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && textAlign == TextAlign.Justify) {
            textView.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }
        // The family is resolved with defaults for any missing part: Normal weight, style 0 and
        // Default synthesis. The result is read as a State, and its current Typeface is used.
        if (fontFamily != null) {
            @Suppress("UNCHECKED_CAST")
            val typeface = FontFamilyResolverKt.createFontFamilyResolver(textView.context).resolve(
                fontFamily,
                fontWeight ?: FontWeight.Normal,
                fontStyle?.value ?: 0,
                fontSynthesis?.value ?: FontSynthesis.Default
            ) as State<Typeface>
            textView.typeface = typeface.value
        }
        // Style and then weight are each applied on top of the current typeface, so they build on
        // the family resolved above. Any style other than Italic becomes NORMAL.
        if (fontStyle != null) {
            val t = when (fontStyle.value) {
                FontStyle.Italic -> Typeface.ITALIC
                else -> Typeface.NORMAL
            }
            textView.setTypeface(textView.typeface, t)
        }
        if (fontWeight != null) {
            textView.setTypeface(Typeface.create(textView.typeface, fontWeight.weight, false))
        }

        renderer.setMarkdown(textView, text)
        textView.maxLines = maxLines
    }
}
