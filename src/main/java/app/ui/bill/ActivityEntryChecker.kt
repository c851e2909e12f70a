/*
 * Asks the user API whether the yearly activity entry is enabled and, if so, builds the activity
 * page URL with a login token appended. It then publishes the result through two Compose states
 * and a callback. The token is taken from RetrofitManger first and read from the app DataStore
 * only when that value is empty. Each path, including an exception, ends by calling the callback
 * on Dispatchers.Main.
 */
package app.ui.bill

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.valnoto.monkeyai.util.getAppPreferences
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.reflect.KClass

/**
 * check() writes showActivity and activityUrlState, and callback receives true only on the path
 * where the entry is enabled and the URL has been set.
 */
class ActivityEntryChecker(
    private val context: Context,
    private val callback: (Boolean) -> Unit,
    private val showActivity: MutableState<Boolean>,
    private val activityUrlState: MutableState<String?>
) {
    /**
     * Must be called from a coroutine; the network call and the DataStore read run on the caller's
     * dispatcher, and only the state writes and the callback switch to Dispatchers.Main.
     */
    suspend fun check() {
        try {
            val api = RetrofitManger.userApi
            val response = api.getYearActivityEntrySetting()
            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                // A successful HTTP reply still counts as a failure unless code is 0, and the
                // Boolean data field then decides whether the entry is shown.
                if (body.code == 0) {
                    if (body.data) {
                        // 构建基础URL
                        var url = (System.getProperty("monkeyai.host")?.let { "$it/h5/activity/" } ?: "https://activity.example/") + "bless-cards-activity/"
                        val token = RetrofitManger.token
                        Timber.d("checkActivityEntrySetting - token: ${if (token.isNotEmpty()) "已获取(${token.take(10)}...)" else "空"}")
                        // 如果Token不为空，直接拼接Token
                        if (token.isNotEmpty()) {
                            url = "$url?token=$token"
                        } else {
                            // Token为空时，通过App Preference重新获取
                            // 按值类型选择对应的 DataStore 键
                            val type: KClass<*> = String::class
                            // Because type is fixed to String::class, the when always resolves to
                            // stringPreferencesKey("token"), and the unchecked cast is why the
                            // warning is suppressed.
                            @Suppress("UNCHECKED_CAST")
                            val key = when (type) {
                                String::class -> stringPreferencesKey("token")
                                Int::class -> intPreferencesKey("token")
                                Boolean::class -> booleanPreferencesKey("token")
                                Float::class -> floatPreferencesKey("token")
                                Long::class -> longPreferencesKey("token")
                                else -> throw IllegalArgumentException("Unsupported type")
                            } as Preferences.Key<String>
                            // first() reads one snapshot of the preferences and stops collecting;
                            // a missing key yields an empty string, and the URL then carries no
                            // token query.
                            val tokenFromStore = context.getAppPreferences().dataStore.data
                                .map { it[key] ?: "" }
                                .first()
                            Timber.d("checkActivityEntrySetting - tokenFromStore: ${if (tokenFromStore.isNotEmpty()) "已获取(${tokenFromStore.take(10)}...)" else "空"}")
                            if (tokenFromStore.isNotEmpty()) {
                                url = "$url?token=$tokenFromStore"
                            }
                        }
                        val activityUrl = url
                        // Only the part before ?token= is logged, so this line does not write the
                        // token to the log.
                        Timber.d("checkActivityEntrySetting - activityUrl: ${activityUrl.substringBefore("?token=")}")
                        // Both states are set before the callback, so the callback already sees
                        // activityUrlState holding the URL.
                        withContext(Dispatchers.Main) {
                            showActivity.value = true
                            activityUrlState.value = activityUrl
                            callback(true)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            // activityUrlState keeps its earlier value when the entry is disabled.
                            showActivity.value = false
                            callback(false)
                        }
                    }
                } else {
                    // A non-zero code and an HTTP failure both report false without touching
                    // showActivity.
                    Timber.d("getYearActivityEntrySetting failed: code=${body.code}, message=${body.message}")
                    withContext(Dispatchers.Main) {
                        callback(false)
                    }
                }
            } else {
                // Reached when the HTTP status is not successful or the body is null.
                Timber.e("getYearActivityEntrySetting response failed: ${response.message()}")
                withContext(Dispatchers.Main) {
                    callback(false)
                }
            }
        } catch (e: Exception) {
            // Any exception thrown by the API call or the DataStore read is logged at debug level
            // and also reported as false.
            Timber.d(e, "checkActivityEntrySetting exception")
            withContext(Dispatchers.Main) {
                callback(false)
            }
        }
    }
}
