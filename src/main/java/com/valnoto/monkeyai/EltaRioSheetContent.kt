package com.valnoto.monkeyai

import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.valnoto.monkeyai.widget.PermissionGuideSheet

/** Bottom sheet of the history screen: the permission guide, and a way back to the book list. */
@Composable
fun EltaRioSheetContent(onClose: () -> Unit, onBookListClick: () -> Unit) {
    PermissionGuideSheet(visible = true, onDismissRequest = onClose, service = AutoBillingService::class.java)
    TextButton(onClick = onBookListClick) { Text("返回账本") }
}
