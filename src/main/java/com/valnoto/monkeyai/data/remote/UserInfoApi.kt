package com.valnoto.monkeyai.data.remote

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 用户中心相关 API
 */
interface UserInfoApi {

    /** 获取所有 App 示例配置 */
    @GET("allAppExample")
    suspend fun allAppExample(
        @Query("systemType") systemType: Int = 1
    ): Response<ResponseData<JsonObject>>

    /** 获取所有 App 示例配置（V2） */
    @GET("allAppExampleV2")
    suspend fun allAppExampleV2(
        @Query("systemType") systemType: Int = 1
    ): Response<ResponseData<JsonObject>>

    /** 获取所有功能解释页配置数据 */
    @GET("allAppFunctionDesc")
    suspend fun allAppFunctionDesc(
        @Query("systemType") systemType: Int = 1
    ): Response<ResponseData<JsonObject>>

    /** 获取所有功能解释页无障碍配置页面 */
    @GET("allAppBarrierFreeExample")
    suspend fun allAppBarrierFreeExample(): Response<ResponseData<JsonObject>>

    /** 获取任务列表 */
    @GET("user/task/list")
    suspend fun getTaskList(): Response<ResponseData<List<TaskData>>>

    /** 触发任务奖励 */
    @POST("user/task/claimTaskReward")
    suspend fun getTaskReward(@Body data: JsonObject): Response<ResponseData<Unit>>

    /** 获取任务年份列表 */
    @GET("user/task/yearList")
    suspend fun getTaskYearList(): Response<TaskYearListResponse>

    /** 获取任务奖励列表 */
    @GET("user/task/rewardList")
    suspend fun getTaskRewardList(
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
    ): Response<ResponseData<List<TaskRewardItem>>>

    /** 获取任务提现列表 */
    @GET("user/task/withdrawList")
    suspend fun getTaskWithdrawList(
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
    ): Response<ResponseData<List<TaskWithdrawItem>>>

    /** 获取任务提现余额 */
    @GET("user/task/balance")
    suspend fun getTaskBalance(): Response<TaskBalanceResponse>

    /** 获取任务提现身份认证状态 */
    @GET("user/task/identity")
    suspend fun getTaskIdentityStatus(): Response<TaskIdentityStatusResponse>

    /** 提交任务提现身份信息 */
    @POST("user/task/identitySubmit")
    suspend fun submitTaskIdentity(
        @Body data: TaskIdentitySubmitRequest,
    ): Response<TaskIdentitySubmitResponse>

    /** 任务提现申请 */
    @POST("user/task/withdrawApply")
    suspend fun taskWithdrawApply(
        @Body data: TaskWithdrawRequest,
    ): Response<TaskWithdrawApplyResponse>

    /** 获取当月花花收益 */
    @GET("user/getCurrentMonthHairIncome")
    suspend fun getMonthHairIncome(): Response<ResponseData<MonthHairIncome>>

    /** 领取赠送花花 */
    @GET("hair/dayAmountGrantTransfer")
    suspend fun dayAmountGrantTransfer(
        @Query("id") id: String
    ): Response<ResponseData<Unit>>

    /** 获取赠送花花分享海报 */
    @GET("hair/getGrantSharePoster")
    suspend fun getGrantSharePoster(): Response<ResponseData<String>>

    /** 登录 */
    @POST("login")
    suspend fun login(@Body data: LoginData): Response<ResponseData<LoginData>>

    /** 获取手机验证码 */
    @GET("getMobilePhoneCode")
    suspend fun getMobilePhoneCode(
        @Query("mobilePhone") mobilePhone: String
    ): Response<ResponseData<String>>

    /** 获取会员手机验证码 */
    @GET("getMemberPhoneCode")
    suspend fun getMemberPhoneCode(
        @Query("mobilePhone") mobilePhone: String
    ): Response<ResponseData<String>>

    /** 第三方登录 */
    @POST("thirdLogin")
    suspend fun thirdLogin(
        @Body data: ThirdLoginRepose
    ): Response<ResponseData<ThirdLoginData>>

