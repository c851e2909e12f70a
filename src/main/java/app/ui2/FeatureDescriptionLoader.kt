/*
 * Copies the text from textRef into descriptionText, then either shows the description or, when
 * the text is empty, shows a message instead.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.capture.showMessage

suspend fun proposeStories(
    textRef: () -> String,
    context: Context,
    descriptionText: MutableState<String>,
    showDescription: MutableState<Boolean>,
) {
    descriptionText.value = textRef()
    // 检查功能介绍内容是否存在
    if (textRef().isNotEmpty()) {
        showDescription.value = true
    } else {
        // 显示暂无功能说明的提示
        showMessage(context, "暂无功能说明")
    }
}
