// Part of the stand-in server for tests and local runs (not the real backend): sign-ins, hair, tasks, labels, rankings.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.Year;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Daily sign-in, coupon sign-in and coupons, the hair (花花) ledger with its income, grants and withdrawals, the
 * withdraw quota, the task centre (tasks, year tasks, cash rewards and their withdrawals, real-name status),
 * VIP labels and rankings. State lives in {@link Rewards} (held by the store); the rules' numbers in
 * seed/rewards.json. Withdrawals are recorded with status 审核中 and never paid.
 */
public final class RewardsRoutes implements Routes {
    private final StubServer server;
    private final Store store;
    private final Rewards rw;

    public RewardsRoutes(StubServer server) {
        this.server = server;
        this.store = server.store();
        this.rw = store.rewards();
        rw.configure(server.seed().obj("rewards.json"));
    }

    @Override
    public void register(Router r) {
        r.main("GET", "user/sign-in/status", req -> Reply.ok(signInStatus(req.userId())));
        r.main("GET", "user/sign-in", this::signIn);
        r.main("POST", "user/couponSignIn", this::couponSignIn);
        r.main("GET", "user/couponSignIn/status", req -> {
            long u = req.userId();
            return Reply.ok(Json.map("todaySigned", rw.couponSignIns(u).contains(rw.today()), "continuousDays", rw.couponStreak(u)));
        });
        r.main("GET", "user/couponSignIn/coupons", this::coupons);

        r.main("GET", "user/userLabelInfo", this::labelInfo);
        r.main("GET", "user/userLabelClaim", this::labelClaim);
        r.main("GET", "user/getUserLabelDesc", req -> {
            req.userId();
            JsonObject label = label(req.qInt("userLabelId", 0));
            return label == null ? Reply.fail(1, "标签不存在") : Reply.ok(Json.str(label, "desc", ""));
        });
        r.main("GET", "user/saveUserLabelType", req -> {
            String t = req.need("labelType").trim();
            if (!t.matches("\\d{1,3}")) return Reply.fail(400, "参数格式错误: labelType");
            req.user().labelType = Integer.parseInt(t);
            return Reply.ok();
        });
        r.main("GET", "user/getUserLabelType", req -> Reply.ok(req.user().labelType));

        r.main("GET", "hair/getUserRanking", this::userRanking);
        r.main("GET", "hair/getCityRanking", this::cityRanking);

        r.main("GET", "hair/userHairTotal", req -> Reply.ok(Rewards.fmt(rw.hairBalance(req.userId()))));
        r.main("GET", "hair/getUserHairTotalInfo", req -> Reply.ok(hairTotalInfo(req.userId())));
        r.main("GET", "hair/getUserHairIncome", this::hairIncome);
        r.main("GET", "hair/getExportBillHairNum", req -> {
            req.userId();
            return Reply.ok(Json.str(rw.config("hair"), "exportBillHairNum", "0"));
        });
        r.main("GET", "hair/getUserHairWithdrawList", this::hairWithdrawList);
        r.main("POST", "hair/userHairWithdraw", this::hairWithdraw);
        r.main("GET", "user/getCurrentMonthHairIncome", this::monthIncome);
        r.main("GET", "user/getCurrentDayAmountIncome", this::dayIncome);
        r.main("GET", "hair/userDayAmountGrantRecordList", this::dayGrants);
        r.main("GET", "bill/getUserGrantMonthHairList", req ->
                Reply.page(rw.monthGrantRecords(req.userId()), req.pageNo(), req.pageSize(10)));
        r.main("GET", "hair/dayAmountGrantTransfer", this::dayGrantTransfer);
        r.main("GET", "user/userWithdrawUnlockInfo", req -> Reply.ok(withdrawUnlock(req.userId())));

        r.main("GET", "user/task/list", req -> Reply.ok(tasks(req.userId())));
        r.main("POST", "user/task/claimTaskReward", this::claimTaskReward);
        r.main("GET", "user/task/yearList", this::yearList);
        r.main("POST", "user/task/claim", this::claimYear);
        r.main("GET", "user/task/balance", this::taskBalance);
        r.main("GET", "user/task/rewardList", this::taskRewardList);
        r.main("GET", "user/task/withdrawList", this::taskWithdrawList);
        r.main("POST", "user/task/withdrawApply", this::taskWithdrawApply);
        r.main("GET", "user/task/identity", req -> {
            long u = req.userId();
            // The real-name state the identity submission (FamilyRoutes) keeps; the gate itself is off.
            return Reply.flat(Json.map(
                    "data", FamilyRoutes.identityData(store.holdings().identity(u), store.date(store.now())),
                    "realnameThreshold", Json.str(rw.config("taskCentre"), "realnameThreshold", "200.00"),
                    "gateOn", false));
        });
    }

