/*
 * Bundles three record counts, total, succeeded and failed, as one immutable value.
 */
package com.valnoto.monkeyai.data.local.database

data class MetadataStatistics(
    val total: Int,
    val success: Int,
    val failed: Int
)
