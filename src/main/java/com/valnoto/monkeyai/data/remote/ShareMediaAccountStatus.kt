/*
 * Integer review-status codes; PENDING is the default status in the account and verify-response
 * models.
 */
package com.valnoto.monkeyai.data.remote

object ShareMediaAccountStatus {
    const val PENDING = 0
    const val PASSED = 1
    const val REJECTED = 2
}
