/*
 * Emits the content of a run button into a Compose composer: an icon, a 4 dp spacer and a text
 * label. The variant chooses the layout, and the companion object holds one shared instance for
 * variant 0 and one for variant 1. p1 is ignored, while p2 must be a Composer and p3 a Number,
 * otherwise the casts throw.
 */
package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import app.compose.foundation.Spacer
import app.compose.material.Icon
import app.compose.material.Text
import app.compose.runtime.Composer
import app.compose.text.sp
import app.compose.ui.Modifier
import app.compose.unit.dp
import app.icons.runIcon

/** Content of the run buttons: an icon, a small gap and a label. */
class ButtonPreviewContent(val variant: Int) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = Modifier
        // Variant 0 sets the icon to 16 dp and the label to 12 sp. Any other variant passes no
        // icon modifier, leaves the text size at 0L and uses a different label string.
        when (variant) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When the masked flags equal 16 and the composer reports skipping, nothing is
                // emitted. Otherwise the icon, spacer and text are emitted in that order.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = runIcon()
                    Icon(icon, "\u8fd0\u884c", modifier.size(16.dp), 0L, composer, 432, 8)
                    Spacer(composer, modifier.width(4.dp))
                    Text(
                        "\u8fd0\u884c", null, 0L, sp(12), null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 3078, 0, 131062
                    )
                }
                return Unit
            }
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Icon(runIcon(), "\u8fd0\u884c", null, 0L, composer, 48, 12)
                    Spacer(composer, modifier.width(4.dp))
                    Text(
                        "\u7acb\u5373\u8fd0\u884c", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 6, 0, 131070
                    )
                }
                return Unit
            }
        }
    }

    companion object {
        /**
         * JvmField makes the instance a plain static field for Java callers.
         */
        @JvmField
        val RUN = ButtonPreviewContent(0)

        @JvmField
        val RUN_NOW = ButtonPreviewContent(1)
    }
}
