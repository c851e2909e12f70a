/*
 * Supplies the text of a dialog button, chosen by selector; the four companion instances give the
 * export, confirm, cancel and close labels, and only confirm uses the highlight colour.
 */
package app.ui.eltario

import androidx.compose.runtime.a_2
import app.compose.graphics.ColorValue
import app.compose.layout.TextComposable
import app.compose.runtime.Composer
import app.ui.layout.ButtonScope

/**
 * 对话框文字按钮的内容，selector 决定显示的文字
 */
class DialogButtonContent(val selector: Int) : Function3<ButtonScope, Composer, Int, Unit> {

	override fun invoke(scope: ButtonScope, composer: Composer, changed: Int) {
		// Each branch repeats the same check: when changed masked with 0x11 equals 16 and F()
		// returns true, only Z() runs and no text is emitted.
		when (selector) {
			0 -> {
				if ((changed and 0x11) == 16 && (composer as a_2).F()) {
					(composer as a_2).Z()
				} else {
					TextComposable.text("导出数据", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
						null, null, composer, 6, 0, 131070)
				}
			}
			1 -> {
				if ((changed and 0x11) == 16 && (composer as a_2).F()) {
					(composer as a_2).Z()
				} else {
					TextComposable.text("确定", null, ColorValue.highlight, 0L, null, null, 0L, null, null, 0L, 0,
						false, 0, 0, null, null, composer, 390, 0, 131066)
				}
			}
			2 -> {
				if ((changed and 0x11) == 16 && (composer as a_2).F()) {
					(composer as a_2).Z()
				} else {
					TextComposable.text("取消", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
						null, null, composer, 6, 0, 131070)
				}
			}
			else -> {
				if ((changed and 0x11) == 16 && (composer as a_2).F()) {
					(composer as a_2).Z()
				} else {
					TextComposable.text("关闭", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
						null, null, composer, 6, 0, 131070)
				}
			}
		}
	}

	/**
	 * Selectors 0 to 2 match their own branches; CLOSE passes 3, which reaches the else branch, as
	 * does any other selector, so all of them show "关闭".
	 */
	companion object {
		@JvmField
		val EXPORT = DialogButtonContent(0)

		@JvmField
		val CONFIRM = DialogButtonContent(1)

		@JvmField
		val CANCEL = DialogButtonContent(2)

		@JvmField
		val CLOSE = DialogButtonContent(3)
	}
}
