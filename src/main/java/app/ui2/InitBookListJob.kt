/*
 * Redirects to the book list with a notice when the state requests navigating back; tracking event
 * 39 is sent either way.
 */
package app.ui2

import android.content.Context
import androidx.navigation.NavHostController
import app.capture.showMessage
import kotlinx.coroutines.flow.StateFlow
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.flow.update

suspend fun initBookListJob(
    context: Context,
    navController: NavHostController,
    bookListHolder: BookViewModel,
    bookState: StateFlow<BookLabelUiState>
) {
    if (bookState.value.shouldNavigateBack) {
        context.showMessage("没有其它账本，请您先创建账本")
        navController.popBackStack()
        navController.navigate("bookList")
        // Clears the flag on the view model so the redirect is not repeated.
        bookListHolder.uiState.update { it.copy(shouldNavigateBack = false) }
    }
    RetrofitManger.userApi.trackEvent(39)
}
