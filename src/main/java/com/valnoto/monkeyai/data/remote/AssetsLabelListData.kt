/*
 * Named group of asset labels, with its own id and name.
 */
package com.valnoto.monkeyai.data.remote

data class AssetsLabelListData (
  val id: String,           // 分组 ID。
  val groupName: String,    // 分组名称。
  val labels: List<AssetsLabelData>
)
