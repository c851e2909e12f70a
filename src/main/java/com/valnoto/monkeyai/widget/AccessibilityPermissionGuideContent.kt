package com.valnoto.monkeyai.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 无障碍权限引导内容。
 */
@Composable
internal fun ColumnScope.AccessibilityPermissionGuideContent(
    onDismiss: () -> Unit,
    onRequest: () -> Unit
) {
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "开启无障碍服务",
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.padding(bottom = 16.dp)
        )
        StepItem(1, "点击下方按钮前往设置")
        StepItem(2, "在\"已下载的服务\"中找到本应用")
        StepItem(3, "打开服务开关并确认")
        StepItem(4, "返回应用完成设置")
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            TextButton(modifier = Modifier.weight(1f), onClick = onDismiss) {
                Text("稍后设置")
            }
            Button(
                modifier = Modifier.weight(1.5f).height(42.dp),
                onClick = {
                    onRequest()
                    onDismiss()
                }
            ) {
                Text("前往设置")
            }
        }
    }
}
