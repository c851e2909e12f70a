package com.valnoto.monkeyai.rewardsb

import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import com.valnoto.monkeyai.AppTest
import com.valnoto.monkeyai.MainActivity
import com.valnoto.monkeyai.data.local.LoginManager
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.util.getAppPreferences
import kotlinx.coroutines.runBlocking
import stubserver.User

/** The activities a test started; the test's @After closes them (all test classes share one sandbox). */
object Launched {
    private val open = mutableListOf<ActivityScenario<MainActivity>>()

    fun add(scenario: ActivityScenario<MainActivity>) = scenario.also { open.add(it) }

    fun closeAll() {
        open.forEach { runCatching { it.close() } }
        open.clear()
    }
}

fun launchApp() = Launched.add(AppTest.launch())

fun launchApp(intent: Intent) = Launched.add(ActivityScenario.launch(intent))

fun openRoute(route: String, args: Bundle = Bundle()) = Launched.add(AppTest.open(route, args))

/** Waits for a node showing [text]; on time-out prints the semantics trees (to see what the screen shows). */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false, timeout: Long = 10_000) = try {
    waitUntil(timeout) {
        AppTest.idle()
        onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
    }
} catch (e: Throwable) {
    val roots = onAllNodes(isRoot())
    roots.fetchSemanticsNodes().indices.forEach { println(roots[it].printToString()) }
    throw e
}

fun ComposeTestRule.waitFor(timeout: Long = 10_000, condition: () -> Boolean) = waitUntil(timeout) { AppTest.idle(); condition() }

/** Signs [user] (already on the server) in again, as AppTest.signIn does for a new one. */
fun signInAs(user: User) {
    val token = AppTest.server.store().issueToken(user.id)
    runBlocking {
        AppTest.context.getAppPreferences().put("token", token)
        AppTest.context.getAppPreferences().put("encryptedUserId", user.encryptedUserId)
    }
    RetrofitManger.initToken()
    LoginManager(AppTest.context).setLoggedIn(true)
}
