/*
 * Describes one clickable feature entry: a title, an optional icon resource or URL, and its
 * action.
 */
package app.ui2

data class FeatureData(
    val title: String,
    val iconRes: Int = 0,
    val iconUrl: String? = null,
    val onClick: () -> Unit
)
