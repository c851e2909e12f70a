/*
 * Captures every argument of a Text call and replays them on invoke, so a composable text can be
 * configured once and emitted later.
 */
package text

import app.converter.TextStyle2

import ui.Modifier

import components.Text

import androidx.compose.runtime.Composable

class TextComposable(
    private val text: String,
    private val modifier: Modifier,
    private val color: Long,
    private val maxLines: Int,
    private val style: TextStyle2,
    private val overflow: Int,
    private val softWrap: Boolean,
    private val lineHeight: Long,
    private val letterSpacing: Long,
    private val background: Long,
    private val selectable: Boolean
) {
    @Composable
    operator fun invoke() {
        // The arguments are positional, so their order must match Text's parameters. Several of
        // them are Long, so a swap would still compile.
        Text(
            text,
            modifier,
            color,
            maxLines,
            style,
            overflow,
            softWrap,
            lineHeight,
            letterSpacing,
            background,
            selectable
        )
    }
}
