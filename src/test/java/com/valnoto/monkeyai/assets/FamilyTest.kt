package com.valnoto.monkeyai.assets

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.valnoto.monkeyai.AppTest
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A family created from the home, a member added with the code sent to their phone (a wrong code refused), then removed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FamilyTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val store get() = AppTest.server.store()

    private fun memberCount(userId: Long) = store.tx<Int> { store.holdings().familyOf(userId)?.members?.size ?: 0 }

    @Test
    fun createInviteAndRemove() {
        val holder = AppTest.signIn()
        store.tx { holder.nickname = "老张" }
        val kid = store.createUser(AppTest.newPhone(), null)
        store.tx { kid.nickname = "小张" }

        // created from the home's family ledger tab, whose card then opens the family page
        var scenario = AppTest.launch()
        AppTest.waitForText(rule, "家庭账本")
        rule.onNodeWithText("家庭账本").performClick()
        AppTest.waitForText(rule, "创建家庭")
        rule.onNodeWithText("创建家庭").performSemanticsAction(SemanticsActions.OnClick)
        rule.onNode(hasSetTextAction()).performTextInput("张家")
        rule.onNodeWithText("确认").performClick()
        AppTest.waitForText(rule, "家庭名称: 张家")
        rule.onNodeWithText("家庭名称: 张家").performSemanticsAction(SemanticsActions.OnClick)
        AppTest.waitForText(rule, "家庭名称：张家")
        AppTest.waitForText(rule, "老张")
        AppTest.waitForText(rule, "户主")
        assertEquals(1, memberCount(holder.id))

        rule.onNodeWithText("邀请家人").performClick()
        rule.onNode(hasSetTextAction() and hasText("请输入家人手机号")).performTextInput(kid.mobilePhone)
        rule.onNodeWithText("获取验证码").performClick()
        AppTest.waitFor(rule) { store.smsCode(kid.mobilePhone) != null }
        val code = store.smsCode(kid.mobilePhone)
        val wrong = if (code == "000000") "111111" else "000000"
        rule.onNode(hasSetTextAction() and hasText("验证码")).performTextInput(wrong)
        rule.onNodeWithText("确定").performClick()
        AssetsTest.waitForToast(rule, "验证码错误")
        assertEquals(1, memberCount(holder.id))

        rule.onNode(hasSetTextAction() and hasText(wrong)).performTextReplacement(code)
        rule.onNodeWithText("确定").performClick()
        AppTest.waitForText(rule, "小张")
        assertEquals(2, memberCount(holder.id))
        scenario.close()

        scenario = AppTest.open("familyMembers")
        AppTest.waitForText(rule, "小张")
        rule.onNodeWithContentDescription("删除成员").performClick()
        AppTest.waitFor(rule) { rule.onAllNodes(hasText("小张")).fetchSemanticsNodes().isEmpty() }
        assertEquals(1, memberCount(holder.id))
        scenario.close()
    }
}
