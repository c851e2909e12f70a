/*
 * Composable content for a permission guide that shows a title, five numbered steps for enabling
 * the overlay and background pop-up permissions in system settings, and a cancel/confirm button
 * row. It reports nothing itself: both buttons call back to the caller through onDismiss and
 * onRequest. The confirm button fires both callbacks, so the caller does not need to close the
 * dialog separately after the request.
 */
package com.valnoto.monkeyai.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Overlay 权限引导内容。
 */
@Composable
internal fun ColumnScope.OverlayPermissionGuideContent(
    onDismiss: () -> Unit,
    onRequest: () -> Unit
) {
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "开启显示悬浮窗和弹出界面",
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.padding(bottom = 16.dp)
        )

        // Step numbers are passed as literals, so inserting or reordering a step means renumbering
        // the following calls by hand.
        StepItem(1, "点击下方按钮前往设置")
        StepItem(2, "找到\"权限管理\"-\"其它权限\"")
        StepItem(3, "开启\"后台弹出界面\"")
        StepItem(4, "开启\"显示悬浮窗\"")
        StepItem(5, "返回应用完成设置")

        Spacer(modifier = Modifier.height(24.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Weights 1 and 1.5 split the row width 2:3, so a 300dp row gives about 120dp to
            // cancel and 180dp to confirm.
            TextButton(
                modifier = Modifier.weight(1f),
                onClick = onDismiss
            ) {
                Text("取消")
            }
            // onRequest runs before onDismiss, so the request is started while the guide is still
            // shown and the guide closes afterwards.
            Button(
                modifier = Modifier
                    .weight(1.5f)
                    .height(42.dp),
                onClick = {
                    onRequest()
                    onDismiss()
                }
            ) {
                Text("立即开启")
            }
        }
    }
}
