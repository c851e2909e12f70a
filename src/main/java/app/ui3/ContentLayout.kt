/*
 * Lays out its children with the shared ContentMeasurePolicy, remembered so recompositions reuse
 * one policy instance.
 */
package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

@Composable
fun ContentLayout(modifier: Modifier, content: @Composable () -> Unit) {
    val measurePolicy = remember { ContentMeasurePolicy }
    Layout(content = content, modifier = modifier, measurePolicy = measurePolicy)
}
