/*
 * Passes the fixed 保存到相册 label, together with p2, to D5_2.b.
 */
package app.share

import A.p0_2
import androidx.compose.runtime.a_2
import app.compose.runtime.r_2
import e1.L_2
import V4.R3
import w0.A_2
import Z.D5_2

object SaveToAlbumButton : (p0_2, r_2, Int) -> Unit {
    override fun invoke(p1: p0_2, p2: r_2, p3: Int) {
        // Example: p3 = 0x10 masks to 16, so only Z() is called when F() also returns true; p3 =
        // 0x11 masks to 17 and always reaches D5_2.b.
        if ((p3 and 0x11) == 16 && (p2 as a_2).F()) {
            p2.Z()
        } else {
            D5_2.b(
                "保存到相册", null, A_2.g, R3.b(16), L_2.g, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, p2, 200070, 0, 131026
            )
        }
    }
}
