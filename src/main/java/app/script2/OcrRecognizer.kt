/*
 * Runs ML Kit's Chinese text recognizer on a bitmap and turns the result into a flat list of
 * OcrNode values, optionally reordered for reading. recognizeText suspends on the recognition
 * task, hands the Text result to parseTextResult, and, only when asked, passes the nodes to
 * sortByReadingOrder. parseTextResult flattens blocks, lines and elements into one list with a
 * fixed confidence per level, then merges duplicates that share the same text. findNodeByText is
 * independent: it filters any node list by its text. The one recognizer client is created per
 * instance and reused by every call.
 */
package app.script2

import android.util.Log
import app.ui3.await
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.belbetec.automation.sdk.model.OcrNode
import android.graphics.Bitmap
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * OCR识别器
 * 基于ML Kit实现
 */
class OcrRecognizer {

    companion object {
        /**
         * Passed to InputImage.fromBitmap as the rotation, so the bitmap is recognized as it is,
         * without turning it.
         */
        const val ROTATION_DEGREES = 0
    }

    /**
     * Built once when the instance is created; every recognizeText call on this instance goes
     * through this same client.
     */
    private val recognizer = TextRecognition.getClient(ChineseTextRecognizerOptions.Builder().build())

    /**
     * 识别屏幕文字
     * @param bitmap 要识别的图片
     * @param sortResults 是否按阅读顺序排序结果（默认false）
     * @return 文字节点列表
     */
    suspend fun recognizeText(bitmap: Bitmap, sortResults: Boolean = false): List<OcrNode> {
        val startTime = System.currentTimeMillis()
        Log.d("AutoSDK-OCR", "开始 OCR 识别...")
        Log.d("AutoSDK-OCR", "图片尺寸: ${bitmap.width}x${bitmap.height}")
        val runtime = Runtime.getRuntime()
        // Heap in use is total minus free, divided down to whole megabytes; integer division drops
        // any fraction.
        val usedMb = (runtime.totalMemory() - runtime.freeMemory()) / 1024 / 1024
        val maxMb = runtime.maxMemory() / 1024 / 1024
        Log.d("AutoSDK-OCR", "内存状态: 已用=${usedMb}MB, 可用=${maxMb - usedMb}MB, 最大=${maxMb}MB")
        try {
            Log.d("AutoSDK-OCR", "创建InputImage...")
            val image = InputImage.fromBitmap(bitmap, ROTATION_DEGREES)
            Log.d("AutoSDK-OCR", "InputImage创建成功")
            Log.d("AutoSDK-OCR", "开始调用ML Kit识别...")
            Log.d("AutoSDK-OCR", "recognizer = ${recognizer.toString()}")
            val mlKitStartTime = System.currentTimeMillis()

            // This inner catch only logs how long ML Kit ran before failing, then rethrows so the
            // outer catch turns the failure into an empty list.
            val result = try {
                // 使用异步方式调用
                recognizer.process(image).await()
            } catch (e: Exception) {
                val mlKitElapsed = System.currentTimeMillis() - mlKitStartTime
                Log.e("AutoSDK-OCR", "ML Kit识别调用异常，耗时: ${mlKitElapsed}ms", e)
                throw e
            }

            val mlKitElapsed = System.currentTimeMillis() - mlKitStartTime
            Log.d("AutoSDK-OCR", "ML Kit识别完成，耗时: ${mlKitElapsed}ms，开始解析结果...")
            val nodes = parseTextResult(result)
            Log.d("AutoSDK-OCR", "解析完成，原始节点数: ${nodes.size}")
            
            // 如果需要排序，按阅读顺序排序
            val finalNodes = if (sortResults) {
                Log.d("AutoSDK-OCR", "开始按阅读顺序排序...")
                val sortStartTime = System.currentTimeMillis()
                val sorted = sortByReadingOrder(nodes)
                val sortElapsed = System.currentTimeMillis() - sortStartTime
                Log.d("AutoSDK-OCR", "文本排序完成，耗时: ${sortElapsed}ms")
                sorted
            } else {
                nodes
            }
            
            val elapsed = System.currentTimeMillis() - startTime
            Log.i("AutoSDK-OCR", "OCR 识别完成，耗时: ${elapsed}ms，识别到 ${finalNodes.size} 个文本块${if (sortResults) "（已排序）" else ""}")
            
            Log.d("AutoSDK-OCR", "准备输出详细日志...")
            try {
                finalNodes.forEachIndexed { _, _ -> }
            } catch (e: Exception) {
                Log.e("AutoSDK-OCR", "输出OCR日志时发生异常", e)
            }
            
            Log.d("AutoSDK-OCR", "recognizeText方法即将返回 ${finalNodes.size} 个节点")
            return finalNodes
        } catch (e: Exception) {
            Log.e("AutoSDK-OCR", "OCR 识别失败", e)
            Log.e("AutoSDK-OCR", "异常类型: ${e.javaClass.simpleName}")
            Log.e("AutoSDK-OCR", "异常信息: ${e.message}")
            e.printStackTrace()
            return emptyList()
        }
    }

