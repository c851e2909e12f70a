package com.valnoto.monkeyai.member

import android.os.Looper
import app.coupon.MemberAccessGate
import app.coupon.MemberViewModel
import app.ui3.MemberPurchaseUtils
import com.valnoto.monkeyai.AppTest
import com.valnoto.monkeyai.data.remote.MemberInfoData
import com.valnoto.monkeyai.data.remote.MemberOrderCreateRequest
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** The rules the membership pages rest on: the member gate, the validity of a membership, redeem refusals and unpaid orders. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MemberRulesTest {
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun gateAsksTheServerOnceAndOffersMembershipToANonMember() {
        AppTest.signIn()
        var known: Boolean? = null
        var unlockShown = 0
        var allowed = 0
        val gate = MemberAccessGate({ known }, { known = it }, { unlockShown++ }, CoroutineScope(Dispatchers.IO))
        gate.requireMemberAccess { allowed++ }
        waitFor { unlockShown == 1 }
        assertEquals(false, known)
        // The stored answer is used next time, without asking again.
        gate.requireMemberAccess { allowed++ }
        assertEquals(2, unlockShown)
        known = true
        gate.requireMemberAccess { allowed++ }
        assertEquals(1, allowed)
    }

    @Test
    fun membershipIsValidForType1UntilItExpires() {
        val fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val later = LocalDateTime.now().plusDays(3).format(fmt)
        val earlier = LocalDateTime.now().minusDays(1).format(fmt)
        assertTrue(MemberPurchaseUtils.isMemberValid(MemberInfoData(true, 1, later)))
        assertTrue(MemberPurchaseUtils.isMemberValid(MemberInfoData(true, 1, later.replace(' ', 'T'))))
        assertTrue(MemberPurchaseUtils.isMemberValid(MemberInfoData(true, 1, "")))
        assertTrue(MemberPurchaseUtils.isMemberValid(MemberInfoData(true, 1, "soon")))
        assertFalse(MemberPurchaseUtils.isMemberValid(MemberInfoData(true, 1, earlier)))
        assertFalse(MemberPurchaseUtils.isMemberValid(MemberInfoData(false, 1, "")))
        assertFalse(MemberPurchaseUtils.isMemberValid(MemberInfoData(false, 0, "")))
    }

    @Test
    fun redeemRefusesCodesAndBlocksAfterTooManyTries() {
        AppTest.signIn()
        val vm = MemberViewModel()
        vm.setShowRedeemDialog(true)
        vm.updateRedeemCode("ab")
        vm.redeemMemberCode()
        waitFor { vm.uiState.value.toastMessage != null && !vm.uiState.value.isRedeeming }
        assertEquals("兑换码格式不正确", vm.uiState.value.toastMessage)
        assertTrue(vm.uiState.value.redeemInputError)
        assertTrue(vm.uiState.value.showRedeemDialog)
        // A well-formed code that the server does not know is refused the same way; the fifth
        // refusal blocks further tries, which the page shows as a cool-down of the confirm button.
        repeat(4) {
            vm._uiState.value = vm.uiState.value.copy(toastMessage = null)
            vm.updateRedeemCode("VIP2026CODE$it")
            vm.redeemMemberCode()
            waitFor { vm.uiState.value.toastMessage != null && !vm.uiState.value.isRedeeming }
        }
        assertEquals("兑换码不存在或已失效", vm.uiState.value.toastMessage)
        vm._uiState.value = vm.uiState.value.copy(toastMessage = null)
        vm.updateRedeemCode("VIP2026CODE9")
        vm.redeemMemberCode()
        waitFor { vm.uiState.value.toastMessage != null && !vm.uiState.value.isRedeeming }
        assertEquals("兑换失败次数过多，请稍后再试", vm.uiState.value.toastMessage)
        waitFor { vm.uiState.value.redeemSubmitCooldown }
        assertFalse(runBlocking { RetrofitManger.userApi.getMemberInfo().body()!!.data.isMember })
    }

    @Test
    fun ordersStayUnpaidAndThePromoTierNeedsUnlocking() {
        val user = AppTest.signIn()
        val api = RetrofitManger.userApi
        runBlocking {
            val promo = api.createMemberOrder(MemberOrderCreateRequest("sku-forever-promo", 1)).body()!!
            assertEquals(1, promo.code)
            val order = api.createMemberOrder(MemberOrderCreateRequest("sku-forever", 1)).body()!!.data
            assertEquals("298.00", order.amount)
            assertEquals(0, api.getMemberOrderStatus(order.orderNo).body()!!.data.payStatus)
            AppTest.server.store().advanceClock(Duration.ofMinutes(30))
            assertEquals(2, api.getMemberOrderStatus(order.orderNo).body()!!.data.payStatus)
            assertEquals(1, api.getMemberOrderStatus("nope").body()!!.code)
            // Fourteen days of coupon sign-in in a row unlock the promo tier.
            val rewards = AppTest.server.store().rewards()
            for (d in 0L until 14L) rewards.couponSignIns(user.id).add(rewards.today().minusDays(d))
            assertTrue(api.getPromoEligibility().body()!!.data.unlocked)
            assertEquals("9.90", api.createMemberOrder(MemberOrderCreateRequest("sku-forever-promo", 1)).body()!!.data.amount)
        }
    }
}
