package com.valnoto.monkeyai.assets

import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import com.valnoto.monkeyai.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.Holdings

/** The chain records of the user's bills, a certificate, authorising, transferring and invalidating, and the three record lists. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChainTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val store get() = AppTest.server.store()
    private val holdings get() = store.holdings()

    private fun waitForServer(what: () -> Boolean) = AppTest.waitFor(rule) { store.tx<Boolean> { what() } }

    @Test
    fun certificateShowsTheContentHashOfTheBill() {
        val user = AppTest.signIn()
        val taxi = AssetsTest.expense(user, "23.00", "打车", source = "email")
        val asset = store.tx<Holdings.ChainAsset> { holdings.chainAsset(taxi) }
        assertEquals(Holdings.contentHash(taxi), asset.contentHash)
        assertEquals(64, asset.contentHash.length)

        AppTest.open("certificateDetail/{billId}", Bundle().apply { putLong("billId", taxi.id) })
        AppTest.waitForText(rule, "链上凭证")
        AppTest.waitForText(rule, asset.contentHash.take(16) + "…")
        AppTest.waitForText(rule, asset.txId, substring = true)
    }

    @Test
    fun statusFilterKeepsOnlyThatStatus() {
        val user = AppTest.signIn()
        AssetsTest.expense(user, "23.00", "打车")
        AppTest.open("chainCertificateList")
        AppTest.waitForText(rule, "打车")
        // the stand-in's records are all on chain (SUCCESS): none has failed
        rule.onNodeWithContentDescription("筛选").performClick()
        rule.onNodeWithText("已失败").performClick()
        // 加载更多 shows once the reload has finished
        AppTest.waitFor(rule) {
            rule.onAllNodesWithText("加载更多").fetchSemanticsNodes().isNotEmpty() && rule.onAllNodesWithText("打车").fetchSemanticsNodes().isEmpty()
        }
    }

    @Test
    fun authoriseTransferInvalidateAndTheRecords() {
        val owner = AppTest.signIn()
        val friend = store.createUser(AppTest.newPhone(), null)
        val taxi = AssetsTest.expense(owner, "23.00", "打车", source = "email")
        val coffee = AssetsTest.expense(owner, "8.00", "咖啡", daysAgo = 1)
        val taxiAsset = store.tx<Holdings.ChainAsset> { holdings.chainAsset(taxi) }
        val coffeeAsset = store.tx<Holdings.ChainAsset> { holdings.chainAsset(coffee) }

        var scenario = AppTest.open("chainCertificateList")
        AppTest.waitForText(rule, "打车")
        AppTest.waitForText(rule, "咖啡")

        // 打车 (newest, first) shown to the friend for an hour.
        rule.onAllNodesWithText("授权")[0].performClick()
        rule.onNode(hasSetTextAction() and hasText("授权对象")).performTextInput(friend.mobilePhone)
        rule.onNodeWithText("确认授权").performClick()
        waitForServer { holdings.grantsBy(owner.id).size == 1 }
        assertTrue(store.tx<Boolean> { holdings.canView(taxiAsset, friend.id) })

        // 咖啡 given to the friend: it leaves the owner's list (once the list has reloaded after the grant; the
        // row is below the fold).
        AppTest.waitFor(rule) { rule.onAllNodesWithText("转移").fetchSemanticsNodes().size > 1 }
        rule.onAllNodesWithText("转移")[1].performSemanticsAction(SemanticsActions.OnClick)
        rule.onNode(hasSetTextAction() and hasText("接收方")).performTextInput(friend.mobilePhone)
        rule.onNodeWithText("确认转移").performClick()
        waitForServer { coffeeAsset.ownerId == friend.id }
        AppTest.waitFor(rule) {
            rule.onAllNodesWithText("咖啡").fetchSemanticsNodes().isEmpty() && rule.onAllNodesWithText("失效").fetchSemanticsNodes().size == 1
        }

        // 打车 invalidated: the friend's view ends with it.
        rule.onAllNodesWithText("失效")[0].performClick()
        rule.onNodeWithText("确认失效").performClick()
        waitForServer { taxiAsset.invalid }
        assertTrue(store.tx<Boolean> { !holdings.canView(taxiAsset, friend.id) })
        scenario.close()

        scenario = AppTest.open("assetAuthorizationRecord")
        AppTest.waitForText(rule, "资产ID: ${taxiAsset.assetId}")
        scenario.close()
        scenario = AppTest.open("assetTransferRecord")
        AppTest.waitForText(rule, "资产ID: ${coffeeAsset.assetId}")
        scenario.close()
        scenario = AppTest.open("assetInvalidationRecord")
        AppTest.waitForText(rule, "资产ID: ${taxiAsset.assetId}")
        scenario.close()

        scenario = AppTest.open("heatList?totalHeat={totalHeat}", Bundle().apply { putLong("totalHeat", 1L) })
        AppTest.waitForText(rule, "数据热度")
        AppTest.waitFor(rule) {
            runCatching { rule.onNode(hasScrollAction()).performScrollToNode(hasText(taxiAsset.assetId.toString(), substring = true)) }.isSuccess
        }
    }
}
