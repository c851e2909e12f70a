package com.valnoto.monkeyai.books

import android.os.Bundle
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.valnoto.monkeyai.AppTest
import com.valnoto.monkeyai.books.BooksTest.click
import com.valnoto.monkeyai.books.BooksTest.ledger
import com.valnoto.monkeyai.books.BooksTest.open
import com.valnoto.monkeyai.books.BooksTest.waitForText
import com.valnoto.monkeyai.books.BooksTest.waitForToast
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** J21: the timer-task editor ("newTimerTask/" for a new task, "newTimerTask/{id}" for a stored one). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TimerTasksTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun enter(row: String, text: String) {
        rule.click(row)
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput(text)
        rule.click("确认")
    }

    @Test
    fun createAWeeklyTaskThenChangeItsAmount() {
        val user = AppTest.signIn()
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

        // the stored task opens in the editor with its values and saves its changes
        open("newTimerTask/{id}", Bundle().apply { putString("id", task.id.toString()) })
        rule.waitForText("修改定时记账")
        rule.waitForText("午饭")
        enter("金额", "30")
        rule.click("保存")
        rule.waitForToast("保存成功")
        assertEquals(30.0, ledger.timerTask(user.id, task.id).amount.toDouble(), 0.0)
        assertEquals(1, ledger.timerTasks(user.id).size)
    }
}
