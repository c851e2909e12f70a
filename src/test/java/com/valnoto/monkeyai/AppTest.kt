package com.valnoto.monkeyai

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.NavController
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.capture.Preferences
import com.valnoto.monkeyai.data.local.LoginManager
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.util.getAppPreferences
import kotlinx.coroutines.runBlocking
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import stubserver.StubServer
import stubserver.User
import java.io.File

/**
 * What every app test shares: one stand-in server for the JVM (the app's hosts point at it through
 * the "monkeyai.host" property), a user signed in the way the login screen leaves one, and the
 * program started as MainActivity.
 */
object AppTest {
    val server: StubServer by lazy {
        StubServer.start(0).also { System.setProperty("monkeyai.host", it.baseUrl()) }
    }

    val context: Context get() = ApplicationProvider.getApplicationContext()

    private var phones = 13800000000L

    /** A new phone number each call: the server keeps its users for the whole run. */
    fun newPhone(): String = (phones++).toString()

    /** The first-run privacy dialog was accepted. */
    fun agreePrivacy() {
        server
        Preferences(context).getSharedPreferences().edit().putBoolean("agreePolicy", true).commit()
    }

    /**
     * Signs a new user in as a successful login does: token and user id in the app's DataStore,
     * the login state set. Returns the server's user.
     */
    fun signIn(phone: String = newPhone()): User {
        agreePrivacy()
        val user = server.store().createUser(phone, null)
        val token = server.store().issueToken(user.id)
        runBlocking {
            context.getAppPreferences().put("token", token)
            context.getAppPreferences().put("encryptedUserId", user.encryptedUserId)
        }
        RetrofitManger.initToken()
        LoginManager(context).setLoggedIn(true)
        return user
    }

    /** A fresh install: nobody signed in and the privacy policy not yet accepted. */
    fun freshInstall() {
        server
        LoginManager(context).setLoggedIn(false)
    }

    /** The program's start, signed out: the login screen comes first. */
    fun signedOut() {
        agreePrivacy()
        runBlocking { context.getAppPreferences().put("token", "") }
        RetrofitManger.initToken()
        LoginManager(context).setLoggedIn(false)
    }

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

    /**
     * MainActivity opened on [route] of the root graph, the way the navigation library opens a deep
     * link (the start destination stays below it); [args] are the route's arguments.
     */
    fun open(route: String, args: Bundle = Bundle()): ActivityScenario<MainActivity> = ActivityScenario.launch(
        Intent(context, MainActivity::class.java)
            .putExtra(NavController.KEY_DEEP_LINK_IDS, intArrayOf(0, "android-app://androidx.navigation/$route".hashCode()))
            .putParcelableArrayListExtra(NavController.KEY_DEEP_LINK_ARGS, arrayListOf(Bundle(), args))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )

    /** Runs what is queued on the main looper (network replies, toasts) after a short real pause. */
    fun idle() {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * True while the app runs a request: OkHttp names the thread of a call after its URL until the call and its
     * callback, where the waiting coroutine resumes and writes its state, have run.
     */
    private fun requestRunning() = Thread.getAllStackTraces().keys.any { it.name.startsWith("OkHttp http") }

    /**
     * Waits until [condition] holds on a settled screen. The app's requests run on real threads while the screen
     * runs on Robolectric's main looper, so a screen seen while a load is still out can be overwritten when that load
     * returns (a page's first load returning after a tap's reload). So the condition counts only when it holds, with
     * no request running before and after it, on two checks in a row, the main looper run before each.
     */
    fun waitFor(rule: ComposeTestRule, timeout: Long = 10_000, condition: () -> Boolean) {
        var settled = 0
        rule.waitUntil(timeout) {
            idle()
            settled = if (!requestRunning() && condition() && !requestRunning()) settled + 1 else 0
            settled == 2
        }
    }

    /** Waits until some node shows [text] on a settled screen. */
    fun waitForText(rule: ComposeTestRule, text: String, substring: Boolean = false, timeout: Long = 10_000) =
        waitFor(rule, timeout) { rule.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty() }

    /** The WebView the activity shows, if any. */
    fun webView(scenario: ActivityScenario<MainActivity>): WebView? {
        fun find(view: View): WebView? = when (view) {
            is WebView -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var found: WebView? = null
        scenario.onActivity { found = find(it.window.decorView) }
        return found
    }

    /** The URL the activity's WebView loaded last, after running the main looper. */
    fun loadedUrl(scenario: ActivityScenario<MainActivity>): String? {
        idle()
        return webView(scenario)?.let { shadowOf(it).lastLoadedUrl }
    }

    /** The CaptureScreenActivity that [intent] starts asks the system for the screen capture, and the user allows it. */
    fun allowCapture(intent: Intent) {
        val capture = Robolectric.buildActivity(CaptureScreenActivity::class.java, intent).setup()
        capture.get().activityResultRegistry.dispatchResult(shadowOf(capture.get()).nextStartedActivityForResult.requestCode, Activity.RESULT_OK, Intent())
    }

    /** Draws the activity's window and any dialog windows over it in software; saves a PNG under target/. */
    fun screenshot(scenario: ActivityScenario<MainActivity>, name: String) {
        scenario.onActivity { activity ->
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            root.draw(canvas)
            val windows = Shadow.extract<ShadowWindowManagerImpl>(activity.getSystemService(Context.WINDOW_SERVICE)).views
            for (view in windows.filter { it !== root && it.isShown }) {
                val at = IntArray(2).also { view.getLocationOnScreen(it) }
                canvas.save()
                canvas.translate(at[0].toFloat(), at[1].toFloat())
                view.draw(canvas)
                canvas.restore()
            }
            File("target", name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
