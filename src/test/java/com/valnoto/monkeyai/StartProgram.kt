package com.valnoto.monkeyai

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isRoot
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command, not a test (the default test run leaves it out): the stand-in
 * server, then MainActivity as a fresh install opens it (-Dstart.signedIn=true: with a user
 * signed in); prints the texts on screen and saves target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        if (System.getProperty("start.signedIn") == "true") AppTest.signIn()
        println("stand-in server: " + AppTest.server.baseUrl())
        val scenario = AppTest.launch()
        repeat(20) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }
        val texts = rule.onAllNodes(isRoot()).fetchSemanticsNodes(atLeastOneRootRequired = false).flatMap { root ->
            generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        }
        println("On screen:\n" + texts.joinToString("\n") { "  $it" })
        AppTest.screenshot(scenario, "start.png")
        println("screenshot: target/start.png")
    }
}
