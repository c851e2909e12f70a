package com.valnoto.monkeyai.assets

import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.ComposeTestRule
import com.valnoto.monkeyai.AppTest
import java.math.BigDecimal
import stubserver.Ledger
import stubserver.User

/** Helpers of the assets part's tests (routes are opened with AppTest.open). */
object AssetsTest {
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

    /** Waits for the latest toast to read [text] (toasts are posted to the main looper). */
    fun waitForToast(rule: ComposeTestRule, text: String) =
        AppTest.waitFor(rule) { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == text }

    /** The texts on screen, all windows. */
    fun ComposeTestRule.texts(): List<String> =
        onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes(atLeastOneRootRequired = false).flatMap { root ->
            generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
                .flatMap { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty() }.map { it.text }
        }
}
