/*
 * Minimal asset record holding only an id and a name, both non-null strings.
 */
package com.valnoto.monkeyai.data.remote

data class AssetsData (
  val id: String,
  val assetsName: String,
)