    // ---- sign-in ----

    private Map<String, Object> signInStatus(long userId) {
        LocalDate today = rw.today();
        TreeSet<LocalDate> days = rw.signIns(userId);
        LocalDate monday = rw.weekStart(today);
        List<Boolean> week = new ArrayList<>();
        for (int i = 0; i < 7; i++) week.add(days.contains(monday.plusDays(i)));
        List<Float> rewards = new ArrayList<>();
        for (BigDecimal b : rw.weekRewards()) rewards.add(b.floatValue());
        return Json.map(
                "todaySigned", days.contains(today),
                "continuousDays", rw.signInStreak(userId),
                "weekStatus", week,
                "weekRewards", rewards,
                "weeklyExtraReward", Json.intv(rw.config("signIn"), "weeklyExtraReward", 0));
    }

    private Reply signIn(Req req) {
        long u = req.userId();
        return rw.signIn(u) ? Reply.ok() : Reply.fail(1, "今日已签到");
    }

    /** An already-signed day answers success with alreadySigned (the client shows 今日已签到). */
    private Reply couponSignIn(Req req) {
        long u = req.userId();
        boolean fresh = rw.couponSignIn(u);
        return Reply.ok(Json.map("success", true, "alreadySigned", !fresh, "continuousDays", rw.couponStreak(u)));
    }

    /** items newest first; status 1 = usable until validUntil, 0 = expired. */
    private Reply coupons(Req req) {
        long u = req.userId();
        List<Map<String, Object>> items = new ArrayList<>();
        for (Rewards.Coupon c : rw.coupons(u)) {
            boolean valid = store.now() <= c.validUntil();
            items.add(Json.map("id", Long.toString(c.id()), "amount", Rewards.fmt(c.amount()), "status", valid ? 1 : 0,
                    "couponDate", c.date().toString(), "validUntil", store.dateTime(c.validUntil()), "usedTime", ""));
        }
        return Reply.ok(Json.map("items", items));
    }

    // ---- VIP labels ----

    private JsonObject label(int id) {
        for (JsonElement e : rw.configArr("userLabels")) {
            JsonObject l = e.getAsJsonObject();
            if (Json.intv(l, "id", -1) == id) return l;
        }
        return null;
    }

    /** The label the user holds, else the highest one their bill count reaches. */
    private JsonObject offeredLabel(User u) {
        if (u.userLabelId != 0 && label(u.userLabelId) != null) return label(u.userLabelId);
        JsonObject best = null;
        int bills = store.billCount(u.id);
        for (JsonElement e : rw.configArr("userLabels")) {
            JsonObject l = e.getAsJsonObject();
            if (Json.intv(l, "minRecordCount", 0) <= bills) best = l;
        }
        return best;
    }

    /** VipData: limitNum = labels issued per day, claimNum = claimed today, waitClaimNum = places left today. */
    private Reply labelInfo(Req req) {
        User u = req.user();
        JsonObject l = offeredLabel(u);
        if (l == null) {
            return Reply.ok(Json.map("nickname", u.nickname, "isClaim", false, "userLabelDesc", "", "limitNum", 0,
                    "claimNum", 0, "waitClaimNum", 0, "userLabelId", 0, "userLabelName", ""));
        }
        int id = Json.intv(l, "id", 0);
        int limit = Json.intv(l, "limitNum", 0);
        int claimed = rw.labelClaimsToday(id);
        return Reply.ok(Json.map(
                "nickname", u.nickname,
                "isClaim", rw.hasClaimedLabel(u.id, id),
                "userLabelDesc", Json.str(l, "desc", ""),
                "limitNum", limit,
                "claimNum", claimed,
                "waitClaimNum", Math.max(0, limit - claimed),
                "userLabelId", id,
                "userLabelName", Json.str(l, "name", "")));
    }

