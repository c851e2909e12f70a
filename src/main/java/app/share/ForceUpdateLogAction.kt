/*
 * When enableLogging is true, run writes one info log line with the forceUpdate flag and the
 * update state's class name; otherwise it does nothing.
 */
package app.share

import com.valnoto.monkeyai.data.local.UpdateState
import timber.log.Timber

class ForceUpdateLogAction(
    private val enableLogging: Boolean,
    private val forceUpdate: Boolean,
    private val updateState: UpdateState,
) {
    fun run() {
        if (enableLogging) {
            Timber.i("更新弹窗: forceUpdate=$forceUpdate, state=${
                updateState::class.simpleName
            }")
        }
    }
}
