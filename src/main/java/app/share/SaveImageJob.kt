/*
 * A suspending job whose task depends on the order of the constructor arguments. The order
 * (imageUri, context) shows a saved or failed message, depending on whether the uri is null. The
 * order (context, imageUri) returns the result of getPathFromUri.
 */
package app.share

import android.content.Context
import android.net.Uri
import app.capture.getPathFromUri
import app.capture.showMessage
import kotlinx.coroutines.CoroutineScope

// 保存图片结果提示 + 转路径
class SaveImageJob private constructor(
    private val kind: Int,
    private val context: Context,
    private val imageUri: Uri?
) : suspend (CoroutineScope) -> Any? {


    constructor(context: Context, imageUri: Uri?) : this(1, context, imageUri)

    constructor(imageUri: Uri?, context: Context) : this(0, context, imageUri)

    override suspend fun invoke(p1: CoroutineScope): Any? {
        return when (kind) {
            0 -> {
                if (imageUri != null) {
                    showMessage(context, "图片已保存到相册")
                } else {
                    showMessage(context, "保存图片失败")
                }
                // Unit is returned explicitly so that this branch still yields a value for the
                // Any? result.
                Unit
            }
            else -> getPathFromUri(context, imageUri!!)
        }
    }
}
