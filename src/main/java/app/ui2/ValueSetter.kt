/*
 * Acts as a single callback whose behaviour depends on kind, using one shared state holder. Most
 * kinds cast the argument to String and write it into the state, some after filtering or
 * validating the text. Other kinds read the state instead and build UI from it: a WebView from a
 * Context, or items in a lazy list or grid scope. The two WebView branches return the view; every
 * other branch returns Unit.
 */
package app.ui2

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import app.theme.NavDestinations
import com.valnoto.monkeyai.data.remote.BaseData
import com.valnoto.monkeyai.data.remote.HairTotalData
import com.valnoto.monkeyai.data.remote.ProblemData

/**
 * The state is read or written depending on kind; a wrong argument type for a kind throws
 * ClassCastException.
 */
class ValueSetter(val state: MutableState<Any?>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> state.value = value as String
            1 -> {
                // Strips non-digits rather than rejecting the input, so "12a3" stores "123".
                val digitsOnly = (value as String).filter { it.isDigit() }
                state.value = digitsOnly
            }
            2 -> state.value = value as String
            3 -> {
                val str = value as String
                // Rejected text is dropped and the previous value kept. The text allows digits, at
                // most one dot and at most two decimals: "12.34" gives 5-2=3 and is kept; "12.345"
                // gives 6-2=4 and is dropped.
                if (str.all { it.isDigit() || it == '.' } && str.count { it == '.' } <= 1) {
                    val dotIndex = str.indexOf('.')
                    if (dotIndex == -1 || str.length - dotIndex <= 3) {
                        state.value = str
                    }
                }
            }
            4 -> state.value = value as String
            8, 9 -> state.value = value as String
            5 -> state.value = value as String
            6, 7 -> {
                val str = value as String
                // Like the amount check, but with one optional leading minus: "-3.5" passes, while
                // "3-" fails because its minus is not at index 0.
                if (str.all { it.isDigit() || it == '.' || (it == '-' && str.indexOf('-') == 0) }
                    && str.count { it == '.' } <= 1
                    && str.count { it == '-' } <= 1
                    && (str.indexOf('-') == 0 || str.indexOf('-') == -1)
                ) {
                    val dotIndex = str.indexOf('.')
                    if (dotIndex == -1 || str.length - dotIndex <= 3) {
                        state.value = str
                    }
                }
            }
            20 -> {
                val context = value as Context
                // The state must hold HairTotalData; its HTML is loaded with no base URL and
                // JavaScript is left at its default.
                return WebView(context).apply {
                    webViewClient = WebViewClient()
                    loadDataWithBaseURL(
                        null,
                        (state.value as HairTotalData).withdrawPopUpContent,
                        "text/html",
                        "UTF-8",
                        null
                    )
                }
            }

            10 -> state.value = value as String
            11 -> {
                val str = value as String
                if (str.all { it.isDigit() || it == '.' } && str.count { it == '.' } <= 1) {
                    val dotIndex = str.indexOf('.')
                    if (dotIndex == -1 || str.length - dotIndex <= 3) {
                        state.value = str
                    }
                }
            }
            12, 13 -> state.value = value as String
            14 -> state.value = value as ime.L_2
            17 -> {
                val scope = value as LazyListScope
                // Adds one lazy-list item per ProblemData held in the state.
                for (data in state.value as List<ProblemData>) {
                    scope.item { ProblemItem(data) }
                }
            }
            15, 16 -> state.value = value as String
            18, 19 -> state.value = value as String
            // Ignores the argument and resets the state to false.
            25, 26 -> state.value = false
            21 -> {
                val str = value as String
                if (str.all { it.isDigit() || it == '.' } && str.count { it == '.' } <= 1) {
                    val dotIndex = str.indexOf('.')
                    if (dotIndex == -1 || str.length - dotIndex <= 3) {
                        state.value = str
                    }
                }
            }
            27 -> {
                val str = value as String
                if (str.all { it.isDigit() || it == '.' } && str.count { it == '.' } <= 1) {
                    val dotIndex = str.indexOf('.')
                    if (dotIndex == -1 || str.length - dotIndex <= 3) {
                        state.value = str
                    }
                }
            }
            22, 23, 24 -> state.value = value as String
            28 -> {
                val scope = value as LazyGridScope
                // Adds one grid cell per navigation destination; every cell shares this state.
                scope.items(NavDestinations.destinations) { destination ->
                    DestinationItem(destination, state)
                }
            }
            else -> {
                // Any kind not listed falls here and treats the argument as a Context.
                val context = value as Context
                return WebView(context).apply {
                    settings.javaScriptEnabled = true
                    webViewClient = WebViewClient()
                    // A null state throws a NullPointerException here, before any HTML loads.
                    val data = (state.value as BaseData?)!!
                    loadDataWithBaseURL(null, data.joinUsDescription, "text/html", "UTF-8", null)
                }
            }
        }
        // Every branch except the two WebView branches returns Unit.
        return Unit
    }
}
