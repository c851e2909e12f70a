/*
 * Groups several LocateResult elements under one id with a combined bounding rectangle, and looks
 * up members by their content. fromElements builds that rectangle as the union of the members'
 * rects, while the primary constructor accepts any boundingRect as given. The center properties
 * are recomputed from boundingRect on each read.
 */
package com.belbetec.automation.sdk.model

import android.graphics.Rect

/**
 * 元素分组
 * 
 * 将多个定位元素组合成一个逻辑组。
 * 
 * @property groupId 组标识符
 * @property boundingRect 组的综合边界矩形
 * @property elements 组内所有元素的列表
 * @property metadata 扩展信息
 */
data class ElementGroup(
    val groupId: String,
    val boundingRect: Rect,
    val elements: List<LocateResult>,
    val metadata: Map<String, Any> = emptyMap()
) {
    /**
     * 获取组的中心X坐标
     */
    val centerX: Int get() = boundingRect.centerX()
    
    /**
     * 获取组的中心Y坐标
     */
    val centerY: Int get() = boundingRect.centerY()
    
    /**
     * 检查组内是否包含指定内容
     */
    fun contains(content: String): Boolean {
        // Case-sensitive substring test; an empty content string matches every element, so this is
        // true whenever the group has at least one element and false for an empty group.
        return elements?.any { it.content.contains(content) } == true
    }
    
    /**
     * 获取组内第一个匹配内容的元素
     */
    fun findElement(content: String, exactMatch: Boolean = false): LocateResult? {
        // Returns the first match in list order, or null when nothing matches.
        return if (exactMatch) {
            elements?.find { it.content == content }
        } else {
            elements?.find { it.content.contains(content) }
        }
    }
    
    /**
     * 获取组内所有匹配的元素
     */
    fun findElements(content: String, exactMatch: Boolean = false): List<LocateResult> {
        return if (exactMatch) {
            elements?.filter { it.content == content } ?: emptyList()
        } else {
            elements?.filter { it.content.contains(content) } ?: emptyList()
        }
    }

    override fun toString(): String {
        return "ElementGroup(id='" + groupId + "', elements=" + elements.size + ", rect=" + boundingRect +
            ", center=(" + centerX + ", " + centerY + "))"
    }
    
    companion object {
        /**
         * 从多个元素创建组
         */
        fun fromElements(
            groupId: String,
            elements: List<LocateResult>,
            metadata: Map<String, Any> = emptyMap()
        ): ElementGroup {
            // minOf and maxOf throw on an empty collection, so an empty input yields a zero
            // rectangle at the origin, whose center is (0, 0).
            if (elements.isEmpty()) {
                return ElementGroup(
                    groupId = groupId,
                    boundingRect = Rect(0, 0, 0, 0),
                    elements = emptyList(),
                    metadata = metadata
                )
            }
            
            // Example: rects (10,20,50,60) and (40,5,90,30) give the union Rect(10,5,90,60).
            val minLeft = elements.minOf { it.rect.left }
            val minTop = elements.minOf { it.rect.top }
            val maxRight = elements.maxOf { it.rect.right }
            val maxBottom = elements.maxOf { it.rect.bottom }
            
            return ElementGroup(
                groupId = groupId,
                boundingRect = Rect(minLeft, minTop, maxRight, maxBottom),
                elements = elements,
                metadata = metadata
            )
        }
    }
}
