// Part of the stand-in server for tests and local runs (not the real backend): red packets, invites, partners, posters.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * user/redpacket/*, the invite program (createInvite, inviteList, invite/marquee, inviteRewardTotalInfo), the partner
 * (channel) program and the share posters. State and rules: {@link Growth}; numbers: {@code seed/growth.json}.
 */
public final class GrowthRoutes implements Routes {
    private final StubServer server;
    private final Store store;
    private final Growth g;

    public GrowthRoutes(StubServer server) {
        this.server = server;
        this.store = server.store();
        this.g = store.growth();
        g.configure(server.seed().obj("growth.json"));
    }

    @Override
    public void register(Router r) {
        r.main("GET", "user/redpacket/home", this::home);
        r.main("GET", "user/redpacket/yearList", req -> Reply.ok(g.yearList(req.userId())));
        r.main("POST", "user/redpacket/draw", this::draw);
        r.main("POST", "user/redpacket/shareDraw", this::shareDraw);
        r.main("POST", "user/redpacket/shareOpen", this::shareOpen);
        r.main("POST", "user/redpacket/bindInvite", this::bindInvite);
        r.main("POST", "user/redpacket/newUserGrant", this::newUserGrant);
        r.main("POST", "user/redpacket/ackNotify", this::ackNotify);
        r.main("GET", "user/redpacket/friendList", this::friendList);
        r.main("GET", "user/redpacket/shareList", this::shareList);
        r.main("GET", "user/redpacket/poster", this::redPacketPoster);
        r.main("GET", "user/redpacket/ledger", this::ledger);
        r.main("GET", "user/redpacket/balance", req -> Reply.ok(g.balanceData(req.userId())));
        r.main("POST", "user/redpacket/withdrawApply", this::withdrawApply);
        r.main("GET", "user/redpacket/withdrawList", this::withdrawList);

        r.main("GET", "user/inviteRewardTotalInfo", this::inviteRewardTotalInfo);
        r.main("GET", "user/createInvite", this::createInvite);
        r.main("GET", "user/createInviteCode", req -> Reply.ok(req.user().inviteCode));
        r.main("GET", "user/inviteList", this::inviteList);
        r.main("GET", "user/invite/marquee", this::marquee);
        r.main("GET", "user/invite/poster", req -> Reply.ok(poster(req, "invite", inviteUrl(req.user()))));

        r.main("GET", "user/channel/info", this::channelInfo);
        r.main("POST", "user/channel/bind", this::channelBind);
        r.main("GET", "user/channel/commissionList", this::commissionList);
        r.main("POST", "user/channel/withdrawApply", this::channelWithdrawApply);
        r.main("GET", "user/channel/withdrawList", this::channelWithdrawList);
        r.main("GET", "user/channel/invitedUserList", this::invitedUserList);
        r.main("GET", "user/channel/poster", this::channelPoster);

        r.main("GET", "hair/getGrantSharePoster",
                req -> Reply.ok(posterUrl(req, "grant", inviteUrl(req.user()))));
        // The activity page's share sheet decodes this poster itself: it comes as Base64 (a data URL), not a link.
        r.main("GET", "hair/getYearActivitySharePoster", req -> Reply.ok("data:image/png;base64,"
                + java.util.Base64.getEncoder().encodeToString(posterPng("year", inviteUrl(req.user())))));
    }

    // ---- red packets ----

    private Reply home(Req req) {
        User u = req.user();
        boolean granted = g.newUserGranted(u.id);
        return Reply.ok(Json.map(
                "enabled", Json.boolv(g.config(), "enabled", true),
                "shareEnabled", Json.boolv(g.config(), "shareEnabled", true),
                "newUserEnabled", Json.boolv(g.config(), "newUserEnabled", true),
                "years", g.yearList(u.id),
                "balance", g.balanceData(u.id),
                "newUser", g.newUserData(u.id, granted ? g.cfgMoney("newUserGrant", "0.30") : BigDecimal.ZERO),
                "unreadFriendCount", g.unreadFriends(u.id),
                "drawableYears", g.yearsWithStatus(u.id, 1, false),
                "needNotifyYears", g.yearsWithStatus(u.id, 1, true)));
    }

    private Reply draw(Req req) {
        long userId = req.userId();
        int year = Json.intv(req.json(), "year", 0);
        if (year <= 0) return Reply.fail(1, "请选择年度");
        BigDecimal amount = g.draw(userId, year);
        return Reply.ok(Json.map("success", true, "rewardAmount", Growth.fmt(amount)));
    }

