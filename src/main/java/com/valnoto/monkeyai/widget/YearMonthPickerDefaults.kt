/*
 * Builds the color set for the year-month picker from the current Material 3 color scheme, mapping
 * each theme role to a selected, unselected or container slot of YearMonthPickerColors.
 */
package com.valnoto.monkeyai.widget

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Defaults for the year month picker.
 */
object YearMonthPickerDefaults {

    /**
     * Must run inside composition because the defaults read MaterialTheme.colorScheme; each
     * argument overrides one slot, so passing only primaryColor changes just selectedBorderColor,
     * and the unselected border uses the theme outline at 0.5 alpha.
     */
    @Composable
    fun colors(
        surfaceColor: Color = MaterialTheme.colorScheme.surface,
        onSurfaceColor: Color = MaterialTheme.colorScheme.onSurface,
        primaryContainerColor: Color = MaterialTheme.colorScheme.primaryContainer,
        onPrimaryContainerColor: Color = MaterialTheme.colorScheme.onPrimaryContainer,
        primaryColor: Color = MaterialTheme.colorScheme.primary,
        surfaceVariantColor: Color = MaterialTheme.colorScheme.surfaceVariant,
        onSurfaceVariantColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
        outlineColor: Color = MaterialTheme.colorScheme.outline.copy(alpha = 0.5f),
    ) = YearMonthPickerColors(
        containerColor = surfaceColor,
        contentColor = onSurfaceColor,
        selectedBackgroundColor = primaryContainerColor,
        selectedContentColor = onPrimaryContainerColor,
        selectedBorderColor = primaryColor,
        unselectedBackgroundColor = surfaceVariantColor,
        unselectedContentColor = onSurfaceVariantColor,
        unselectedBorderColor = outlineColor,
    )
}
