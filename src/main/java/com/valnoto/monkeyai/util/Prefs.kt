package com.valnoto.monkeyai.util

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The app's SharedPreferences (file named after the package). The delegates below read and write
 * [PreferenceManager.prefs], so PreferenceManager.init must have run first.
 */
class Prefs(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    /** A String, Int, Long, Float or Boolean preference; the type comes from [default]. */
    open class Preference<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T =
            with(PreferenceManager.prefs.sharedPreferences) {
                when (default) {
                    is String -> getString(key, default)
                    is Int -> getInt(key, default)
                    is Long -> getLong(key, default)
                    is Float -> getFloat(key, default)
                    is Boolean -> getBoolean(key, default)
                    else -> throw IllegalArgumentException("unsupported preference type for $key")
                } as T
            }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            val editor = PreferenceManager.prefs.sharedPreferences.edit()
            when (value) {
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                is Boolean -> editor.putBoolean(key, value)
                else -> throw IllegalArgumentException("unsupported preference type for $key")
            }
            editor.apply()
        }
    }

    class StringPreference(key: String, default: String) : Preference<String>(key, default)
    class IntPreference(key: String, default: Int) : Preference<Int>(key, default)
    class BooleanPreference(key: String, default: Boolean) : Preference<Boolean>(key, default)
}
