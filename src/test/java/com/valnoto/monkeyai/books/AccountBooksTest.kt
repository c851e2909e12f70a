package com.valnoto.monkeyai.books

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.valnoto.monkeyai.AppTest
import com.valnoto.monkeyai.books.BooksTest.click
import com.valnoto.monkeyai.books.BooksTest.ledger
import com.valnoto.monkeyai.books.BooksTest.open
import com.valnoto.monkeyai.books.BooksTest.signIn
import com.valnoto.monkeyai.books.BooksTest.waitForText
import com.valnoto.monkeyai.books.BooksTest.waitForToast
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The account books page ("bookList") and the new-book page ("createBook"). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountBooksTest {
    // Effects resume on the main thread, as on a device: by default the new-book page's effect resumed on the
    // request's thread once the templates came back, and its focus request touched views from there.
    @OptIn(ExperimentalTestApi::class, ExperimentalCoroutinesApi::class)
    @get:Rule
    val rule = createEmptyComposeRule(StandardTestDispatcher())

    @Test
    fun createRenameAndDeleteABook() {
        val user = signIn()
        open("bookList")
        rule.waitForText("账本管理")
        rule.waitForText("日常账本")

        // a new book from a template other than the preselected one; an empty name is refused
        rule.click("添加账本")
        rule.waitForText("请输入账本名称")
        rule.click("创建账本")
        rule.waitForToast("请输入账本名称")
        rule.onNode(hasSetTextAction()).performTextInput("旅行基金")
        rule.click("日常账本")
        rule.click("旅行账本")
        rule.click("创建账本")
        rule.waitForToast("创建成功")
        rule.waitForText("旅行基金")
        val book = ledger.books(user.id).first { it.name == "旅行基金" }
        assertEquals("2", book.templateId)
        assertEquals(listOf("交通", "住房", "餐饮", "旅行", "购物", "其他", "红包", "其他收入"), ledger.labels(book.id).map { it.name })

        // rename through the book's menu (the default book has none)
        rule.onAllNodes(hasContentDescription("更多")).onLast().performClick()
        rule.click("编辑")
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput("旅行账")
        rule.click("确定")
        rule.waitForText("旅行账")
        assertEquals("旅行账", ledger.book(user.id, book.id).name)

        rule.onAllNodes(hasContentDescription("更多")).onFirst().performClick()
        rule.click("删除")
        rule.click("确定")
        rule.waitForText("旅行账", gone = true)
        assertEquals(listOf("日常账本"), ledger.books(user.id).map { it.name })
    }
}
