package com.belbetec.automation.sdk.model

import android.graphics.Rect

/**
 * OCR识别节点
 * 
 * @property text 识别到的文字
 * @property rect 文字在屏幕上的位置
 * @property confidence 识别置信度
 */
data class OcrNode(
    val text: String,
    val rect: Rect,
    val confidence: Float = 1.0f
) {
    /** 中心点X坐标 */
    val centerX: Int
        get() = rect.centerX()
    
    /** 中心点Y坐标 */
    val centerY: Int
        get() = rect.centerY()

    /**
     * The center is recomputed from rect on every read, so it tracks changes to the mutable Rect.
     */
    override fun toString(): String {
        return "OcrNode(text='" + text + "', rect=" + rect + ", center=(" + centerX + ", " + centerY +
            "), confidence=" + confidence + ")"
    }
}
