package activity.result

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.lifecycle.Lifecycle
import app.picker.ActivityResultContract

/**
 * 抽象应用内注册表，用于将 activity 结果分派到注册键。
 */
abstract class ActivityResultRegistry {
    // A mapping from the integer request codes to their String keys
    private val codeToKey: MutableMap<Int, String> = mutableMapOf()

    // A mapping from the String keys to their respective integer request codes
    private val keyToCode: MutableMap<String, Int> = mutableMapOf()

    // Lifecycle holders by String key
    private val lifecycleObservers: MutableMap<String, LifecycleObserverHolder> = mutableMapOf()

    // Keys whose callback is still waiting for a result
    private val pendingKeys: MutableList<String> = mutableListOf()

    // Raw results kept until a callback is registered for their key
    private val savedState = Bundle()

    @Transient
    private val callbackRecords: MutableMap<String, RegisteredCallback> = mutableMapOf()

    // Parsed results kept until a callback is registered for their key
    private val pendingResults: MutableMap<String, Any?> = mutableMapOf()

    /**
     * Dispatches a generic result to the callback associated with [requestCode].
     *
     * @param requestCode requestCode to dispatch
     * @param resultCode resultCode to dispatch
     * @param data data to dispatch
     * @return true if [requestCode] belongs to a registered key
     */
    fun dispatchResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        // An unknown request code is not consumed, so the caller can route it elsewhere.
        val key: String = codeToKey[requestCode] ?: run {
            return false
        }
        doDispatch(key, resultCode, data)
        return true
    }

    /**
     * Launches [contract] with [input] under [requestCode].
     *
     * @param requestCode The request code to launch with
     * @param contract The contract to parse the result with
     * @param input The input to launch with
     */
    abstract fun <I, O> launch(
        requestCode: Int,
        contract: ActivityResultContract<I, O>,
        input: I,
    )

    private fun doDispatch(
        key: String,
        resultCode: Int,
        data: Intent?
    ) {
        val registered = callbackRecords[key]
        // Without a registered callback and a pending key, the raw result is stored under the key.
        // It replaces any earlier one and waits for the next register call.
        if (registered == null || !pendingKeys.contains(key)) {
            // No callback is waiting: drop any parsed result and keep the raw one
            pendingResults.remove(key)
            savedState.putParcelable(key, ActivityResult(resultCode, data))
            return
        }
        registered.callback.onActivityResult(registered.contract.parseResult(resultCode, data))
        // A key is delivered at most once while pending. A later dispatch for it is stored rather
        // than delivered.
        pendingKeys.remove(key)
    }


    /**
     * Register a key with a given callback and contract. Results dispatched for the key are
     * parsed by the contract and passed to the callback; results that arrived before this
     * call are delivered right away.
     *
     * @param key Internal unique key used to back this call
     * @param contract Contract that translates the input and result types
     * @param callback Callback that is called on activity result
     * @param I Type of input needed to launch the activity
     * @param O Type of result returned from the activity
     *
     * @return A launcher bound to this registry, [key] and [contract]
     */
    fun <I, O> register(
        key: String,
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> {
        val existing = keyToCode.get(key)
        // Reuses the key's existing code. Otherwise it draws random codes until one is not held by
        // another key, then records both directions of the mapping.
        val requestCode = existing ?: generateSequence(RequestCodeGenerator.instance).first {
            !codeToKey.containsKey(it)
        }.also {
            codeToKey.put(it, key)
            keyToCode.put(key, it)
        }


        // The types are erased so callbacks of different input and output types share one map. The
        // stored contract always parses results for its own callback.
        @Suppress("UNCHECKED_CAST")
        callbackRecords[key] = RegisteredCallback(callback as ActivityResultCallback<Any?>, contract as ActivityResultContract<Any?, Any?>)
        if (!pendingKeys.contains(key)) pendingKeys.add(key)
        // Check for any stored parsed results
        if (pendingResults.containsKey(key)) {
            val pendingResult = pendingResults[key] as O
            pendingResults.remove(key)
            callback.onActivityResult(pendingResult)
        }

        // API 34 and above read through the compat helper. Older versions use the untyped
        // getParcelable and a safe cast, so a non-ActivityResult value gives null.
        val storeActivityResult = if (Build.VERSION.SDK_INT >= 34)
            app.compat.ActivityResultCompat.readResult<ActivityResult?>(
                savedState,
                key
            ) else savedState.getParcelable<Parcelable>(key) as? ActivityResult
        storeActivityResult?.let {
            // The stored result is removed before delivery, so it reaches a callback only once.
            savedState.remove(key)
            val parsedResult = contract.parseResult(it.resultCode, it.data)
            callback.onActivityResult(parsedResult)
        }
        return ActivityResultLauncher(this, key, contract)
    }
    internal class RegisteredCallback(
        val callback: ActivityResultCallback<Any?>,
        val contract: ActivityResultContract<Any?, Any?>
    )

    /**
     * Holds a lifecycle together with the observers kept for it.
     */
    private class LifecycleObserverHolder(val lifecycle: Lifecycle) {
        private val observers = mutableListOf<Any>()

    }
}
