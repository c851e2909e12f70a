/*
 * Stores the theme type and skin id in the theme DataStore and exposes them as flows and one-shot
 * reads. setSkin also copies the id into SharedPreferences.
 */
package app.theme

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ThemePreferences(
    val context: Context,
) {

    /**
     * A SharedPreferences file with the same name as the DataStore; only setSkin writes to it,
     * under "skin_id".
     */
    val prefs = context.getSharedPreferences(
        "theme_prefs",
        Context.MODE_PRIVATE,
    )

    /**
     * Maps the stored ordinal back to a ThemeType and uses DEFAULT when no type has been saved.
     */
    val typeFlow: Flow<ThemeType> =
        context.dataStore.data.map { prefs ->
            ThemeType.entries[prefs[themeTypeKey] ?: ThemeType.DEFAULT.ordinal]
        }

    val skinFlow: Flow<String> =
        context.dataStore.data.map { prefs ->
            prefs[skinIdKey] ?: "cartoon"
        }

    suspend fun setSkin(skinId: String) {
        context.dataStore.edit { prefs ->
            prefs[skinIdKey] = skinId
        }
        prefs.edit()
            .putString("skin_id", skinId)
            .apply()
    }

    suspend fun setThemeType(themeType: ThemeType) {
        context.dataStore.edit(SetTypeAction(themeType))
    }

    suspend fun readThemeType(): Int = TypeReader(this).read()

    suspend fun readSkinId(): String = SkinReader(this).read()

    companion object {
        val themeTypeKey = intPreferencesKey("theme_type")
        val skinIdKey = stringPreferencesKey("skin_id")
    }
}
