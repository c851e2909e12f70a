/*
 * Menu entry with a label, an icon id defaulting to 0 and an action receiving a BitmapSaveTask;
 * toString omits the action.
 */
package app.textmenu

class TextContextMenuItem(key: Any, val label: String, val leadingIcon: Int = 0, val action: (BitmapSaveTask) -> Unit) :
	TextContextMenuComponent(key) {
	override fun toString() = "TextContextMenuItem(key=$key, label=\"$label\", leadingIcon=$leadingIcon)"
}
