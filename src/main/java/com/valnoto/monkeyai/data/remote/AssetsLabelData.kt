/*
 * Label record that can hold child labels of its own type, forming a tree.
 */
package com.valnoto.monkeyai.data.remote

import com.google.gson.annotations.SerializedName

data class AssetsLabelData (
  val id: String,           // 标签 ID。
  val iconUrl: String,      // 标签图标地址。
  val iconName: String,     // 标签图标名称。
  val sort: Int = 0,        // 排序权重
  @SerializedName("labelType")
  val labelType: Int = 1,   // 标签类型
  val children: List<AssetsLabelData> = emptyList()
) {
  /**
   * True only when the label has at least one child; the default empty list gives false.
   */
  fun hasChildren(): Boolean = children.isNotEmpty()
}
