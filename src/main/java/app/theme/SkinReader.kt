/*
 * Reads the skin id once from the current DataStore snapshot, returning "cartoon" when none is
 * stored.
 */
package app.theme

import kotlinx.coroutines.flow.first

internal class SkinReader(private val owner: ThemePreferences) {
    suspend fun read(): String {
        val preferences = owner.context.dataStore.data.first()
        return preferences[ThemePreferences.skinIdKey] ?: "cartoon"
    }
}
