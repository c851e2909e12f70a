// Part of the stand-in server for tests and local runs (not the real backend): rewards state and rules.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Per-user rewards state, kept by {@link Store} and read under its lock: the hair (花花) ledger and hair
 * withdrawals, daily sign-ins, coupon sign-ins and their coupons, task claims, cash task rewards (year tasks and
 * rewards that the red-packet and invite routes add) and their withdrawals, daily cash grants and monthly hair grants, VIP label claims.
 * The rules' numbers come from {@code seed/rewards.json} ({@link #configure}).
 *
 * Rules (the client shows the results, not how they are reached; these are the stand-in's):
 * - a daily sign-in credits weekRewards[day of week] hair, plus weeklyExtraReward on the sign-in that completes
 *   Monday..Sunday of one week;
 * - a task reward credits the task's rewardHair once per cycle (taskCycleType 1 = daily, else once);
 * - every finished month with bills grants hairPerBill hair per bill of that month (credited at once, rewarded);
 *   the running month shows as a not yet rewarded grant;
 * - every finished day with bills grants perBill yuan per bill, at most dayCap (a daily cash grant, status 0 until
 *   the user asks for its transfer, which is recorded as status 2 = under review and never paid);
 * - hair withdrawals convert withdrawAmount yuan at withdrawRate hair per yuan, status 审核中, never paid;
 * - a year task is claimable once the year has minMonths months with bills and minValidBills bills; its cash
 *   reward settles (becomes withdrawable) settleDays after the claim.
 */
public final class Rewards {
    public record HairEntry(long id, String type, BigDecimal hair, long time) {}

    public record HairWithdrawal(long id, BigDecimal hair, BigDecimal amount, BigDecimal rate, String status, long time) {}

    public record Coupon(long id, BigDecimal amount, LocalDate date, long validUntil) {}

    /** A cash reward in the task centre; source e.g. "year:2024" or a red-packet/invite key of their routes. */
    public static final class TaskReward {
        public final long id;
        public final int year;
        public final BigDecimal amount;
        public final String source;
        public final long claimTime;
        public final long settleTime;

        TaskReward(long id, int year, BigDecimal amount, String source, long claimTime, long settleTime) {
            this.id = id;
            this.year = year;
            this.amount = amount;
            this.source = source;
            this.claimTime = claimTime;
            this.settleTime = settleTime;
        }
    }

    public record TaskWithdrawal(long id, BigDecimal amount, int status, int withdrawType, long time) {}

    /** status 0 = not transferred, 2 = transfer asked for (under review; the stand-in never pays). */
    public static final class DayGrant {
        public final long id;
        public final LocalDate date;
        public final BigDecimal amount;
        public int status;

        DayGrant(long id, LocalDate date, BigDecimal amount) {
            this.id = id;
            this.date = date;
            this.amount = amount;
        }
    }

    public record MonthGrant(YearMonth month, BigDecimal hair, long time) {}

    private final Store store;
    private JsonObject config = new JsonObject();

    private final Map<Long, List<HairEntry>> hair = new HashMap<>();
    private final Map<Long, List<HairWithdrawal>> hairWithdrawals = new HashMap<>();
    private final Map<Long, TreeSet<LocalDate>> signIns = new HashMap<>();
    private final Map<Long, TreeSet<LocalDate>> couponSignIns = new HashMap<>();
    private final Map<Long, List<Coupon>> coupons = new HashMap<>();
    private final Map<Long, Map<String, LocalDate>> taskClaims = new HashMap<>();
    private final Map<Long, List<TaskReward>> taskRewards = new HashMap<>();
    private final Map<Long, List<TaskWithdrawal>> taskWithdrawals = new HashMap<>();
    private final Map<Long, TreeMap<LocalDate, DayGrant>> dayGrants = new HashMap<>();
    private final Map<Long, TreeMap<YearMonth, MonthGrant>> monthGrants = new HashMap<>();
    /** label id -> claims {userId, epoch day of the claim}. */
    private final Map<Integer, List<long[]>> labelClaims = new HashMap<>();

    Rewards(Store store) {
        this.store = store;
        store.addUserDeletedListener(this::forget);
    }

    /** The rules' numbers (seed/rewards.json); set once by the rewards routes. */
    public void configure(JsonObject rewardsSeed) {
        config = rewardsSeed;
    }

    public JsonObject config(String key) {
        return Json.objOrEmpty(config, key);
    }

    public JsonArray configArr(String key) {
        JsonElement e = config.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private void forget(long userId) {
        for (Map<Long, ?> m : List.of(hair, hairWithdrawals, signIns, couponSignIns, coupons, taskClaims, taskRewards,
                taskWithdrawals, dayGrants, monthGrants)) m.remove(userId);
        labelClaims.values().forEach(l -> l.removeIf(c -> c[0] == userId));
    }

    // ---- time helpers ----

    public LocalDate today() {
        return store.localNow().toLocalDate();
    }

    public LocalDate dateOf(long epochMillis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), store.zone()).toLocalDate();
    }

    public long endOfDay(LocalDate d) {
        return d.atTime(23, 59, 59).atZone(store.zone()).toInstant().toEpochMilli();
    }

    public static BigDecimal money(String s) {
        return new BigDecimal(s).setScale(2, RoundingMode.HALF_UP);
    }

    public static String fmt(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---- bills (from the ledger) ----

    public List<LocalDate> billDates(long userId) {
        List<LocalDate> out = new ArrayList<>();
        for (long t : store.billTimes(userId)) out.add(dateOf(t));
        return out;
    }

    public int billsOn(long userId, LocalDate day) {
        int n = 0;
        for (LocalDate d : billDates(userId)) if (d.equals(day)) n++;
        return n;
    }

    // ---- hair ledger ----

    public HairEntry credit(long userId, String type, BigDecimal amount) {
        HairEntry e = new HairEntry(store.nextId(), type, amount.setScale(2, RoundingMode.HALF_UP), store.now());
        hair.computeIfAbsent(userId, k -> new ArrayList<>()).add(e);
        return e;
    }

    /** Ledger entries, newest first, after the grants due up to now were made. */
    public List<HairEntry> hairEntries(long userId) {
        settleGrants(userId);
        List<HairEntry> l = new ArrayList<>(hair.getOrDefault(userId, List.of()));
        l.sort((a, b) -> Long.compare(b.time(), a.time()) != 0 ? Long.compare(b.time(), a.time()) : Long.compare(b.id(), a.id()));
        return l;
    }

    public BigDecimal hairBalance(long userId) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (HairEntry e : hairEntries(userId)) sum = sum.add(e.hair());
        return sum;
    }

    /** Hair earned (positive entries) from..until (epoch ms, until exclusive); null bounds = open. */
    public BigDecimal hairEarned(long userId, Long from, Long until) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (HairEntry e : hairEntries(userId)) {
            if (e.hair().signum() <= 0) continue;
            if (from != null && e.time() < from) continue;
            if (until != null && e.time() >= until) continue;
            sum = sum.add(e.hair());
        }
        return sum;
    }

    public List<HairWithdrawal> hairWithdrawals(long userId) {
        List<HairWithdrawal> l = new ArrayList<>(hairWithdrawals.getOrDefault(userId, List.of()));
        l.sort((a, b) -> Long.compare(b.id(), a.id()));
        return l;
    }

    public HairWithdrawal withdrawHair(long userId, BigDecimal amount, BigDecimal rate) {
        BigDecimal hairNum = amount.multiply(rate).setScale(2, RoundingMode.HALF_UP);
        HairWithdrawal w = new HairWithdrawal(store.nextId(), hairNum, amount, rate, "审核中", store.now());
        hairWithdrawals.computeIfAbsent(userId, k -> new ArrayList<>()).add(w);
        credit(userId, "提现", hairNum.negate());
        return w;
    }

    /** Yuan asked for in hair withdrawals on the given day. */
    public BigDecimal hairWithdrawnOn(long userId, LocalDate day) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (HairWithdrawal w : hairWithdrawals.getOrDefault(userId, List.of())) {
            if (dateOf(w.time()).equals(day)) sum = sum.add(w.amount());
        }
        return sum;
    }

    // ---- grants from bills ----

    /** Makes the monthly hair grants of finished months and the daily cash grants of finished days. */
    private void settleGrants(long userId) {
        List<LocalDate> dates = billDates(userId);
        if (dates.isEmpty()) return;
        LocalDate today = today();
        YearMonth thisMonth = YearMonth.from(today);
        JsonObject h = config("hair");
        BigDecimal perBill = money(Json.str(h, "hairPerBill", "1"));
        Map<YearMonth, Integer> perMonth = new TreeMap<>();
        Map<LocalDate, Integer> perDay = new TreeMap<>();
        for (LocalDate d : dates) {
            perMonth.merge(YearMonth.from(d), 1, Integer::sum);
            perDay.merge(d, 1, Integer::sum);
        }
        TreeMap<YearMonth, MonthGrant> months = monthGrants.computeIfAbsent(userId, k -> new TreeMap<>());
        for (Map.Entry<YearMonth, Integer> e : perMonth.entrySet()) {
            if (!e.getKey().isBefore(thisMonth) || months.containsKey(e.getKey())) continue;
            BigDecimal grant = perBill.multiply(BigDecimal.valueOf(e.getValue()));
            months.put(e.getKey(), new MonthGrant(e.getKey(), grant, store.now()));
            credit(userId, "月度发放", grant);
        }
        JsonObject cash = config("dayCash");
        BigDecimal cashPerBill = money(Json.str(cash, "perBill", "0.10"));
        BigDecimal cap = money(Json.str(cash, "dayCap", "2.00"));
        TreeMap<LocalDate, DayGrant> days = dayGrants.computeIfAbsent(userId, k -> new TreeMap<>());
        for (Map.Entry<LocalDate, Integer> e : perDay.entrySet()) {
            if (!e.getKey().isBefore(today) || days.containsKey(e.getKey())) continue;
            BigDecimal amount = cashPerBill.multiply(BigDecimal.valueOf(e.getValue())).min(cap);
            days.put(e.getKey(), new DayGrant(store.nextId(), e.getKey(), amount));
        }
    }

    /** Monthly hair grants, newest first; the running month (if it has bills) leads as not yet rewarded. */
    public List<Map<String, Object>> monthGrantRecords(long userId) {
        settleGrants(userId);
        List<Map<String, Object>> out = new ArrayList<>();
        YearMonth now = YearMonth.from(today());
        int running = 0;
        for (LocalDate d : billDates(userId)) if (YearMonth.from(d).equals(now)) running++;
        if (running > 0) {
            BigDecimal perBill = money(Json.str(config("hair"), "hairPerBill", "1"));
            out.add(Json.map("hairNum", perBill.multiply(BigDecimal.valueOf(running)).doubleValue(),
                    "createdAt", now.atEndOfMonth() + " 23:59:59", "rewarded", false));
        }
        for (MonthGrant g : monthGrants.getOrDefault(userId, new TreeMap<>()).descendingMap().values()) {
            out.add(Json.map("hairNum", g.hair().doubleValue(), "createdAt", store.dateTime(g.time()), "rewarded", true));
        }
        return out;
    }

    /** Daily cash grants, newest first. */
    public List<DayGrant> dayGrants(long userId) {
        settleGrants(userId);
        return new ArrayList<>(dayGrants.getOrDefault(userId, new TreeMap<>()).descendingMap().values());
    }

    public DayGrant dayGrant(long userId, long id) {
        for (DayGrant g : dayGrants(userId)) if (g.id == id) return g;
        return null;
    }

    // ---- daily sign-in ----

    public TreeSet<LocalDate> signIns(long userId) {
        return signIns.computeIfAbsent(userId, k -> new TreeSet<>());
    }

    public TreeSet<LocalDate> couponSignIns(long userId) {
        return couponSignIns.computeIfAbsent(userId, k -> new TreeSet<>());
    }

    /** Consecutive days up to today (or up to yesterday when today is not signed yet). */
    public static int streak(TreeSet<LocalDate> days, LocalDate today) {
        LocalDate d = days.contains(today) ? today : today.minusDays(1);
        int n = 0;
        while (days.contains(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    public int signInStreak(long userId) {
        return streak(signIns(userId), today());
    }

    /** Consecutive coupon sign-in days (the member promo counts these). */
    public int couponStreak(long userId) {
        return streak(couponSignIns(userId), today());
    }

    public LocalDate weekStart(LocalDate d) {
        return d.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
    }

    /** Records today's sign-in and credits its reward; false when already signed today. */
    public boolean signIn(long userId) {
        LocalDate today = today();
        TreeSet<LocalDate> days = signIns(userId);
        if (!days.add(today)) return false;
        List<BigDecimal> rewards = weekRewards();
        credit(userId, "签到奖励", rewards.get(today.getDayOfWeek().getValue() - 1));
        LocalDate monday = weekStart(today);
        boolean wholeWeek = true;
        for (int i = 0; i < 7; i++) wholeWeek &= days.contains(monday.plusDays(i));
        if (wholeWeek) {
            credit(userId, "连续签到周奖励", BigDecimal.valueOf(Json.intv(config("signIn"), "weeklyExtraReward", 0)));
        }
        return true;
    }

    public List<BigDecimal> weekRewards() {
        List<BigDecimal> out = new ArrayList<>();
        for (JsonElement e : Json.objOrEmpty(config, "signIn").has("weekRewards")
                ? config("signIn").getAsJsonArray("weekRewards") : new JsonArray()) out.add(e.getAsBigDecimal());
        while (out.size() < 7) out.add(BigDecimal.ONE);
        return out;
    }

    // ---- coupon sign-in ----

    /** Records today's coupon sign-in and issues today's coupon; false when already signed today. */
    public boolean couponSignIn(long userId) {
        LocalDate today = today();
        if (!couponSignIns(userId).add(today)) return false;
        BigDecimal amount = money(Json.str(config("couponSignIn"), "couponAmount", "8.00"));
        coupons.computeIfAbsent(userId, k -> new ArrayList<>()).add(new Coupon(store.nextId(), amount, today, endOfDay(today)));
        return true;
    }

    public List<Coupon> coupons(long userId) {
        List<Coupon> l = new ArrayList<>(coupons.getOrDefault(userId, List.of()));
        l.sort((a, b) -> Long.compare(b.id(), a.id()));
        return l;
    }

    // ---- tasks ----

    /** The day a task was last claimed, or null. */
    public LocalDate taskClaimed(long userId, String taskId) {
        return taskClaims.getOrDefault(userId, Map.of()).get(taskId);
    }

    public void claimTask(long userId, String taskId) {
        taskClaims.computeIfAbsent(userId, k -> new HashMap<>()).put(taskId, today());
    }

    /** Adds a cash reward to the task centre; it becomes withdrawable settleDays later (0 = at once). */
    public TaskReward addTaskReward(long userId, int year, BigDecimal amount, String source) {
        long settleDays = Json.longv(config("taskCentre"), "settleDays", 0);
        TaskReward r = new TaskReward(store.nextId(), year, amount.setScale(2, RoundingMode.HALF_UP), source, store.now(),
                store.now() + settleDays * 86_400_000L);
        taskRewards.computeIfAbsent(userId, k -> new ArrayList<>()).add(r);
        return r;
    }

    public List<TaskReward> taskRewards(long userId) {
        List<TaskReward> l = new ArrayList<>(taskRewards.getOrDefault(userId, List.of()));
        l.sort((a, b) -> Long.compare(b.id, a.id));
        return l;
    }

    /** The task-centre reward of a source (e.g. "year:2024"), or null. */
    public TaskReward taskReward(long userId, String source) {
        for (TaskReward r : taskRewards.getOrDefault(userId, List.of())) if (r.source.equals(source)) return r;
        return null;
    }

    public boolean settled(TaskReward r) {
        return r.settleTime <= store.now();
    }

    public List<TaskWithdrawal> taskWithdrawals(long userId) {
        List<TaskWithdrawal> l = new ArrayList<>(taskWithdrawals.getOrDefault(userId, List.of()));
        l.sort((a, b) -> Long.compare(b.id(), a.id()));
        return l;
    }

    public TaskWithdrawal withdrawTask(long userId, BigDecimal amount, int withdrawType) {
        TaskWithdrawal w = new TaskWithdrawal(store.nextId(), amount, 0, withdrawType, store.now());
        taskWithdrawals.computeIfAbsent(userId, k -> new ArrayList<>()).add(w);
        return w;
    }

    /** {withdrawable, pending, totalReward, withdrawn} of the task centre. Withdrawals not rejected count as withdrawn. */
    public Map<String, BigDecimal> taskBalance(long userId) {
        BigDecimal settled = BigDecimal.ZERO.setScale(2), pending = BigDecimal.ZERO.setScale(2);
        for (TaskReward r : taskRewards.getOrDefault(userId, List.of())) {
            if (settled(r)) settled = settled.add(r.amount);
            else pending = pending.add(r.amount);
        }
        BigDecimal withdrawn = BigDecimal.ZERO.setScale(2);
        for (TaskWithdrawal w : taskWithdrawals.getOrDefault(userId, List.of())) if (w.status() != 2) withdrawn = withdrawn.add(w.amount());
        Map<String, BigDecimal> m = new LinkedHashMap<>();
        m.put("withdrawable", settled.subtract(withdrawn).max(BigDecimal.ZERO.setScale(2)));
        m.put("pending", pending);
        m.put("totalReward", settled.add(pending));
        m.put("withdrawn", withdrawn);
        return m;
    }

    // ---- VIP labels ----

    public boolean hasClaimedLabel(long userId, int labelId) {
        for (long[] c : labelClaims.getOrDefault(labelId, List.of())) if (c[0] == userId) return true;
        return false;
    }

    /** Claims of a label made today (the daily quota counts these). */
    public int labelClaimsToday(int labelId) {
        long today = today().toEpochDay();
        int n = 0;
        for (long[] c : labelClaims.getOrDefault(labelId, List.of())) if (c[1] == today) n++;
        return n;
    }

    public void claimLabel(long userId, int labelId) {
        labelClaims.computeIfAbsent(labelId, k -> new ArrayList<>()).add(new long[] {userId, today().toEpochDay()});
    }
}
