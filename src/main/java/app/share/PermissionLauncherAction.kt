/*
 * When invoked, opens accessibility settings through the launcher currently held in launcherRef.
 * Both branches on action make the same call, so the value of action never changes the result.
 */
package app.share

import android.content.Intent
import kotlin.jvm.internal.Ref

class PermissionLauncherAction(val launcherRef: Ref.ObjectRef<c.j_2<Intent>>, val action: Int) : Function0<Unit> {
    override fun invoke() {
        when (this.action) {
            0 -> {
                app.ui3.openAccessibilitySettings(this.launcherRef.element)
            }
            else -> {
                app.ui3.openAccessibilitySettings(this.launcherRef.element)
            }
        }
    }
}
