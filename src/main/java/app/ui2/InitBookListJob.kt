package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.flow.update

suspend fun initBookListJob(
    context: Context,
    bookStore: j3.I_2,
    bookListHolder: BookViewModel,
    bookState: MutableState<BookLabelUiState>
) {
    // The flag is cleared after handling, so the toast and navigation run once per request. The
    // tracking call below always runs.
    if (bookState.value.shouldNavigateBack) {
        AppToast.show(context, "没有其它账本，请您先创建账本")
        bookStore.d()
        j3.w_2.c(bookStore, "bookList")
        bookListHolder.uiState.update { it.copy(shouldNavigateBack = false) }
    }
    RetrofitManger.getUserApi().trackEvent(39)
}
