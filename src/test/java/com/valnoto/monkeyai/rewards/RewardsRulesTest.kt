package com.valnoto.monkeyai.rewards

import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.TaskClaimRequest
import com.valnoto.monkeyai.data.remote.TaskWithdrawRequest
import com.valnoto.monkeyai.data.remote.UserInfoApi
import com.valnoto.monkeyai.data.remote.taskWithdrawStatusText
import java.math.BigDecimal
import java.time.Duration
import java.time.YearMonth
import java.util.function.Supplier
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer
import stubserver.User

/**
 * The rules the rewards pages rest on, through the app's own API interface and data classes against the
 * stand-in server: sign-in and tasks, hair withdrawals, the task centre's balance and withdrawals, labels
 * and rankings. Each test makes its own users; the clock only moves forward.
 */
class RewardsRulesTest {
    private val server = StubServer.start(0)
    private var phones = 13900000000L

    private fun newUser(): Pair<User, UserInfoApi> {
        val user = server.store().createUser((phones++).toString(), null)
        val token = server.store().issueToken(user.id)
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", token).build()) }
            .build()
        val api = Retrofit.Builder().baseUrl(server.baseUrl() + "/v1/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(UserInfoApi::class.java)
        return user to api
    }

    @After
    fun stop() = server.stop()

    private fun nextDay() = server.store().advanceClock(Duration.ofDays(1))

    private suspend fun hair(api: UserInfoApi) = BigDecimal(api.getHair().body()!!.data)

    private fun alipay(name: String, account: String) =
        JsonObject().apply { addProperty("alipayName", name); addProperty("alipayAccount", account) }

    @Test
    fun signInCreditsOncePerDayAndTasksPayOncePerCycle() = runBlocking {
        val (_, api) = newUser()
        assertEquals(0, api.signIn().body()!!.code)
        val status = api.getSignInStatus().body()!!.data
        assertTrue(status.todaySigned)
        val today = status.weekStatus.indexOf(true)
        assertEquals(BigDecimal(status.weekRewards[today].toString()).setScale(2), hair(api))
        // A second sign-in the same day is refused and credits nothing.
        val again = api.signIn().body()!!
        assertEquals(1, again.code)
        assertEquals("今日已签到", again.message)

        // The sign-in task pays once today; the bill task is not done.
        val taskId = JsonObject().apply { addProperty("taskId", "1") }
        assertEquals(0, api.getTaskReward(taskId).body()!!.code)
        assertEquals("奖励已领取", api.getTaskReward(taskId).body()!!.message)
        assertEquals("任务未完成", api.getTaskReward(JsonObject().apply { addProperty("taskId", "2") }).body()!!.message)
        assertTrue(api.getTaskList().body()!!.data.first { it.taskId == "1" }.isRewarded)

        nextDay()
        api.signIn()
        assertEquals(2, api.getSignInStatus().body()!!.data.continuousDays)
        assertTrue(!api.getTaskList().body()!!.data.first { it.taskId == "1" }.isRewarded)
    }

    @Test
    fun hairWithdrawalIsCheckedThenRecordedUnderReview() = runBlocking {
        val (_, api) = newUser()
        fun withdraw(amount: String) = JsonObject().apply { addProperty("withdrawAmount", amount); addProperty("withdrawType", 2) }
        assertEquals("花花余额不足", api.userHairWithdraw(withdraw("1.00")).body()!!.message)
        repeat(7) { api.signIn(); nextDay() }
        val before = hair(api)
        assertTrue(before >= BigDecimal("10"))
        assertEquals("单次提现最低金额1.00元", api.userHairWithdraw(withdraw("0.50")).body()!!.message)
        assertEquals("请输入正确的提现金额", api.userHairWithdraw(withdraw("1.005")).body()!!.message)
        assertEquals("请先绑定支付宝账号", api.userHairWithdraw(withdraw("1.00")).body()!!.message)
        assertEquals(0, api.updateUserInfo(alipay("张三", "zhangsan@example.com")).body()!!.code)
        assertEquals(0, api.userHairWithdraw(withdraw("1.00")).body()!!.code)
        // Without bills the day's quota is the first tier, 1.00 yuan.
        assertEquals("超过今日提现额度1.00元", api.userHairWithdraw(withdraw("1.00")).body()!!.message)

        val records = api.getHairWithdrawList().body()!!.data
        assertEquals(1, records.size)
        assertEquals("审核中", records[0].withdrawAuditStatus)
        assertEquals(10f, records[0].withdrawHairNum)
        assertEquals(before - BigDecimal("10.00"), hair(api))
        assertEquals("审核中", api.getHairWithdrawList().body()!!.data[0].withdrawAuditStatus)
    }

    @Test
    fun taskCentreRewardsSettleAndWithdrawalsAreChecked() = runBlocking {
        val (user, api) = newUser()
        // Without a year of bills the year task cannot be claimed.
        val year = YearMonth.now().year
        assertEquals("未达到领取条件", api.claimTaskReward(TaskClaimRequest(year)).body()!!.message)

        // A reward added outside the year tasks (an invite) is pending until it settles.
        server.store().tx(Supplier { server.store().rewards().addTaskReward(user.id, year, BigDecimal("30.00"), "invite:test") })
        var balance = api.getTaskBalance().body()!!
        assertEquals("30.00", balance.pending)
        assertEquals("0.00", balance.withdrawable)
        assertEquals("可提现余额不足", api.taskWithdrawApply(TaskWithdrawRequest("10.00")).body()!!.message)
        repeat(3) { nextDay() }
        assertEquals("30.00", api.getTaskBalance().body()!!.withdrawable)

        assertEquals("最低提现金额为5.00元", api.taskWithdrawApply(TaskWithdrawRequest("3.00")).body()!!.message)
        assertEquals("请先绑定支付宝账号", api.taskWithdrawApply(TaskWithdrawRequest("10.00")).body()!!.message)
        api.updateUserInfo(alipay("李四", "13900000000"))
        val applied = api.taskWithdrawApply(TaskWithdrawRequest("10.00")).body()!!
        assertEquals(0, applied.code)
        assertTrue(applied.id.isNotEmpty())

        balance = api.getTaskBalance().body()!!
        assertEquals("20.00", balance.withdrawable)
        assertEquals("10.00", balance.withdrawn)
        val records = api.getTaskWithdrawList().body()!!.data
        assertEquals(listOf("审核中"), records.map { taskWithdrawStatusText(it.status) })
    }

    @Test
    fun labelsAreClaimedOnceAndRankingsFollowHairEarned() = runBlocking {
        val (a, apiA) = newUser()
        val (b, apiB) = newUser()
        val label = apiA.getVipInfo().body()!!.data
        assertEquals(0, apiA.userVipClaim(label.userLabelId).body()!!.code)
        assertEquals("您已领取过该标签", apiA.userVipClaim(label.userLabelId).body()!!.message)
        val after = apiA.getVipInfo().body()!!.data
        assertTrue(after.isClaim)
        assertEquals(label.waitClaimNum - 1, after.waitClaimNum)
        assertEquals(after.userLabelDesc, apiA.getUserLabelDesc(after.userLabelId).body()!!.data)

        // B earns hair this month, A does not: B ranks above A in the city list and in A's own rank.
        apiB.signIn()
        val month = server.store().localNow().toLocalDate().toString().take(7)
        val city = apiA.getCityRanking(queryType = 1, dateStr = month).body()!!.data
        assertTrue(city.indexOfFirst { it.nickname == b.nickname } < city.indexOfFirst { it.nickname == a.nickname })
        val mine = apiA.getUserRanking(1, month).body()!!.data
        assertEquals(city.indexOfFirst { it.nickname == a.nickname } + 1, mine.Rank)
        assertEquals("参数格式错误: dateStr", apiA.getCityRanking(queryType = 1, dateStr = "2025-13").body()!!.message)
    }
}
