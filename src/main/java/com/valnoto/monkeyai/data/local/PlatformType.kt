/*
 * Describes each bill source platform by a numeric channel, a display name and flags for whether
 * yearly, monthly or OCR screenshot bills can be imported from it. The companion turns these
 * entries into channel filter options. The value -1 stands for "all" and is placed ahead of every
 * entry's channel, in declaration order. Labels are resolved through displayNameForChannel, and
 * apiChannelValue maps the "all" value to null for requests.
 */
package com.valnoto.monkeyai.data.local

//平台类型
enum class PlatformType(
    val channel: Int,   // 平台唯一标识

    val displayName: String,
    // 是否可导入年账单
    val isYear: Boolean,
    // 是否可导入月账单
    val isMonth: Boolean,
    // 是否可导入ocr截图账单
    val isOCR: Boolean
) {
    /**
     * Channels run from 0 to 25 in declaration order, and lookups go by channel value; if two
     * entries shared a channel, find would return only the first.
     */
    HAND(0, "猴哥", isYear = false, isMonth = false, isOCR = false),
    WECHAT(1, "微信", isYear = true, isMonth = true, isOCR = true),
    ALIPAY(2, "支付宝", isYear = true, isMonth = true, isOCR = false),
    TAO_BAO(3, "淘宝", isYear = true, isMonth = true, isOCR = true),

    JD(4, "京东", isYear = true, isMonth = false, isOCR = true),
    MEI_TUAN(5, "美团", isYear = true, isMonth = true, isOCR = true),

    ELE(6, "饿了么", isYear = false, isMonth = false, isOCR = true),

    TIKTOK(7, "抖音", isYear = false, isMonth = false, isOCR = true),
    PDD(8, "拼多多", isYear = false, isMonth = false, isOCR = false),
    UNION_PAY(9, "云闪付", isYear = false, isMonth = false, isOCR = false),
    TIAN_MAO(10, "天猫", isYear = false, isMonth = true, isOCR = true),
    ALIBABA(11, "阿里巴巴", isYear = false, isMonth = false, isOCR = false),
    DE_WU(12, "得物", isYear = false, isMonth = false, isOCR = false),
    WEI_PIN_HUI(13, "唯品会", isYear = false, isMonth = false, isOCR = false),
    XIAN_YU(14, "闲鱼", isYear = false, isMonth = false, isOCR = true),
    TIE_LU(15, "12306", isYear = false, isMonth = false, isOCR = false),
    FEI_ZHU(16, "飞猪旅行", isYear = false, isMonth = false, isOCR = true),
    XIE_CHENG(17, "携程旅行", isYear = false, isMonth = false, isOCR = false),
    YI_LONG(18, "艺龙旅行", isYear = false, isMonth = false, isOCR = false),
    ZHI_ING(19, "智行车票", isYear = false, isMonth = false, isOCR = false),
    DIDI(20, "滴滴出行", isYear = false, isMonth = true, isOCR = false),
    GAO_DE(21, "高德地图", isYear = false, isMonth = false, isOCR = false),
    BAIDU(22, "百度地图", isYear = false, isMonth = false, isOCR = false),
    TIKTOK_MALL(23, "抖音商城", isYear = false, isMonth = false, isOCR = true),
    WHERE_GO(24, "去哪儿", isYear = false, isMonth = false, isOCR = false),
    BANK(25, "银行", isYear = false, isMonth = false, isOCR = false),
    ;
    companion object {
        /**
         * Holds every entry, including HAND and BANK, without filtering on the import flags.
         */
        val billChannels: List<PlatformType> = entries

        /** 返回选项用 channel：-1 全部，0 猴哥，1 微信，2 支付宝，… */
        val channelFilterIds: List<Int> =
            listOf(CHANNEL_FILTER_ALL) + entries.map(PlatformType::channel)

        /**
         * Being const, the value is inlined, so channelFilterIds can use it even though it is
         * declared later; -1 lies outside the 0–25 entry range and never collides with a platform.
         */
        const val CHANNEL_FILTER_ALL = -1

        /** channel 名称映射：-1=全部, 0=猴哥, 1=微信, 2=支付宝, … */
        fun displayNameForChannel(channel: Int, allLabel: String = "全部"): String =
            if (channel == CHANNEL_FILTER_ALL) allLabel
            else entries.find { it.channel == channel }?.displayName ?: "其他"

        /** 请求 API 时：-1 不过滤（传 null），否则传 channel */
        fun apiChannelValue(channel: Int): Int? = if (channel == CHANNEL_FILTER_ALL) null else channel

        /**
         * Builds a fresh list on each call: 27 options, starting (-1, "全部"), (0, "猴哥"), (1, "微信")
         * with the default label.
         */
        fun channelFilterOptions(allLabel: String = "全部"): List<ChannelFilterOption> =
            channelFilterIds.map { channel ->
                ChannelFilterOption(channel, displayNameForChannel(channel, allLabel))
            }

        /**
         * Matches on label and returns the first hit, so if allLabel equals a platform name the
         * "all" option wins; "微信" gives channel 1, and an unknown label gives null.
         */
        fun findChannelFilterOption(
            label: String,
            allLabel: String = "全部"
        ): ChannelFilterOption? =
            channelFilterOptions(allLabel).find { it.label == label }

        /**
         * Equals the first element of channelFilterOptions(allLabel) without building the whole
         * list.
         */
        fun defaultChannelFilterOption(allLabel: String = "全部"): ChannelFilterOption =
            ChannelFilterOption(CHANNEL_FILTER_ALL, allLabel)
    }
}
