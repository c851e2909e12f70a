/*
 * A string counts as numeric when it parses as a Double, so "1e3" passes and "" fails.
 */
package com.valnoto.monkeyai.util

fun String.isNumeric(): Boolean {
    return toDoubleOrNull() != null
}
