/*
 * Saves and restores the state of a keyed group of handles. b() must run first: it consumes the
 * registry's restored bundle once and forces creation of the lazy map. The flag b records this
 * until the next saveState.
 */
package androidx.lifecycle

import android.os.Bundle
import bundleio.BundleWriter
import app.sdk.BundleUtils
import savedstate.SavedStateProvider
import savedstate.SavedStateRegistry

class X_2(savedStateRegistry: SavedStateRegistry, viewModelStoreOwner: ViewModelStoreOwner) :
    SavedStateProvider {
    @JvmField
    val a: SavedStateRegistry = savedStateRegistry

    @JvmField
    val d: Lazy<Any?> = lazy(W_2(viewModelStoreOwner, 0))

    @JvmField
    var b = false

    @JvmField
    var c: Bundle? = null

    override fun saveState(): Bundle {
        val outState = BundleUtils.toBundle(*(emptyMap<String, Any?>()).toList().toTypedArray())
        val original = c
        if (original != null) {
            outState.putAll(original)
        }

        for (entry in (d.value as Y_2).a.entries) {
            val key = entry.key as String
            val savedState = (entry.value as N_2).b.stateProvider.saveState()
            // Empty per-key bundles are skipped, so a restored value under the same key taken from
            // c survives.
            if (!savedState.isEmpty) {
                BundleWriter.putBundle(outState, key, savedState)
            }
        }
        b = false
        return outState
    }

    fun b() {
        if (!b) {
            val storedBundle = a.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider")
            val bundle = BundleUtils.toBundle(*(emptyMap<String, Any?>()).toList().toTypedArray())
            val original = c
            if (original != null) {
                bundle.putAll(original)
            }
            // Restored keys override matching keys already in c, because they are added after it.
            storedBundle?.let {
                bundle.putAll(it)
            }
            this.c = bundle
            this.b = true
            d.value as Y_2
        }
    }
}
