/*
 * Saves a Bitmap as a JPEG in the shared image collection through MediaStore and returns the new
 * item's Uri. It returns null when the insert gives no Uri or when any step throws. On Android 10
 * and later, the row is inserted under the Pictures relative path with IS_PENDING set to 1. The
 * bytes are then written, and the flag is cleared so the finished image becomes visible to other
 * apps.
 */
package app.share

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

object BitmapSaver {
    // 保存Bitmap到系统相册
    fun saveBitmapToGallery(bitmap: Bitmap, context: Context): Uri? {
        // 获取当前时间戳作为文件名

        // 创建ContentValues来记录图片元数据
        val contentValues = ContentValues().apply {
            // The name comes from the epoch milliseconds, so two saves in the same millisecond ask
            // for the same display name.
            put(MediaStore.MediaColumns.DISPLAY_NAME, "image_${System.currentTimeMillis()}.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")

            // 对于Android 10及以上版本，使用相对路径
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }

        val contentResolver = context.contentResolver
        var uri: Uri? = null
        try {
            // 将ContentValues插入到MediaStore
            uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            if (uri != null) {
                // 打开输出流并保存Bitmap图片
                contentResolver.openOutputStream(uri).use { outputStream ->
                    if (outputStream != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    }
                }

                // 更新IS_PENDING标记
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Cleared first so the update writes only IS_PENDING and does not resend the
                    // name, type and path columns.
                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    contentResolver.update(uri, contentValues, null, null)
                }

                // 通知媒体扫描
                MediaScannerConnection.scanFile(
                    context, arrayOf(uri.path), arrayOf<String>("image/jpeg"), null
                )

                return uri
            }
        } catch (e: Exception) {
            // A failure after the insert deletes the row, so no unfinished entry is left in the
            // collection.
            e.printStackTrace()
            if (uri != null) {
                // 如果出现异常，删除已创建的记录
                contentResolver.delete(uri, null, null)
            }
        }
        return null
    }
}
