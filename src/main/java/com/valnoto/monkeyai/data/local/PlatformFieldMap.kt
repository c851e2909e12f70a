/*
 * Holds one lookup table per shopping or payment platform, each turning a field label as it
 * appears on that platform's receipt or order screen into a shared English field name. The tables
 * are plain top-level values with no behaviour. A caller picks the table for the source platform
 * and looks up a label by exact string match, getting null for any label the table does not list.
 * Several labels often collapse into one name, and the same label can map to different names on
 * different platforms, so the table used must match the platform. The wechat, alipay, meiTuan and
 * jd tables are mutable HashMaps with no defined iteration order, while the last three are
 * read-only maps that keep their written order.
 */
package com.valnoto.monkeyai.data.local

/**
 * 各平台凭证中的字段标签到统一字段名的映射
 */
val wechatToFieldMap = hashMapOf<String, String>(
    // --- 通用 ---
    "当前状态" to "currentStatus",
    "退款状态" to "currentStatus",
    "支付时间" to "paymentTime",
    "商品" to "productName",
    "商户简称" to "merchantName",
    "商户全称" to "merchantName",
    "收单机构" to "acquirer",

    // --- 支付/交易相关 ---
    "支付方式" to "paymentMethod",
    "收款方式" to "paymentMethod",
    "支付说明" to "paymentNote",
    "交易单号" to "transactionId",
    "商户单号" to "merchantOrderId",
    "经营单号" to "merchantOrderId",
    "退款记录" to "refundRecord",
    "退款时间" to "refundTime",
    "退款方式" to "refundMethod",
    "退款单号" to "refundId",

    // --- 转账特有 ---
    "转账说明" to "transferNote",
    "收款方备注" to "transferNote",
    "付款备注" to "transferNote",
    "转账单号" to "transferId",
    "转账时间" to "transferTime",
    "收款时间" to "receiptTime",

    // --- 充值相关 ---
    "充值时间" to "chargeTime",

    // --- 代付业务 ---
    "付款商家" to "paymentMerchant"
)

/**
 * Alipay labels collapse heavily: 支付时间 and 创建时间 both give paymentTime, and 商品说明 and 交易对象 both give
 * productName, so the unified name does not record which label was seen. Four different labels
 * (转账备注, 充值说明, 扣款说明, 理由) all give paymentNote. 订单号 gives transactionId while 商家订单号 gives
 * merchantOrderId, so the platform order number and the merchant order number stay apart.
 */
val alipayToFieldMap = hashMapOf<String, String>(
    // --- 交易时间 ---
    "支付时间" to "paymentTime",
    "创建时间" to "paymentTime",

    // --- 支付方式/奖励 ---
    "付款方式" to "paymentMethod",
    "支付奖励" to "paymentReward",

    // --- 交易单号 ---
    "订单号" to "transactionId",
    "商家订单号" to "merchantOrderId",

    // --- 商品/交易说明 ---
    "商品说明" to "productName",
    "交易对象" to "productName",
    "转账备注" to "paymentNote",
    "充值说明" to "paymentNote",
    "扣款说明" to "paymentNote",
    "理由" to "paymentNote",
    "乘车时间" to "takeTime",
    "收款方全称" to "payeeName",
    "对方账户" to "counterpartyAccount",
    "充值号码" to "chargePhone",

    // --- 交易信息 ---
    "交易详情" to "transactionDetails",
    "服务详情" to "transactionDetails",

    // --- 推荐服务 ---
    "推荐服务" to "recommendedService",

    // --- 订单金额 ---
    "订单金额" to "orderAmount",

    // --- 优惠 ---
    "百次立减" to "cashCoupon",
    "现金抵价券" to "cashCoupon",

    // --- 特殊业务字段 ---
    "淘宝先用后付" to "taobaoPostpay",
    "还款到" to "repaymentTo",

    // --- 退款 ---
    "退款方式" to "refundMethod",

    // --- 其他状态 ---
    "账单分类" to "billLabel",
    "退款进度" to "refundStatus"
)

/**
 * Meituan keeps apart two times that Alipay merges: 下单时间 gives paymentTime, but 付款时间 gives
 * cashTime. Five labels, including 取票号, feed transactionId, and hotel and park labels share names,
 * so 入园时间 and 入住时间 both give entryTime. The key 使用日期: carries a trailing colon, so a lookup only
 * matches if the label passed in keeps that colon. 优惠 maps to coupon here, unlike jd, where it
 * maps to cashCoupon.
 */
