package com.valnoto.monkeyai.books

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.valnoto.monkeyai.AppTest
import com.valnoto.monkeyai.books.BooksTest.bill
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
import java.math.BigDecimal
import java.time.YearMonth

/** The budget page ("budgetList"): this month's budgets against the month's expenses; changes need a membership. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BudgetsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun monthBudgetAgainstExpensesAndMemberOnlyChanges() {
        val user = signIn()
        val book = ledger.defaultBook(user.id)
        val food = ledger.labels(book.id).first { it.name == "餐饮" }
        AppTest.server.store().tx {
            ledger.putBudget(book.id, YearMonth.now().toString(), null, BigDecimal("1000"))
            ledger.putBudget(book.id, YearMonth.now().toString(), food.id, BigDecimal("300"))
        }
        bill(user, "餐饮", "120.50")
        bill(user, "交通", "30")
        bill(user, "工资", "5000", billType = 2)
        open("budgetList")
        rule.waitForText("总预算")
        for (text in listOf("¥1000.00", "¥150.50", "¥849.50", "15%", "预算¥300.00", "已支出¥120.50", "¥179.50")) rule.waitForText(text)

        // changing the total budget is for members; the stand-in's user is none
        rule.click("总预算")
        rule.waitForText("开通会员后即可使用该功能")
    }
}
