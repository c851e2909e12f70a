/*
 * Wraps the app's private SharedPreferences file, named after the package and opened lazily on
 * first use, and supplies property delegates for Int, String and Boolean values. The delegates
 * ignore any enclosing Preferences instance and always go through PreferenceManager.prefs. Every
 * write uses apply, which updates memory at once and saves to disk in the background.
 */
package app.capture

import android.content.Context
import android.content.SharedPreferences
import com.valnoto.monkeyai.util.PreferenceManager
import kotlin.reflect.KProperty

class Preferences(
    context: Context
) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    }

    /**
     * Takes the default before the key, the reverse of getStringPref; IntPreference relies on this
     * order.
     */
    fun getIntPref(default: Int, key: String): Int = prefs.getInt(key, default)

    /**
     * Falls back to the default when the stored value comes back null.
     */
    fun getStringPref(key: String, default: String): String = prefs.getString(key, default) ?: default

    fun getSharedPreferences(): SharedPreferences = prefs

    fun putStringPref(key: String, value: String) {
        with(prefs.edit()) {
            putString(key, value)
            apply()
        }
    }

    /**
     * Int delegate that reads through getIntPref and writes straight to the underlying
     * SharedPreferences editor.
     */
    class IntPreference(private val key: String, private val defaultValue: Int) {
        operator fun getValue(thisRef: Any?, property: KProperty<*>): Int =
            PreferenceManager.prefs.getIntPref(defaultValue, key)

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
            with(PreferenceManager.prefs.getSharedPreferences().edit()) {
                putInt(key, value)
                apply()
            }
        }
    }

    /**
     * Delegate that reads and writes through the PreferenceManager instance, not through an enclosing
     * Preferences.
     */
    class StringPreference(private val key: String, private val defaultValue: String) {
        operator fun getValue(thisRef: Any?, property: KProperty<*>): String =
            PreferenceManager.prefs.getStringPref(key, defaultValue)

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
            PreferenceManager.prefs.putStringPref(key, value)
        }
    }

    /**
     * Delegate that also goes through PreferenceManager, with defaultValue returned when the key is
     * absent.
     */
    class BooleanPreference(private val key: String, private val defaultValue: Boolean) {
        operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
            PreferenceManager.prefs.getSharedPreferences().getBoolean(key, defaultValue)

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
            with(PreferenceManager.prefs.getSharedPreferences().edit()) {
                putBoolean(key, value)
                apply()
            }
        }
    }
}
