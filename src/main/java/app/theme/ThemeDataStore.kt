/*
 * Provides a preferences DataStore named "theme_prefs" as a Context extension, read and edited by
 * the theme classes.
 */
package app.theme

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "theme_prefs",
)