    private Reply labelClaim(Req req) {
        User u = req.user();
        int id = req.qInt("userLabelId", 0);
        JsonObject l = label(id);
        if (l == null) return Reply.fail(1, "标签不存在");
        if (rw.hasClaimedLabel(u.id, id)) return Reply.fail(1, "您已领取过该标签");
        if (store.billCount(u.id) < Json.intv(l, "minRecordCount", 0)) return Reply.fail(1, "记账笔数未达到领取条件");
        if (rw.labelClaimsToday(id) >= Json.intv(l, "limitNum", 0)) return Reply.fail(1, "今日名额已领完");
        rw.claimLabel(u.id, id);
        u.userLabelId = id;
        return Reply.ok();
    }

    // ---- rankings ----

    /** [from, until) in epoch ms of a dateStr "yyyy-MM" (type 1) or "yyyy" (any other type). */
    private long[] period(String dateStr, int type) {
        ZoneId z = store.zone();
        try {
            if (type == 1) {
                YearMonth m = YearMonth.parse(dateStr.trim());
                return new long[] {m.atDay(1).atStartOfDay(z).toInstant().toEpochMilli(),
                        m.plusMonths(1).atDay(1).atStartOfDay(z).toInstant().toEpochMilli()};
            }
            Year y = Year.parse(dateStr.trim());
            return new long[] {y.atDay(1).atStartOfDay(z).toInstant().toEpochMilli(),
                    y.plusYears(1).atDay(1).atStartOfDay(z).toInstant().toEpochMilli()};
        } catch (DateTimeParseException e) {
            throw StubException.fail(400, "参数格式错误: dateStr");
        }
    }

    private int billsIn(long userId, long[] p) {
        int n = 0;
        for (long t : store.billTimes(userId)) if (t >= p[0] && t < p[1]) n++;
        return n;
    }

    /** Users (of a city, or all when city is null) by hair earned in the period, then bills in it, then id. */
    private List<User> ranked(long[] p, String city) {
        List<User> users = new ArrayList<>();
        for (User u : store.users()) if (city == null || cityOf(u).equals(city)) users.add(u);
        users.sort(Comparator.<User, BigDecimal>comparing(u -> rw.hairEarned(u.id, p[0], p[1])).reversed()
                .thenComparing(Comparator.<User>comparingInt(u -> billsIn(u.id, p)).reversed())
                .thenComparingLong(u -> u.id));
        return users;
    }

    /** Users who never set a city belong to the default city 1 (the client always asks for cityId 1). */
    private static String cityOf(User u) {
        return u.cityId == null || u.cityId.isBlank() ? "1" : u.cityId.trim();
    }

    private Map<String, Object> rankingData(User u, int rank, long[] p) {
        Map<String, Object> profile = new UserRoutes(server).userData(u);
        JsonObject l = u.userLabelId == 0 ? null : label(u.userLabelId);
        return Json.map(
                "avatarURL", u.avatarUrl,
                "nickname", u.nickname,
                "levelName", profile.get("levelName"),
                "hairNum", Rewards.fmt(rw.hairEarned(u.id, p[0], p[1])),
                "Rank", rank,
                "recordCount", billsIn(u.id, p),
                "userLabelUrl", l == null ? "" : Json.str(l, "imageUrl", ""));
    }

    private Reply userRanking(Req req) {
        User me = req.user();
        long[] p = period(req.need("dateStr"), req.qInt("queryType", 1));
        List<User> all = ranked(p, null);
        return Reply.ok(rankingData(me, all.indexOf(me) + 1, p));
    }

