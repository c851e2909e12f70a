/*
 * Supplies the bold label for the upload button's row; it holds no state and no click handling.
 */
package app.bill.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * 按钮内容部件
 */
@Composable
fun RowScope.UploadButtonContent() {
    Text(
        text = "开始上传",
        fontWeight = FontWeight.Bold
    )
}
