/*
 * Holds SPF, DKIM and DMARC check results plus a text summary.
 */
package com.valnoto.monkeyai.data.remote

data class EmailBillAuthInfo(
    val spfPass: Boolean = false,
    val dkimPass: Boolean = false,
    val dmarcPass: Boolean = false,
    val summary: String = "",
)
