package app.ui2

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Uploads a chosen statement file for import (bill/billImport) and words the outcome. */
object ImportUtils {
    /** The message of a successful import. */
    const val SUCCESS = "导入成功"

    /**
     * Runs [BillFileImporter] for the file and [channel] (1 WeChat, 2 Alipay, 3 other apps) on IO;
     * true when the server imported it. A refusal is shown to the user by the importer itself.
     */
    suspend fun startImport(context: Context, channel: String, fileUri: Uri, fileName: String): Boolean {
        val loading = mutableStateOf(true)
        val imported = mutableStateOf(false)
        withContext(Dispatchers.IO) {
            BillFileImporter(
                context,
                mutableStateOf<Uri?>(fileUri),
                mutableStateOf(fileName),
                mutableIntStateOf(channel.toIntOrNull() ?: 0),
                loading,
                imported
            )(this)
        }
        return imported.value
    }

    fun formatResultMessage(result: Boolean): String = if (result) SUCCESS else "导入失败"
}
