package com.valnoto.monkeyai.model

/**
 * Request body for postEltaRio: one month's descriptor plus its bills.
 */
data class EltaRioDataList (
    val autoMonth: EltaRioMonth,
    val data: List<EltaRioData>
)
