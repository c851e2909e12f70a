/*
 * Throttles calls so the action runs only when at least interval milliseconds have passed since
 * the last accepted call; calls inside that window are dropped.
 */
package com.valnoto.monkeyai.util

class Debounce {
    var lastTime: Long = 0
    private var timeout: Long = 100

    fun run(interval: Long, action: () -> Unit) {
        timeout = interval
        val currentTime = System.currentTimeMillis()
        // Because lastTime starts at 0, the first call runs. With interval 300 and a first run at
        // time t, a call at t+100 is skipped and a call at t+300 runs.
        if (currentTime - lastTime >= interval) {
            lastTime = currentTime
            action()
        }
    }
}
