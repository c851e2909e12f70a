/*
 * Builds a SelectableTextView for a Context with a link color, a line limit and link-tap handling.
 * Because it is a (Context) -> SelectableTextView function, it can be passed wherever a view
 * factory is expected.
 */
package text

import app.converter.TextStyle2

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View

import colors.ColorFactory
import colors.ColorPalette

class SelectableTextFactory(
    private val color: Long,
    private val textStyle: TextStyle2,
    private val fallbackColor: Long,
    private val maxLines: Int
) : (Context) -> SelectableTextView {
    override fun invoke(context: Context): SelectableTextView {
        // The link color falls back in order: the explicit color, then the style color, then
        // fallbackColor. When both color and the style color are Unspecified, fallbackColor is
        // used.
        var initialColor = color
        if (initialColor == ColorPalette.Unspecified) {
            initialColor = textStyle.color
            if (initialColor == ColorPalette.Unspecified) {
                initialColor = fallbackColor
            }
        }

        return SelectableTextView(context).apply {
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
            this.maxLines = this@SelectableTextFactory.maxLines
            setLinkTextColor(ColorFactory.toArgb(initialColor))
            // This goes through SelectableTextView's override, so its flag becomes false and taps
            // are handled by the view's own link hit-testing.
            setTextIsSelectable(false)
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

}
