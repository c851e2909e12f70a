/*
 * Fetches a base64 poster image into Compose state, and separately builds rows that pair each
 * share platform with the user's account on it. Init checks the bitmap and loading flags, then
 * runs the request and the decode on the IO dispatcher. The result, the loading flags and any
 * error message all go back through the MutableState objects the caller passes in.
 */
package app.ui.bill

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import app.share.ui.ShareMediaCertRow
import app.capture.showMessage
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.isShareMediaApiSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The activity poster of the share sheet (hair/getYearActivitySharePoster), kept for the composition that
 * remembers it; Init loads it unless it is already there or loading.
 */
class SharePosterLoader(
    private val bitmapState: MutableState<Bitmap?>,
    private val loadingState: MutableState<Boolean>,
    private val posterState: MutableState<String>,
    private val context: Context
) {
    suspend fun Init() = loadPosterIfNeeded(bitmapState, loadingState, posterState, context)
}

private suspend fun loadPosterIfNeeded(
    bitmapState: MutableState<Bitmap?>,
    loadingState: MutableState<Boolean>,
    posterState: MutableState<String>,
    context: Context
) {
    // Setting the flag before leaving for IO makes a second Init during the load return at once; a
    // decoded bitmap stops any refetch, while a failure leaves it null, so the next Init retries.
    if (bitmapState.value == null && !loadingState.value) {
        loadingState.value = true
        withContext(Dispatchers.IO) {
            loadSharePoster(context, loadingState, bitmapState, posterState)
        }
    }
}

private suspend fun loadSharePoster(
    context: Context,
    loadingState: MutableState<Boolean>,
    bitmapState: MutableState<Bitmap?>,
    posterState: MutableState<String>
) {
    try {
        val response = RetrofitManger.userApi.getYearActivitySharePoster()
        if (response.isSuccessful && response.body() != null) {
            // A non-String payload throws here and is reported by the catch below; posterState
            // keeps the raw string even when decoding later fails.
            val base64 = response.body()!!.data as String
            posterState.value = base64
            // Drop any prefix up to the first comma before decoding
            val clean = if (base64.contains(",")) {
                // For example, in "ab,cd" the comma is at index 2, so decoding starts at index 3
                // and reads "cd".
                base64.substring(base64.indexOf(",") + 1)
            } else base64
            val bytes = Base64.decode(clean, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            if (bitmap != null) {
                bitmapState.value = bitmap
                Timber.i("图片加载成功: width=" + bitmap.width + ", height=" + bitmap.height)
            } else {
                Timber.w("Bitmap 解码失败")
                // Messages are posted on Main because this code runs inside the IO context opened
                // by loadPosterIfNeeded.
                withContext(Dispatchers.Main) {
                    showMessage(context, "图片解码失败")
                }
            }
        } else {
            withContext(Dispatchers.Main) { showMessage(context, "获取分享图片失败") }
        }
    } catch (e: Exception) {
        Timber.e(e, "加载分享图片失败")
        withContext(Dispatchers.Main) {
            showMessage(context, "加载分享图片失败: ${e.message}")
        }
    } finally {
        // The flag is cleared on every path, including exceptions, so that a later Init can try
        // again.
        loadingState.value = false
    }
}

private suspend fun loadCertCenter(
    ctx: Context,
    refreshingState: MutableState<Boolean>,
    loadingState: MutableState<Boolean>,
    rowsState: MutableState<List<ShareMediaCertRow>>
) {
    // During a refresh the separate loading indicator stays off; finally clears both flags.
    if (!refreshingState.value) {
        loadingState.value = true
    }
    try {
        val shareApi = RetrofitManger.shareMediaApi
        // Both requests run at once; an exception from either reaches the catch below.
        val (platformsResp, accountsResp) = withContext(Dispatchers.IO) { val p = async { shareApi.getPlatforms() }; val a = async { shareApi.getMyAccounts() }; p.await() to a.await() }
        val platformBody = platformsResp.body()
        val accountBody = accountsResp.body()
        // A failed platform call leaves rowsState unchanged and shows the server message or a
        // fallback.
        if (platformBody == null || !isShareMediaApiSuccess(platformBody.code)) {
            val msg = platformBody?.message ?: "系统繁忙，请稍后再试"
            showMessage(ctx, msg)
            return
        }
        // A failed account call is tolerated: each row is then built with a null account.
        val accounts = if (accountBody != null && isShareMediaApiSuccess(accountBody.code)) {
            accountBody.data
        } else {
            emptyList()
        }
        // With platforms A and B and one account whose platformCode is B, A gets null and B gets
        // that account; if codes repeat, the first match wins.
        val rows = platformBody.data.map { platform ->
            ShareMediaCertRow(
                platform = platform,
                account = accounts.firstOrNull { item -> item.platformCode == platform.code }
            )
        }
        rowsState.value = rows
    } catch (e: Exception) {
        Timber.e(e, "load cert center")
        showMessage(ctx, "系统繁忙，请稍后再试")
    } finally {
        refreshingState.value = false
        loadingState.value = false
    }
}
