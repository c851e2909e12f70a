package com.valnoto.monkeyai.books

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToIndex
import androidx.navigation.compose.rememberNavController
import app.bill.ui2.billTabs
import com.valnoto.monkeyai.data.remote.BillListData
import com.valnoto.monkeyai.AppTest
import com.valnoto.monkeyai.books.BooksTest.bill
import com.valnoto.monkeyai.books.BooksTest.click
import com.valnoto.monkeyai.books.BooksTest.ledger
import com.valnoto.monkeyai.books.BooksTest.open
import com.valnoto.monkeyai.books.BooksTest.signIn
import com.valnoto.monkeyai.books.BooksTest.texts
import com.valnoto.monkeyai.books.BooksTest.waitForText
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.Ledger
import java.math.BigDecimal

/** The 统计 tab of home, the analysis page ("billAnalyze") and one app's bills ("appBill/…"), all from the stored bills. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StatisticsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun seed() = signIn().also { user ->
        bill(user, "餐饮", "120.50")
        bill(user, "餐饮", "45", channel = 2)
        bill(user, "交通", "30", channel = 1)
        bill(user, "工资", "5000", billType = Ledger.INCOME)
    }

    @Test
    fun statisticsTabShowsTheMonthOfTheChosenBook() {
        val user = seed()
        val trip = AppTest.server.store().tx<Ledger.Book> { ledger.createBook(user.id, ledger.template("2"), "旅行基金") }
        val hotel = ledger.labels(trip.id).first { it.name == "住房" }
        AppTest.server.store().tx {
            ledger.addBill(user.id, trip.id, hotel.id, Ledger.EXPENSE, BigDecimal("680"), System.currentTimeMillis() / 1000 - 60, "", 0, "manual")
        }
        AppTest.launch()
        rule.click("统计")
        for (text in listOf("¥195.50", "共3笔", "本月结余 ¥4804.50", "餐饮(165.50)", "84.7%", "交通(30.00)", "15.3%")) rule.waitForText(text)
        rule.click("收入")
        for (text in listOf("¥5000.00", "共1笔", "工资(5000.00)")) rule.waitForText(text)

        // another book through the book sheet
        rule.click("支出")
        rule.click("日常账本")
        rule.click("旅行基金")
        for (text in listOf("¥680.00", "共1笔", "住房(680.00)", "100.0%")) rule.waitForText(text)
        rule.waitForText("餐饮(165.50)", gone = true)
    }

    @Test
    fun analysisRanksTheAppsAndOpensOneAppsBills() {
        seed()
        open("billAnalyze")
        for (text in listOf("收支分析", "¥195.50", "共3笔", "1. 手动记账", "1笔  ¥120.50", "2. 支付宝", "1笔  ¥45.00", "3. 微信", "1笔  ¥30.00")) {
            rule.waitForText(text)
        }
        rule.click("3. 微信")
        rule.waitForText("账单明细")
        rule.waitForText("30.00")
        val shown = rule.texts()
        for (other in listOf("120.50", "-120.50", "45.00", "-45.00", "150.50", "195.50")) assertFalse(other, other in shown)
    }

    @Test
    fun billListLoadsMoreOnceItMayAfterItFirstMayNot() {
        val canLoadMore = mutableStateOf(false)
        var loads = 0
        AppTest.launch().onActivity {
            it.setContent {
                val days = List(40) { BillListData("2024-01-01", "0", "0", emptyList()) }
                billTabs(rememberNavController(), Modifier.fillMaxSize(), false, canLoadMore.value, days, {}, { loads++ })
            }
        }
        rule.waitForIdle()
        canLoadMore.value = true
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(39)
        AppTest.waitFor(rule) { loads == 1 }
    }
}
