/*
 * Reads the theme type ordinal once from the DataStore snapshot, or DEFAULT's ordinal when none is
 * stored.
 */
package app.theme

import kotlinx.coroutines.flow.first

internal class TypeReader(private val owner: ThemePreferences) {
    suspend fun read(): Int {
        val preferences = owner.context.dataStore.data.first()
        return preferences[ThemePreferences.themeTypeKey] ?: ThemeType.DEFAULT.ordinal
    }
}
