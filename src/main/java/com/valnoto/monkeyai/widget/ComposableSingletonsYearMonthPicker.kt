/*
 * Holds one composable RowScope lambda that draws the picker's confirm label as a Text; it is
 * created once and reused rather than rebuilt on each composition.
 */
package com.valnoto.monkeyai.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Confirm button label for the year/month picker.
 */
object `ComposableSingletons$YearMonthPickerKt` {
    internal var lambda_1: @Composable RowScope.() -> Unit =
        composableLambdaInstance(-1490879874, false) {
            Text("确认")
        }
}
