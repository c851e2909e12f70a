/*
 * Pairs a label with a url; both are required because neither has a default.
 */
package com.valnoto.monkeyai.data.remote

data class EmailBillTutorialItem(val label: String, val url: String)
