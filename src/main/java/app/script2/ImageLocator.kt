/*
 * Finds where a template bitmap appears inside a larger screen bitmap by comparing grayscale
 * values, and returns the best position with its rectangle, center and score. findTemplate first
 * checks the sizes. For a template no larger than 50x50 it runs matchTemplate directly. Otherwise
 * it halves both bitmaps, runs matchTemplate on them with a looser threshold, and then rescans the
 * full-resolution pixels within 20 pixels of the mapped hit. A score is 1 minus the mean absolute
 * gray difference divided by 255.
 */
package app.script2

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.util.Log

/**
 * 图片定位器 - 在屏幕截图中查找模板图片
 */
class ImageLocator {
    /**
     * The center is the top-left corner plus half the template size, using integer division. For
     * example, a 51-wide template at x=100 gives centerX 125.
     */
    data class MatchResult(val rect: Rect, val centerX: Int, val centerY: Int, val score: Double, val templateWidth: Int, val templateHeight: Int)
    
    companion object {
        /**
         * 粗搜：按步长滑动窗口扫描，隔行隔列比较灰度差，得分达到 0.98 时提前退出
         */
        fun matchTemplate(screen: Bitmap, template: Bitmap, stepX: Int, stepY: Int, threshold: Double): MatchResult? {
            val screenWidth = screen.width; val screenHeight = screen.height
            val tw = template.width; val th = template.height
            // Copies all pixels into flat arrays once, so the loops can index pixels as
            // row*width+column.
            val screenPixels = IntArray(screenWidth * screenHeight)
            val templatePixels = IntArray(tw * th)
            screen.getPixels(screenPixels, 0, screenWidth, 0, 0, screenWidth, screenHeight)
            template.getPixels(templatePixels, 0, tw, 0, 0, tw, th)
            var maxScore = 0.0; var bestX = -1; var bestY = -1
            // These are the last top-left positions where the template still fits. stepX and stepY
            // must be positive, because Kotlin's step throws on zero or negative values.
            val maxY = screenHeight - th; val maxX = screenWidth - tw
            // A stride can skip the last positions. With width 100, tw 30 and step 8, x takes 0,
            // 8, …, 64, and position 70 is never tested.
            outer@ for (y in 0..maxY step stepY) {
                for (x in 0..maxX step stepX) {
                    var sumDiff = 0L; var maxDiff = 0L; var count = 0
                    var ty = 0
                    // ty and tx advance by 2, so only every second row and column is sampled. A
                    // 5x5 template compares the 9 pixels at 0, 2 and 4.
                    while (ty < th) {
                        val rowScreen = (y + ty) * screenWidth
                        val rowTemp = ty * tw
                        var tx = 0
                        while (tx < tw) {
                            val p1 = screenPixels[rowScreen + x + tx]
                            val p2 = templatePixels[rowTemp + tx]
                            val diff = kotlin.math.abs(toGray(p1) - toGray(p2))
                            // Adding 255 per sample makes maxDiff the largest sum that sumDiff
                            // could reach.
                            sumDiff += diff; maxDiff += 255; count++; tx += 2
                        }
                        ty += 2
                    }
                    // Worked example: 9 samples with sumDiff 230 give maxDiff 2295 and a score of
                    // 1 - 230/2295 ≈ 0.90.
                    val score = if (maxDiff == 0L || count == 0) 0.0 else 1.0 - (sumDiff.toDouble() / maxDiff).coerceIn(0.0, 1.0)
                    // The strict > keeps the earliest position among equal scores. A score of 0.0
                    // never replaces the initial values, so bestX stays -1 and the method returns
                    // null.
                    if (score > maxScore) { maxScore = score; bestX = x; bestY = y }
                    // Stops both loops at the first position in row-major order that reaches 0.98,
                    // even if a later position would score higher.
                    if (maxScore >= 0.98) { Log.d("AutoSDK-ImageLocator", "找到高分匹配，提前退出: score=$score"); break@outer }
                }
            }
            if (maxScore < threshold || bestX < 0 || bestY < 0) return null
            val centerX = bestX + tw / 2; val centerY = bestY + th / 2
            return MatchResult(Rect(bestX, bestY, bestX + tw, bestY + th), centerX, centerY, maxScore, tw, th)
        }

        /**
         * Ignores alpha and truncates the weighted channel sum. For example, pure red (255,0,0)
         * gives 76.245, which becomes 76.
         */
        fun toGray(pixel: Int): Int {
            val r = (pixel shr 16) and 0xFF; val g = (pixel shr 8) and 0xFF; val b = pixel and 0xFF
            return (0.299 * r + 0.587 * g + 0.114 * b).toInt()
        }
        
        /**
         * 查找图片（使用Kotlin实现，两阶段精搜：小图直接粗搜，大图先缩放粗搜再精细搜）
         */
        fun findTemplate(screen: Bitmap, template: Bitmap, threshold: Double = 0.85): MatchResult? {
            val screenWidth = screen.width
            val screenHeight = screen.height
            val templateWidth = template.width
            val templateHeight = template.height
            
            // 校验1：模板尺寸必须为正
            if (templateWidth <= 0 || templateHeight <= 0) {
                Log.e("AutoSDK-ImageLocator", "模板尺寸非法: ${templateWidth}x$templateHeight")
                return null
            }
            
            // 校验2：模板尺寸不能大于屏幕尺寸
            if (templateWidth > screenWidth || templateHeight > screenHeight) {
                Log.w("AutoSDK-ImageLocator", "模板尺寸大于屏幕尺寸，无法匹配: 模板=${templateWidth}x$templateHeight, 屏幕=${screenWidth}x$screenHeight")
                return null
            }
            
            val startTime = System.currentTimeMillis()
            var bestMatch: MatchResult? = null
            
            // 小图直接粗搜
            if (templateWidth <= 50 && templateHeight <= 50) {
                // No refinement pass follows, so the returned position is exact only to a multiple
                // of the 8-pixel stride.
                bestMatch = matchTemplate(screen, template, 8, 8, threshold)
            } else {
                // 两阶段精搜：先缩放粗搜，再在候选区域精细搜索
                // 第1阶段：缩放到50%进行粗搜索
                val scale = 0.5f
                // Both scaled copies are new filtered bitmaps owned by this method, and they are
                // recycled right after the coarse pass.
                val scaledScreen = run {
                    val matrix1 = Matrix(); matrix1.postScale(scale, scale)
                    Bitmap.createBitmap(screen, 0, 0, screen.width, screen.height, matrix1, true)
                }
                val scaledTemplate = run {
                    val matrix2 = Matrix(); matrix2.postScale(scale, scale)
                    Bitmap.createBitmap(template, 0, 0, template.width, template.height, matrix2, true)
                }
                
                Log.d("AutoSDK-ImageLocator", "金字塔搜索 - 第1阶段: 缩放至${(scale * 100).toInt()}%进行粗搜索")
                // With the default threshold, the coarse pass accepts 0.80 instead of 0.85. The
                // full threshold is applied again in stage 2.
                val coarseResult = matchTemplate(scaledScreen, scaledTemplate, 4, 4, threshold - 0.05)
                
                // 回收缩放Bitmap
                scaledScreen.recycle(); scaledTemplate.recycle()
                
                // 第2阶段：在粗搜索结果周围区域进行精细搜索
                if (coarseResult != null) {
                    // 将粗搜索结果坐标转换回原始尺寸
                    val coarseRect = coarseResult.rect
                    // Doubles the coarse coordinates; for example, a coarse left of 37 maps to 74.
                    // Rounding in the scaled sizes makes the mapped point approximate, which is
                    // why a neighbourhood is searched.
                    val scaledX = (coarseRect.left / scale).toInt()
                    val scaledY = (coarseRect.top / scale).toInt()
                    // A radius of 20 gives at most 41x41 = 1681 positions, and each one compares
                    // every template pixel.
                    val searchRadius = 20 // 在粗搜索位置周围20像素范围内精细搜索
                    val startX = maxOf(0, scaledX - searchRadius)
                    val startY = maxOf(0, scaledY - searchRadius)
                    // The end bounds are clamped so that the whole template stays inside the
                    // screen arrays.
                    val endX = minOf(screenWidth - templateWidth, scaledX + searchRadius)
                    val endY = minOf(screenHeight - templateHeight, scaledY + searchRadius)
                    
                    Log.d("AutoSDK-ImageLocator", "金字塔搜索 - 第2阶段: 在候选区域周围精细搜索 [($startX,$startY) - ($endX,$endY)]")
                    
                    // 在候选区域内进行精细搜索（步长=1）
                    var maxScore = 0.0; var bestX = -1; var bestY = -1
                    val sw = screenWidth; val tw = templateWidth; val th = templateHeight
                    // The stage-2 scan reads the original full-resolution bitmaps, not the scaled
                    // copies.
                    val screenPixels = IntArray(sw * screenHeight)
                    val templatePixels = IntArray(tw * th)
                    screen.getPixels(screenPixels, 0, sw, 0, 0, sw, screenHeight)
                    template.getPixels(templatePixels, 0, tw, 0, 0, tw, th)
                    for (y in startY..endY) {
                        for (x in startX..endX) {
                            var sumDiff = 0L; var maxDiff = 0L
                            // Unlike matchTemplate, this loop compares every pixel and has no
                            // early exit.
                            for (ty in 0 until th) {
                                val rowScreen = (y + ty) * sw
                                val rowTemp = ty * tw
                                for (tx in 0 until tw) {
                                    val p1 = screenPixels[rowScreen + x + tx]
                                    val p2 = templatePixels[rowTemp + tx]
                                    val diff = kotlin.math.abs(toGray(p1) - toGray(p2))
                                    sumDiff += diff; maxDiff += 255
                                }
                            }
                            val score = if (maxDiff == 0L) 0.0 else 1.0 - (sumDiff.toDouble() / maxDiff).coerceIn(0.0, 1.0)
                            if (score > maxScore) { maxScore = score; bestX = x; bestY = y }
                        }
                    }
                    // If no position in the window reaches the full threshold, bestMatch stays
                    // null, even though the coarse pass found a candidate.
                    if (maxScore >= threshold && bestX >= 0 && bestY >= 0) {
                        val centerX = bestX + tw / 2; val centerY = bestY + th / 2
                        val rect = Rect(bestX, bestY, bestX + tw, bestY + th)
                        bestMatch = MatchResult(rect, centerX, centerY, maxScore, tw, th)
                    }
                }
            }
            
            // The timing covers the scaling and both search stages, and it is used only for
            // logging.
            val duration = System.currentTimeMillis() - startTime
            if (bestMatch != null) {
                val score = bestMatch.score
                Log.d("AutoSDK-ImageLocator", "图片匹配完成，耗时: ${duration}ms, 得分: $score, 位置: (${bestMatch.rect.left}, ${bestMatch.rect.top})")
            } else {
                Log.d("AutoSDK-ImageLocator", "图片匹配失败，耗时: ${duration}ms")
            }
            return bestMatch
        }
    }
}
