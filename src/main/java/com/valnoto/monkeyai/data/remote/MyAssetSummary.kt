/*
 * Totals of trust certificates and on-chain records, plus l1Count, l2Count and l3Count, all
 * defaulting to zero.
 */
package com.valnoto.monkeyai.data.remote

data class MyAssetSummary(
    val trustCertTotal: Long = 0,
    val onChainCount: Long = 0,
    val l1Count: Long = 0,
    val l2Count: Long = 0,
    val l3Count: Long = 0
)
