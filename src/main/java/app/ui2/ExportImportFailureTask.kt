/*
 * Reports a failed export (kind 0) or import (any other kind) by clearing the loading flag and
 * showing the exception message.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.capture.showMessage

internal fun ExportImportFailureTask(
    kind: Int,
    context: Context,
    error: Exception,
    loadingState: MutableState<Boolean>
) {
    // kind 0：导出；其他：导入
    if (kind == 0) {
        loadingState.value = false
        context.showMessage("导出失败: ${error.message}")
    } else {
        loadingState.value = false
        context.showMessage("导入失败: ${error.message}")
    }
}
