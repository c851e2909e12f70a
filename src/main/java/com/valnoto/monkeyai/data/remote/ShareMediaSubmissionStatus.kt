/*
 * Integer codes for the review states of a share-media submission.
 */
package com.valnoto.monkeyai.data.remote

object ShareMediaSubmissionStatus {
    const val REVIEWING = 0
    const val PENDING = 1
    const val PASSED = 2
    const val REJECTED = 3
}