    /** 绑定用户手机号 */
    @POST("user/bindUserPhone")
    suspend fun bindUserPhone(
        @Body data: BindPhoneRepose
    ): Response<ResponseData<BindPhoneData>>

    /** 绑定第三方App帐号 */
    @POST("user/bindUserThirdApp")
    suspend fun bindUserThirdApp(
        @Body data: ThirdLoginRepose
    ): Response<ResponseData<Unit>>

    /** 解绑 */
    @GET("user/unBindUserThirdApp")
    suspend fun unBindUserThirdApp(
        @Query("bindType") bindType: Int
    ): Response<ResponseData<Unit>>

    /** 获取任务奖励 */
    @POST("user/task/claim")
    suspend fun claimTaskReward(
        @Body data: TaskClaimRequest
    ): Response<TaskClaimResponse>

    /** 获取用户信息 */
    @GET("userInfo")
    suspend fun getUserInfo(): Response<ResponseData<UserData>>

    /** 上传文件 */
    @POST("user/upload")
    suspend fun upload(
        @Body data: JsonObject
    ): Response<ResponseData<String>>

    /** 创建家庭成员 */
    @POST("user/createFamilyMember")
    suspend fun createFamilyMember(
        @Body data: JsonObject
    ): Response<ResponseData<Unit>>

    /** 删除家庭成员 */
    @GET("user/delFamilyMember")
    suspend fun delFamilyMember(
        @Query("memberId") id: String,
    ): Response<ResponseData<Unit>>

    /** 创建家庭信息 */
    @POST("user/createFamily")
    suspend fun createFamily(
        @Body data: JsonObject
    ): Response<ResponseData<Unit>>

    /** 获取家庭信息 */
    @GET("user/getFamily")
    suspend fun getFamily(): Response<ResponseData<FamilyData>>

    /** 删除家庭信息 */
    @GET("user/delFamily")
    suspend fun delFamily(
        @Query("familyId") id: String
    ): Response<ResponseData<Unit>>

    /** 更新用户信息 */
    @POST("updateUserInfo")
    suspend fun updateUserInfo(
        @Body data: JsonObject
    ): Response<ResponseData<Unit>>

    /** 获取会员等级列表 */
    @GET("levelInfo")
    suspend fun getLevelList(): Response<ResponseData<List<LevelData>>>

    /** 获取会员权益信息 */
    @GET("user/userLabelInfo")
    suspend fun getVipInfo(): Response<ResponseData<VipData>>

    /** 获取邀请奖励总览 */
    @GET("user/inviteRewardTotalInfo")
    suspend fun getRewardTotalInfo(): Response<ResponseData<RewardTotalInfo>>

    /** 领取会员权益 */
    @GET("user/userLabelClaim")
    suspend fun userVipClaim(
        @Query("userLabelId") userLabelId: Int
    ): Response<ResponseData<Unit>>

    /** 获取会员标签说明 */
    @GET("user/getUserLabelDesc")
    suspend fun getUserLabelDesc(
        @Query("userLabelId") userLabelId: Int
    ): Response<ResponseData<String>>

    /** 获取微信小程序码 */
    @GET("user/getWechatAppletQRCode")
    suspend fun getWechatAppletQRCode(
        @Query("cardNo") cardNo: String,
    ): Response<ResponseData<String>>

    /** 设置用户渠道标识 */
    @GET("user/saveUserLabelType")
    suspend fun saveUserLabelType(
        @Query("labelType") labelType: Int
    ): Response<ResponseData<Unit>>

    /** 获取用户渠道标识 */
    @GET("user/getUserLabelType")
    suspend fun getUserLabelType(): Response<ResponseData<Int>>

    /** 获取题目列表 */
    @GET("problemList")
    suspend fun getProblemList(
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 30
    ): Response<ResponseData<List<ProblemData>>>

    /** 提交反馈 */
    @POST("user/createFeedback")
    suspend fun createFeedback(
        @Body data: FeedbackRepose
    ): Response<ResponseData<Unit>>

