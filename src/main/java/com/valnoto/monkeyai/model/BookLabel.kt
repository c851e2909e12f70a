/*
 * Label record whose ids are fixed but whose icon name, icon URL and bind type can be reassigned.
 */
package com.valnoto.monkeyai.model

data class BookLabel(
    val id:String,
    val labelId:String,
    var userIconName: String,
    var iconUrl: String,
    var bindType : Int
)