    private Reply cityRanking(Req req) {
        req.userId();
        long[] p = period(req.need("dateStr"), req.qInt("type", 1));
        List<User> city = ranked(p, req.q("cityId", "1").trim());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < city.size(); i++) rows.add(rankingData(city.get(i), i + 1, p));
        return Reply.page(rows, req.pageNo(), req.pageSize(30));
    }

    // ---- hair ----

    private BigDecimal rate() {
        return Rewards.money(Json.str(rw.config("hair"), "withdrawRate", "100"));
    }

    private Map<String, Object> hairTotalInfo(long userId) {
        JsonObject h = rw.config("hair");
        BigDecimal balance = rw.hairBalance(userId);
        BigDecimal canWithdraw = balance.divide(rate(), 2, RoundingMode.DOWN).max(BigDecimal.ZERO.setScale(2));
        return Json.map(
                "total", Rewards.fmt(rw.hairEarned(userId, null, null)),
                "balance", Rewards.fmt(balance),
                "canWithdrawAmount", Rewards.fmt(canWithdraw),
                "hairWithdrawRateNum", Json.str(h, "withdrawRate", "100"),
                "hairWithdrawRate", Json.str(h, "withdrawRateText", ""),
                "hairWithdrawDescription", Json.str(h, "withdrawDescription", ""),
                "minWithdrawAmount", Json.str(h, "minWithdrawAmount", "1.00"),
                "maxWithdrawAmount", Json.str(h, "maxWithdrawAmount", "50.00"),
                "withdrawPopUpContent", Json.str(h, "withdrawPopUpContent", ""),
                "dayMaxWithdrawAmount", Rewards.fmt(dayQuota(userId)));
    }

    /** The day's withdraw limit: the smaller of the configured maximum and the unlocked quota. */
    private BigDecimal dayQuota(long userId) {
        BigDecimal dayMax = Rewards.money(Json.str(rw.config("hair"), "dayMaxWithdrawAmount", "100.00"));
        return dayMax.min(Rewards.money((String) withdrawUnlock(userId).get("unlockAmount")));
    }

    private Reply hairIncome(Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Rewards.HairEntry e : rw.hairEntries(req.userId())) {
            if (e.hair().signum() > 0) {
                rows.add(Json.map("type", e.type(), "hairNum", Rewards.fmt(e.hair()), "createTime", store.dateTime(e.time())));
            }
        }
        return Reply.page(rows, req.pageNo(), req.pageSize(300));
    }

    private Reply hairWithdrawList(Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Rewards.HairWithdrawal w : rw.hairWithdrawals(req.userId())) {
            rows.add(Json.map("id", Long.toString(w.id()), "withdrawHairNum", w.hair().floatValue(),
                    "withdrawAmount", w.amount().floatValue(), "hairWithdrawRate", w.rate().floatValue(),
                    "withdrawAuditStatus", w.status(), "createdAt", store.dateTime(w.time())));
        }
        return Reply.page(rows, req.pageNo(), req.pageSize(300));
    }

    private static BigDecimal amountOf(JsonObject body, String key) {
        String s = Json.str(body, key, "").trim();
        try {
            BigDecimal v = new BigDecimal(s);
            if (v.signum() <= 0 || v.scale() > 2) throw new NumberFormatException();
            return v.setScale(2, RoundingMode.UNNECESSARY);
        } catch (NumberFormatException | ArithmeticException e) {
            throw StubException.fail(1, "请输入正确的提现金额");
        }
    }

    /** {withdrawAmount (yuan), withdrawType 2 = Alipay}: checks limits, quota, balance and the Alipay binding. */
    private Reply hairWithdraw(Req req) {
        User u = req.user();
        JsonObject h = rw.config("hair");
        BigDecimal amount = amountOf(req.json(), "withdrawAmount");
        if (Json.intv(req.json(), "withdrawType", 2) != 2) return Reply.fail(1, "暂只支持提现到支付宝");
        if (amount.compareTo(Rewards.money(Json.str(h, "minWithdrawAmount", "1.00"))) < 0) {
            return Reply.fail(1, "单次提现最低金额" + Json.str(h, "minWithdrawAmount", "1.00") + "元");
        }
        if (amount.compareTo(Rewards.money(Json.str(h, "maxWithdrawAmount", "50.00"))) > 0) {
            return Reply.fail(1, "单次最高提现金额" + Json.str(h, "maxWithdrawAmount", "50.00") + "元");
        }
        if (rw.hairWithdrawnOn(u.id, rw.today()).add(amount).compareTo(dayQuota(u.id)) > 0) {
            return Reply.fail(1, "超过今日提现额度" + Rewards.fmt(dayQuota(u.id)) + "元");
        }
        if (amount.multiply(rate()).compareTo(rw.hairBalance(u.id)) > 0) return Reply.fail(1, "花花余额不足");
        if (u.alipayAccount.isBlank()) return Reply.fail(1, "请先绑定支付宝账号");
        rw.withdrawHair(u.id, amount, rate());
        return Reply.ok();
    }

    private Reply monthIncome(Req req) {
        long u = req.userId();
        YearMonth m = YearMonth.from(rw.today());
        long from = m.atDay(1).atStartOfDay(store.zone()).toInstant().toEpochMilli();
        int bills = 0;
        for (LocalDate d : rw.billDates(u)) if (YearMonth.from(d).equals(m)) bills++;
        return Reply.ok(Json.map(
                "total", Rewards.fmt(rw.hairBalance(u)),
                "income", Rewards.fmt(rw.hairEarned(u, from, null)),
                "billCount", Integer.toString(bills),
                "description", Json.str(rw.config("hair"), "monthDescription", "")));
    }

    private Reply dayIncome(Req req) {
        long u = req.userId();
        JsonObject cash = rw.config("dayCash");
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        for (Rewards.DayGrant g : rw.dayGrants(u)) total = total.add(g.amount);
        int today = rw.billsOn(u, rw.today());
        BigDecimal income = Rewards.money(Json.str(cash, "perBill", "0.10")).multiply(BigDecimal.valueOf(today))
                .min(Rewards.money(Json.str(cash, "dayCap", "2.00")));
        return Reply.ok(Json.map("total", Rewards.fmt(total), "income", Rewards.fmt(income), "billCount", today,
                "description", Json.str(cash, "description", "")));
    }

    private Reply dayGrants(Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Rewards.DayGrant g : rw.dayGrants(req.userId())) {
            rows.add(Json.map("id", Long.toString(g.id), "amount", g.amount.doubleValue(), "status", g.status,
                    "createdAt", g.date.plusDays(1) + " 00:00:00"));
        }
        return Reply.page(rows, req.pageNo(), req.pageSize(10));
    }

    /** Asks for a daily cash grant's transfer to Alipay: recorded as under review (status 2), never paid. */
    private Reply dayGrantTransfer(Req req) {
        User u = req.user();
        String id = req.need("id").trim();
        Rewards.DayGrant g = id.matches("\\d{1,18}") ? rw.dayGrant(u.id, Long.parseLong(id)) : null;
        if (g == null) return Reply.fail(1, "奖励记录不存在");
        if (g.status != 0) return Reply.fail(1, "该笔奖励已提交提现，审核中");
        if (u.alipayAccount.isBlank()) return Reply.fail(1, "请先绑定支付宝账号");
        g.status = 2;
        return Reply.ok();
    }

    /** Tiers of withdrawUnlock by bill count: the reached tier's amount is the day quota. */
    private Map<String, Object> withdrawUnlock(long userId) {
        int bills = store.billCount(userId);
        JsonObject reached = null, next = null;
        for (JsonElement e : rw.configArr("withdrawUnlock")) {
            JsonObject t = e.getAsJsonObject();
            if (Json.intv(t, "billCount", 0) <= bills) reached = t;
            else if (next == null) next = t;
        }
        int nextCount = next == null ? 0 : Json.intv(next, "billCount", 0);
        return Json.map(
                "unlockAmount", reached == null ? "0.00" : Json.str(reached, "amount", "0.00"),
                "billCount", bills,
                "isUnlockAll", next == null,
                "nextUnlockProgress", next == null ? 1.0 : Math.min(1.0, bills / (double) nextCount),
                "nextBillCount", next == null ? 0 : nextCount - bills,
                "nextUnlockInfo", Json.map("nextUnlockAmount", next == null ? "" : Json.str(next, "amount", ""),
                        "nextUnlockCondition", nextCount));
    }

    // ---- tasks ----

    private int taskProgress(long userId, int taskType) {
        LocalDate today = rw.today();
        return switch (taskType) {
            case 1 -> rw.signIns(userId).contains(today) ? 1 : 0;
            case 2 -> rw.billsOn(userId, today);
            case 3 -> rw.signInStreak(userId);
            case 4 -> rw.couponSignIns(userId).contains(today) ? 1 : 0;
            default -> store.billCount(userId);
        };
    }

    private boolean rewardedThisCycle(long userId, JsonObject t) {
        LocalDate claimed = rw.taskClaimed(userId, Json.str(t, "taskId", ""));
        if (claimed == null) return false;
        return Json.intv(t, "taskCycleType", 1) != 1 || claimed.equals(rw.today());
    }

    private List<Map<String, Object>> tasks(long userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : rw.configArr("tasks")) {
            JsonObject t = e.getAsJsonObject();
            int required = Json.intv(t, "requiredCount", 1);
            int current = Math.min(required, taskProgress(userId, Json.intv(t, "taskType", 0)));
            out.add(Json.map(
                    "taskId", Json.str(t, "taskId", ""),
                    "taskName", Json.str(t, "taskName", ""),
                    "taskType", Json.intv(t, "taskType", 0),
                    "taskCycleType", Json.intv(t, "taskCycleType", 1),
                    "requiredCount", required,
                    "rewardHair", Float.parseFloat(Json.str(t, "rewardHair", "0")),
                    "currentCount", current,
                    "isCompleted", current >= required,
                    "isRewarded", rewardedThisCycle(userId, t)));
        }
        return out;
    }

    /** {taskId}: credits the task's hair once per cycle when it is completed. */
    private Reply claimTaskReward(Req req) {
        long u = req.userId();
        String taskId = Json.str(req.json(), "taskId", "").trim();
        JsonObject task = null;
        for (JsonElement e : rw.configArr("tasks")) {
            if (Json.str(e.getAsJsonObject(), "taskId", "").equals(taskId)) task = e.getAsJsonObject();
        }
        if (task == null) return Reply.fail(1, "任务不存在");
        if (rewardedThisCycle(u, task)) return Reply.fail(1, "奖励已领取");
        if (taskProgress(u, Json.intv(task, "taskType", 0)) < Json.intv(task, "requiredCount", 1)) {
            return Reply.fail(1, "任务未完成");
        }
        rw.claimTask(u, taskId);
        rw.credit(u, "任务奖励：" + Json.str(task, "taskName", ""), new BigDecimal(Json.str(task, "rewardHair", "0")));
        return Reply.ok();
    }

    /** Year items from the bills: months with bills and bill counts per calendar year, current year last. */
    private List<Map<String, Object>> yearItems(long userId) {
        JsonObject y = rw.config("yearTask");
        int minMonths = Json.intv(y, "minMonths", 12), minBills = Json.intv(y, "minValidBills", 700);
        String reward = Json.str(y, "rewardAmount", "0.00");
        TreeMap<Integer, TreeSet<Integer>> months = new TreeMap<>();
        TreeMap<Integer, Integer> counts = new TreeMap<>();
        for (LocalDate d : rw.billDates(userId)) {
            months.computeIfAbsent(d.getYear(), k -> new TreeSet<>()).add(d.getMonthValue());
            counts.merge(d.getYear(), 1, Integer::sum);
        }
        int thisYear = rw.today().getYear();
        months.computeIfAbsent(thisYear, k -> new TreeSet<>());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Integer, TreeSet<Integer>> e : months.entrySet()) {
            int year = e.getKey();
            int bills = counts.getOrDefault(year, 0);
            List<Integer> missing = new ArrayList<>();
            int lastMonth = year == thisYear ? rw.today().getMonthValue() : 12;
            for (int m = 1; m <= lastMonth; m++) if (!e.getValue().contains(m)) missing.add(m);
            Rewards.TaskReward claimed = rw.taskReward(userId, "year:" + year);
            boolean reached = e.getValue().size() >= minMonths && bills >= minBills;
            out.add(Json.map(
                    "year", year,
                    "status", claimed != null ? 2 : reached ? 1 : 0,
                    "monthCount", e.getValue().size(),
                    "minMonths", minMonths,
                    "missingMonths", missing,
                    "validBillCount", bills,
                    "minValidBills", minBills,
                    "invalidCount", 0,
                    "rawBillCount", bills,
                    "rewardAmount", reward,
                    "claimedAt", claimed == null ? "" : store.dateTime(claimed.claimTime)));
        }
        return out;
    }

    private Reply yearList(Req req) {
        long u = req.userId();
        JsonObject y = rw.config("yearTask");
        return Reply.flat(Json.map(
                "enabled", Json.boolv(y, "enabled", true),
                "rewardAmount", Json.str(y, "rewardAmount", "0.00"),
                "minMonths", Json.intv(y, "minMonths", 12),
                "minValidBills", Json.intv(y, "minValidBills", 700),
                "data", yearItems(u)));
    }

    /** {year}: a reached, unclaimed year adds its cash reward to the task centre (pending until it settles). */
    private Reply claimYear(Req req) {
        long u = req.userId();
        int year = Json.intv(req.json(), "year", 0);
        Map<String, Object> item = null;
        for (Map<String, Object> i : yearItems(u)) if ((int) i.get("year") == year) item = i;
        if (item == null) return Reply.flat(1, "该年度没有记账记录", Json.map("rewardAmount", ""));
        int status = (int) item.get("status");
        if (status == 2) return Reply.flat(1, "该年度奖励已领取", Json.map("rewardAmount", ""));
        if (status != 1) return Reply.flat(1, "未达到领取条件", Json.map("rewardAmount", ""));
        Rewards.TaskReward r = rw.addTaskReward(u, year, Rewards.money((String) item.get("rewardAmount")), "year:" + year);
        return Reply.flat(Json.map("rewardAmount", Rewards.fmt(r.amount)));
    }

    private Reply taskBalance(Req req) {
        Map<String, BigDecimal> b = rw.taskBalance(req.userId());
        return Reply.flat(Json.map(
                "withdrawable", Rewards.fmt(b.get("withdrawable")),
                "pending", Rewards.fmt(b.get("pending")),
                "totalReward", Rewards.fmt(b.get("totalReward")),
                "withdrawn", Rewards.fmt(b.get("withdrawn")),
                "minWithdrawAmount", Json.str(rw.config("taskCentre"), "minWithdrawAmount", "5.00")));
    }

    private Reply taskRewardList(Req req) {
        long u = req.userId();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Rewards.TaskReward r : rw.taskRewards(u)) {
            rows.add(Json.map("id", Long.toString(r.id), "taskYear", r.year, "amount", Rewards.fmt(r.amount),
                    "status", rw.settled(r) ? 1 : 0, "settleTime", store.dateTime(r.settleTime),
                    "claimTime", store.dateTime(r.claimTime)));
        }
        return Reply.page(rows, req.pageNo(), req.pageSize(20));
    }

    private Reply taskWithdrawList(Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Rewards.TaskWithdrawal w : rw.taskWithdrawals(req.userId())) {
            rows.add(Json.map("id", Long.toString(w.id()), "amount", Rewards.fmt(w.amount()), "status", w.status(),
                    "withdrawType", w.withdrawType(), "rejectReason", "", "auditTime", "",
                    "createTime", store.dateTime(w.time())));
        }
        return Reply.page(rows, req.pageNo(), req.pageSize(20));
    }

    /** {amount, withdrawType}: at least minWithdrawAmount, at most the withdrawable balance, Alipay bound. */
    private Reply taskWithdrawApply(Req req) {
        User u = req.user();
        JsonObject body = req.json();
        BigDecimal amount;
        try {
            amount = amountOf(body, "amount");
        } catch (StubException e) {
            return Reply.flat(1, e.getMessage(), Json.map("id", ""));
        }
        String min = Json.str(rw.config("taskCentre"), "minWithdrawAmount", "5.00");
        if (amount.compareTo(Rewards.money(min)) < 0) return Reply.flat(1, "最低提现金额为" + min + "元", Json.map("id", ""));
        if (amount.compareTo(rw.taskBalance(u.id).get("withdrawable")) > 0) {
            return Reply.flat(1, "可提现余额不足", Json.map("id", ""));
        }
        if (u.alipayAccount.isBlank()) return Reply.flat(1, "请先绑定支付宝账号", Json.map("id", ""));
        Rewards.TaskWithdrawal w = rw.withdrawTask(u.id, amount, Json.intv(body, "withdrawType", 2));
        return Reply.flat(Json.map("id", Long.toString(w.id())));
    }
}
