package com.valnoto.monkeyai.widget

import androidx.compose.ui.graphics.Color

/** 年月选择器的配色。 */
data class YearMonthPickerColors(
    val containerColor: Color,
    val contentColor: Color,
    val selectedBackgroundColor: Color,
    val selectedContentColor: Color,
    val selectedBorderColor: Color,
    val unselectedBackgroundColor: Color,
    val unselectedContentColor: Color,
    val unselectedBorderColor: Color
)
