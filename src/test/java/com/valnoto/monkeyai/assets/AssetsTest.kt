package com.valnoto.monkeyai.assets

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import com.valnoto.monkeyai.AppTest
import com.valnoto.monkeyai.MainActivity
import java.math.BigDecimal
import stubserver.Ledger
import stubserver.User

/** Helpers of the assets part's tests: a route of the main graph opened as the app's own navigate(route) does. */
object AssetsTest {
    /**
     * MainActivity started on the destination of [route] (the pattern as the main graph registers it,
     * e.g. "certificateDetail/{billId}") with [args], above the graph's start destination: an explicit
     * deep link of the navigation library (root graph id, then the destination's id).
     */
    fun open(route: String, args: Bundle = Bundle()): ActivityScenario<MainActivity> =
        ActivityScenario.launch(
            Intent(AppTest.context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra(NavController.KEY_DEEP_LINK_IDS, intArrayOf(0, "android-app://androidx.navigation/$route".hashCode()))
                .putExtra(NavController.KEY_DEEP_LINK_EXTRAS, args)
        )

    val ledger: Ledger get() = AppTest.server.store().ledger()

    /** An expense of the user's default book, dated [daysAgo] days back. */
    fun expense(user: User, amount: String, comment: String, daysAgo: Long = 0, source: String = "manual", channel: Int = 0): Ledger.Bill {
        val book = ledger.defaultBook(user.id)
        val label = ledger.labels(book.id).first { it.bindType == Ledger.EXPENSE }
        val time = System.currentTimeMillis() / 1000 - daysAgo * 86400 - 60
        return AppTest.server.store().tx<Ledger.Bill> {
            ledger.addBill(user.id, book.id, label.id, Ledger.EXPENSE, BigDecimal(amount), time, comment, channel, source)
        }
    }

    fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) {
        try {
            waitUntil(10_000) {
                onAllNodes(androidx.compose.ui.test.hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty()
            }
        } catch (e: Throwable) {
            throw AssertionError("\"$text\" not on screen; texts: " + texts(), e)
        }
    }

    /** Waits for the latest toast to read [text] (toasts are posted to the main looper). */
    fun waitForToast(text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != text) {
            if (System.currentTimeMillis() > end) {
                throw AssertionError("toast \"$text\" not shown; latest: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
            }
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The texts on screen, all windows. */
    fun ComposeTestRule.texts(): List<String> =
        onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes(atLeastOneRootRequired = false).flatMap { root ->
            generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
                .flatMap { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty() }.map { it.text }
        }
}
