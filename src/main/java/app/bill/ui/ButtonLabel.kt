/*
 * Holds the button content lambdas for BillEventRow: editButton goes with onUpdate, and
 * cancelButton and ignoreButton go with onDelete. Each shows 13sp text.
 */
package app.bill.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/** Labels for the outlined buttons of the bill card. */
object ButtonLabel {
    @JvmField val editButton: @Composable RowScope.() -> Unit = { Text("\u4fee\u6539", fontSize = 13.sp) }
    @JvmField val cancelButton: @Composable RowScope.() -> Unit = { Text("\u53d6\u6d88", fontSize = 13.sp) }
    @JvmField val ignoreButton: @Composable RowScope.() -> Unit = { Text("\u5ffd\u7565", fontSize = 13.sp) }
}
