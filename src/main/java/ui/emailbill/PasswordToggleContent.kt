/*
 * Provides composable content either for a password visibility icon that flips with visibleState
 * or for a top bar whose actions use the same state. Both bodies skip to the group end when the
 * low two bits of flags equal 2 and the composer is skipping. Both pick a fixed colour in dark
 * theme and otherwise read a colour from the composition local Z.t0_2.a.
 */
package ui.emailbill

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import accounting.InviteContent
import ui.emailbill.EmailBillScreenKt

// mode 0 draws the password visibility icon, any other mode draws the app bar
class PasswordToggleContent(
    val darkTheme: Boolean,
    val visibleState: MutableState<Boolean>,
    val mode: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        when (mode) {
            0 -> visibilityIcon(composer, flags)
            else -> appBar(composer, flags)
        }
    }

    private fun visibilityIcon(composer: Composer, flags: Int) {
        if ((3 and flags) != 2 || !composer.skipping) {
            // The icon and its description both read visibleState.value, so they change together:
            // true gives VisibilityOff with 隐藏密码, and false gives Visibility with 显示密码.
            val iconVec = if (visibleState.value) {
                Icons.Filled.VisibilityOff
            } else {
                Icons.Filled.Visibility
            }
            val desc = if (visibleState.value) "隐藏密码" else "显示密码"
            // The tint choice sits in its own replaceable group because only the light-theme
            // branch reads a composition local.
            composer.startReplaceableGroup(1_741_223_406)
            val iconTint = if (darkTheme) {
                Color(4_287_326_484)
            } else {
                (composer.consume(Z.t0_2.a) as Z.r0_2).s
            }
            composer.endReplaceableGroup()
            Z.q2_2.b(iconVec, desc, Modifier.size(20.dp), iconTint, composer, 384, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun appBar(composer: Composer, flags: Int) {
        if ((3 and flags) != 2 || !composer.skipping) {
            // The actions come from InviteContent in mode 2 with the shared visibleState, so they
            // see the same visibility flag as the icon.
            val actions = l0.p_2.e(-1_872_522_466, InviteContent(visibleState, 2), composer)
            composer.startReplaceableGroup(2_048_955_244)
            val paletteColor = if (darkTheme) {
                Color(4_294_897_802)
            } else {
                (composer.consume(Z.t0_2.a) as Z.r0_2).b
            }
            composer.endReplaceableGroup()
            Z.B_2.c(
                EmailBillScreenKt.titleLambda,
                null,
                null,
                actions,
                0.0f,
                null,
                Z.K5_2.c(paletteColor, 0L, 0L, 0L, composer, 30),
                composer,
                3078,
                182
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
