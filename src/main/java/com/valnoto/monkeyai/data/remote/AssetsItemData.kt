/*
 * Asset list entry whose balance is a string, while icon and name may be null.
 */
package com.valnoto.monkeyai.data.remote

data class AssetsItemData (
  val id: String,
  val iconUrl: String? = null,
  val assetsName: String? = null,
  val balance: String
)
