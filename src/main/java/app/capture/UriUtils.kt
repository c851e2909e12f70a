/*
 * Resolves a content or file Uri to a local path that can be opened as a file, and falls back to
 * copying the content into the app's cache directory. getPathFromUri tries the MediaStore DATA
 * column first and checks that the file is readable. Otherwise it calls copyToCache, which names
 * the copy through getFileName. An empty string stands for failure throughout, and downscaleBitmap
 * caps bitmap size.
 */
package app.capture

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File
import timber.log.Timber

/**
 * Longest side, in pixels, that downscaleBitmap lets through unchanged.
 */
private const val MAX_DIM = 1600

fun copyToCache(context: Context, uri: Uri): String {
    return try {
        val fileName = getFileName(context, uri)
        // Keep only the last path segment so the copy stays inside the cache directory.
        val file = File(context.cacheDir, File(fileName).name)
        context.contentResolver.openInputStream(uri)?.use { inputStream ->
            file.outputStream().use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }
        Timber.i("File copied to cache: ${file.absolutePath}")
        file.absolutePath
    } catch (e: Exception) {
        // Any failure, such as a provider that refuses to open the stream, yields an empty string
        // rather than an exception.
        Timber.e(e, "Error copying file to cache")
        ""
    }
}

fun getFileName(context: Context, uri: Uri): String {
    var result: String? = null
    if (uri.getScheme() == "content") {
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index != -1) result = cursor.getString(index)
            }
        }
    }
    // Without a display name, the last path segment is used, so a path ending in /photos/cat.jpg
    // gives cat.jpg; with no path at all the result is unknown.
    if (result == null) {
        result = uri.getPath()
        val cut = result?.lastIndexOf('/') ?: -1
        if (cut != -1) {
            result = result?.substring(cut + 1)
        }
    }
    return result ?: "unknown"
}

fun getPathFromUri(context: Context, uri: Uri): String {
    return when (uri.scheme) {
        "content" -> {
            var path = ""
            var cursor: Cursor? = null
            try {
                if (DocumentsContract.isDocumentUri(context, uri)) {
                    // Only the media documents provider is queried here. Its document IDs have the
                    // form type:id, so image:42 gives row id 42. Other document authorities leave
                    // path empty and go to the cache copy.
                    if ("com.android.externalstorage.documents" != uri.authority) if ("com.android.providers.media.documents" == uri.authority) {
                        val docId = DocumentsContract.getDocumentId(uri)
                        val split = docId.split(":")
                        val id = split[1]
                        val selection = "_id=?"
                        val selectionArgs = arrayOf(id)

                        cursor = context.contentResolver.query(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.DATA), selection, selectionArgs, null
                        )

                        if (cursor != null && cursor.moveToFirst()) {
                            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                            path = cursor.getString(columnIndex)
                        }
                    }
                } else {
                    cursor = context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
                    if (cursor != null && cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                        path = cursor.getString(columnIndex)
                    }
                }
                // A DATA path can point at a file the app cannot read, so it is cleared to force
                // the copy below.
                if (path.isNotEmpty()) {
                    val file = File(path)
                    if (!file.exists() || !file.canRead()) {
                        path = ""
                    }
                }
                if (path.isEmpty()) {
                    path = copyToCache(context, uri)
                }
                path
            } catch (e: Exception) {
                Timber.e(e, "Error getting file path from URI")
                // An error while querying also ends in a cache copy, which itself returns an empty
                // string if it fails.
                copyToCache(context, uri)
            } finally {
                cursor?.close()
            }
        }
        "file" -> uri.getPath() ?: ""
        else -> {
            Timber.w("Unsupported URI scheme: ${uri.scheme}")
            ""
        }
    }
}

fun downscaleBitmap(bitmap: Bitmap): Bitmap {
    val w = bitmap.width
    val h = bitmap.height
    // Returns the same instance when both sides are within MAX_DIM, so callers cannot assume a new
    // bitmap.
    if (w <= MAX_DIM && h <= MAX_DIM) return bitmap
    val ratio = w.toFloat() / h
    val newW: Int
    val newH: Int
    // The longer side becomes MAX_DIM: 3200 by 1600 gives ratio 2 and 1600 by 800, while a square
    // takes the else branch and gives 1600 by 1600.
    if (ratio > 1f) {
        newW = MAX_DIM
        newH = (MAX_DIM / ratio).toInt()
    } else {
        newH = MAX_DIM
        newW = (MAX_DIM * ratio).toInt()
    }
    // Extreme ratios can round a side to zero, as 10000 by 1 would, so both sides are raised to at
    // least 1; filtering is on for smoother scaling.
    return Bitmap.createScaledBitmap(bitmap, newW.coerceAtLeast(1), newH.coerceAtLeast(1), true)
}
