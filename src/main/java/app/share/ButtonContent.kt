/*
 * Maps an integer id to one fixed text label and renders it inside an already open composition.
 * Each instance holds only its id, and `invoke` switches on it, so the shared instances in the
 * companion can be passed wherever a `(Any, Composer, Int) -> Unit` content slot is expected. The
 * same skip-or-draw step is repeated in every branch. Some branches draw with default style, some
 * add padding, and some add a colour and a font size. Several ids draw the same label.
 */
package app.share

import androidx.compose.foundation.layout.LayoutModifiers
import androidx.compose.runtime.ComposerImpl
import app.compose.graphics.ColorPalette
import app.compose.layout.ColorScheme
import app.compose.layout.LocalColorScheme
import app.compose.layout.Text
import app.compose.runtime.Composer
import app.compose.ui.ModifierCompanion
import app.compose.unit.ColorUtils

/**
 * Text content of the app's buttons and tabs; [id] selects which label is drawn.
 */
class ButtonContent(
    val id: Int,
) : (Any, Composer, Int) -> Unit {

    /**
     * `invoke` is the content callback. The host calls it with a composer and an integer of change
     * flags, and each branch tests those flags before emitting anything. The code only reads `p2`
     * and `p3`. `p2` must be a `ComposerImpl`, because both the skip check and the colour lookups
     * cast it, and any other `Composer` fails with a ClassCastException.
     */
    override fun invoke(p1: Any, p2: Composer, p3: Int) {
        // The ids form a contiguous range, 0 through 28, plus a fallback. An id outside that
        // range, including a negative one, never fails. It falls to `else` and draws the unbind
        // label.
        when (id) {
            0 -> {
                // Nothing changed: let the composer skip this group
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    // Calling `skipToGroupEnd` instead of `Text` keeps what was emitted on the
                    // previous pass. Because `&&` short-circuits, the cast to `ComposerImpl` on
                    // the left of this test runs only when the masked flags equal 16.
                    p2.skipToGroupEnd()
                } else {
                    // This is the plain form used by most branches: only the label differs, every
                    // optional argument is left at its null or zero default, and the trailing
                    // integers are 6, 0, 131070.
                    Text("立即更新", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                }
            }

            1 -> {
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    Text("暂不更新", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                }
            }

            // Id 2 draws the same "update now" label as id 0. The two companion constants are
            // distinct instances but render identically.
            2 -> {
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    Text("立即更新", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                }
            }

            // The cancel label "取消" is drawn by ids 3, 7 and 9 in plain form, and by ids 14 and 16
            // with a colour. Changing the wording means editing all five branches.
            3 -> {
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    Text("取消", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                }
            }

            4 -> {
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    Text("安装", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                }
            }

            5 -> {
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // Id 5 repeats id 1, and id 6 below repeats id 4. A change to one of these
                    // labels has to be copied to its twin.
                    Text("暂不更新", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                }
            }

            6 -> {
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    Text("安装", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                }
            }

            7 -> {
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    Text("取消", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                }
            }

            8 -> {
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // The spaces around "保存" are part of the string and widen the rendered label.
                    // This branch uses no padding modifier to do that.
                    Text("  保存  ", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                }
            }

            9 -> {
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    Text("取消", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                }
            }

            10 -> {
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    Text("确认绑定", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                }
            }

            11 -> {
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    Text("创建账本", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                }
            }

            12 -> {
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // The month and year tabs are the only branches that pass a modifier: padding
                    // of 16 on the `ModifierCompanion` base. Their trailing integers (54, 131068)
                    // differ from the plain form's (6, 131070), so edit them together with the
                    // argument list.
                    Text(
                        "按月查看", LayoutModifiers.padding(ModifierCompanion, 16), 0L, 0L,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 54, 0, 131068
                    )
                }
            }

            13 -> {
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    Text(
                        "按年查看", LayoutModifiers.padding(ModifierCompanion, 16), 0L, 0L,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 54, 0, 131068
                    )
                }
            }

            14 -> {
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // This cancel variant passes `ColorPalette.cancelColor` as the third argument
                    // instead of 0L, with trailing integers 390 and 131066. Id 16 below draws
                    // exactly the same thing.
                    Text(
                        "取消", null, ColorPalette.cancelColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, p2, 390, 0, 131066
                    )
                }
            }

            15 -> {
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    Text("确定", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                }
            }

            16 -> {
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    Text(
                        "取消", null, ColorPalette.cancelColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, p2, 390, 0, 131066
                    )
                }
            }

            17 -> {
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // Ids 15 and 17 both draw the confirm label "确定", and they pair with the
                    // coloured cancel branches 14 and 16.
                    Text("确定", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                }
            }

            18 -> {
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // The "set up later" / "go to settings" pair appears twice, as ids 18/19 and
                    // 20/21, with identical output.
                    Text("稍后设置", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                }
            }

            19 -> {
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    Text("前往设置", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                }
            }

            20 -> {
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    Text("稍后设置", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                }
            }

            21 -> {
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    Text("前往设置", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                }
            }

            22 -> {
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // The size value comes from `ColorUtils.toSp(14)` and is passed in the
                    // font-size position of `Text`. It is computed again on every non-skipped
                    // pass.
                    val fontSize = ColorUtils.toSp(14)
                    val colorSchemeLocal = LocalColorScheme
                    // The colour is read on each draw by `consume` on the current
                    // `LocalColorScheme` value, cast to `ColorScheme`, taking its `accentColor`. A
                    // scheme provided higher in the tree therefore recolours this label. A
                    // provided value that is not a `ColorScheme` throws here.
                    Text(
                        "+ 添加报销账户", null,
                        ((p2 as ComposerImpl).consume(colorSchemeLocal) as ColorScheme).accentColor, fontSize, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 3078, 0, 131058
                    )
                }
            }

            23 -> {
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    val fontSize = ColorUtils.toSp(14)
                    val colorSchemeLocal = LocalColorScheme
                    Text(
                        "+ 添加报销账户", null,
                        ((p2 as ComposerImpl).consume(colorSchemeLocal) as ColorScheme).accentColor, fontSize, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 3078, 0, 131058
                    )
                }
            }

            24 -> {
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    val fontSize = ColorUtils.toSp(14)
                    val colorSchemeLocal = LocalColorScheme
                    // Id 24 matches ids 22 and 23 except that its label drops the leading "+ ".
                    // The colour, size and trailing integers (3078, 131058) are the same.
                    Text(
                        "添加报销账户", null,
                        ((p2 as ComposerImpl).consume(colorSchemeLocal) as ColorScheme).accentColor, fontSize, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 3078, 0, 131058
                    )
                }
            }

            25 -> {
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    Text("关闭", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                }
            }

            26 -> {
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // Ids 25, 26 and 27 all render the close label "关闭" in plain form, despite
                    // their different constant names.
                    Text("关闭", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                }
            }

            27 -> {
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    Text("关闭", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                }
            }

            28 -> {
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // Id 28 is the last explicit case. Adding a new label with id 29 or above
                    // requires a new branch placed before `else`; otherwise the new id shows the
                    // unbind text.
                    Text("解散", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                }
            }

            else -> {
                // The fallback is reached by id 29, the `UnbindTextButton` constant, and by any
                // unlisted id.
                if ((p3 and 0x11) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    Text("解绑", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                }
            }
        }
    }

    /**
     * The companion creates one shared instance per id, 0 through 29, in order. Instances carry no
     * state beyond the immutable `id`, so sharing them across call sites is possible. Each
     * constant's number must match the branch whose label it is meant to draw.
     */
    companion object {
        @JvmField
        val UpdateNowButton = ButtonContent(0)

        @JvmField
        val LaterTextButton = ButtonContent(1)

        @JvmField
        val UpdateNowButtonSecond = ButtonContent(2)

        @JvmField
        val CancelTextButton = ButtonContent(3)

        @JvmField
        val InstallButton = ButtonContent(4)

        @JvmField
        val LaterTextButtonSecond = ButtonContent(5)

        @JvmField
        val InstallButtonSecond = ButtonContent(6)

        @JvmField
        val CancelTextButtonSecond = ButtonContent(7)

        @JvmField
        val SaveButton = ButtonContent(8)

        @JvmField
        val CancelTextButtonThird = ButtonContent(9)

        @JvmField
        val ConfirmBindButton = ButtonContent(10)

        @JvmField
        val CreateLedgerButton = ButtonContent(11)

        /**
         * The tab constants (12 and 13) are the only ones whose content carries its own padding.
         * Placing them in a container that also pads adds the two amounts.
         */
        @JvmField
        val MonthViewTab = ButtonContent(12)

        @JvmField
        val YearViewTab = ButtonContent(13)

        /**
         * `CancelButton` and `CancelButtonSecond` use the coloured cancel branches.
         * `CancelTextButton` and its numbered siblings use the plain ones, so the choice of
         * constant decides whether `cancelColor` applies.
         */
        @JvmField
        val CancelButton = ButtonContent(14)

        @JvmField
        val ConfirmButton = ButtonContent(15)

        @JvmField
        val CancelButtonSecond = ButtonContent(16)

        @JvmField
        val ConfirmButtonSecond = ButtonContent(17)

        @JvmField
        val LaterSetupTextButton = ButtonContent(18)

        @JvmField
        val GoSetupButton = ButtonContent(19)

        @JvmField
        val LaterSetupTextButtonSecond = ButtonContent(20)

        @JvmField
        val GoSetupButtonSecond = ButtonContent(21)

        /**
         * Constants 22 and 23 render identically, with the accent colour and the "+ " prefix.
         * Constant 24 drops the prefix.
         */
        @JvmField
        val AddReimbursementAccountText = ButtonContent(22)

        @JvmField
        val AddReimbursementAccountTextSecond = ButtonContent(23)

        @JvmField
        val AddReimbursementAccountButton = ButtonContent(24)

        @JvmField
        val CloseTextButton = ButtonContent(25)

        @JvmField
        val CloseButton = ButtonContent(26)

        @JvmField
        val CloseButtonSecond = ButtonContent(27)

        @JvmField
        val DissolveTextButton = ButtonContent(28)

        /**
         * `UnbindTextButton` is the only constant with no explicit branch of its own. It relies on
         * `else`, so it keeps working even if ids are renumbered, as long as its id stays
         * unmatched.
         */
        @JvmField
        val UnbindTextButton = ButtonContent(29)
    }
}
