package com.valnoto.monkeyai.assets

import android.util.Base64
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.valnoto.monkeyai.AppTest
import com.valnoto.monkeyai.data.remote.TaskIdentityRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The form asks for both sides first; a submit of two photos leaves the verification pending. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RealNameTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun photo(text: String) = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)

    @Test
    fun submitWithoutPhotosThenPending() {
        val user = AppTest.signIn()
        var scenario = AppTest.open("realnameAuth")
        AppTest.waitForText(rule, "今日剩余提交次数：3")
        rule.onNodeWithText("提交认证").performScrollTo().performClick()
        AssetsTest.waitForToast(rule, "请上传身份证正反面")
        scenario.close()

        // The same photo twice is refused; two photos are taken and wait for review.
        assertNull(runBlocking { TaskIdentityRepository.submit(photo("face"), photo("face")) })
        assertEquals(1, runBlocking { TaskIdentityRepository.submit(photo("face"), photo("back")) }!!.status)
        assertNull(runBlocking { TaskIdentityRepository.submit(photo("face"), photo("back")) })
        assertEquals(1, AppTest.server.store().tx<Int> { AppTest.server.store().holdings().identity(user.id).status })

        scenario = AppTest.open("realnameAuth")
        AppTest.waitForText(rule, "处理中，请稍后刷新")
        scenario.close()
    }
}