    /** 修改反馈 */
    @POST("user/updateFeedback")
    suspend fun updateFeedback(
        @Body data: FeedbackRepose
    ): Response<ResponseData<Unit>>

    /** 删除反馈 */
    @GET("user/delFeedback")
    suspend fun delFeedback(
        @Query("id") id: String
    ): Response<ResponseData<Unit>>

    /** 获取反馈详情 */
    @GET("user/getFeedback")
    suspend fun getFeedback(
        @Query("id") id: String
    ): Response<ResponseData<FeedbackData>>

    /** 获取反馈列表 */
    @GET("user/feedbackList")
    suspend fun getFeedbackList(
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 30
    ): Response<ResponseData<List<FeedbackData>>>

    /** 提交加入我们申请 */
    @POST("user/createJoinUs")
    suspend fun createJoinUs(
        @Body data: JoinRepose
    ): Response<ResponseData<Unit>>

    /** 删除用户 */
    @GET("user/userLogOff")
    suspend fun logoff(): Response<ResponseData<Unit>>

    /** 退出登录 */
    @GET("user/logout")
    suspend fun logout(): Response<ResponseData<Unit>>

    /** 获取基础配置 */
    @GET("getBaseSet")
    suspend fun getBaseInfo(): Response<ResponseData<BaseData>>

    /** 获取 APP 最新版本 */
    @GET("getLatestAppVersion")
    suspend fun getLatestAppVersion(
        @Query("appType") appType: Int = 1
    ): Response<ResponseData<AppVersion>>

    /** APP 版本更新检查 */
    @GET("checkAppUpdate")
    suspend fun checkAppUpdate(
        @Query("appType") appType: Int = 1,
        @Query("versionCode") versionCode: Int? = null,
        @Query("appVersion") appVersion: String? = null,
        @Query("deviceId") deviceId: String? = null
    ): Response<ResponseData<AppUpdateCheck>>

    /** 填写邀请码 */
    @GET("user/createInvite")
    suspend fun createInvite(
        @Query("inviteCode") inviteCode: String
    ): Response<ResponseData<Unit>>

    /** 获取会员邀请用户列表 */
    @GET("user/inviteList")
    suspend fun getInviteList(
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 30
    ): Response<ResponseData<List<InviteData>>>

    /** 获取邀请跑马灯历史记录 */
    @GET("user/invite/marquee")
    suspend fun getInviteMarquee(
        @Query("limit") limit: Int = 20
    ): Response<ResponseData<InviteMarqueeData>>

    /** 获取是否弹出微信二维码 */
    @GET("user/isPopUpWeChatQRCode")
    suspend fun isPopUpWeChatQRCode(): Response<ResponseData<JsonObject>>

    /** 创建微信二维码 */
    @GET("user/createWeChatQRCode")
    suspend fun createWeChatQRCode(): Response<ResponseData<Unit>>

    /** 更新微信二维码保存状态 */
    @GET("user/updateSaveWehatQRCode")
    suspend fun updateSaveQRCode(): Response<ResponseData<Unit>>

    /** 获取用户花花总数 */
    @GET("hair/userHairTotal")
    suspend fun getHair(): Response<ResponseData<String>>

    /** 获取用户花花总信息 */
    @GET("hair/getUserHairTotalInfo")
    suspend fun getHairTotalInfo(): Response<ResponseData<HairTotalData>>

    /** 获取用户花花收入记录 */
    @GET("hair/getUserHairIncome")
    suspend fun getHairIncome(
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 300
    ): Response<ResponseData<List<HairIncomeData>>>

    /** 获取用户账单导出的花花介绍 */
    @GET("hair/getExportBillHairNum")
    suspend fun getExportBillHairNum(): Response<ResponseData<String>>

    /** 获取用户花花提现记录 */
    @GET("hair/getUserHairWithdrawList")
    suspend fun getHairWithdrawList(
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 300
    ): Response<ResponseData<List<HairWithdrawData>>>

    /** 获取当日花花收益 */
    @GET("user/getCurrentDayAmountIncome")
    suspend fun getDayAmountIncome(): Response<ResponseData<DayAmountIncome>>

