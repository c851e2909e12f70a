package com.belbetec.automation.sdk.model

/**
 * 文字定位策略
 * 
 * - ACCESSIBILITY: 只使用无障碍支持
 * - OCR: 只使用OCR识别
 * - COMPATIBLE: 兼容模式
 */
enum class TextLocateMode {
    /**
     * 无障碍模式
     */
    ACCESSIBILITY,
    
    /**
     * OCR模式
     */
    OCR,
    
    /**
     * 兼容模式
     */
    COMPATIBLE
}
