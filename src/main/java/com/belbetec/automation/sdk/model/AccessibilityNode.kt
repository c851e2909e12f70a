package com.belbetec.automation.sdk.model

import android.graphics.Rect

/**
 * Accessibility tree node
 * 无障碍树节点数据
 * 
 * @property text 节点文本内容
 * @property rect 节点屏幕区域
 * @property centerX 中心X坐标
 * @property centerY 中心Y坐标
 */
data class AccessibilityNode(
    val text: String,
    val rect: Rect,
    val centerX: Int = rect.centerX(),
    val centerY: Int = rect.centerY()
)
