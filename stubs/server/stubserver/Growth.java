// Part of the stand-in server for tests and local runs (not the real backend): red packets, invites, partners.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Per-user growth state, kept by {@link Store#growth()} and read under its lock: invite edges (invitee -> inviter),
 * red-packet ledgers, claimed and acknowledged years, share tokens, withdrawals, partner (channel) commissions.
 * The numbers come from {@code seed/growth.json} ({@link #configure}).
 *
 * Rules (the client shows the results, not how they are reached; these are the stand-in's):
 * - a year's red packet is complete once the year has unlockMinMonths months with WeChat (channel 1) bills and as many
 *   with Alipay (channel 2) bills, and (if unlockMinValidBills > 0) that many bills of the two channels;
 * - years are claimed newest first: the newest complete unclaimed year is claimable (status 1), every older complete
 *   unclaimed year is locked (status 4) behind the nearest newer one (unlockAfterYear);
 * - a claim credits yearReward (less invitedYearRewardDeduct when the user was invited; the inviter gets that part),
 *   settling settleDays later; a new user's grant and a friend's invite reward settle at once;
 * - a friend counts as "email12" qualified with bills in each of the last 12 months and email12MinBills bills in them;
 *   a partner earns email12Reward once per qualified invitee (settling settleDays after it is first seen);
 * - withdrawals are recorded as under review (status 0) and never paid; they count against the balance at once.
 */
public final class Growth {
    public record Entry(long id, int sourceType, String sourceName, BigDecimal amount, long time, long settleAt) {}

    public record Withdrawal(long id, BigDecimal amount, int status, int withdrawType, long time) {}

    public record Invite(long inviterId, long inviteeId, String source, long time) {}

    public static final class ShareToken {
        public final String token;
        public final long ownerId;
        public final BigDecimal prize;
        public final long createdAt;
        public final long expireAt;
        public final Set<Long> openedBy = new HashSet<>();

        ShareToken(String token, long ownerId, BigDecimal prize, long createdAt, long expireAt) {
            this.token = token;
            this.ownerId = ownerId;
            this.prize = prize;
            this.createdAt = createdAt;
            this.expireAt = expireAt;
        }
    }

    private static final class Packets {
        final Set<Integer> claimed = new TreeSet<>();
        final Set<Integer> acked = new TreeSet<>();
        final List<Entry> ledger = new ArrayList<>();
        final List<Withdrawal> withdrawals = new ArrayList<>();
        final Set<Long> seenFriends = new HashSet<>();
        boolean newUserGranted;
    }

    private final Store store;
    private JsonObject config = new JsonObject();
    private final Map<Long, Invite> inviteOf = new LinkedHashMap<>(); // invitee -> edge, in creation order
    private final Map<Long, Packets> packets = new HashMap<>();
    private final Map<String, ShareToken> shareTokens = new LinkedHashMap<>();
    private final Map<Long, Map<Long, Entry>> commissions = new HashMap<>(); // partner -> invitee -> commission
    private final Map<Long, List<Withdrawal>> channelWithdrawals = new HashMap<>();

    Growth(Store store) {
        this.store = store;
        store.addUserDeletedListener(this::forget);
    }

    public void configure(JsonObject growthSeed) {
        config = growthSeed;
    }

    public JsonObject config() {
        return config;
    }

    public String cfg(String key, String def) {
        return Json.str(config, key, def);
    }

    public int cfgInt(String key, int def) {
        return Json.intv(config, key, def);
    }

    public BigDecimal cfgMoney(String key, String def) {
        return money(cfg(key, def));
    }

    private void forget(long userId) {
        inviteOf.remove(userId);
        inviteOf.values().removeIf(i -> i.inviterId() == userId);
        packets.remove(userId);
        commissions.remove(userId);
        channelWithdrawals.remove(userId);
        shareTokens.values().removeIf(t -> t.ownerId == userId);
    }

    // ---- money and time ----

    public static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            throw StubException.fail(1, "金额格式不正确");
        }
    }

    public static String fmt(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private LocalDateTime at(long epochSeconds) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(epochSeconds), store.zone());
    }

    // ---- invites ----

    public Invite inviteOf(long inviteeId) {
        return inviteOf.get(inviteeId);
    }

    /** Invitees of the user, oldest first. */
    public List<Invite> invitees(long inviterId) {
        List<Invite> out = new ArrayList<>();
        for (Invite i : inviteOf.values()) if (i.inviterId() == inviterId) out.add(i);
        return out;
    }

    public int invitedCount(long inviterId) {
        return invitees(inviterId).size();
    }

    public List<Invite> allInvites() {
        return new ArrayList<>(inviteOf.values());
    }

    /** Binds invitee to inviter once; false when the invitee already has an inviter or would invite itself. */
    public boolean bindInvite(long inviterId, long inviteeId, String source) {
        if (inviterId == inviteeId || inviteOf.containsKey(inviteeId)) return false;
        inviteOf.put(inviteeId, new Invite(inviterId, inviteeId, source, store.now()));
        if ("redpacket".equals(source)) {
            credit(inviterId, 3, "邀请好友奖励", cfgMoney("friendInviteReward", "0.50"), 0);
        }
        return true;
    }

    // ---- bills (from the accounting part) ----

    /** Per year: months with WeChat bills, months with Alipay bills, months with any bill, WeChat+Alipay bill count. */
    public record YearBills(Set<Integer> wechat, Set<Integer> alipay, Set<Integer> any, int valid) {}

    public YearBills yearBills(long userId, int year) {
        Set<Integer> wx = new TreeSet<>(), ali = new TreeSet<>(), any = new TreeSet<>();
        int valid = 0;
        for (long[] b : store.billChannelTimes(userId)) {
            LocalDateTime t = at(b[1]);
            if (t.getYear() != year) continue;
            any.add(t.getMonthValue());
            if (b[0] == 1) wx.add(t.getMonthValue());
            if (b[0] == 2) ali.add(t.getMonthValue());
            if (b[0] == 1 || b[0] == 2) valid++;
        }
        return new YearBills(wx, ali, any, valid);
    }

    /** Months with bills among the last 12 (this month included) and the number of bills in them. */
    public int[] email12Progress(long userId) {
        YearMonth now = YearMonth.from(store.localNow());
        YearMonth from = now.minusMonths(11);
        Set<YearMonth> months = new HashSet<>();
        int bills = 0;
        for (long[] b : store.billChannelTimes(userId)) {
            YearMonth m = YearMonth.from(at(b[1]));
            if (m.isBefore(from) || m.isAfter(now)) continue;
            months.add(m);
            bills++;
        }
        return new int[] {months.size(), bills};
    }

    public boolean email12Qualified(long userId) {
        int[] p = email12Progress(userId);
        return p[0] >= cfgInt("email12MinMonths", 12) && p[1] >= cfgInt("email12MinBills", 700);
    }

    // ---- red-packet years ----

    private Packets packets(long userId) {
        return packets.computeIfAbsent(userId, k -> new Packets());
    }

    public boolean invited(long userId) {
        return inviteOf.containsKey(userId);
    }

    public BigDecimal yearReward(long userId) {
        BigDecimal base = cfgMoney("yearReward", "1.00");
        return invited(userId) ? base.subtract(cfgMoney("invitedYearRewardDeduct", "0.20")).max(BigDecimal.ZERO) : base;
    }

    /** The year items (RedPacketYearItem fields), newest year first. */
    public List<Map<String, Object>> yearItems(long userId) {
        int minMonths = cfgInt("unlockMinMonths", 12);
        int minValid = cfgInt("unlockMinValidBills", 0);
        int newest = store.localNow().getYear();
        int count = cfgInt("yearCount", 10);
        Packets p = packets(userId);
        List<Map<String, Object>> out = new ArrayList<>();
        int pendingNewer = 0; // nearest newer complete year not yet claimed
        for (int year = newest; year > newest - count; year--) {
            YearBills yb = yearBills(userId, year);
            boolean complete = yb.wechat().size() >= minMonths && yb.alipay().size() >= minMonths
                    && (minValid <= 0 || yb.valid() >= minValid);
            boolean claimed = p.claimed.contains(year);
            int status = 0, unlockAfter = 0;
            if (claimed) {
                status = 2;
            } else if (complete && pendingNewer == 0) {
                status = 1;
                pendingNewer = year;
            } else if (complete) {
                status = 4;
                unlockAfter = pendingNewer;
                pendingNewer = year;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("year", year);
            m.put("status", status);
            m.put("locked", status == 4);
            m.put("unlockAfterYear", unlockAfter);
            m.put("claimSource", claimed ? 2 : 0);
            m.put("canClaim", status == 1);
            m.put("monthCount", yb.any().size());
            m.put("minMonths", minMonths);
            m.put("missingMonths", missing(yb.any()));
            m.put("wechatMonthCount", yb.wechat().size());
            m.put("alipayMonthCount", yb.alipay().size());
            m.put("wechatMissingMonths", missing(yb.wechat()));
            m.put("alipayMissingMonths", missing(yb.alipay()));
            m.put("validBillCount", yb.valid());
            m.put("minValidBills", cfgInt("minValidBills", 700));
            m.put("unlockMinMonths", minMonths);
            m.put("unlockMinValidBills", minValid);
            m.put("invalidCount", 0);
            m.put("rewardAmount", fmt(yearReward(userId)));
            m.put("needNotify", status == 1 && !p.acked.contains(year));
            out.add(m);
        }
        return out;
    }

    private static List<Integer> missing(Set<Integer> months) {
        List<Integer> out = new ArrayList<>();
        for (int m = 1; m <= 12; m++) if (!months.contains(m)) out.add(m);
        return out;
    }

    /** RedPacketYearListData. */
    public Map<String, Object> yearList(long userId) {
        boolean invited = invited(userId);
        return Json.map(
                "items", yearItems(userId),
                "scopeTip", cfg("scopeTip", ""),
                "rewardAmount", fmt(cfgMoney("yearReward", "1.00")),
                "effectiveRewardAmount", fmt(yearReward(userId)),
                "invited", invited,
                "invitedYearRewardDeduct", invited ? fmt(cfgMoney("invitedYearRewardDeduct", "0.20")) : "");
    }

    public List<Integer> yearsWithStatus(long userId, int status, boolean unackedOnly) {
        List<Integer> out = new ArrayList<>();
        Packets p = packets(userId);
        for (Map<String, Object> m : yearItems(userId)) {
            int year = (Integer) m.get("year");
            if ((Integer) m.get("status") == status && !(unackedOnly && p.acked.contains(year))) out.add(year);
        }
        return out;
    }

    /** Claims a claimable year; returns the amount credited. */
    public BigDecimal draw(long userId, int year) {
        Map<String, Object> item = null;
        for (Map<String, Object> m : yearItems(userId)) if ((Integer) m.get("year") == year) item = m;
        if (item == null) throw StubException.fail(1, "该年度不在活动范围内");
        int status = (Integer) item.get("status");
        if (status == 2) throw StubException.fail(1, "该年度红包已领取");
        if (status == 4) throw StubException.fail(1, "请先领取" + item.get("unlockAfterYear") + "年度红包");
        if (status != 1) {
            throw StubException.fail(1, "请先补齐" + year + "年度微信、支付宝各满 " + item.get("unlockMinMonths") + " 个月");
        }
        BigDecimal amount = yearReward(userId);
        packets(userId).claimed.add(year);
        packets(userId).acked.add(year);
        credit(userId, 1, year + "年度账单红包", amount, cfgInt("settleDays", 3));
        Invite inv = inviteOf.get(userId);
        if (inv != null) {
            credit(inv.inviterId(), 3, "好友年度红包分成", cfgMoney("invitedYearRewardDeduct", "0.20"), cfgInt("settleDays", 3));
        }
        return amount;
    }

    public int claimedYearCount(long userId) {
        return packets(userId).claimed.size();
    }

    public void ack(long userId, List<Integer> years) {
        packets(userId).acked.addAll(years);
    }

    // ---- new user ----

    /** Grants the new-user red packet once, to accounts younger than newUserDays; null when not (or no longer) due. */
    public Map<String, Object> grantNewUser(User u) {
        Packets p = packets(u.id);
        if (p.newUserGranted) return null;
        if (store.now() - u.createdAt > cfgInt("newUserDays", 7) * 86_400_000L) return null;
        p.newUserGranted = true;
        BigDecimal grant = cfgMoney("newUserGrant", "0.30");
        credit(u.id, 2, "新人红包", grant, 0);
        return newUserData(u.id, grant);
    }

    public boolean newUserGranted(long userId) {
        return packets(userId).newUserGranted;
    }

    /** RedPacketNewUserData: the whole amount on offer (grant + every year), what is unlocked so far. */
    public Map<String, Object> newUserData(long userId, BigDecimal grant) {
        List<Map<String, Object>> years = yearItems(userId);
        BigDecimal perYear = yearReward(userId);
        BigDecimal display = grant.add(perYear.multiply(BigDecimal.valueOf(years.size())));
        BigDecimal unlocked = grant;
        for (Map<String, Object> m : years) if ((Integer) m.get("status") != 0) unlocked = unlocked.add(perYear);
        BigDecimal min = cfgMoney("minWithdraw", "1.00");
        BigDecimal gap = min.subtract(balance(userId).withdrawable).max(BigDecimal.ZERO);
        return Json.map(
                "displayAmount", fmt(display),
                "grantAmount", fmt(grant),
                "unlockedAmount", fmt(unlocked),
                "unlockTip", "完成年度记账任务即可解锁：每完成一个自然年度任务解锁 " + fmt(perYear) + " 元，最多可解锁 "
                        + years.size() + " 个年度。",
                "withdrawGapTip", gap.signum() > 0 ? "再得 " + fmt(gap) + " 元即可提现" : "",
                "inviteBonusTip", "邀请好友得 " + fmt(cfgMoney("friendInviteReward", "0.50")) + " 元");
    }

    // ---- ledger and balance ----

    public void credit(long userId, int sourceType, String name, BigDecimal amount, int settleDays) {
        long now = store.now();
        packets(userId).ledger.add(new Entry(store.nextId(), sourceType, name, amount.setScale(2, RoundingMode.HALF_UP), now,
                now + settleDays * 86_400_000L));
    }

    public List<Entry> ledger(long userId) {
        List<Entry> out = new ArrayList<>(packets(userId).ledger);
        out.sort((a, b) -> Long.compare(b.time(), a.time()));
        return out;
    }

    public static final class Balance {
        public BigDecimal withdrawable = BigDecimal.ZERO, pending = BigDecimal.ZERO, total = BigDecimal.ZERO,
                withdrawn = BigDecimal.ZERO;
        public int successCount;
    }

    public Balance balance(long userId) {
        Balance b = new Balance();
        long now = store.now();
        BigDecimal settled = BigDecimal.ZERO;
        for (Entry e : packets(userId).ledger) {
            b.total = b.total.add(e.amount());
            if (e.settleAt() <= now) settled = settled.add(e.amount());
            else b.pending = b.pending.add(e.amount());
        }
        for (Withdrawal w : packets(userId).withdrawals) {
            if (w.status() == 2) continue;
            b.withdrawn = b.withdrawn.add(w.amount());
            b.successCount++;
        }
        b.withdrawable = settled.subtract(b.withdrawn).max(BigDecimal.ZERO);
        return b;
    }

    /** RedPacketBalanceData. The first withdrawal is the fixed new-user amount; later ones need minWithdraw. */
    public Map<String, Object> balanceData(long userId) {
        Balance b = balance(userId);
        boolean first = b.successCount == 0;
        BigDecimal fixed = cfgMoney("firstWithdrawAmount", "0.30");
        BigDecimal min = cfgMoney("minWithdraw", "1.00");
        BigDecimal need = first ? fixed : min;
        boolean can = b.withdrawable.compareTo(need) >= 0;
        return Json.map(
                "withdrawable", fmt(b.withdrawable),
                "pending", fmt(b.pending),
                "totalReward", fmt(b.total),
                "withdrawn", fmt(b.withdrawn),
                "voided", "0.00",
                "tier", first ? 1 : 2,
                "tierFixedAmount", first ? fmt(fixed) : "",
                "tierMinAmount", first ? "" : fmt(min),
                "successCount", b.successCount,
                "canWithdraw", can,
                "withdrawTip", can ? "" : (first ? "满 " + fmt(fixed) + " 元可提现" : "满 " + fmt(min) + " 元可提现"));
    }

    public long withdraw(long userId, BigDecimal amount, int withdrawType) {
        if (amount.signum() <= 0) throw StubException.fail(1, "请输入正确的提现金额");
        Balance b = balance(userId);
        if (b.successCount == 0) {
            BigDecimal fixed = cfgMoney("firstWithdrawAmount", "0.30");
            if (amount.compareTo(fixed) != 0) throw StubException.fail(1, "首次提现金额为 " + fmt(fixed) + " 元");
        } else {
            BigDecimal min = cfgMoney("minWithdraw", "1.00");
            if (amount.compareTo(min) < 0) throw StubException.fail(1, "提现金额不能低于 " + fmt(min) + " 元");
        }
        if (amount.compareTo(b.withdrawable) > 0) throw StubException.fail(1, "可提现余额不足");
        Withdrawal w = new Withdrawal(store.nextId(), amount, 0, withdrawType, store.now());
        packets(userId).withdrawals.add(w);
        return w.id();
    }

    public List<Withdrawal> withdrawals(long userId) {
        List<Withdrawal> out = new ArrayList<>(packets(userId).withdrawals);
        out.sort((a, b) -> Long.compare(b.time(), a.time()));
        return out;
    }

    // ---- friends (invitees) ----

    public int unreadFriends(long userId) {
        Set<Long> seen = packets(userId).seenFriends;
        int n = 0;
        for (Invite i : invitees(userId)) if (!seen.contains(i.inviteeId())) n++;
        return n;
    }

    public void markFriendsSeen(long userId) {
        for (Invite i : invitees(userId)) packets(userId).seenFriends.add(i.inviteeId());
    }

    // ---- share tokens ----

    public ShareToken shareDraw(long userId) {
        String token = "rp" + store.randomHex(8);
        // The prize lies between shareMin and shareMax, taken from the token's bytes.
        BigDecimal min = cfgMoney("sharePrizeMin", "0.10"), max = cfgMoney("sharePrizeMax", "0.50");
        int span = max.subtract(min).movePointRight(2).intValue() + 1;
        BigDecimal prize = min.add(BigDecimal.valueOf(Math.floorMod(token.hashCode(), span), 2));
        ShareToken t = new ShareToken(token, userId, prize, store.now(), store.now() + cfgInt("shareHours", 24) * 3_600_000L);
        shareTokens.put(token, t);
        return t;
    }

    public ShareToken shareToken(String token) {
        return shareTokens.get(token == null ? "" : token.trim());
    }

    /** A friend opens a share: the owner gets the prize once (on the first opening by another user). */
    public ShareToken openShare(String token, long userId) {
        ShareToken t = shareToken(token);
        if (t == null) throw StubException.fail(1, "分享链接无效");
        if (t.expireAt < store.now()) throw StubException.fail(1, "分享链接已过期");
        if (t.ownerId != userId && t.openedBy.isEmpty()) {
            credit(t.ownerId, 4, "分享红包", t.prize, 0);
        }
        if (t.ownerId != userId) t.openedBy.add(userId);
        return t;
    }

    public List<ShareToken> shareTokens(long userId) {
        List<ShareToken> out = new ArrayList<>();
        for (ShareToken t : shareTokens.values()) if (t.ownerId == userId) out.add(0, t);
        return out;
    }

    // ---- partners (channel program) ----

    /** The seeded partner whose phone is the user's, or null. */
    public JsonObject partner(User u) {
        JsonElement e = config.get("partners");
        if (e == null || !e.isJsonArray()) return null;
        for (JsonElement p : (JsonArray) e) {
            if (p.isJsonObject() && u.mobilePhone.equals(Json.str(p.getAsJsonObject(), "phone", null))) return p.getAsJsonObject();
        }
        return null;
    }

    public JsonObject partnerByCode(String code) {
        JsonElement e = config.get("partners");
        if (e == null || !e.isJsonArray()) return null;
        for (JsonElement p : (JsonArray) e) {
            if (p.isJsonObject() && Json.str(p.getAsJsonObject(), "channelCode", "").equalsIgnoreCase(code.trim())) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** Commissions of a partner: one email12 reward per qualified invitee, recorded when first seen qualified. */
    public List<Entry> commissions(long partnerId, JsonObject partner) {
        Map<Long, Entry> m = commissions.computeIfAbsent(partnerId, k -> new LinkedHashMap<>());
        for (Invite i : invitees(partnerId)) {
            if (!m.containsKey(i.inviteeId()) && email12Qualified(i.inviteeId())) {
                long now = store.now();
                m.put(i.inviteeId(), new Entry(store.nextId(), 2, Long.toString(i.inviteeId()),
                        money(Json.str(partner, "email12Reward", "5.00")), now,
                        now + Json.intv(partner, "settleDays", 7) * 86_400_000L));
            }
        }
        List<Entry> out = new ArrayList<>(m.values());
        out.sort((a, b) -> Long.compare(b.time(), a.time()));
        return out;
    }

    public List<Withdrawal> channelWithdrawals(long partnerId) {
        List<Withdrawal> out = new ArrayList<>(channelWithdrawals.getOrDefault(partnerId, List.of()));
        out.sort((a, b) -> Long.compare(b.time(), a.time()));
        return out;
    }

    /** [total, settled-not-withdrawn (withdrawable), pending, withdrawn]. */
    public BigDecimal[] channelSums(long partnerId, JsonObject partner) {
        BigDecimal total = BigDecimal.ZERO, settled = BigDecimal.ZERO, pending = BigDecimal.ZERO, withdrawn = BigDecimal.ZERO;
        long now = store.now();
        for (Entry e : commissions(partnerId, partner)) {
            total = total.add(e.amount());
            if (e.settleAt() <= now) settled = settled.add(e.amount());
            else pending = pending.add(e.amount());
        }
        for (Withdrawal w : channelWithdrawals.getOrDefault(partnerId, List.of())) if (w.status() != 2) withdrawn = withdrawn.add(w.amount());
        return new BigDecimal[] {total, settled.subtract(withdrawn).max(BigDecimal.ZERO), pending, withdrawn};
    }

    public long channelWithdraw(long partnerId, JsonObject partner, BigDecimal amount) {
        if (amount.signum() <= 0) throw StubException.fail(1, "请输入正确的提现金额");
        BigDecimal min = money(Json.str(partner, "minWithdraw", "10.00"));
        if (amount.compareTo(min) < 0) throw StubException.fail(1, "提现金额不能低于 " + fmt(min) + " 元");
        if (amount.compareTo(channelSums(partnerId, partner)[1]) > 0) throw StubException.fail(1, "可提现余额不足");
        Withdrawal w = new Withdrawal(store.nextId(), amount, 0, 2, store.now());
        channelWithdrawals.computeIfAbsent(partnerId, k -> new ArrayList<>()).add(w);
        return w.id();
    }
}
