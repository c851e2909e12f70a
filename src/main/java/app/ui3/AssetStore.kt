/*
 * Wraps preferencesDataStore so callers get a Context property delegate for a Preferences
 * DataStore stored under the given name.
 */
package app.ui3

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlin.properties.ReadOnlyProperty

internal fun createAssetStore(name: String): ReadOnlyProperty<Context, DataStore<Preferences>> =
    preferencesDataStore(name = name)
