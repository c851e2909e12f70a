/*
 * Android version helpers: first use of the object calls ApiLevelRegistry.get with several levels
 * on SDK 30 and above, and isAtLeastVanillaIceCream reports SDK 35 or a matching preview build.
 */
package build.version

import A1.ApiLevelRegistry
import android.os.Build
import java.util.Locale

object BuildVersions {

  init {
      val minSdkVersion = 30
      if (Build.VERSION.SDK_INT >= minSdkVersion) {
          ApiLevelRegistry.get(30)
      }
      if (Build.VERSION.SDK_INT >= minSdkVersion) {
          ApiLevelRegistry.get(31)
      }
      if (Build.VERSION.SDK_INT >= minSdkVersion) {
          ApiLevelRegistry.get(33)
      }
      if (Build.VERSION.SDK_INT >= minSdkVersion) {
          ApiLevelRegistry.get(1000000)
      }
  }
        /**
         * Checks if we are on at least the in-development pre-release build of SDK 35.
         */
        @JvmStatic
        public fun isAtLeastVanillaIceCream(): Boolean {
            // True on SDK 35+, or on SDK 34 preview builds whose codename, uppercased, sorts at or
            // after VANILLAICECREAM; e.g. SDK 34 with "VanillaIceCream" gives true, with "REL"
            // false.
            return (Build.VERSION.SDK_INT >= 35 ||
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                            Build.VERSION.CODENAME != "REL" &&
                            Build.VERSION.CODENAME
                                .uppercase(Locale.ROOT)
                                .compareTo("VanillaIceCream".uppercase(Locale.ROOT)) >= 0))
        }
}
