/*
 * Holds a year and 1-based month; monthName defaults to months[month-1], so month 3 reads
 * months[2].
 */
package com.valnoto.monkeyai.widget

data class YearMonthSelection(
    val year: Int,
    val month: Int,
    val monthName: String = months[month-1]
)
