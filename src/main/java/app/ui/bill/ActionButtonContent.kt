/*
 * Defines fixed-text label lambdas for action buttons. Each one is a RowScope content slot that
 * draws a single Text, so callers pass it as a button's content instead of calling it themselves.
 */
package app.ui.bill

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color

/**
 * Composable button labels for use inside a RowScope.
 */
object ActionButtonContent {
    val saveEdit: @Composable RowScope.() -> Unit = { Text(text = "保存修改") }
    val setPending: @Composable RowScope.() -> Unit = { Text(text = "设置为待报销") }
    val setReimbursed: @Composable RowScope.() -> Unit = { Text(text = "设为已报销") }
    /**
     * Both cancel labels pass the same explicit Long to Color, so they share one text color while
     * the other labels keep the Text default.
     */
    val cancelReport: @Composable RowScope.() -> Unit = { Text(text = "取消报销", color = Color(4288256409L)) }
    val cancelReportRecord: @Composable RowScope.() -> Unit = { Text(text = "取消报销记录", color = Color(4288256409L)) }
    val close: @Composable RowScope.() -> Unit = { Text(text = "关闭") }
    val saveAlbum: @Composable RowScope.() -> Unit = { Text(text = "保存相册") }
}
