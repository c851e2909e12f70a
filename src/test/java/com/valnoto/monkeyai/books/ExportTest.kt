package com.valnoto.monkeyai.books

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.valnoto.monkeyai.AppTest
import com.valnoto.monkeyai.books.BooksTest.click
import com.valnoto.monkeyai.books.BooksTest.ledger
import com.valnoto.monkeyai.books.BooksTest.open
import com.valnoto.monkeyai.books.BooksTest.signIn
import com.valnoto.monkeyai.books.BooksTest.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The export page ("exportBill"): the user's export records; exporting needs a membership. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExportTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun recordsAreListedAndExportIsForMembers() {
        val user = signIn()
        AppTest.server.store().tx { ledger.addExportRecord(user.id, "f1", "账单_2026-11-01_2026-11-30.csv") }
        open("exportBill")
        rule.waitForText("导出记录（1）")
        rule.waitForText("账单_2026-11-01_2026-11-30.csv")
        rule.click("点击导出")
        rule.waitForText("开通会员后即可使用该功能")
    }
}
