package activity.result

import app.picker.DefaultTab
import app.picker.MediaType2
import app.picker.PickerLimit

object MediaPickerDefaults {
    /**
     * 创建默认配置
     */
    fun createDefaultConfig(): PickerConfig {
        // Images and videos, selection capped at PickerLimit.PICK_LIMIT(), opening on the photos
        // tab.
        val builder = PickerConfig.Builder().apply {
            setMimeType(MediaType2.IMAGE_AND_VIDEO)
            setMaxSelection(PickerLimit.PICK_LIMIT())
            setDefaultTab(DefaultTab.PHOTOS)
        }

        return builder.build()
    }
}