    private Reply shareDraw(Req req) {
        long userId = req.userId();
        if (!Json.boolv(g.config(), "shareEnabled", true)) return Reply.fail(1, "分享活动未开启");
        int channel = Json.intv(req.json(), "shareChannel", 0);
        if (channel != 1 && channel != 2) return Reply.fail(1, "请选择分享渠道");
        Growth.ShareToken t = g.shareDraw(userId);
        return Reply.ok(Json.map(
                "shareToken", t.token,
                "prizeAmount", Growth.fmt(t.prize),
                "expireAt", store.dateTime(t.expireAt),
                "tip", "好友打开后你可得 " + Growth.fmt(t.prize) + " 元"));
    }

    private static String token(Req req) {
        String t = Json.str(req.json(), "shareToken", "").trim();
        if (t.isEmpty()) throw StubException.fail(1, "缺少分享标识");
        return t;
    }

    private Reply shareOpen(Req req) {
        long userId = req.userId();
        Growth.ShareToken t = g.openShare(token(req), userId);
        return Reply.ok(Json.map("inviterUserId", Long.toString(t.ownerId)));
    }

    private Reply bindInvite(Req req) {
        long userId = req.userId();
        Growth.ShareToken t = g.shareToken(token(req));
        if (t == null) return Reply.fail(1, "分享链接无效");
        if (t.ownerId == userId) return Reply.fail(1, "不能绑定自己的分享");
        if (!g.bindInvite(t.ownerId, userId, "redpacket")) return Reply.fail(1, "已绑定过邀请关系");
        return Reply.ok();
    }

    private Reply newUserGrant(Req req) {
        User u = req.user();
        if (!Json.boolv(g.config(), "newUserEnabled", true)) return Reply.fail(1, "新人红包活动未开启");
        Map<String, Object> data = g.grantNewUser(u);
        return data == null ? Reply.fail(1, "新人红包已领取或已过期") : Reply.ok(data);
    }

    private Reply ackNotify(Req req) {
        long userId = req.userId();
        List<Integer> years = new ArrayList<>();
        JsonElement e = req.json().get("years");
        if (e != null && e.isJsonArray()) for (JsonElement y : e.getAsJsonArray()) years.add(y.getAsInt());
        g.ack(userId, years);
        return Reply.ok();
    }

    private Reply friendList(Req req) {
        long userId = req.userId();
        int unread = g.unreadFriends(userId);
        List<Map<String, Object>> all = new ArrayList<>();
        BigDecimal step = g.cfgMoney("invitedYearRewardDeduct", "0.20");
        BigDecimal base = g.cfgMoney("friendInviteReward", "0.50");
        int maxYears = g.cfgInt("yearCount", 10);
        List<Growth.Invite> invites = g.invitees(userId);
        for (int i = invites.size() - 1; i >= 0; i--) {
            Growth.Invite inv = invites.get(i);
            User f = store.user(inv.inviteeId());
            if (f == null) continue;
            int[] p = g.email12Progress(f.id);
            boolean qualified = g.email12Qualified(f.id);
            int claimed = g.claimedYearCount(f.id);
            boolean viaRedPacket = "redpacket".equals(inv.source());
            BigDecimal baseReward = viaRedPacket ? base : BigDecimal.ZERO;
            BigDecimal yearStep = step.multiply(BigDecimal.valueOf(claimed));
            Map<String, Object> m = new java.util.LinkedHashMap<>();
            m.put("id", Long.toString(f.id));
            m.put("inviteePhone", mask(f.mobilePhone));
            m.put("mobilePhone", mask(f.mobilePhone));
            m.put("nickname", f.nickname);
            m.put("rewarded", viaRedPacket ? 1 : 0);
            m.put("unreadCount", 0);
            m.put("createTime", store.dateTime(inv.time()));
            m.put("registerTime", store.dateTime(f.createdAt));
            m.put("email12MonthCount", p[0]);
            m.put("email12HairEligibleCount", p[1]);
            m.put("email12Qualified", qualified);
            m.put("email12Done", qualified);
            m.put("email12Reward", "0");
            m.put("monthCount", p[0]);
            m.put("validBillCount", p[1]);
            m.put("claimedYearCount", claimed);
            m.put("rewardedYearCount", claimed);
            m.put("maxYears", maxYears);
            m.put("baseReward", Growth.fmt(baseReward));
            m.put("inviteReward", Growth.fmt(baseReward));
            m.put("ladderReward", Growth.fmt(yearStep));
            m.put("extraReward", "0.00");
            m.put("totalReward", Growth.fmt(baseReward.add(yearStep)));
            m.put("baseRewardAmount", Growth.fmt(baseReward));
            m.put("baseRewardExpectAmount", Growth.fmt(base));
            m.put("yearStepAmount", Growth.fmt(yearStep));
            m.put("yearStepExpectAmount", Growth.fmt(step));
            m.put("excluded", false);
            m.put("excludeReason", "");
            all.add(m);
        }
        g.markFriendsSeen(userId);
        return Reply.flat(Json.map(
                "total", Integer.toString(all.size()),
                "unreadCount", unread,
                "email12MinMonths", g.cfgInt("email12MinMonths", 12),
                "email12MinBills", g.cfgInt("email12MinBills", 700),
                "minMonths", g.cfgInt("unlockMinMonths", 12),
                "minValidBills", g.cfgInt("minValidBills", 700),
                "data", Reply.slice(all, req.pageNo(), req.pageSize(20))));
    }

