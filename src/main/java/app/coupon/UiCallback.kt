/*
 * Dispatches a one-argument callback chosen by kind. Kinds 0 and 2 show the argument as a message,
 * and kind 1 copies an asset ID to the clipboard and confirms it. Every other kind builds a
 * navigation controller and restores its saved state from an optional Bundle: navigator state,
 * back stack, destination-to-id mapping and per-id entry stacks. It then returns the controller.
 * With a null bundle the controller comes back with none of this restored.
 */
package app.coupon

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import app.capture.showMessage
import navigation.SavedEntryState
import navutil.BundleReader
import navutil.NavigationUtils
import navutil.NullFieldThrower

/**
 * These are the fixed keys of the controller's saved state. Per-id entry lists sit under
 * KEY_BACK_STACK_STATES plus a colon and the id.
 */
private const val KEY_NAVIGATOR_STATE = "android-support-nav:controller:navigatorState"
private const val KEY_BACK_STACK = "android-support-nav:controller:backStack"
private const val KEY_BACK_STACK_DEST_IDS = "android-support-nav:controller:backStackDestIds"
private const val KEY_BACK_STACK_IDS = "android-support-nav:controller:backStackIds"
private const val KEY_BACK_STACK_STATES = "android-support-nav:controller:backStackStates"
private const val KEY_DEEP_LINK_HANDLED = "android-support-nav:controller:deepLinkHandled"

private class UiCallback(
    private val context: Context,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                // The cast throws if arg is null or not a String, and the same holds for kinds 1
                // and 2.
                showMessage(context, arg as String)
                Unit
            }
            1 -> {
                val uid = arg as String
                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(ClipData.newPlainText("资产ID", uid))
                showMessage(context, "资产ID已复制")
                Unit
            }
            2 -> {
                showMessage(context, arg as String)
                Unit
            }
            else -> {
                val bundle = arg as Bundle?
                val navController = NavigationUtils.createNavController(context)
                if (bundle != null) {
                    // Setting the class loader before any read lets the parcelable entries in the
                    // bundle be rebuilt with the app's classes.
                    bundle.classLoader = navController.context.classLoader
                }
                val core = navController.core
                val backStackStates = core.backStackStates
                // Restore the saved navigation state from the bundle
                if (bundle != null) {
                    core.navigatorStateToRestore =
                        if (bundle.containsKey(KEY_NAVIGATOR_STATE)) {
                            BundleReader.requireBundle(bundle, KEY_NAVIGATOR_STATE)
                        } else {
                            null
                        }
                    core.backStackToRestore =
                        if (bundle.containsKey(KEY_BACK_STACK)) {
                            BundleReader.requireBundleList(bundle, KEY_BACK_STACK).toTypedArray()
                        } else {
                            null
                        }
                    // Clearing first leaves only the states read from this bundle in the map.
                    backStackStates.clear()
                    if (bundle.containsKey(KEY_BACK_STACK_DEST_IDS) && bundle.containsKey(KEY_BACK_STACK_IDS)) {
                        val destIds = bundle.getIntArray(KEY_BACK_STACK_DEST_IDS)
                            ?: NullFieldThrower.keyNotFound(KEY_BACK_STACK_DEST_IDS)
                        val ids = bundle.getStringArrayList(KEY_BACK_STACK_IDS)
                            ?: NullFieldThrower.keyNotFound(KEY_BACK_STACK_IDS)
                        // The two arrays are read in parallel, and an empty id is stored as null.
                        // For example, destIds [5, 9] with ids ["a", ""] gives 5→"a" and 9→null.
                        // If ids is shorter than destIds, the indexing throws.
                        destIds.forEachIndexed { index, destId ->
                            core.backStackMap[destId] = if (ids[index] != "") ids[index] else null
                        }
                    }
                    if (bundle.containsKey(KEY_BACK_STACK_STATES)) {
                        val stateIds = bundle.getStringArrayList(KEY_BACK_STACK_STATES)
                            ?: NullFieldThrower.keyNotFound(KEY_BACK_STACK_STATES)
                        for (id in stateIds) {
                            // For id "x", the entries are read from KEY_BACK_STACK_STATES + ":x".
                            // Ids that have no such key are skipped.
                            val key = "$KEY_BACK_STACK_STATES:$id"
                            if (BundleReader.contains(bundle, key)) {
                                val list = BundleReader.requireBundleList(bundle, key)
                                val deque = ArrayDeque<SavedEntryState>(list.size)
                                for (entryBundle in list) {
                                    deque.add(SavedEntryState(entryBundle))
                                }
                                backStackStates[id] = deque
                            }
                        }
                    }
                }
                if (bundle != null) {
                    val handled = bundle.getBoolean(KEY_DEEP_LINK_HANDLED, false)
                    // Reading with both defaults distinguishes a stored false from a missing key.
                    // A stored false reads false twice, a missing key reads false and then true
                    // and becomes null, and a stored true stays true. Null then falls back to
                    // false, so only a stored true sets deepLinkHandled.
                    val deepLinkHandled: Boolean? =
                        if (!handled && bundle.getBoolean(KEY_DEEP_LINK_HANDLED, true)) null else handled
                    navController.deepLinkHandled = deepLinkHandled ?: false
                }
                navController
            }
        }
    }
}
