/*
 * Three suspend helpers write their results into Compose state holders supplied by the caller
 * rather than returning values. One loads a share poster as a base64 string and decodes it into a
 * bitmap. One merges a fetched page of policy news into the row list and clears the paging flags.
 * One creates or updates a reimbursement account and passes the response to AssetActionCoroutine
 * on the main thread.
 */
package app.share

import android.content.Context
import android.graphics.Bitmap
import app.capture.showMessage
import app.ui2.AssetActionCoroutine
import app.ui3.decodeBase64Bitmap
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.CreateReimburseAccountRequest
import com.valnoto.monkeyai.data.remote.PolicyNewsListData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.UpdateReimburseAccountRequest
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun loadShareBitmap(
    isUpdateMode: Boolean,
    preloadedImage: String?,
    fetchShare: suspend () -> String?,
    onImageUrlLoaded: (String) -> Unit,
    context: Context,
    shareBitmap: MutableState<Bitmap?>,
    shareImageUrl: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    if (!isUpdateMode) return
    // Returns early when a bitmap and its source string are both held already, so a repeat call
    // does not fetch again.
    if (shareBitmap.value != null && shareImageUrl.value.isNotEmpty()) return
    // A non-blank preloaded image is tried first; it is only fetched when that one does not decode.
    preloadedImage?.takeIf { it.isNotBlank() }?.let { preload ->
        shareImageUrl.value = preload
        shareBitmap.value = decodeBase64Bitmap(preload)
        if (shareBitmap.value != null) return
    }
    // isLoading blocks overlapping fetches, and the finally block resets it so that an exception
    // does not leave it true.
    if (isLoading.value) return
    isLoading.value = true
    try {
        val base64 = fetchShare()
        if (!base64.isNullOrBlank()) {
            shareImageUrl.value = base64
            // The caller receives the string before decoding, so it is kept even when the decode
            // fails.
            onImageUrlLoaded(base64)
            val bitmap = decodeBase64Bitmap(base64)
            if (bitmap != null) shareBitmap.value = bitmap
            else showMessage(context, "图片解码失败")
        } else {
            showMessage(context, "获取分享图片失败")
        }
    } catch (e: Exception) {
        Timber.d(e, "加载分享海报失败")
        showMessage(context, "加载分享图片失败: ${e.message}")
    } finally {
        isLoading.value = false
    }
}

internal suspend fun loadPolicyNewsPage(
    isRefresh: Boolean,
    nextPage: Int,
    pageData: PolicyNewsListData,
    rows: MutableState<List<Any?>>,
    total: MutableIntState,
    page: MutableIntState,
    isLoading: MutableState<Boolean>,
    refreshing: MutableState<Boolean>,
    loadingMore: MutableState<Boolean>,
) {
    // A refresh or page 1 replaces the rows, and any other page appends to them; for example, 20
    // rows plus a page of 10 gives 30.
    rows.value = if (isRefresh || nextPage == 1) pageData.list else rows.value + pageData.list
    total.intValue = pageData.total
    page.intValue = nextPage
    isLoading.value = false
    refreshing.value = false
    loadingMore.value = false
}

internal suspend fun submitReimburseAccount(
    isEdit: Boolean,
    editId: String?,
    name: MutableState<TextFieldValue>,
    account: MutableState<TextFieldValue>,
    currentBook: MutableState<Book?>,
    navController: NavController,
    isSaving: MutableState<Any?>,
    errorMessage: MutableState<Any?>,
) {
    try {
        val billApi = RetrofitManger.billApi
        // Edit mode needs editId to parse as a Long, and create mode needs a current book;
        // otherwise the throw is caught below and shown as the network error.
        val response = if (isEdit) {
            val request = UpdateReimburseAccountRequest(
                editId!!.toLong(),
                name.value.text,
                account.value.text,
            )
            billApi.updateReimburseAccount(request)
        } else {
            val request = CreateReimburseAccountRequest(
                name.value.text,
                account.value.text,
                currentBook.value!!.id.toLong(),
            )
            billApi.createReimburseAccount(request)
        }
        // The response is handled on the main dispatcher, as are the error state writes in the
        // catch block.
        withContext(Dispatchers.Main) {
            AssetActionCoroutine(0, response, navController, isSaving, errorMessage)
        }
    } catch (e: Exception) {
        Timber.d(e, "submit error")
        withContext(Dispatchers.Main) {
            isSaving.value = false
            errorMessage.value = "网络错误，请重试"
        }
    }
}
