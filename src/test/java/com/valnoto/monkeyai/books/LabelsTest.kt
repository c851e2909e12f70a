package com.valnoto.monkeyai.books

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.valnoto.monkeyai.AppTest
import com.valnoto.monkeyai.books.BooksTest.click
import com.valnoto.monkeyai.books.BooksTest.ledger
import com.valnoto.monkeyai.books.BooksTest.open
import com.valnoto.monkeyai.books.BooksTest.signIn
import com.valnoto.monkeyai.books.BooksTest.plainClickable
import com.valnoto.monkeyai.books.BooksTest.scrollTo
import com.valnoto.monkeyai.books.BooksTest.waitForText
import com.valnoto.monkeyai.books.BooksTest.waitForToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.Ledger

/** The category page ("bookLabelList"), a new category ("createLabel/…"), its edit page ("editLabel/…"). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LabelsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun addRenameAndDeleteACategory() {
        val user = signIn()
        val book = ledger.defaultBook(user.id)
        open("bookLabelList")
        rule.waitForText("分类管理")
        rule.waitForText("餐饮")

        // a new expense category needs a name and an icon
        rule.click("添加分类")
        rule.waitForText("选择分类图标")
        rule.click("保存")
        rule.waitForToast("请输入分类名称")
        rule.onNode(hasSetTextAction()).performTextInput("宠物")
        rule.click("保存")
        rule.waitForToast("请选择分类图标")
        AppTest.waitFor(rule) { rule.onAllNodes(plainClickable).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(plainClickable).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        rule.click("保存")
        rule.waitForToast("添加成功")
        rule.scrollTo("宠物")
        val added = ledger.labels(book.id).first { it.name == "宠物" }
        assertEquals(Ledger.EXPENSE, added.bindType)

        // renamed on its edit page
        rule.click("宠物")
        rule.click("编辑分类")
        rule.waitForText("选择分类图标")
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput("萌宠")
        rule.click("保存")
        rule.scrollTo("萌宠")
        assertEquals("萌宠", ledger.labels(book.id).first { it.id == added.id }.name)

        // deleted after the confirmation
        rule.click("萌宠")
        rule.click("删除")
        rule.click("确认")
        rule.waitForToast("删除成功")
        rule.waitForText("萌宠", gone = true)
        assertFalse(ledger.labels(book.id).any { it.id == added.id })
    }
}
