/*
 * Asset record with a float balance; every field has a default, so it can be built without
 * arguments.
 */
package com.valnoto.monkeyai.data.remote

data class AssetsDetailData (
  val id: String = "",
  val iconUrl: String = "",
  val assetsName: String = "",
  val balance: Float = 0f,
  val groupName: String = "",
  val iconName: String = "",
  val comment: String = "",
  val isUse: Boolean = false
)
