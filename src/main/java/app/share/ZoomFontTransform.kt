/*
 * A four-argument callback in which mode chooses between two unrelated tasks on owner. Mode 0
 * treats owner as a ChannelFilterState and applies one pinch step. It multiplies the stored scale
 * in alpha by the zoom factor in p3 and clamps the result to 1..5. It then moves the offset stored
 * in selectedColor by the pan amount in p2. Any other mode treats owner as a TypefaceHolder,
 * resolves the family, weight, style and synthesis in p1 to p4, and returns an Android Typeface.
 */
package app.share

import android.graphics.Typeface
import app.compose.geometry.Duration2
import app.text.font.FontFamily
import app.text.font.FontStyle
import app.text.font.FontSynthesis
import app.text.font.FontWeight
import app.text.font.ResolvedTypeface
import textstyle.TypefaceHolder
import textstyle.ValueChangeTracker

// 捏合缩放 / 字体解析为 Typeface
class ZoomFontTransform(
    private val owner: Any,
    private val mode: Int
) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (mode) {
            0 -> {
                val holder = owner as ChannelFilterState
                val d2 = p2 as Duration2
                val d = d2.a
                val valueFloat = p3 as Float
                // Worked values: a scale of 4 times a factor of 1.5 gives 6, which clamps to 5; a
                // scale of 1.2 times 0.5 gives 0.6, which clamps to 1.
                val s = (holder.alpha.value * valueFloat).coerceIn(1f, 5f)
                holder.alpha.value = s
                // Once the scale reaches 1, the offset is reset to 0 instead of accumulating, so
                // an unzoomed layer has no translation.
                val c = if (s <= 1f) 0L else Duration2.add(holder.selectedColor.value.a, d)
                holder.selectedColor.value = Duration2(c)
                return Unit
            }
            else -> {
                val holder = owner as TypefaceHolder
                val family = p1 as FontFamily
                val weight = p2 as FontWeight
                val style = p3 as FontStyle
                val synth = p4 as FontSynthesis
                val resolved = holder.fontFamilyResolver.resolve(
                    family, weight, style.value, synth.value
                )
                // A result that is not already a ResolvedTypeface is wrapped in a
                // ValueChangeTracker, which is stored in holder.cache and whose initialValue is
                // returned as the Typeface.
                return if (resolved !is ResolvedTypeface) {
                    val stateful = ValueChangeTracker(resolved, holder.cache)
                    holder.cache = stateful
                    stateful.initialValue as Typeface
                } else {
                    resolved.value as Typeface
                }
            }
        }
    }
}
