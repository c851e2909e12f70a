/*
 * Reads and writes single values in the SharedPreferences behind PreferenceManager.prefs. Each
 * typed helper branches on a fixed class literal, so the branch that matches its own type is the
 * one that runs: getBoolean, getLong, putBoolean, putInt or putLong. Writes go through apply(), so
 * the value is visible in memory at once and is saved to disk in the background. The string
 * helpers go through getStringPref and putStringPref on prefs instead. The token expiry is kept
 * under the key "script_token_expires_at".
 */
package app.ui3

import android.content.SharedPreferences
import app.capture.Preferences
import com.valnoto.monkeyai.util.PreferenceManager

/** The SharedPreferences behind the app's preferences file, as these helpers read it. */
private val Preferences.sharedPreferences: SharedPreferences get() = getSharedPreferences()

/**
 * The Boolean branch runs, which returns false for a missing key. If the key holds a value of
 * another type, SharedPreferences.getBoolean throws ClassCastException.
 */
fun getBoolean2(key: String): Boolean {
    return when (Boolean::class) {
        String::class -> PreferenceManager.prefs.sharedPreferences.getString(key, false as String) as Boolean
        Int::class -> PreferenceManager.prefs.sharedPreferences.getInt(key, false as Int) as Boolean
        Boolean::class -> PreferenceManager.prefs.sharedPreferences.getBoolean(key, false)
        Float::class -> PreferenceManager.prefs.sharedPreferences.getFloat(key, false as Float) as Boolean
        Long::class -> PreferenceManager.prefs.sharedPreferences.getLong(key, false as Long) as Boolean
        else -> throw IllegalArgumentException("Unsupported type")
    }
}

/**
 * This reads the Long branch with a default of 0L, so a token expiry that was never stored comes
 * back as 0.
 */
fun getTokenExpiresAt(): Long {
    return when (Long::class) {
        String::class -> PreferenceManager.prefs.sharedPreferences.getString("script_token_expires_at", 0L as String) as Long
        Int::class -> PreferenceManager.prefs.sharedPreferences.getInt("script_token_expires_at", 0L as Int) as Long
        Boolean::class -> PreferenceManager.prefs.sharedPreferences.getBoolean("script_token_expires_at", 0L as Boolean) as Long
        Float::class -> PreferenceManager.prefs.sharedPreferences.getFloat("script_token_expires_at", 0L as Float) as Long
        Long::class -> PreferenceManager.prefs.sharedPreferences.getLong("script_token_expires_at", 0L)
        else -> throw IllegalArgumentException("Unsupported type")
    }
}

/**
 * Looks the key up through getStringPref and passes an empty default.
 */
fun getString2(key: String): String {
    return PreferenceManager.prefs.getStringPref(key, "")
}

/**
 * Only the Boolean branch runs, so this stores true with putBoolean; getBoolean2 on the same key
 * then returns true.
 */
fun setTrue(key: String) {
    val b = true
    when (Boolean::class) {
        String::class -> PreferenceManager.prefs.sharedPreferences.edit().putString(key, b as String).apply()
        Int::class -> PreferenceManager.prefs.sharedPreferences.edit().putInt(key, b as Int).apply()
        Boolean::class -> PreferenceManager.prefs.sharedPreferences.edit().putBoolean(key, true).apply()
        Float::class -> PreferenceManager.prefs.sharedPreferences.edit().putFloat(key, b as Float).apply()
        Long::class -> PreferenceManager.prefs.sharedPreferences.edit().putLong(key, b as Long).apply()
        else -> throw IllegalArgumentException("Unsupported type")
    }
}

/**
 * The value comes before the key here, and the Int branch stores it with putInt.
 */
fun putValue(i: Int, key: String) {
    when (Int::class) {
        String::class -> {
            PreferenceManager.prefs.sharedPreferences.edit().putString(key, i as String).apply()
        }
        Int::class -> {
            PreferenceManager.prefs.sharedPreferences.edit().putInt(key, i).apply()
        }
        Boolean::class -> {
            PreferenceManager.prefs.sharedPreferences.edit().putBoolean(key, i as Boolean).apply()
        }
        Float::class -> {
            PreferenceManager.prefs.sharedPreferences.edit().putFloat(key, i as Float).apply()
        }
        Long::class -> {
            PreferenceManager.prefs.sharedPreferences.edit().putLong(key, i as Long).apply()
        }
        else -> throw IllegalArgumentException("Unsupported type")
    }
}

/**
 * Stores under the same key that getTokenExpiresAt reads, so a value written here is read back
 * unchanged; for example 1700L comes back as 1700L.
 */
fun setTokenExpiresAt(l: Long) {
    when (Long::class) {
        String::class -> {
            PreferenceManager.prefs.sharedPreferences.edit().putString("script_token_expires_at", l as String).apply()
        }
        Int::class -> {
            PreferenceManager.prefs.sharedPreferences.edit().putInt("script_token_expires_at", l as Int).apply()
        }
        Boolean::class -> {
            PreferenceManager.prefs.sharedPreferences.edit().putBoolean("script_token_expires_at", l as Boolean).apply()
        }
        Float::class -> {
            PreferenceManager.prefs.sharedPreferences.edit().putFloat("script_token_expires_at", l as Float).apply()
        }
        Long::class -> {
            PreferenceManager.prefs.sharedPreferences.edit().putLong("script_token_expires_at", l).apply()
        }
        else -> throw IllegalArgumentException("Unsupported type")
    }
}

/**
 * This is the write counterpart of getString2 and goes through putStringPref on prefs.
 */
fun putString(key: String, value: String) {
    PreferenceManager.prefs.putStringPref(key, value)
}
