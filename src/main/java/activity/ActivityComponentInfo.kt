/*
 * Immutable value pairing a package name with a launch path.
 */
package activity

data class ActivityComponentInfo(val packageName: String, val launchPath: String)