    /**
     * 按阅读顺序排序文本块
     * 从上到下，从左到右
     */
    private fun sortByReadingOrder(nodes: List<OcrNode>): List<OcrNode> {
        if (nodes.isEmpty()) return nodes
        
        // 按行分组（Y坐标相近的归为一行）
        val lines = mutableListOf<MutableList<OcrNode>>()
        
        // The grouping is greedy and order-dependent: a node joins the first line whose mean
        // centerY lies within half its mean height. For example, a line holding centers 100 and
        // 110 with heights 20 and 30 has avgY 105 and threshold 12.5. A node at centerY 117 joins
        // it, but one at 118 does not. Because block nodes are in the input too, a tall block can
        // widen a line's threshold.
        for (node in nodes) {
            var addedToLine = false
            for (line in lines) {
                // 计算该行Y坐标和高度的平均值
                val avgY = line.map { it.centerY }.average()
                val avgHeight = line.map { it.rect.height() }.average()
                val yThreshold = avgHeight * 0.5 // 高度的一半作为阈值
                
                if (abs(node.centerY - avgY) <= yThreshold) {
                    line.add(node)
                    addedToLine = true
                    break
                }
            }
            
            if (!addedToLine) {
                // 创建新行
                lines.add(mutableListOf(node))
            }
        }
        
        // 对每一行内的节点排序（从左到右）
        for (line in lines) {
            if (line.size > 1) {
                line.sortWith(app.script2.ElementComparator())
            }
        }
        
        // 对行进行排序（从上到下）
        if (lines.size > 1) {
            // Whole lines are reordered only as groups, so nodes never move between lines after
            // grouping.
            lines.sortWith(app.script2.LineComparator())
        }
        
        // 展平结果
        val sortedNodes = lines.flatten()
        
        Log.d("AutoSDK-OCR", "文本排序: 原始 ${nodes.size} 个节点 -> 分为 ${lines.size} 行")
        
        return sortedNodes
    }

