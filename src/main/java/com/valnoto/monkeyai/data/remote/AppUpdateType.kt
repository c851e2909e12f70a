/*
 * Plain Int codes that are stored in AppUpdateCheck.updateType, so parsed values compare with them
 * directly.
 */
package com.valnoto.monkeyai.data.remote

object AppUpdateType {
    const val NONE: Int = 1
    const val OPTIONAL = 2
    const val FORCE = 3
}
