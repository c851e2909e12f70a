/*
 * Supplies the text for two action buttons from one class whose mode picks the label. Mode 0 draws
 * "取消" at 16 sp, coloured with onSurface from the local colour scheme. Every other mode draws "保存"
 * at 16 sp and passes 0L as the colour. The companion holds one shared instance per mode, so
 * callers pass cancelButton or saveButton.
 */
package app.eltario.ocr

import androidx.compose.runtime.a_2
import app.ui.layout.ButtonScope
import material.ColorScheme
import material.ColorSchemeLocals
import app.compose.layout.TextComposable
import app.compose.runtime.Composer
import units.SpUnits
import kotlin.jvm.functions.Function3

class BillActionButton(val mode: Int) : Function3<ButtonScope, Composer, Int, Unit> {
    override fun invoke(buttonScope: ButtonScope, composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // Button 文本内容
                if ((changed and 0x11) == 16 && (composer as a_2).F()) {
                    composer.Z()
                } else {
                    val fontSize = SpUnits.sp(16)
                    val colorSchemeLocal = ColorSchemeLocals.localColorScheme
                    TextComposable.text(
                        "取消", null, ((composer as a_2).j(colorSchemeLocal) as ColorScheme).onSurface, fontSize,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058
                    )
                }
            }
            else -> {
                // Button 文本内容
                if ((changed and 0x11) == 16 && (composer as a_2).F()) {
                    composer.Z()
                } else {
                    TextComposable.text(
                        "保存", null, 0L, SpUnits.sp(16), null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 3078, 0, 131062
                    )
                }
            }
        }
    }

    companion object {
        @JvmField
        val cancelButton: BillActionButton = BillActionButton(mode = 0)

        @JvmField
        val saveButton: BillActionButton = BillActionButton(mode = 1)
    }
}
