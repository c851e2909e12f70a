/*
 * Treats a member API result code of either 0 or 200 as success.
 */
package com.valnoto.monkeyai.data.remote

fun isMemberApiSuccess(code: Int): Boolean {
    return code == 0 || code == 200
}
