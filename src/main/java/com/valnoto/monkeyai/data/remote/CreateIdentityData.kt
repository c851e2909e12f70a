/*
 * Holds a status and a chain address, both defaulting to empty strings when not given.
 */
package com.valnoto.monkeyai.data.remote

data class CreateIdentityData(val status: String = "", val chainAddress: String = "")
