/*
 * Draws the content of an unzip button row. While loading, it shows a 16dp Z.b4_2.a element with
 * width 2.0f, a 6dp gap and 解压中… at size 14; otherwise it shows only 确认解压 at size 15.
 */
package ui.emailbill

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class UnzipButtonContent2(
    val loading: Boolean
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, flags: Int): Unit {
        // Bits 0 and 4 of flags decide skipping: the body is skipped only when they read 16 and
        // the composer is skipping.
        if ((flags and 17) != 16 || !composer.skipping) {
            if (loading) {
                // Each branch has its own group key, so toggling loading replaces one group's
                // content instead of reusing it.
                composer.startReplaceableGroup(-1_853_093_157)
                Z.b4_2.a(Modifier.size(16.dp), w0.A_2.g, 2.0f, 0L, 0, composer, 438, 24)
                A.d_2.b(composer, Modifier.width(6.dp))
                Z.D5_2.b("解压中…", null, 0L, V4.R3.b(14), e1.L_2.g, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199_686, 0, 131_030)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1_852_671_340)
                Z.D5_2.b("确认解压", null, 0L, V4.R3.b(15), e1.L_2.i, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199_686, 0, 131_030)
                composer.endReplaceableGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
