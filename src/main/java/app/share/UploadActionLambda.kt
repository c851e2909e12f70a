/*
 * Supplies five fixed text labels as composable lambdas, one per kind, for button scopes and a
 * card scope. kind picks both the string and the scope type p1 is cast to; kinds 1 and 2 add a
 * modifier from a_2.o with 16f, and the last branch shrinks its text with SpUnits.b(8). The
 * companion object creates one shared instance per kind, so callers reuse those fields rather than
 * constructing new lambdas.
 */
package app.share

import app.compose.layout.TextComposable
import app.compose.runtime.Composer
import app.compose.ui.ModifierCompanion
import app.compose.util.SpUnits
import app.ui.layout.ButtonScope
import app.ui.layout.CardScope
import androidx.compose.runtime.ComposerImpl

/**
 * kind picks the branch in invoke; every value other than 0 to 3 takes the last branch.
 */
class UploadActionLambda(
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Each branch casts p1 to its scope type, p2 to Composer and p3 to Number, so a mismatched
     * caller fails with ClassCastException before any text is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val mod = ModifierCompanion.b
        when (kind) {
            0 -> {
                p1 as ButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val composerImpl = composer as ComposerImpl
                // Text is skipped only when changed masked with 17 equals 16 and F() is true; for
                // example changed 17 masks to 17 and is always emitted.
                if ((changed and 17) == 16 && composerImpl.F()) {
                    composerImpl.Z()
                } else {
                    TextComposable.b(
                        "关闭",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        6,
                        0,
                        131070
                    )
                }
            }

            1 -> {
                // Kinds 1 and 2 expect a CardScope, unlike the button kinds, and apart from the
                // label they differ from them only in the modifier from a_2.o(mod, 16f) and the
                // flags 54 and 131068.
                p1 as CardScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val composerImpl = composer as ComposerImpl
                if ((changed and 17) == 16 && composerImpl.F()) {
                    composerImpl.Z()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.o(mod, 16f)
                    TextComposable.b(
                        "按月上传",
                        modifier,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        54,
                        0,
                        131068
                    )
                }
            }

            // Same as kind 1 except for its label string.
            2 -> {
                p1 as CardScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val composerImpl = composer as ComposerImpl
                if ((changed and 17) == 16 && composerImpl.F()) {
                    composerImpl.Z()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.o(mod, 16f)
                    TextComposable.b(
                        "按年上传",
                        modifier,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        54,
                        0,
                        131068
                    )
                }
            }

            // Kind 3 matches kind 0 in every argument except its label.
            3 -> {
                p1 as ButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val composerImpl = composer as ComposerImpl
                if ((changed and 17) == 16 && composerImpl.F()) {
                    composerImpl.Z()
                } else {
                    TextComposable.b(
                        "确认",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        6,
                        0,
                        131070
                    )
                }
            }

            else -> {
                // The fallback serves kind 4, the uploadedBadge field, and any other value; it is
                // the only branch passing SpUnits.b(8) as the fourth argument, with flags 3078 and
                // 131062.
                p1 as ButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val composerImpl = composer as ComposerImpl
                if ((changed and 17) == 16 && composerImpl.F()) {
                    composerImpl.Z()
                } else {
                    TextComposable.b(
                        "已上传",
                        null,
                        0L,
                        SpUnits.b(8),
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3078,
                        0,
                        131062
                    )
                }
            }
        }
    }

    companion object {
        @JvmField
        val closeButton = UploadActionLambda(0)

        @JvmField
        val monthlyTab = UploadActionLambda(1)

        @JvmField
        val yearlyTab = UploadActionLambda(2)

        @JvmField
        val confirmButton = UploadActionLambda(3)

        @JvmField
        val uploadedBadge = UploadActionLambda(4)
    }
}
