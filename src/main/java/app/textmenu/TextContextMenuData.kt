/*
 * Wraps menu components; EMPTY has none; toString prints each on a new indented line.
 */
package app.textmenu

class TextContextMenuData(val components: List<TextContextMenuComponent>) {
	override fun toString() =
		"TextContextMenuData(components=${components.joinToString(separator = "\n\t")})"

	companion object {
		val EMPTY = TextContextMenuData(listOf())
	}
}
