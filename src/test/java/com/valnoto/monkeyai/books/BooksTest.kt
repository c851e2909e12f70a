package com.valnoto.monkeyai.books

import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.NavController
import androidx.test.core.app.ActivityScenario
import com.valnoto.monkeyai.AppTest
import com.valnoto.monkeyai.MainActivity
import org.robolectric.shadows.ShadowToast
import app.theme.ThemePreferences
import kotlinx.coroutines.runBlocking
import stubserver.Ledger
import stubserver.User
import java.math.BigDecimal

/** Helpers of the books part's tests. */
object BooksTest {
    val ledger: Ledger get() = AppTest.server.store().ledger()

    /** A new user signed in, with the app's first-run skin ("cartoon"; the theme DataStore outlives a test). */
    fun signIn(): User {
        runBlocking { ThemePreferences(AppTest.context).setSkin("cartoon") }
        return AppTest.signIn()
    }

    /** A bill of [user]'s default book under the label named [label], [daysAgo] days back (a minute before now). */
    fun bill(user: User, label: String, amount: String, billType: Int = Ledger.EXPENSE, daysAgo: Long = 0, channel: Int = 0): Ledger.Bill {
        val book = ledger.defaultBook(user.id)
        val labelId = ledger.labels(book.id).first { it.name == label && it.bindType == billType }.id
        val time = System.currentTimeMillis() / 1000 - daysAgo * 86400 - 60
        return AppTest.server.store().tx<Ledger.Bill> {
            ledger.addBill(user.id, book.id, labelId, billType, BigDecimal(amount), time, "", channel, "manual")
        }
    }

    /**
     * The program started on a route of the main graph, as a navigation deep link carries it: the destination of
     * [route] (its pattern, e.g. "editLabel/{labelId}/...") opened with [args] over the start destination, which
     * stays below it on the back stack (a new task), so the page can go back as when it is opened from a menu.
     */
    fun open(route: String, args: Bundle = Bundle()): ActivityScenario<MainActivity> = ActivityScenario.launch(
        Intent(AppTest.context, MainActivity::class.java)
            .putExtra(NavController.KEY_DEEP_LINK_IDS, intArrayOf(0, "android-app://androidx.navigation/$route".hashCode()))
            .putParcelableArrayListExtra(NavController.KEY_DEEP_LINK_ARGS, arrayListOf(Bundle(), args))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )

    /** The texts on screen, dialogs and sheets included. */
    fun ComposeTestRule.texts(): List<String> =
        onAllNodes(isRoot()).fetchSemanticsNodes(atLeastOneRootRequired = false).flatMap { root ->
            generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        }

    fun ComposeTestRule.waitForText(text: String, gone: Boolean = false) {
        try {
            AppTest.waitFor(this) {
                onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes(atLeastOneRootRequired = false).isEmpty() == gone
            }
        } catch (e: Throwable) {
            throw AssertionError("\"$text\" ${if (gone) "still" else "not"} on screen; texts: " + texts(), e)
        }
    }

    /** Scrolls the (first) lazy list until an element showing [text] is composed and on screen. */
    fun ComposeTestRule.scrollTo(text: String) {
        AppTest.waitFor(this) { onAllNodes(hasScrollToIndexAction()).fetchSemanticsNodes().isNotEmpty() }
        try {
            AppTest.waitFor(this) {
                runCatching { onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText(text)) }.isSuccess
            }
        } catch (e: Throwable) {
            throw AssertionError("\"$text\" not in the list; texts: " + texts(), e)
        }
        AppTest.idle()
    }

    /** Clicks the (first) clickable element showing [text]. */
    fun ComposeTestRule.click(text: String) {
        waitForText(text)
        onAllNodes(hasText(text) and SemanticsMatcher.keyIsDefined(SemanticsActions.OnClick))
            .onFirst().performSemanticsAction(SemanticsActions.OnClick)
        AppTest.idle()
    }

    /** Waits for the toast [text]; the toasts seen so far are then forgotten, so the next wait needs a new one. */
    fun ComposeTestRule.waitForToast(text: String) {
        try {
            AppTest.waitFor(this) { ShadowToast.getTextOfLatestToast() == text }
        } catch (e: Throwable) {
            throw AssertionError("no toast \"$text\"; last toast: ${ShadowToast.getTextOfLatestToast()}", e)
        }
        ShadowToast.reset()
    }

    /** Clickable elements that show neither text nor a description (icon tiles). */
    val plainClickable = SemanticsMatcher("clickable without text") {
        it.config.contains(SemanticsActions.OnClick) && !it.config.contains(SemanticsProperties.Text) &&
            !it.config.contains(SemanticsProperties.ContentDescription)
    }
}
