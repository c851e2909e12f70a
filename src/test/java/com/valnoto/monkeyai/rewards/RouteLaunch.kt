package com.valnoto.monkeyai.rewards

import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import com.valnoto.monkeyai.AppTest
import com.valnoto.monkeyai.MainActivity
import com.valnoto.monkeyai.data.local.LoginManager
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.util.getAppPreferences
import com.valnoto.monkeyai.util.PreferenceManager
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

/** The home's once-a-day offers (member trial, coupon sign-in) count as shown today: they stay away. */
fun skipHomeOffers() {
    val today = java.time.LocalDate.now().toString()
    PreferenceManager.prefs.putStringPref("trial_member_popup_date", today)
    PreferenceManager.prefs.getSharedPreferences().edit().putInt("trial_member_popup_count", 1).commit()
    PreferenceManager.prefs.putStringPref("coupon_sign_in_popup_date", today)
}

fun launchApp(): ActivityScenario<MainActivity> {
    skipHomeOffers()
    return Launched.add(AppTest.launch())
}

fun launchApp(intent: Intent) = Launched.add(ActivityScenario.launch(intent))

fun openRoute(route: String, args: Bundle = Bundle()) = Launched.add(AppTest.open(route, args))

/** Waits for a node showing [text]; on time-out prints the semantics trees (to see what the screen shows). */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false, timeout: Long = 10_000) = try {
    AppTest.waitForText(this, text, substring, timeout)
} catch (e: Throwable) {
    val roots = onAllNodes(isRoot())
    roots.fetchSemanticsNodes().indices.forEach { println(roots[it].printToString()) }
    throw e
}

fun ComposeTestRule.waitFor(timeout: Long = 10_000, condition: () -> Boolean) = AppTest.waitFor(this, timeout, condition)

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

/**
 * The home's mine tab (MainActivity started signed in). The home's once-a-day offers (member trial, coupon
 * sign-in) were marked as shown today by [launchApp], so nothing covers the tab bar.
 */
fun ComposeTestRule.openMineTab() {
    waitForText("我的")
    onNode(androidx.compose.ui.test.hasText("我的") and androidx.compose.ui.test.hasClickAction())
        .performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
}
