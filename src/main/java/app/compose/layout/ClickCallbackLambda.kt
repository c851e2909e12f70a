/*
 * Binds a row index to a callback, so the call needs no arguments.
 */
package app.compose.layout

class ClickCallbackLambda(val rowIndex: Int, val onColorSelect: (Int) -> Unit) : () -> Unit {
    override fun invoke() { onColorSelect(rowIndex) }
}
