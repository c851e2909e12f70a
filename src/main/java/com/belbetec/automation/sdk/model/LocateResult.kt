/*
 * Holds one located screen region, from text recognition or image matching, with its center,
 * confidence and optional text. The companion factories turn an OcrNode, or an image-match center
 * and size, into this common form and tag each with the matching LocateType.
 */
package com.belbetec.automation.sdk.model

import android.graphics.Rect

data class LocateResult(
    /** 定位到的区域 */
    val rect: Rect,
    /** 中心点X坐标 */
    val centerX: Int,
    /** 中心点Y坐标 */
    val centerY: Int,
    /** 定位结果的置信度 */
    val confidence: Float,
    /** 文本内容（如果是OCR结果）*/
    val content: String = "",
    /** 定位类型 */
    val type: LocateType = LocateType.TEXT
) {
    
    enum class LocateType {
        TEXT,   // 文字定位
        IMAGE   // 图像定位
    }

    override fun toString(): String {
        return "LocateResult(type=" + type + ", content='" + content + "', rect=" + rect + ", center=(" + centerX +
            ", " + centerY + "), confidence=" + confidence + ")"
    }
    
    companion object {
        /**
         * 从OCR Node创建LocateResult
         */
        fun fromOcrNode(ocrNode: OcrNode): LocateResult {
            // The center comes from the OcrNode's rect, and its text becomes content.
            return LocateResult(
                rect = ocrNode.rect,
                centerX = ocrNode.centerX,
                centerY = ocrNode.centerY,
                confidence = ocrNode.confidence,
                content = ocrNode.text,
                type = LocateType.TEXT
            )
        }
        
        /**
         * 从图像匹配结果创建LocateResult
         */
        fun fromImageMatch(
            centerX: Int,
            centerY: Int,
            width: Int,
            height: Int,
            score: Double
        ): LocateResult {
            // Integer division puts the extra pixel of an odd size on the right or bottom: center
            // 100 with width 31 gives left 85 and right 116.
            val left = centerX - width / 2
            val top = centerY - height / 2
            // The Double score is narrowed to Float for confidence.
            return LocateResult(
                rect = Rect(left, top, left + width, top + height),
                centerX = centerX,
                centerY = centerY,
                confidence = score.toFloat(),
                content = "",
                type = LocateType.IMAGE
            )
        }
    }
}
