/*
 * Carries one member's link to a family, with a flag marking the holder.
 */
package com.valnoto.monkeyai.data.remote

data class FamilyMemberData(
    val id: String,
    val familyId: String,
    val memberId: String,
    val isHolder: Boolean,
    val nickname: String,
    val createTime: String,
    val memberPhone: String
)
