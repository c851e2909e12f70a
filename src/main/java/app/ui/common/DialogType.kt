package app.ui.common

/**
 * The kind of dialog a caller asks showTextInputDialog for: Normal and Confirm show their message
 * as text and take no input. An input dialog passes no type.
 */
enum class DialogType {
    Normal,
    Confirm,
}