    /**
     * 解析ML Kit识别结果
     */
    private fun parseTextResult(result: Text): List<OcrNode> {
        Log.d("AutoSDK-OCR", "[parseTextResult] 开始解析，文本块数: ${result.textBlocks.size}")
        val nodes = mutableListOf<OcrNode>()
        
        try {
            // Confidences are fixed by level, not taken from ML Kit: 1.0 for a block, 0.95 for a
            // line and 0.8 for an element. The same text often appears at several levels, which
            // the dedup pass below resolves.
            result.textBlocks.forEachIndexed { blockIndex, block ->
                val boundingBox = block.boundingBox
                // The return leaves this block's lambda before its lines are visited, so a block
                // without a box drops all of its lines and elements too.
                if (boundingBox == null) {
                    Log.w("AutoSDK-OCR", "[parseTextResult] Block[$blockIndex] boundingBox为null，跳过")
                    return@forEachIndexed
                }
                
                nodes.add(OcrNode(
                    text = block.text,
                    rect = boundingBox,
                    confidence = 1.0f
                ))
                
                block.lines.forEachIndexed { lineIndex, line ->
                    val lineBoundingBox = line.boundingBox
                    if (lineBoundingBox == null) {
                        Log.w("AutoSDK-OCR", "[parseTextResult] Line[$blockIndex][$lineIndex] boundingBox为null，跳过")
                        // Skipping a line here also skips every element inside it.
                        return@forEachIndexed
                    }
                    
                    nodes.add(OcrNode(
                        text = line.text,
                        rect = lineBoundingBox,
                        confidence = 0.95f
                    ))
                    
                    line.elements.forEachIndexed { elementIndex, element ->
                        val elementBoundingBox = element.boundingBox
                        if (elementBoundingBox == null) {
                            Log.w("AutoSDK-OCR", "[parseTextResult] Element[$blockIndex][$lineIndex][$elementIndex] boundingBox为null，跳过")
                            return@forEachIndexed
                        }
                        
                        nodes.add(OcrNode(
                            text = element.text,
                            rect = elementBoundingBox,
                            confidence = 0.8f
                        ))
                    }
                }
            }
        } catch (e: Exception) {
            // Nodes collected before the exception are kept, and the dedup pass still runs on that
            // partial list.
            Log.e("AutoSDK-OCR", "[parseTextResult] 解析过程中发生异常", e)
        }
        
        Log.d("AutoSDK-OCR", "[parseTextResult] 解析完成，得到 ${nodes.size} 个原始节点")
        
        // 去重：移除文本相同且位置重复、高度重叠或中心点很近的节点
        // 策略：优先保留面积更大或置信度更高的节点
        
        Log.d("AutoSDK-OCR", "[parseTextResult] 开始去重...")
        // Each node is compared against every node kept so far, giving quadratic work in the node
        // count. Only the first kept node with equal text that triggers a rule decides the
        // outcome.
        val uniqueNodes = if (nodes.isNotEmpty()) {
            val deduplicated = mutableListOf<OcrNode>()
            for (node in nodes) {
                // 检查是否已经存在重复或重叠的节点
                var shouldAdd = true
                var replaceIndex = -1
                
                for (i in deduplicated.indices) {
                    val existingNode = deduplicated[i]
                    // 只比较文本相同的节点
                    if (node.text != existingNode.text) {
                        continue
                    }
                    val isSamePosition = node.rect.left == existingNode.rect.left &&
                                        node.rect.top == existingNode.rect.top &&
                                        node.rect.right == existingNode.rect.right &&
                                        node.rect.bottom == existingNode.rect.bottom
                    
                    // Since the earlier node stays, a block and its single line with the identical
                    // box keep the block.
                    if (isSamePosition) {
                        // 完全相同的节点，不需要添加
                        shouldAdd = false
                        break
                    }
                    
                    // 计算两个区域的交并比
                    val nodeRect = node.rect
                    val existingRect = existingNode.rect
                    val overlapLeft = max(nodeRect.left, existingRect.left)
                    val overlapTop = max(nodeRect.top, existingRect.top)
                    val overlapRight = min(nodeRect.right, existingRect.right)
                    val overlapBottom = min(nodeRect.bottom, existingRect.bottom)
                    // This is intersection over union. For example, an existing box of 0,0,100,20
                    // (area 2000) and a new box of 0,0,100,22 (area 2200) give an intersection of
                    // 2000 and a union of 2200, a ratio of about 0.91, which is above 0.8.
                    val overlapRatio = if (overlapLeft < overlapRight && overlapTop < overlapBottom) {
                        val intersection = (overlapBottom - overlapTop) * (overlapRight - overlapLeft)
                        val union = existingRect.width() * existingRect.height() +
                                    nodeRect.width() * nodeRect.height() - intersection
                        if (union == 0) 1.0f else intersection.toFloat() / union
                    } else {
                        0.0f
                    }
                    
                    if (overlapRatio > 0.8f) {
                        val currentArea = node.rect.width() * node.rect.height()
                        val existingArea = existingNode.rect.width() * existingNode.rect.height()
                        
                        // 面积相近时，优先置信度高的；否则优先面积大的
                        val useCurrent = if (abs(currentArea - existingArea).toFloat() / max(currentArea, existingArea) < 0.2f) {
                            node.confidence > existingNode.confidence
                        } else {
                            currentArea > existingArea
                        }
                        
                        if (useCurrent) {
                            replaceIndex = i
                        } else {
                            shouldAdd = false
                        }
                        break
                    }
                    
                    // 检查是否为相邻的重复节点（可能是OCR识别误差）
                    val centerDistance = sqrt(
                        (node.centerX - existingNode.centerX).toDouble().pow(2.0) +
                        (node.centerY - existingNode.centerY).toDouble().pow(2.0)
                    )
                    // 如果中心点距离很小（小于10像素），可能是重复识别
                    if (centerDistance < 10) {
                        val currentArea = node.rect.width() * node.rect.height()
                        val existingArea = existingNode.rect.width() * existingNode.rect.height()
                        
                        // Between these two checks, every near-center case ends in a decision: the
                        // new node is dropped unless it is larger or more confident, in which case
                        // it takes the slot.
                        if (currentArea <= existingArea && node.confidence <= existingNode.confidence) {
                            shouldAdd = false
                            break
                        }
                        if (currentArea > existingArea || node.confidence > existingNode.confidence) {
                            replaceIndex = i
                            break
                        }
                    }
                }
                
                // A replacement writes into the old node's index, so the list order stays that of
                // first appearance.
                if (shouldAdd) {
                    if (replaceIndex >= 0) {
                        // 替换为质量更高的节点
                        deduplicated[replaceIndex] = node
                    } else {
                        // 添加新节点
                        deduplicated.add(node)
                    }
                }
            }
            
            // The summary is logged only when at least one node was removed or merged.
            if (nodes.size != deduplicated.size) {
                Log.d("AutoSDK-OCR", "去重完成: ${nodes.size} -> ${deduplicated.size}，移除了 ${nodes.size - deduplicated.size} 个重复节点")
                Log.d("AutoSDK-OCR", "  优先保留了区域更大、置信度更高的节点（Line > Element）")
            }
            deduplicated
        } else {
            nodes
        }
        
        Log.d("AutoSDK-OCR", "[parseTextResult] 去重完成，返回 ${uniqueNodes.size} 个节点")
        return uniqueNodes
    }

