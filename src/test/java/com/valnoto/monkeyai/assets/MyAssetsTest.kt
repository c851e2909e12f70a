package com.valnoto.monkeyai.assets

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.valnoto.monkeyai.AppTest
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * "My assets" is for members, so a user without a membership (the stand-in sells none) gets the
 * member dialog and no rows; the trust levels the screen lists come from the bills' sources.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyAssetsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun overviewCountsTheChainRecords() {
        val owner = AppTest.signIn()
        val friend = AppTest.server.store().createUser(AppTest.newPhone(), null)
        val taxi = AssetsTest.expense(owner, "23.00", "打车", source = "email")
        val coffee = AssetsTest.expense(owner, "8.00", "咖啡", daysAgo = 1)
        val store = AppTest.server.store()
        store.tx {
            store.holdings().addGrant(store.holdings().chainAsset(taxi), friend.id, 3600)
            store.holdings().transfer(store.holdings().chainAsset(coffee), friend.id)
        }

        AppTest.open("myAssets")
        AppTest.waitForText(rule, "资产授权记录")
        AppTest.waitFor(rule) { AssetsTest.run { rule.texts() }.let { it[it.indexOf("资产授权记录") - 1] == "1" } }
        val texts = AssetsTest.run { rule.texts() }
        fun before(label: String) = texts[texts.indexOf(label) - 1]
        fun after(label: String) = texts.drop(texts.indexOf(label) + 1).first { it.isNotEmpty() }
        assertEquals(listOf("1", "1", "1", "0"), listOf(after("链上热度值"), before("资产授权记录"), before("资产转移记录"), before("资产失效记录")))
        assertEquals("1", after("链上凭证"))

        rule.onNodeWithText("资产转移记录").performClick()
        AppTest.waitForText(rule, "资产ID: " + store.tx<Long> { store.holdings().chainAsset(coffee).assetId })
    }

    @Test
    fun homeAssetTabAsksNonMembersToJoin() {
        val user = AppTest.signIn()
        AssetsTest.expense(user, "30.00", "邮件账单", source = "email")
        AppTest.launch()
        AppTest.waitForText(rule, "资产")
        rule.onNodeWithText("资产").performClick()
        AppTest.waitForText(rule, "开通会员后即可使用该功能")
        assertFalse(AssetsTest.run { rule.texts() }.contains("邮件账单"))
    }

    @Test
    fun trustLevelsFollowTheBillSources() {
        val user = AppTest.signIn()
        AssetsTest.expense(user, "30.00", "邮件账单", source = "email")
        AssetsTest.expense(user, "12.00", "导入账单", daysAgo = 1, source = "import")
        AssetsTest.expense(user, "5.00", "自动记账", source = "auto")
        AssetsTest.expense(user, "8.00", "手记", source = "manual")
        val api = RetrofitManger.myAssetApi
        runBlocking {
            val summary = api.getSummary().body()!!.data!!
            assertEquals(listOf(4L, 4L, 2L, 1L, 1L), listOf(summary.trustCertTotal, summary.onChainCount, summary.l1Count, summary.l2Count, summary.l3Count))
            val days = api.getL1List().body()!!.data!!
            assertEquals(listOf(listOf("邮件账单"), listOf("导入账单")), days.map { d -> d.list.map { it.comment } })
            assertEquals(listOf("自动记账"), api.getL2Flat(null, 20).body()!!.data.map { it.comment })
            val l3 = api.getL3Flat(null, 20).body()!!
            assertEquals(listOf("手记"), l3.data.map { it.comment })
            assertFalse(l3.hasMore)
        }
    }
}
