/*
 * Turns each Preferences snapshot into the value stored under one key, and emits the supplied
 * default downstream when that key is absent.
 */
package app.ui.bill

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class DefaultValueCollector(
    private val downstream: FlowCollector<Any?>,
    private val key: Preferences.Key<*>,
    private val defaultValue: Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(
            (value as Preferences)[key] ?: defaultValue,
        )
    }
}
