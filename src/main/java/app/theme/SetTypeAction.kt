/*
 * Stores the given theme type's ordinal under the theme type key when passed to a DataStore edit.
 */
package app.theme

import androidx.datastore.preferences.core.MutablePreferences

internal class SetTypeAction(private val themeType: ThemeType) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[ThemePreferences.themeTypeKey] = themeType.ordinal
    }
}
