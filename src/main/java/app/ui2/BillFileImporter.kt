/*
 * Copies the content behind a picked URI into the app cache under the picked file's base name and
 * uploads it as a multipart bill import with the selected type and a fixed flag part. It then
 * reports the outcome through Compose state on the main thread. Callers must set uriState before
 * invoking. Any failure goes to ExportImportFailureTask instead of the success path.
 */
package app.ui2

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.capture.showMessage
import com.valnoto.monkeyai.data.remote.BillApi
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Copies the picked file into the cache directory and uploads it as a bill import. */
class BillFileImporter(
    private val context: Context,
    private val uriState: MutableState<Uri?>,
    private val fileNameState: MutableState<String>,
    private val typeState: MutableIntState,
    private val loadingState: MutableState<Boolean>,
    private val resultState: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val cacheDir = context.cacheDir
            // File(name).name keeps only the last path component, so "a/../b.pdf" becomes "b.pdf".
            val file = File(cacheDir, File(fileNameState.value).name)
            // Names that still resolve outside the cache, such as "..", fail here; the
            // IllegalArgumentException is caught below like any other failure.
            require(file.canonicalFile.parentFile == cacheDir.canonicalFile) { "Invalid file name" }
            // A null uriState throws here and ends in the catch block.
            val inputStream = context.contentResolver.openInputStream(uriState.value!!)
            // When the resolver returns no stream, the copy is skipped.
            inputStream?.use { input ->
                FileOutputStream(file).use { output ->
                    input.copyTo(output)
                }
            }
            val fileBody = file.asRequestBody("application/octet-stream".toMediaTypeOrNull())
            val part = MultipartBody.Part.createFormData("file", file.name, fileBody)
            // The type goes as its decimal text, e.g. 2 becomes "2".
            val typeBody = typeState.intValue.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val flagBody = "1".toRequestBody("text/plain".toMediaTypeOrNull())
            val billApi: BillApi = RetrofitManger.billApi
            // The request body reads from this file, so it is deleted only after importBills
            // returns or throws.
            val response = try {
                billApi.importBills(part, typeBody, flagBody)
            } finally {
                file.delete()
            }
            withContext(Dispatchers.Main) {
                loadingState.value = false
                val body = response.body()
                // Success needs HTTP 2xx, a parsed body and body.code 0. Otherwise the body
                // message is shown, or the HTTP status message when that is null or empty. Loading
                // is cleared on both branches.
                if (response.isSuccessful && body != null && body.code == 0) resultState.value = true
                else context.showMessage(body?.message?.ifEmpty { null } ?: "导入失败: ${response.message()}")
            }
        } catch (e: Exception) {
            Timber.e(e, "Import bills error")
            // Logging happens off the main thread; the failure handler then runs on Main with the
            // exception and loadingState so it can clear loading.
            withContext(Dispatchers.Main) { ExportImportFailureTask(1, context, e, loadingState) }
        }
    }
}
