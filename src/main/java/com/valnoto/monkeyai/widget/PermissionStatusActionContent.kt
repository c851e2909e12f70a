/*
 * Fills a permission card's action row with a label and icon picked from isGranted. Granted shows
 * a gray done label with a tick, and not granted shows a primary-colored prompt with a forward
 * arrow.
 */
package com.valnoto.monkeyai.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 权限状态卡片中「已开启 / 去开启」按钮内容。
 */
@Composable
internal fun RowScope.PermissionStatusActionContent(
    isGranted: Boolean,
) {
    // Text and icon use the same color condition, so the label and icon always switch color
    // together.
    Text(if (isGranted) "已开启" else "去开启", color = if (isGranted) Color.Gray else MaterialTheme.colorScheme.primary)
    Spacer(Modifier.width(4.dp))
    Icon(
        if (isGranted) Icons.Default.Done else Icons.Default.ArrowForward,
        "",
        tint = if (isGranted) Color.Gray else MaterialTheme.colorScheme.primary
    )
}
