package com.valnoto.monkeyai.books

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.valnoto.monkeyai.AppTest
import com.valnoto.monkeyai.books.BooksTest.click
import com.valnoto.monkeyai.books.BooksTest.ledger
import com.valnoto.monkeyai.books.BooksTest.open
import com.valnoto.monkeyai.books.BooksTest.signIn
import com.valnoto.monkeyai.books.BooksTest.waitForText
import com.valnoto.monkeyai.books.BooksTest.waitForToast
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The timer-task editor ("newTimerTask/" for a new task, "newTimerTask/{id}" for a stored one) and the task list ("timerTaskList"). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TimerTasksTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun button(description: String) {
        rule.onAllNodes(hasContentDescription(description) and SemanticsMatcher.keyIsDefined(SemanticsActions.OnClick))
            .onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    private fun enter(row: String, text: String) {
        rule.click(row)
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput(text)
        rule.click("确认")
    }

    @Test
    fun createAWeeklyTaskThenChangeAndDeleteItFromTheList() {
        val user = signIn()
        val editor = open("newTimerTask/")
        rule.waitForText("创建定时记账")
        rule.waitForText("日常账本")
        rule.waitForText("餐饮")
        rule.click("保存")
        rule.waitForToast("请输入金额")

        enter("金额", "25")
        enter("备注", "午饭")
        rule.click("重复周期")
        rule.click("每周")
        rule.click("确认")
        rule.waitForText("每周")
        rule.click("保存")
        rule.waitForToast("保存成功")
        rule.waitForText("创建定时记账", gone = true)
        editor.close()
        val task = ledger.timerTasks(user.id).single()
        assertEquals(25.0, task.amount.toDouble(), 0.0)
        assertEquals(2, task.cycle)
        assertEquals("午饭", task.comment)
        assertEquals("餐饮", ledger.label(task.labelId).name)
        assertEquals(ledger.defaultBook(user.id).id, task.bookId)

        // the task list shows it; its edit button opens it in the editor, its delete button removes it
        open("timerTaskList")
        for (text in listOf("定时记账", "进行中", "¥25.00", "午饭", "每周")) rule.waitForText(text)
        button("编辑")
        rule.waitForText("修改定时记账")
        rule.waitForText("午饭")
        enter("金额", "30")
        rule.click("保存")
        rule.waitForToast("保存成功")
        rule.waitForText("¥30.00")
        assertEquals(30.0, ledger.timerTask(user.id, task.id).amount.toDouble(), 0.0)
        assertEquals(1, ledger.timerTasks(user.id).size)
        button("删除")
        rule.waitForText("确认要删除该定时记账吗？")
        rule.click("确认")
        rule.waitForText("¥30.00", gone = true)
        assertEquals(0, ledger.timerTasks(user.id).size)

        // a new task from the list is for members
        rule.click("新建定时记账")
        rule.waitForText("开通会员后即可使用该功能")
    }
}
