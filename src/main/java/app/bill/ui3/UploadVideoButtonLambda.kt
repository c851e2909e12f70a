/*
 * Provides one shared RowScope lambda, so the upload button reuses a single instance across
 * recompositions. Its row puts an 18.dp cloud-upload icon before the label, with a 4.dp spacer
 * between them.
 */
package app.bill.ui3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Content of the upload video button: icon, small gap and label.
 */
object UploadVideoButtonLambda {
    /**
     * contentDescription is null, so accessibility services read only the adjacent label. The
     * label uses FontWeight.Medium.
     */
    val content: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.CloudUpload,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(
            modifier = Modifier.width(4.dp)
        )
        Text(
            text = "上传视频",
            fontWeight = FontWeight.Medium
        )
    }
}