val meiTuanToFieldMap = hashMapOf<String, String>(
    // --- 通用信息 ---
    "商品信息" to "productData",
    "下单时间" to "paymentTime",
    "付款时间" to "cashTime",

    // --- 订单号 ---
    "订单号" to "transactionId",
    "订单号码" to "transactionId",
    "下单编号" to "transactionId",
    "订单编号" to "transactionId",
    "取票号" to "transactionId",

    "商户名称" to "merchantName",
    "订单状态" to "currentStatus",
    "商品总额" to "orderAmount",
    "订单金额" to "orderAmount",
    "合计实付" to "actualAmount",
    "实付总额" to "actualAmount",
    "实付金额" to "actualAmount",
    "实付款" to "actualAmount",
    "商品活动" to "cashCoupon",
    "活动优惠" to "cashCoupon",
    "代金券" to "cashCoupon",

    // --- 支付通用附加 ---
    "支付方式" to "paymentMethod",
    "交易方式" to "paymentMethod",

    // 外卖 (Waimai)
    "期望时间" to "expectedDeliveryTime",
    "配送地址" to "deliveryAddress",
    "收货地址" to "deliveryAddress",
    "餐具数量" to "tablewareQuantity",
    "配送服务" to "deliveryService",
    "打包费" to "packingFee",
    "用户配送费" to "deliveryFee",
    "配送费" to "deliveryFee",
    "配送骑手" to "deliveryRider",
    "预约配送" to "scheduledDelivery",
    "收货备注" to "deliveryNotes",
    "备注信息" to "deliveryNotes",

    // 到店 (Daodian)
    "使用须知" to "usageNotice",
    "使用日期:" to "usageTime",
    "计费规则" to "chargingRules",
    "手机号" to "maskedPhone",
    "购买手机号" to "maskedPhone",
    "联系手机" to "maskedPhone",
    "团购详情" to "groupBuyDetails",

    // 到家-处方药 (Daojia Yaobao)
    "开方医生" to "prescribingDoctor",
    "审方药师" to "reviewingPharmacist",
    "如遇缺货" to "outStockHandling",

    // 共享充电宝 (Chongdianbao)
    "租借时间" to "rentalStartTime",
    "租借方式" to "rentalMethod",
    "租借地点" to "rentalLocation",
    "归还时间" to "returnTime",
    "归还地点" to "returnLocation",
    "充电宝SN" to "powerBankSN",

    "美团红包" to "redEnvelope",
    "赠品" to "freeGift",
    "贺卡" to "greetingCard",
    "准时宝" to "TimelyBao",
    "放心吃" to "goodEat",
    // --- 入园/入住 ---
    "入园时间" to "entryTime",
    "入园地址" to "entryAddress",
    "入住时间" to "entryTime",
    "入住地址" to "entryAddress",
    "预计到店" to "estimatedArrivalTime",
    "入住说明" to "checkInstructions",
    "入住人" to "guestName",
    "房费" to "roomRate",
    "特惠券包" to "couponPackage",
    "优惠" to "coupon",
    "总价" to "totalPrice",
    "退款进度"  to "refundStatus",
    "退款说明" to "refundMethod",
    "列车信息" to "trainInfo",
    "车票信息" to "ticketInfo"
)

/**
 * Here 下单时间 gives orderTime. The same label resolves to paymentTime with meiTuan, to orderTime in
 * this table, and to createTime with taoBao, pdd and ele. Amount labels split into actualAmount
 * (应付款, 实付款, 合计) and orderAmount (four labels), while 共减 and 共节省 go to totalDiscount. Phone-like
 * labels, including 充值账户, all land on maskedPhone.
 */