    /** 用户当日赠送花花到账记录 */
    @GET("hair/userDayAmountGrantRecordList")
    suspend fun getUserDayAmountGrantRecordList(
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): Response<ResponseData<List<DayAmountGrantRecord>>>

    /** 用户月度赠送花花记录 */
    @GET("bill/getUserGrantMonthHairList")
    suspend fun getUserGrantMonthHairList(
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): Response<ResponseData<List<GrantRecordData>>>

    /** 花花余额提现 */
    @POST("hair/userHairWithdraw")
    suspend fun userHairWithdraw(
        @Body data: JsonObject
    ): Response<ResponseData<Unit>>

    /** 获取用户花花榜单信息 */
    @GET("hair/getUserRanking")
    suspend fun getUserRanking(
        @Query("queryType") queryType: Int = 1,
        @Query("dateStr") dateStr: String
    ): Response<ResponseData<RankingData>>

    /** 获取城区榜单 */
    @GET("hair/getCityRanking")
    suspend fun getCityRanking(
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 30,
        @Query("cityId") cityId: Int = 1,
        @Query("type") queryType: Int = 1,
        @Query("dateStr") dateStr: String
    ): Response<ResponseData<List<RankingData>>>

    /** 获取会员信息（新结构） */
    @GET("user/member/info")
    suspend fun getMemberInfo(): Response<ResponseData<MemberInfoData>>

    /** 获取促销资格 */
    @GET("user/member/promoEligibility")
    suspend fun getPromoEligibility(): Response<ResponseData<PromoEligibilityData>>

    /** 获取会员商品 SKU 列表 */
    @GET("user/member/skus")
    suspend fun getMemberSkus(): Response<ResponseData<List<MemberSku>>>

    /** 创建会员订单 */
    @POST("user/member/orderCreate")
    suspend fun createMemberOrder(
        @Body data: MemberOrderCreateRequest
    ): Response<ResponseData<MemberOrderCreateData>>

    /** 查询会员订单支付状态 */
    @GET("user/member/orderStatus")
    suspend fun getMemberOrderStatus(
        @Query("orderNo") orderNo: String
    ): Response<ResponseData<MemberOrderStatusData>>

    /** 会员兑换码核销 */
    @POST("user/member/redeem")
    suspend fun redeemMemberCode(
        @Body data: MemberRedeemRequest
    ): Response<ResponseData<MemberRedeemResultData>>

    /** 获取会员兑换历史记录 */
    @GET("user/member/redeemRecords")
    suspend fun getMemberRedeemRecords(
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): Response<ResponseData<List<MemberRedeemRecord>>>

    /** 获取签到状态 */
    @GET("user/sign-in/status")
    suspend fun getSignInStatus(): Response<ResponseData<SignInStatus>>

    /** 每日签到 */
    @GET("user/sign-in")
    suspend fun signIn(): Response<ResponseData<Unit>>

    /** 获取 AI 聊天账单页入口开关 */
    @GET("getAiChatBillEntrySetting")
    suspend fun getAiChatBillEntrySetting(
        @Query("system") system: Int = 1
    ): Response<ResponseData<Boolean>>

    /** 获取年度活动入口开关 */
    @GET("getYearActivityEntrySetting")
    suspend fun getYearActivityEntrySetting(
        @Query("system") system: Int = 1
    ): Response<ResponseData<Boolean>>

    /** 上报事件 */
    @GET("user/trackEvent")
    suspend fun trackEvent(
        @Query("eventTypeId") eventTypeId: Int,
        @Query("system") system: Int = 1
    ): Response<ResponseData<String>>

    /** 小红书激活追踪 */
    @GET("xiaohongshu/track/activated")
    suspend fun trackXiaohongshuActivated(): Response<ResponseData<Unit>>

    /** 优惠券签到领取 */
    @POST("user/couponSignIn")
    suspend fun couponSignIn(
        @Body data: JsonObject = JsonObject()
    ): Response<ResponseData<CouponSignInResultData>>

