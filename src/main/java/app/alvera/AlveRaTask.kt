/*
 * Signs the user out and loads the user's book list into Compose state, as two suspend workflows.
 * logout may first call the remote logout endpoint. It then clears the local login flag and
 * red-packet state, blanks three stored preference keys, reinitialises the network token and
 * navigates to login on the main thread. loadBookList requests the books and passes the result to
 * selectBook on the main thread, which writes the MutableState values. Every outcome the code
 * handles ends with isLoadingBooks set to false.
 */
package app.alvera

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.capture.RedPacketInviteManager
import app.capture.RedPacketNotifyState
import com.valnoto.monkeyai.util.getAppPreferences
import com.valnoto.monkeyai.data.local.LoginManager
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.RetrofitManger
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object AlveRaTask {

    /**
     * syncRemote only decides whether the server is told. A failed remote call is logged and
     * swallowed, so the local sign-out still runs.
     */
    suspend fun logout(
        syncRemote: Boolean,
        loginManager: LoginManager,
        context: Context,
        token: String,
        navController: NavController
    ) {
        if (syncRemote) {
            try {
                RetrofitManger.userApi.logout()
            } catch (e: Exception) {
                Timber.d(e, "PK H5 退出时调用登出接口失败")
            }
        }
        loginManager.setLoggedIn(false)
        RedPacketInviteManager.clearNewUserData()
        RedPacketNotifyState.resetNotifyState()
        // Stored credentials are overwritten with empty strings, not removed
        context.getAppPreferences().dataStore.edit { preferences ->
            preferences[stringPreferencesKey("token")] = ""
        }
        // Each key is written in its own edit transaction. If one write throws, the earlier keys
        // are already blank and the remaining steps, including navigation, are skipped.
        context.getAppPreferences().dataStore.edit { preferences ->
            preferences[stringPreferencesKey("appKey")] = ""
        }
        context.getAppPreferences().dataStore.edit { preferences ->
            preferences[stringPreferencesKey("encryptedUserId")] = ""
        }
        // Runs only after all three writes have completed, because each DataStore edit suspends
        // until its write finishes.
        RetrofitManger.initToken()
        // Navigation is switched to the main thread. The whole back stack is cleared, as on every
        // other way out to the login screen.
        withContext(Dispatchers.Main) {
            navController.navigate("login") { popUpTo(0) { inclusive = true } }
        }
    }

    /**
     * A non-success response or a null body logs the error and only clears the loading flag,
     * leaving the list and selection as they were. Any exception, including one thrown inside
     * selectBook, is logged at debug level and handled the same way.
     */
    suspend fun loadBookList(
        silentSelectAny: Boolean,
        bookId: String,
        entryBooks: MutableState<Any?>,
        selectedBookId: MutableState<Any?>,
        isLoadingBooks: MutableState<Boolean>
    ) {
        try {
            val response = RetrofitManger.billApi.getUserBookList()
            if (response.isSuccessful && response.body() != null) {
                // data may be null; selectBook accepts a null list.
                val books = response.body()!!.data
                withContext(Dispatchers.Main) {
                    selectBook(books, silentSelectAny, bookId, entryBooks, selectedBookId, isLoadingBooks)
                }
            } else {
                Timber.e("loadBookList response: " + response.message())
                withContext(Dispatchers.Main) { isLoadingBooks.value = false }
            }
        } catch (e2: Exception) {
            Timber.d(e2, "loadBookList error")
            withContext(Dispatchers.Main) { isLoadingBooks.value = false }
        }
    }

    /**
     * entryBooks is replaced even with null or empty, and an empty list leaves the selection
     * unchanged. A non-empty bookId wins without checking that it exists in the list.
     * silentSelectAny selects the first book's id.
     */
    private fun selectBook(
        books: List<*>?,
        silentSelectAny: Boolean,
        bookId: String,
        entryBooks: MutableState<Any?>,
        selectedBookId: MutableState<Any?>,
        isLoadingBooks: MutableState<Boolean>
    ) {
        entryBooks.value = books
        if (!books.isNullOrEmpty()) {
            // Example: with books [A, B], bookId "" and silentSelectAny false, an earlier
            // selection is cleared to null rather than kept.
            selectedBookId.value = if (bookId.isNotEmpty()) {
                bookId
            } else if (silentSelectAny) {
                (books.first() as Book).id
            } else {
                null
            }
        }
        // Cleared last, so the loading indicator turns off only after both the list and the
        // selection are written.
        isLoadingBooks.value = false
    }
}
