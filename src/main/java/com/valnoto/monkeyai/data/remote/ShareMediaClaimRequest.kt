/*
 * Request body naming the task to claim.
 */
package com.valnoto.monkeyai.data.remote

data class ShareMediaClaimRequest(val taskId: String)