val jdToFieldMap = hashMapOf<String, String>(
    // ================= 【共有字段】 =================
    "当前状态" to "currentStatus",
    "下单时间" to "orderTime",
    "支付时间" to "paymentTime",
    "商品信息" to "productData",
    "商品名称" to "productData",
    "商户全称" to "merchantName",
    "支付方式" to "paymentMethod",
    "订单编号" to "transactionId",
    "订单号" to "transactionId",
    "订单号码" to "transactionId",
    "取票号" to "transactionId",
    "订单备注" to "transactionRemarks",
    // ================= 【配送】 =================
    "配送骑手" to "deliveryRider",
    "送达时间" to "deliveryTime",
    "配送方式" to "deliveryMethod",
    "收货方式" to "deliveryMethod",
    "收货信息" to "deliveryInfo",
    "收货地址" to "deliveryAddress",
    "发票类型" to "invoiceType",
    // ================= 【金额】 =================
    "应付款" to "actualAmount",
    "实付款" to "actualAmount",
    "合计" to "actualAmount",
    "商品金额" to "orderAmount",
    "商品总额" to "orderAmount",
    "总金额" to "orderAmount",
    "商品总价" to "orderAmount",
    "共减" to "totalDiscount",
    "共节省" to "totalDiscount",
    "优惠" to "cashCoupon",
    "优惠券" to "cashCoupon",
    "期望配送时间" to "expectedTime",
    "期望配送日期" to "expectedTime",
    "餐具数量" to "tablewareQuantity",
    "如遇缺货" to "outStockHandling",
    // ================= 【充值缴费】 =================
    "充值账户" to "maskedPhone",
    "手机号码" to "maskedPhone",
    "联系电话" to "maskedPhone",
    "购买数量" to "paymentNum",
    "归属地区" to "belongRegion",
    "充值面额" to "rechargeAmount",
    // ================= 【发票】 =================
    "发票抬头" to "invoiceTitle",
    "发票内容" to "invoiceContent",
    "补贴奖励" to "subsidyReward",
    // ================= 【保障】 =================
    "保障时长" to "guaranteeDuration",
    "保障期限" to "guaranteePeriod",
    // ================= 【其他】 =================
    "运费" to "freightCost",
    "行程信息" to "tripInfo",
    "运费优惠" to "freightDiscount",
    "包装服务" to "packagingService"
)

/**
 * Declared with mapOf, so the table cannot be changed through this reference and iteration follows
 * the written order. 下单时间 and 创建时间 give createTime, while 付款时间 gives paymentTime, which keeps
 * order creation and payment apart. 总优惠 gives totalCash here, whereas pdd and ele send the same
 * label to cashCoupon. 红包 and 抵用券 both give redPacketVoucher. 收货信息 maps to deliveryAddress rather
 * than to the separate deliveryInfo name jd uses.
 */
val taoBaoToFieldMap = mapOf<String, String>(
    // --- 【共有字段】 ---
    "下单时间" to "createTime",
    "创建时间" to "createTime",
    "付款时间" to "paymentTime",
    "成交时间" to "transactionTime",
    "发货时间" to "shipTime",
    "配送时间" to "deliveryTime",
    "送达时间" to "deliveryTime",
    "支付方式" to "paymentMethod",
    "交易方式" to "paymentMethod",
    "商品信息" to "productData",
    "支付宝交易号" to "alipayTransactionNo",
    "天猫积分" to "tmallPoints",
    "订单号" to "transactionId",
    "订单编号" to "transactionId",
    "商户名称" to "merchantName",
    // --- 金额/优惠 ---
    "总价" to "orderAmount",
    "商品总价" to "orderAmount",
    "应付款" to "actualAmount",
    "实付款" to "actualAmount",
    "总优惠" to "totalCash",
    "商品优惠" to "cashCoupon",
    "超市立减" to "cashCoupon",
    "满返红包" to "fullReturnRedPacket",
    "配送费优惠" to "deliveryFeeDiscount",
    "红包" to "redPacketVoucher",
    "抵用券" to "redPacketVoucher",
    "运费" to "freight",
    "运费险" to "freightInsurance",
    "配送地址" to "deliveryAddress",
    "收货信息" to "deliveryAddress",
    "限时取消" to "timeLimitCancel",
    "备注" to "remark",
    "订单备注" to "remark",
    "打包费" to "packingFee",
    "配送费" to "deliveryFee",
    "联系手机" to "contactPhone",
    "配送骑士" to "deliveryRider",
    // --- 入住等特殊业务 ---
    "入住人" to "checkInPerson",
    "早餐信息" to "breakfastInfo",
    "特殊要求" to "specialRequirements",
    "本单可享" to "enjoyableBenefits",
    "发票" to "invoice",
    "配送方式" to "deliveryMethod",
    "其他服务" to "otherServices",
    "有效期" to "validityPeriod",
    "可住日期" to "availableStayDates",
    "预约规则" to "bookingRules",
    "退订规则" to "cancellationRules",
    "赠品" to "freeGift",
    "首单礼金" to "firstOrderBonus",
    "店铺优惠" to "storeDiscount",
    "淘金币抵扣" to "taoGoldCoinDeduction",
    "跨店满减" to "crossStoreDiscount",
    "新享礼金" to "newUserBonus",
    "商家改价" to "merchantPriceAdjustment",
    "天猫超市购物券" to "tmallSupermarketCoupon",
    "交易快照" to "TransactionSnapshot"
)