    /** 获取优惠券签到状态 */
    @GET("user/couponSignIn/status")
    suspend fun getCouponSignInStatus(): Response<ResponseData<CouponSignInStatusData>>

    /** 获取签到优惠券列表 */
    @GET("user/couponSignIn/coupons")
    suspend fun getCouponSignInCoupons(): Response<ResponseData<CouponSignInCouponsData>>

    /** 获取年度分享链接 */
    @GET("user/getYearShareUrl")
    suspend fun getYearShareUrl(
        @Query("shareType") shareType: Int = 1
    ): Response<ResponseData<String>>

    /** 获取年度活动分享海报 */
    @GET("hair/getYearActivitySharePoster")
    suspend fun getYearActivitySharePoster(): Response<ResponseData<String>>

    /** 获取成长内容 */
    @GET("user/growth/content")
    suspend fun getGrowthContent(
        @Query("keys") keys: String = ""
    ): Response<ResponseData<GrowthContentResponse>>

    /** 获取邀请海报配置 */
    @GET("user/invite/poster")
    suspend fun getInvitePoster(): Response<ResponseData<GrowthPosterData>>

    /** 获取邀请员分享海报配置 */
    @GET("user/channel/poster")
    suspend fun getChannelPoster(): Response<ResponseData<GrowthPosterData>>

    /** 获取红包首页配置 */
    @GET("user/redpacket/home")
    suspend fun getRedPacketHome(): Response<ResponseData<RedPacketHomeData>>

    /** 获取红包可抽取年份列表 */
    @GET("user/redpacket/yearList")
    suspend fun getRedPacketYearList(): Response<ResponseData<RedPacketYearListData>>

    /** 抽取红包 */
    @POST("user/redpacket/draw")
    suspend fun drawRedPacketYear(
        @Body data: RedPacketDrawRequest
    ): Response<ResponseData<RedPacketDrawData>>

    /** 分享抽取红包 */
    @POST("user/redpacket/shareDraw")
    suspend fun shareDrawRedPacket(
        @Body data: RedPacketShareDrawRequest
    ): Response<ResponseData<RedPacketShareDrawData>>

    /** 开启红包分享 */
    @POST("user/redpacket/shareOpen")
    suspend fun openRedPacketShare(
        @Body data: RedPacketShareTokenRequest
    ): Response<ResponseData<RedPacketShareOpenData>>

    /** 绑定红包邀请关系 */
    @POST("user/redpacket/bindInvite")
    suspend fun bindRedPacketInvite(
        @Body data: RedPacketShareTokenRequest
    ): Response<ResponseData<Unit>>

    /** 领取新用户红包 */
    @POST("user/redpacket/newUserGrant")
    suspend fun grantRedPacketNewUser(
        @Body body: JsonObject = JsonObject()
    ): Response<ResponseData<RedPacketNewUserData>>

    /** 确认红包通知 */
    @POST("user/redpacket/ackNotify")
    suspend fun ackRedPacketNotify(
        @Body data: RedPacketAckNotifyRequest
    ): Response<ResponseData<Unit>>

    /** 获取红包好友动态 */
    @GET("user/redpacket/friendList")
    suspend fun getRedPacketFriendList(
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): Response<RedPacketFriendListResponse>

    /** 获取红包分享列表 */
    @GET("user/redpacket/shareList")
    suspend fun getRedPacketShareList(
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): Response<ResponseData<List<RedPacketShareItem>>>

    /** 获取红包分享海报 */
    @GET("user/redpacket/poster")
    suspend fun getRedPacketPoster(
        @Query("shareToken") shareToken: String? = null
    ): Response<ResponseData<GrowthPosterData>>

    /** 获取红包账单 */
    @GET("user/redpacket/ledger")
    suspend fun getRedPacketLedger(
        @Query("sourceType") sourceType: Int = 0,
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): Response<ResponseData<List<RedPacketLedgerItem>>>

    /** 获取红包可提现余额信息 */
    @GET("user/redpacket/balance")
    suspend fun getRedPacketBalance(): Response<ResponseData<RedPacketBalanceData>>

