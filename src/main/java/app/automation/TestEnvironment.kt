/*
 * Selects a fake environment when the build fingerprint reads robolectric, case-insensitively, and
 * otherwise leaves it null.
 */
package app.automation

import android.os.Build
import java.util.Locale

abstract class TestEnvironment {
    companion object {
        public val fakeEnvironment: RobolectricFakeEnvironment? = when (
            Build.FINGERPRINT.lowercase(Locale.ROOT)
        ) {
            "robolectric" -> RobolectricFakeEnvironment()
            else -> null
        }
    }
}
