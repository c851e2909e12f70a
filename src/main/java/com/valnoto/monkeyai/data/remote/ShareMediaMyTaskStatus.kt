/*
 * Integer codes from zero to four that name the stages of a claimed task.
 */
package com.valnoto.monkeyai.data.remote

object ShareMediaMyTaskStatus {
    const val PENDING_SUBMIT = 0
    const val REVIEWING = 1
    const val PENDING_AUDIT = 2
    const val PASSED = 3
    const val REJECTED = 4
}