/**
 * Like taoBao, this table uses createTime for 下单时间, but it also maps 拼单时间 to buyingTime, a
 * separate name. Discounts split three ways: 总优惠 to cashCoupon, 店铺优惠 to shopCoupon and 平台优惠 to
 * platformCoupon, where taoBao sends 店铺优惠 to storeDiscount. 出行人 reuses checkInPerson, the name
 * taoBao gives to 入住人.
 */
val pddToFieldMap = mapOf<String, String>(

    // --- 通用信息 ---
    "订单状态" to "currentStatus",
    "下单时间" to "createTime",
    "拼单时间" to "buyingTime",
    "成交时间" to "transactionTime",
    "发货时间" to "shipTime",
    "配送时间" to "deliveryTime",
    "送达时间" to "deliveryTime",
    "支付方式" to "paymentMethod",
    "商品信息" to "productData",
    "快递单号" to "trackingId",
    "物流公司" to "logisticsCompany",

    // --- 订单号码 ---
    "订单号" to "transactionId",
    "订单编号" to "transactionId",
    
    // --- 商户信息 ---
    "商户名称" to "merchantName",

    // --- 金额模块 ---
    "总价" to "orderAmount",
    "商品总价" to "orderAmount",
    "应付" to "actualAmount",
    "实付" to "actualAmount",
    "总优惠" to "cashCoupon",
    "店铺优惠" to "shopCoupon",
    "平台优惠" to "platformCoupon",
    "拼单价" to "groupBuyAmount",
    // --- 其它模块 ---
    "物流轨迹" to "logisticsTracking",
    "收货人信息" to "consigneeInfo",
    "运费" to "freight",
    "备注" to "remark",
    "出行人" to "checkInPerson",
)

/**
 * Three labels, 应付款, 实付款 and 实际付款, all give actualAmount, and 商品信息 and 订单信息 both give productData.
 * 交易编号 goes to tradeId, which stays apart from the transactionId shared by 订单号 and 订单编号. Because
 * mapOf keeps insertion order, iterating this table lists the labels in the order written.
 */
val eleToFieldMap = mapOf<String, String>(
    // --- 【公共基础信息】 ---
    "订单状态" to "currentStatus",
    "下单时间" to "createTime",
    "创建时间" to "createTime",
    "配送时间" to "deliveryTime",
    "送达时间" to "deliveryTime",
    "支付方式" to "paymentMethod",
    "商品信息" to "productData",
    "订单信息" to "productData",
    "订单号" to "transactionId",
    "订单编号" to "transactionId",
    "交易编号" to "tradeId",
    "商户名称" to "merchantName",
    "应付款" to "actualAmount",
    "实付款" to "actualAmount",
    "实际付款" to "actualAmount",

    "总优惠" to "cashCoupon",
    "配送地址" to "deliveryAddress",
    "收货信息" to "deliveryAddress",
    "备注" to "remark",
    "订单备注" to "remark",
    "打包费" to "packingFee",
    "配送费" to "deliveryFee",
    "配送骑士" to "deliveryRider",
    "发票" to "invoice",
    "配送方式" to "deliveryMethod",
    "如遇缺货" to "outStockHandling",

    "温馨提示" to "warmTips",
    "物品类型" to "itemType",
    "购买数量" to "purchaseQuantity",
    "商品原价" to "originalPrice",
    "直降" to "directDiscount",
    "收货手机" to "receiverPhone"
)
