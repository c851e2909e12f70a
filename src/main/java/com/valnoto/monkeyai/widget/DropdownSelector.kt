package com.valnoto.monkeyai.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/** A button showing [selected]'s label that opens a menu of [items]; picking one reports it. */
@Composable
fun <T> DropdownSelector(
    items: List<T>,
    selected: T?,
    onSelectedChange: (T) -> Unit,
    label: (T?) -> String?,
) {
    var expanded by remember { mutableStateOf(false) }
    Box {
        OutlinedButton(onClick = { expanded = true }) { Text(selected?.let(label).orEmpty()) }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            items.forEach { item ->
                DropdownMenuItem(text = { Text(label(item).orEmpty()) }, onClick = {
                    expanded = false
                    onSelectedChange(item)
                })
            }
        }
    }
}
