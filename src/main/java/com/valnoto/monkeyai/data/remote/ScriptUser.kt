/*
 * User record nested in script token data, with creation and update times kept as plain strings.
 */
package com.valnoto.monkeyai.data.remote

data class ScriptUser(
    val id: Int,
    val username: String,
    val email: String,
    val role: String,
    val status: String,
    val tenantId: Int,
    val createdAt: String,
    val updatedAt: String
)
