/*
 * Pairs a share-media task with its claim, participation, submission and status fields for one
 * entry.
 */
package com.valnoto.monkeyai.data.remote

/**
 * Every field has a default, so this can be built with no arguments; only aiCopy may be null.
 */
data class ShareMediaTaskItem(
    val task: ShareMediaTask = ShareMediaTask(),
    val claimed: Boolean = false,
    val claimId: String = "0",
    val canParticipate: Boolean = false,
    val submitted: Boolean = false,
    val status: Int = 0,
    val statusName: String = "",
    val remainSeconds: String = "0",
    val aiCopy: String? = null
)
