package com.valnoto.monkeyai.rewardsb

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.printToString
import androidx.navigation.NavController
import androidx.test.core.app.ActivityScenario
import com.valnoto.monkeyai.AppTest
import com.valnoto.monkeyai.MainActivity
import org.robolectric.Shadows.shadowOf
import com.valnoto.monkeyai.util.getAppPreferences

/**
 * The program started on a route, as a navigation deep link into the root graph carries it (the way the web
 * part's tests open their pages): MainActivity's NavHost opens the destination of [route] (its pattern) with [args].
 */
fun openRoute(route: String, args: Bundle = Bundle()): ActivityScenario<MainActivity> = ActivityScenario.launch(
    Intent(AppTest.context, MainActivity::class.java)
        .putExtra(NavController.KEY_DEEP_LINK_IDS, intArrayOf(0, "android-app://androidx.navigation/$route".hashCode()))
        .putParcelableArrayListExtra(NavController.KEY_DEEP_LINK_ARGS, arrayListOf(Bundle(), args))
)

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Waits for a node showing [text]; on time-out prints the semantics trees (to see what the screen shows). */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false, timeout: Long = 10_000) = try {
    waitUntil(timeout) {
        idle()
        onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
    }
} catch (e: Throwable) {
    val roots = onAllNodes(isRoot())
    roots.fetchSemanticsNodes().indices.forEach { println(roots[it].printToString()) }
    throw e
}

fun ComposeTestRule.waitFor(timeout: Long = 10_000, condition: () -> Boolean) = waitUntil(timeout) { idle(); condition() }

/** Signs [user] (already on the server) in again, as AppTest.signIn does for a new one. */
fun signInAs(user: stubserver.User) {
    val token = AppTest.server.store().issueToken(user.id)
    kotlinx.coroutines.runBlocking {
        AppTest.context.getAppPreferences().put("token", token)
        AppTest.context.getAppPreferences().put("encryptedUserId", user.encryptedUserId)
    }
    com.valnoto.monkeyai.data.remote.RetrofitManger.initToken()
    com.valnoto.monkeyai.data.local.LoginManager(AppTest.context).setLoggedIn(true)
}
