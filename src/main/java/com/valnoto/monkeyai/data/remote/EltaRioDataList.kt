/*
 * Pairs one EltaRioMonth value with a list of EltaRioData records.
 */
package com.valnoto.monkeyai.data.remote

data class EltaRioDataList(
    val autoMonth: EltaRioMonth,
    val data: List<EltaRioData>,
)