    /**
     * 根据文字内容查找节点
     * @param ocrNodes OCR识别出的文字节点列表
     * @param targetText 目标文字
     * @param exactMatch 是否精确匹配
     * @return 匹配的节点列表
     */
    fun findNodeByText(ocrNodes: List<OcrNode>, targetText: String, exactMatch: Boolean = false): ArrayList<OcrNode> {
        // The search is case-sensitive. Exact mode compares with ==, otherwise a substring test is
        // used, so an empty targetText matches every node. Results keep the input order in a new
        // list.
        val matches = ArrayList<OcrNode>()
        if(exactMatch) {
            ocrNodes.forEach {
                if(it.text == targetText) {
                    matches.add(it)
                }
            }
        } else {
            ocrNodes.forEach {
                if(it.text.contains(targetText)) {
                    matches.add(it)
                }
            }
        }
        // Logs the query and match count, then each match's center, for tracing tap targets.
        Log.d(
            "AutoSDK-OCR",
            "查找文字 '$targetText' (精确匹配: $exactMatch)，找到 ${matches.size} 个结果"
        )
        matches.forEach {
            Log.d(
                "AutoSDK-OCR",
                "  匹配: ${it.text} 在 (${it.centerX}, ${it.centerY})"
            )
        }
        return matches
    }
}
