/*
 * Pairs an icon name string with an amount held as a double.
 */
package com.valnoto.monkeyai.data.remote

data class CakeChartData(
    val IconName: String,
    val amount: Double
)
