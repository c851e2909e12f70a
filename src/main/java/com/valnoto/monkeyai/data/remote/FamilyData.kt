/*
 * Holds a family id, name, isDel flag and member list; every field is required.
 */
package com.valnoto.monkeyai.data.remote

data class FamilyData(
    val id: String,
    val familyName: String,
    val isDel: Boolean,
    val members: List<FamilyMemberData>
)
