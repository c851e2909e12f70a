package com.valnoto.monkeyai.books

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.Ledger
import java.io.File

/** The import page ("billImport"): a WeChat Pay statement file picked and uploaded into the default book. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImportTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val statement = """
        微信支付账单明细
        起始时间：[2026-11-01 00:00:00] 终止时间：[2026-11-30 23:59:59]
        ----------------------微信支付账单明细列表--------------------
        交易时间,交易类型,交易对方,商品,收/支,金额(元),支付方式,当前状态,交易单号,商户单号,备注
        2026-11-03 12:30:00,商户消费,面馆,牛肉面,支出,¥25.00,零钱,支付成功,T0001,M0001,/
        2026-11-05 09:00:00,转账,张三,转账,收入,¥100.00,零钱,已存入零钱,T0002,M0002,/
        2026-11-06 10:00:00,零钱提现,招商银行,/,/,¥50.00,零钱,提现已到账,T0003,M0003,/
    """.trimIndent()

    @Test
    fun aWechatStatementIsImportedOnce() {
        val user = signIn()
        val file = File(AppTest.context.filesDir, "微信支付账单.csv").apply { writeText(statement) }
        val page = open("billImport")
        rule.waitForText("账单导入")
        rule.click("请选择文件")
        page.onActivity { activity ->
            val picker = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        rule.waitForText("微信支付账单.csv")
        rule.waitForText("渠道：微信支付")
        rule.click("确定导入")
        rule.waitForText("上传成功")
        rule.click("确定")
        val bills = ledger.bills(user.id) { it.source == "import" }.sortedBy { it.billTime }
        assertEquals(listOf(Ledger.EXPENSE, Ledger.INCOME), bills.map { it.billType })
        assertEquals(listOf(25.0, 100.0), bills.map { it.amount.toDouble() })
        assertEquals(listOf(1, 1), bills.map { it.channel })
        assertEquals("面馆 牛肉面", bills[0].comment)

        // the same file again brings nothing new
        rule.click("确定导入")
        rule.waitForToast("没有可导入的新账单")
        assertEquals(2, ledger.bills(user.id) { it.source == "import" }.size)
    }
}
