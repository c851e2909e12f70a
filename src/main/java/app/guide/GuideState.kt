/*
 * Tracks the guide flow's progress: a persisted completion flag and step index, plus Compose state
 * for the current step, a pending page and overlay visibility. advanceGuide moves the current step
 * forward one stage at a time and saves the matching index. When the current step's ordinal is
 * past 2, it calls reset instead. dismissForPage hides the overlay only for the page of the
 * current step.
 */
package app.guide

import androidx.compose.runtime.mutableStateOf
import app.capture.Preferences

object GuideState {
    // 引导流程配置项
    private var guideCompleted: Boolean by Preferences.BooleanPreference("auto_accounting_guide_done", false)

    /**
     * advanceGuide writes 2, 3 or 4 here as it moves past ordinals 0, 1 and 2. The default is 1,
     * which reset also restores.
     */
    private var savedStepIndex: Int by Preferences.IntPreference("guide_current_step", 1) // 当前保存的步骤索引

    // 引导流程状体
    private val guideCompletedState = mutableStateOf(false)
    private val currentGuideState = mutableStateOf<GuideStep?>(null)
    private val pendingPageState = mutableStateOf<String?>(null)
    private val visibleState = mutableStateOf(false)

    fun reset() {
        guideCompletedState.value = false
        currentGuideState.value = null
        pendingPageState.value = null
        visibleState.value = false

        // The in-memory completion state goes back to false, while the persisted flag is written
        // as true.
        guideCompleted = true
        savedStepIndex = 1
    }

    // 获取当前引导流程
    fun getCurrentGuide(): GuideStep? {
        return currentGuideState.value
    }

    // 查询引导是否完成
    fun isGuideCompleted(): Boolean {
        return guideCompletedState.value
    }

    // 进入下一个引导流程
    fun advanceGuide() {
        val step = getCurrentGuide() ?: return // 引导流程已完成
        // 按当前步骤的序号决定下一步
        when (step.ordinal) {
            // 已通过页，下个页面引导
            0 -> {
                visibleState.value = true
                currentGuideState.value = GuideStep.AUTO_BILL_TUTORIAL
                savedStepIndex = 2

                pendingPageState.value = null
            }

            1 -> {
                visibleState.value = true
                currentGuideState.value = GuideStep.HOME_BATCH_BILL
                savedStepIndex = 3

                pendingPageState.value = null
            }

            2 -> {
                visibleState.value = true
                currentGuideState.value = GuideStep.BATCH_BILL_UPLOAD
                savedStepIndex = 4

                pendingPageState.value = null
            }

            // 最后一步完成后重置
            else -> {
                reset()
            }
        }
    }

    // 关闭统一弹框
    fun dismissForPage(page: String) {
        // The overlay is hidden only while the completion state is true and the current step's
        // page equals page. In every other case the call changes nothing.
        if (isGuideCompleted()) {
            if (getCurrentGuide()?.page == page) {
                visibleState.value = false
            }
        }
    }

    fun setVisible(visible: Boolean) {
        visibleState.value = visible
    }
}