    private Reply shareList(Req req) {
        long userId = req.userId();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Growth.ShareToken t : g.shareTokens(userId)) {
            int status = !t.openedBy.isEmpty() ? 1 : t.expireAt < store.now() ? 2 : 0;
            out.add(Json.map(
                    "id", t.token,
                    "prizeAmount", Growth.fmt(t.prize),
                    "status", status,
                    "statusName", status == 1 ? "已领取" : status == 2 ? "已过期" : "待好友打开",
                    "expireAt", store.dateTime(t.expireAt),
                    "createTime", store.dateTime(t.createdAt)));
        }
        return Reply.page(out, req.pageNo(), req.pageSize(20));
    }

    private Reply ledger(Req req) {
        long userId = req.userId();
        int sourceType = req.qInt("sourceType", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Growth.Entry e : g.ledger(userId)) {
            if (sourceType != 0 && e.sourceType() != sourceType) continue;
            boolean settled = e.settleAt() <= store.now();
            out.add(Json.map(
                    "id", Long.toString(e.id()),
                    "sourceType", e.sourceType(),
                    "sourceName", e.sourceName(),
                    "amount", Growth.fmt(e.amount()),
                    "status", settled ? 1 : 0,
                    "statusName", settled ? "已到账" : "待到账",
                    "settleAt", store.dateTime(e.settleAt()),
                    "expireAt", ""));
        }
        return Reply.page(out, req.pageNo(), req.pageSize(20));
    }

    private Reply withdrawApply(Req req) {
        long userId = req.userId();
        JsonObject b = req.json();
        String amount = Json.str(b, "amount", "").trim();
        if (amount.isEmpty()) return Reply.fail(1, "请输入提现金额");
        long id = g.withdraw(userId, Growth.money(amount), Json.intv(b, "withdrawType", 2));
        return Reply.ok(Json.map("id", Long.toString(id)));
    }

    private static String withdrawStatusName(int status) {
        return switch (status) {
            case 1 -> "已到账";
            case 2 -> "已驳回";
            case 3 -> "打款中";
            default -> "审核中";
        };
    }

    private Reply withdrawList(Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Growth.Withdrawal w : g.withdrawals(req.userId())) {
            out.add(Json.map(
                    "id", Long.toString(w.id()),
                    "amount", Growth.fmt(w.amount()),
                    "status", w.status(),
                    "statusName", withdrawStatusName(w.status()),
                    "withdrawType", w.withdrawType(),
                    "rejectReason", "",
                    "createTime", store.dateTime(w.time())));
        }
        return Reply.page(out, req.pageNo(), req.pageSize(20));
    }

    // ---- invites ----

    private String inviteUrl(User u) {
        return server.seed().obj("config.json").get("inviteUrl").getAsString().replace("{inviteCode}", u.inviteCode);
    }

    private static String mask(String phone) {
        if (phone == null || phone.length() < 7) return phone == null ? "" : phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private Reply inviteRewardTotalInfo(Req req) {
        User u = req.user();
        BigDecimal reward = BigDecimal.ZERO;
        for (Growth.Entry e : g.ledger(u.id)) if (e.sourceType() == 3) reward = reward.add(e.amount());
        int count = g.invitedCount(u.id);
        return Reply.ok(Json.map(
                "rewardTotal", Growth.fmt(reward),
                "count", Integer.toString(count),
                "total", Integer.toString(count),
                "balance", Growth.fmt(g.balance(u.id).withdrawable),
                "inviteCode", u.inviteCode,
                "inviteUrl", inviteUrl(u),
                "oldUserInviteUrl", server.seed().obj("config.json").get("oldInviteUrl").getAsString().replace("{inviteCode}", u.inviteCode),
                "inviteDescription", g.cfg("inviteDescription", "")));
    }

    private Reply createInvite(Req req) {
        User u = req.user();
        String code = req.need("inviteCode").trim();
        if (code.isEmpty()) return Reply.fail(1, "请输入邀请码");
        User inviter = null;
        for (User x : store.users()) if (x.inviteCode.equalsIgnoreCase(code)) inviter = x;
        if (inviter == null) return Reply.fail(1, "邀请码不存在");
        if (inviter.id == u.id) return Reply.fail(1, "不能填写自己的邀请码");
        if (g.inviteOf(u.id) != null) return Reply.fail(1, "您已填写过邀请码");
        g.bindInvite(inviter.id, u.id, "code");
        return Reply.ok();
    }

    private Reply inviteList(Req req) {
        long userId = req.userId();
        long validMillis = g.cfgInt("inviteValidDays", 7) * 86_400_000L;
        List<Map<String, Object>> out = new ArrayList<>();
        List<Growth.Invite> invites = g.invitees(userId);
        for (int i = invites.size() - 1; i >= 0; i--) {
            Growth.Invite inv = invites.get(i);
            User f = store.user(inv.inviteeId());
            if (f == null) continue;
            // Purchases never complete here, so an invitee waits for payment until the invitation lapses.
            int status = store.now() - inv.time() > validMillis ? 3 : 2;
            out.add(Json.map(
                    "WxName", f.isBindWX() ? f.nickname : "",
                    "Nickname", f.nickname,
                    "Phone", mask(f.mobilePhone),
                    "Reward", "0",
                    "CreateTime", store.dateTime(inv.time()),
                    "isReward", false,
                    "rewardCount", 0,
                    "inviteStatus", status));
        }
        return Reply.page(out, req.pageNo(), req.pageSize(30));
    }

    private Reply marquee(Req req) {
        int limit = Math.max(1, req.qInt("limit", 20));
        List<Growth.Invite> all = g.allInvites();
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && items.size() < limit; i--) {
            User a = store.user(all.get(i).inviterId()), b = store.user(all.get(i).inviteeId());
            if (a == null || b == null) continue;
            items.add(Json.map("inviterName", maskName(a), "inviteeName", maskName(b),
                    "createTime", store.dateTime(all.get(i).time())));
        }
        return Reply.ok(Json.map("totalPairs", Integer.toString(all.size()), "items", items));
    }

    private static String maskName(User u) {
        String n = u.nickname == null || u.nickname.isEmpty() ? mask(u.mobilePhone) : u.nickname;
        return n.length() <= 1 ? n : n.charAt(0) + "**";
    }

    // ---- partner (channel) program ----

    private JsonObject needPartner(User u) {
        JsonObject p = g.partner(u);
        if (p == null) throw StubException.fail(1, "您还不是推广合伙人");
        return p;
    }

    private Reply channelInfo(Req req) {
        User u = req.user();
        JsonObject p = g.partner(u);
        int minMonths = g.cfgInt("email12MinMonths", 12), minBills = g.cfgInt("email12MinBills", 700);
        if (p == null) {
            return Reply.flat(Json.map("isPartner", false, "email12MinMonths", minMonths, "email12MinBills", minBills,
                    "data", channelData(Json.map(), new BigDecimal[] {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO}, 0, 0)));
        }
        BigDecimal[] sums = g.channelSums(u.id, p);
        int qualified = 0;
        for (Growth.Invite i : g.invitees(u.id)) if (g.email12Qualified(i.inviteeId())) qualified++;
        Map<String, Object> data = channelData(Json.map(
                "channelName", Json.str(p, "channelName", ""),
                "channelCode", Json.str(p, "channelCode", ""),
                "baseReward", Json.str(p, "baseReward", "0.00"),
                "email12Reward", Json.str(p, "email12Reward", "0.00"),
                "currentReward", Json.str(p, "email12Reward", "0.00"),
                "settleDays", Json.intv(p, "settleDays", 7)), sums, g.invitedCount(u.id), qualified);
        return Reply.flat(Json.map("isPartner", true, "email12MinMonths", minMonths, "email12MinBills", minBills, "data", data));
    }

    private static Map<String, Object> channelData(Map<String, Object> head, BigDecimal[] sums, int invited, int qualified) {
        Map<String, Object> d = new java.util.LinkedHashMap<>();
        d.put("channelName", head.getOrDefault("channelName", ""));
        d.put("channelCode", head.getOrDefault("channelCode", ""));
        d.put("baseReward", head.getOrDefault("baseReward", "0.00"));
        d.put("email12Reward", head.getOrDefault("email12Reward", "0.00"));
        d.put("currentReward", head.getOrDefault("currentReward", "0.00"));
        d.put("settleDays", head.getOrDefault("settleDays", 7));
        d.put("totalInvitedUsers", Integer.toString(invited));
        d.put("totalPaidUsers", "0");
        d.put("email12QualifiedUsers", Integer.toString(qualified));
        d.put("memberRewardTotal", "0.00");
        d.put("email12RewardTotal", Growth.fmt(sums[0]));
        d.put("totalReward", Growth.fmt(sums[0]));
        d.put("withdrawableAmount", Growth.fmt(sums[1]));
        d.put("withdrawnAmount", Growth.fmt(sums[3]));
        d.put("pendingAmount", Growth.fmt(sums[2]));
        return d;
    }

    /** Binds the caller to a partner's channel code: the caller becomes that partner's invitee. */
    private Reply channelBind(Req req) {
        User u = req.user();
        String code = Json.str(req.json(), "channelCode", "").trim();
        JsonObject p = code.isEmpty() ? null : g.partnerByCode(code);
        if (p == null) return Reply.flat(1, "渠道码不存在", Json.map("alreadyBound", false));
        User partner = store.userByPhone(Json.str(p, "phone", ""));
        if (partner == null) return Reply.flat(1, "渠道码不存在", Json.map("alreadyBound", false));
        if (g.inviteOf(u.id) != null) return Reply.flat(Json.map("alreadyBound", true));
        if (!g.bindInvite(partner.id, u.id, "channel")) return Reply.flat(1, "不能绑定自己的渠道码", Json.map("alreadyBound", false));
        return Reply.flat(Json.map("alreadyBound", false));
    }

    private static boolean inRange(String dateTime, String start, String end) {
        String day = dateTime.length() >= 10 ? dateTime.substring(0, 10) : dateTime;
        return (start == null || start.isBlank() || day.compareTo(start.trim()) >= 0)
                && (end == null || end.isBlank() || day.compareTo(end.trim()) <= 0);
    }

    private Reply commissionList(Req req) {
        User u = req.user();
        JsonObject p = needPartner(u);
        int rewardType = req.qInt("rewardType", 0), status = req.qInt("status", -1);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Growth.Entry e : g.commissions(u.id, p)) {
            int st = e.settleAt() <= store.now() ? 1 : 0;
            String created = store.dateTime(e.time());
            if (rewardType != 0 && e.sourceType() != rewardType) continue;
            if (status != -1 && st != status) continue;
            if (!inRange(created, req.q("startDate"), req.q("endDate"))) continue;
            User f = store.user(Long.parseLong(e.sourceName()));
            out.add(Json.map(
                    "orderAmount", "0",
                    "rewardType", e.sourceType(),
                    "amount", Growth.fmt(e.amount()),
                    "status", st,
                    "settleTime", store.dateTime(e.settleAt()),
                    "createTime", created,
                    "payUserPhone", f == null ? "" : mask(f.mobilePhone)));
        }
        return Reply.page(out, req.pageNo(), req.pageSize(20));
    }

    private Reply channelWithdrawApply(Req req) {
        User u = req.user();
        JsonObject p = g.partner(u);
        if (p == null) return Reply.flat(1, "您还不是推广合伙人", Json.map("id", ""));
        String amount = Json.str(req.json(), "amount", "").trim();
        if (amount.isEmpty()) return Reply.flat(1, "请输入提现金额", Json.map("id", ""));
        try {
            long id = g.channelWithdraw(u.id, p, Growth.money(amount));
            return Reply.flat(Json.map("id", Long.toString(id)));
        } catch (StubException e) {
            return Reply.flat(1, e.getMessage(), Json.map("id", ""));
        }
    }

    private Reply channelWithdrawList(Req req) {
        User u = req.user();
        needPartner(u);
        String status = req.q("status");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Growth.Withdrawal w : g.channelWithdrawals(u.id)) {
            if (status != null && !status.isBlank() && !status.equals("-1") && w.status() != Integer.parseInt(status.trim())) continue;
            out.add(Json.map(
                    "id", Long.toString(w.id()),
                    "amount", Growth.fmt(w.amount()),
                    "status", w.status(),
                    "rejectReason", "",
                    "auditTime", "",
                    "createTime", store.dateTime(w.time())));
        }
        return Reply.page(out, req.pageNo(), req.pageSize(20));
    }

    private Reply invitedUserList(Req req) {
        User u = req.user();
        JsonObject p = g.partner(u);
        int minMonths = g.cfgInt("email12MinMonths", 12), minBills = g.cfgInt("email12MinBills", 700);
        if (p == null) {
            return Reply.flat(1, "您还不是推广合伙人", Json.map("total", "0", "email12MinMonths", minMonths,
                    "email12MinBills", minBills, "data", List.of()));
        }
        int rewardType = req.qInt("rewardType", 0);
        List<Map<String, Object>> all = new ArrayList<>();
        List<Growth.Invite> invites = g.invitees(u.id);
        for (int i = invites.size() - 1; i >= 0; i--) {
            User f = store.user(invites.get(i).inviteeId());
            if (f == null) continue;
            String registered = store.dateTime(f.createdAt);
            if (!inRange(registered, req.q("startDate"), req.q("endDate"))) continue;
            int[] pr = g.email12Progress(f.id);
            boolean done = g.email12Qualified(f.id);
            if (rewardType == 1) continue; // no paid members: purchases never complete here
            if (rewardType == 2 && !done) continue;
            all.add(Json.map(
                    "nickname", f.nickname,
                    "mobilePhone", mask(f.mobilePhone),
                    "phoneRegion", "",
                    "registerTime", registered,
                    "isPaidMember", false,
                    "memberReward", "0",
                    "email12Done", done,
                    "email12Reward", done ? Json.str(p, "email12Reward", "0") : "0",
                    "email12MonthCount", pr[0],
                    "email12HairEligibleCount", pr[1],
                    "email12Qualified", done));
        }
        return Reply.flat(Json.map("total", Integer.toString(all.size()), "email12MinMonths", minMonths,
                "email12MinBills", minBills, "data", Reply.slice(all, req.pageNo(), req.pageSize(20))));
    }

    private Reply channelPoster(Req req) {
        User u = req.user();
        JsonObject p = needPartner(u);
        String url = inviteUrl(u) + (inviteUrl(u).contains("?") ? "&" : "?") + "channelCode="
                + URLEncoder.encode(Json.str(p, "channelCode", ""), StandardCharsets.UTF_8);
        return Reply.ok(poster(req, "channel", url));
    }

    private Reply redPacketPoster(Req req) {
        User u = req.user();
        String token = req.q("shareToken", "").trim();
        String url = g.cfg("redPacketShareUrl", "https://invite.example/redpacket/?shareToken={shareToken}")
                .replace("{shareToken}", URLEncoder.encode(token, StandardCharsets.UTF_8));
        return Reply.ok(poster(req, "redpacket", token.isEmpty() ? inviteUrl(u) : url));
    }

    // ---- posters ----

    /**
     * GrowthPosterData: a generated poster (a plain PNG whose colour follows its content), sent as Base64 as the
     * client decodes it, and the QR text.
     */
    private Map<String, Object> poster(Req req, String kind, String qrContent) {
        return Json.map("image", java.util.Base64.getEncoder().encodeToString(posterPng(kind, qrContent)), "qrContent", qrContent);
    }

    /** The URL of a generated poster kept in the file store (the hair posters answer a URL string). */
    private String posterUrl(Req req, String kind, String qrContent) {
        return req.fileUrl(store.files().put("poster_" + kind + ".png", "image/png", posterPng(kind, qrContent), req.userId()));
    }

    /** A 360 x 640 poster whose colour follows its kind and QR text. */
    private static byte[] posterPng(String kind, String qrContent) {
        return png(360, 640, (kind + "|" + qrContent).hashCode() & 0xFFFFFF | 0x404040);
    }

    /** A w x h PNG of one colour (8-bit RGB, no filter). */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(rgb >> 16 & 0xFF);
                    raw.write(rgb >> 8 & 0xFF);
                    raw.write(rgb & 0xFF);
                }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(raw.toByteArray());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            byte[] ihdr = {(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                    (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
            chunk(out, "IHDR", ihdr);
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        int n = data.length;
        out.write(new byte[] {(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[] {(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
