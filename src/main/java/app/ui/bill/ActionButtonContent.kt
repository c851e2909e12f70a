package app.ui.bill

import androidx.compose.runtime.Composable
import graphics.ColorFactory
import app.ui.layout.ButtonScope
import widgets.Text

/**
 * Composable button labels for use inside a ButtonScope.
 */
object ActionButtonContent {
    val saveEdit: @Composable ButtonScope.() -> Unit = { Text(text = "保存修改") }
    val setPending: @Composable ButtonScope.() -> Unit = { Text(text = "设置为待报销") }
    val setReimbursed: @Composable ButtonScope.() -> Unit = { Text(text = "设为已报销") }
    /**
     * Both cancel labels pass the same ARGB Long, so they share one colour.
     */
    val cancelReport: @Composable ButtonScope.() -> Unit = { Text(text = "取消报销", color = ColorFactory.fromArgb(4288256409L)) }
    /**
     * Keep this colour equal to cancelReport's.
     */
    val cancelReportRecord: @Composable ButtonScope.() -> Unit = { Text(text = "取消报销记录", color = ColorFactory.fromArgb(4288256409L)) }
    val close: @Composable ButtonScope.() -> Unit = { Text(text = "关闭") }
    val saveAlbum: @Composable ButtonScope.() -> Unit = { Text(text = "保存相册") }
}