    /** 发起红包提现 */
    @POST("user/redpacket/withdrawApply")
    suspend fun applyRedPacketWithdraw(
        @Body data: RedPacketWithdrawApplyRequest
    ): Response<ResponseData<RedPacketWithdrawApplyData>>

    /** 获取红包提现记录 */
    @GET("user/redpacket/withdrawList")
    suspend fun getRedPacketWithdrawList(
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): Response<ResponseData<List<RedPacketWithdrawItem>>>

    /** 上报弹窗点击或关闭 */
    @POST("user/growthPopup/report")
    suspend fun reportGrowthPopup(
        @Body data: GrowthPopupReportRequest
    ): Response<ResponseData<Unit>>

    /** 获取饿了么优惠券页面地址 */
    @GET("user/eleme/couponUrl")
    suspend fun getElemeCouponUrl(
        @Query("latitude") latitude: Double? = null,
        @Query("longitude") longitude: Double? = null,
        @Query("deviceId") deviceId: String? = null
    ): Response<ResponseData<ElemeCouponUrlData>>

    /** 获取用户的饿了么订单列表 */
    @GET("user/eleme/orders")
    suspend fun getElemeOrders(
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
        @Query("trackStatus") trackStatus: Int? = null,
        @Query("startTime") startTime: String? = null,
        @Query("endTime") endTime: String? = null
    ): Response<ResponseData<ElemeOrdersData>>

    /** 获取用户的饿了么订单详情页 H5 地址 */
    @GET("user/eleme/orderDetailUrl")
    suspend fun getElemeOrderDetailUrl(
        @Query("orderId") orderId: String,
    ): Response<ResponseData<ElemeOrderDetailUrlData>>

    /** 获取用户解锁 App 状态 */
    @GET("user/getUserAppUnlockInfo")
    suspend fun getAppUnlockInfo(): Response<ResponseData<AppUnlockData>>

    /** 获取用户提现解锁信息 */
    @GET("user/userWithdrawUnlockInfo")
    suspend fun getUserWithdrawUnlockInfo(): Response<ResponseData<UserWithdrawUnlockData>>

    /** 解锁 App */
    @GET("user/userUnlockApp")
    suspend fun unlockApp(
        @Query("channel") channel: Int
    ): Response<ResponseData<Unit>>

    // ---- 邀请员 ----
    /** 获取邀请员详情 */
    @GET("user/channel/info")
    suspend fun getChannelInfo(): Response<ChannelInfoApiResponse>

    /** 创建邀请码 */
    @GET("user/createInviteCode")
    suspend fun createInviteCode(): Response<ResponseData<String>>

    /** 绑定上级邀请码 */
    @POST("user/channel/bind")
    suspend fun bindChannelCode(
        @Body data: ChannelBindRequest
    ): Response<ChannelBindApiResponse>

    /** 获取邀请员收益流水 */
    @GET("user/channel/commissionList")
    suspend fun getChannelCommissionList(
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
        @Query("rewardType") rewardType: Int = 0,
        @Query("status") status: Int = -1,
        @Query("startDate") startDate: String? = null,
        @Query("endDate") endDate: String? = null
    ): Response<ResponseData<List<ChannelCommissionItem>>>

    /** 邀请员提现申请 */
    @POST("user/channel/withdrawApply")
    suspend fun channelWithdrawApply(
        @Body data: ChannelWithdrawRequest
    ): Response<ChannelWithdrawApplyResponse>

    /** 邀请员提现列表 */
    @GET("user/channel/withdrawList")
    suspend fun getChannelWithdrawList(
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
        @Query("status") status: Int? = null
    ): Response<ResponseData<List<ChannelWithdrawItem>>>

    /** 邀请员邀请的用户列表 */
    @GET("user/channel/invitedUserList")
    suspend fun getChannelInvitedUserList(
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
        @Query("rewardType") rewardType: Int = 0,
        @Query("startDate") startDate: String? = null,
        @Query("endDate") endDate: String? = null
    ): Response<ChannelInvitedUserListResponse>
}
