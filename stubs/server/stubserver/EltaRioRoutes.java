// Part of the stand-in server for tests and local runs (not the real backend): auto-bookkeeping (captured payments).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Auto-bookkeeping: the payments the app's accessibility service captures (collect/createEltaRio) become bills
 * of the user's default book (source "auto", deduplicated on transactionNo), the months already captured per
 * channel (getEltaRioMonth, from those bills and the uploaded month records), and the app unlocks that the
 * number of auto-recorded bills earns (getUserAppUnlockInfo, userUnlockApp; thresholds in seed/eltario.json).
 */
public final class EltaRioRoutes implements Routes {
    private static final DateTimeFormatter[] TIME_FORMATS = {
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"),
            DateTimeFormatter.ofPattern("yyyy年M月d日 HH:mm:ss"), DateTimeFormatter.ofPattern("yyyy年M月d日 HH:mm")};

    private final Store store;
    private final Ledger ledger;
    private final JsonObject config;
    /** Per user: channels unlocked with userUnlockApp; months (channel -> yyyy-MM) uploaded as done. */
    private final Map<Long, Set<Integer>> unlocked = new HashMap<>();
    private final Map<Long, Map<Integer, Set<String>>> doneMonths = new HashMap<>();

    public EltaRioRoutes(StubServer server) {
        this.store = server.store();
        this.ledger = store.ledger();
        this.config = server.seed().obj("eltario.json");
    }

    @Override
    public void register(Router r) {
        r.main("GET", "user/getUserAppUnlockInfo", req -> Reply.ok(store.tx(() -> unlockInfo(req.userId()))));
        r.main("GET", "user/userUnlockApp", this::unlockApp);
        r.main("GET", "bill/getEltaRioMonth", req -> Reply.ok(store.tx(() -> months(req.userId(), req.qInt("channel", -1)))));
        r.main("POST", "bill/collect/createEltaRio", this::collect);
        r.main("POST", "bill/updateUserAutoMonth", req -> {
            long u = req.userId();
            JsonObject m = req.json();
            store.tx(() -> markMonth(u, Json.intv(m, "channel", 0), Json.str(m, "eltaRioMonth", "")));
            return Reply.ok();
        });
    }

    private int autoBills(long userId) {
        return ledger.bills(userId, b -> "auto".equals(b.source)).size();
    }

    private Set<Integer> freeChannels() {
        Set<Integer> s = new HashSet<>();
        for (JsonElement e : config.getAsJsonArray("freeChannels")) s.add(e.getAsInt());
        return s;
    }

    private Map<String, Object> unlockInfo(long userId) {
        int bills = autoBills(userId);
        JsonObject reached = null, next = null;
        for (JsonElement e : config.getAsJsonArray("appUnlock")) {
            JsonObject t = e.getAsJsonObject();
            if (Json.intv(t, "billCount", 0) <= bills) reached = t;
            else if (next == null) next = t;
        }
        int nextCount = next == null ? 0 : Json.intv(next, "billCount", 0);
        Map<String, Object> data = new java.util.LinkedHashMap<>();
        for (int c : freeChannels()) data.put(Integer.toString(c), true);
        for (int c : unlocked.getOrDefault(userId, Set.of())) data.put(Integer.toString(c), true);
        return Json.map(
                "unlockCount", reached == null ? 0 : Json.intv(reached, "unlockCount", 0),
                "billCount", bills,
                "isUnlockAll", next == null,
                "nextUnlockProgress", next == null ? 1.0 : Math.min(1.0, bills / (double) nextCount),
                "nextUnlockInfo", next == null ? Map.of() : Json.map("nextUnlockCount", Json.intv(next, "unlockCount", 0),
                        "nextUnlockCondition", nextCount),
                "unlockData", data,
                "nextBillCount", next == null ? 0 : nextCount - bills);
    }

    /** Spends one unlock on channel; free channels need none. */
    private Reply unlockApp(Req req) {
        long u = req.userId();
        int channel = req.qInt("channel", -1);
        if (channel < 0) throw StubException.fail(400, "参数错误: channel");
        return store.tx(() -> {
            Set<Integer> mine = unlocked.computeIfAbsent(u, k -> new HashSet<>());
            if (freeChannels().contains(channel) || mine.contains(channel)) return Reply.fail(1, "该应用已解锁");
            int credits = ((Number) unlockInfo(u).get("unlockCount")).intValue();
            if (mine.size() >= credits) return Reply.fail(1, "解锁次数不足，继续自动记账可解锁更多APP");
            mine.add(channel);
            return Reply.ok();
        });
    }

    private List<String> months(long userId, int channel) {
        TreeSet<String> s = new TreeSet<>();
        for (Ledger.Bill b : ledger.bills(userId, b -> b.channel == channel && "auto".equals(b.source))) {
            s.add(ledger.localDate(b.billTime).format(Store.MONTH));
        }
        s.addAll(doneMonths.getOrDefault(userId, Map.of()).getOrDefault(channel, Set.of()));
        return new ArrayList<>(s.descendingSet());
    }

    /** "2024年3月" / "2024年03月" / "2024-03" -> "2024-03"; "2024年" (a whole year) -> its twelve months. */
    private void markMonth(long userId, int channel, String month) {
        Set<String> set = doneMonths.computeIfAbsent(userId, k -> new HashMap<>()).computeIfAbsent(channel, k -> new TreeSet<>());
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{4})\\D*(\\d{1,2})?").matcher(month);
        if (!m.find()) return;
        int year = Integer.parseInt(m.group(1));
        if (m.group(2) != null) set.add(String.format("%04d-%02d", year, Integer.parseInt(m.group(2))));
        else for (int i = 1; i <= 12; i++) set.add(String.format("%04d-%02d", year, i));
    }

    /** EltaRioDataList{autoMonth{eltaRioMonth, channel, isAll}, data[{amount (signed: >0 income), comment, billTime, ...}]}. */
    private Reply collect(Req req) {
        long u = req.userId();
        JsonObject body = req.json();
        if (!body.has("data") || !body.get("data").isJsonArray()) throw StubException.fail(400, "参数错误: data");
        store.tx(() -> {
            Ledger.Book book = ledger.defaultBook(u);
            Set<String> known = new HashSet<>();
            for (Ledger.Bill b : ledger.bills(u, b -> !b.transactionNo.isEmpty())) known.add(b.transactionNo);
            int n = 0;
            for (JsonElement e : body.getAsJsonArray("data")) {
                JsonObject d = e.getAsJsonObject();
                String no = Json.str(d, "transactionNo", "");
                BigDecimal signed;
                try {
                    signed = d.get("amount").getAsBigDecimal();
                } catch (RuntimeException ex) {
                    continue;
                }
                // a zero amount or a payment already recorded is skipped
                if (signed.signum() == 0 || (!no.isEmpty() && !known.add(no))) continue;
                int billType = signed.signum() > 0 ? Ledger.INCOME : Ledger.EXPENSE;
                Ledger.Label label = label(book, Json.str(d, "labelName", ""), billType);
                Ledger.Bill bill = ledger.addBill(u, book.id, label.id, billType, signed.abs(), billTime(Json.str(d, "billTime", "")),
                        Json.str(d, "comment", ""), Json.intv(d, "channel", 0), "auto");
                bill.transactionNo = no;
                bill.system = Json.intv(d, "system", 1);
                n++;
            }
            if (body.has("autoMonth") && body.get("autoMonth").isJsonObject()) {
                JsonObject m = body.getAsJsonObject("autoMonth");
                if (Json.boolv(m, "isAll", false)) markMonth(u, Json.intv(m, "channel", 0), Json.str(m, "eltaRioMonth", ""));
            }
            return n;
        });
        return Reply.ok();
    }

    /** The label named labelName of the book's first level, else the type's default label, else its first one. */
    private Ledger.Label label(Ledger.Book book, String name, int billType) {
        List<Ledger.Label> ofType = ledger.labels(book.id).stream().filter(l -> l.bindType == billType).toList();
        String fallback = Json.str(Json.objOrEmpty(config, "defaultLabel"), Integer.toString(billType), "");
        for (String n : new String[] {name, fallback}) {
            for (Ledger.Label l : ofType) if (!n.isEmpty() && l.name.equals(n)) return l;
        }
        if (ofType.isEmpty()) throw StubException.fail(1, "账本没有分类");
        return ofType.get(0);
    }

    private long billTime(String s) {
        String t = s.trim();
        if (t.matches("\\d{9,10}")) return Long.parseLong(t);
        if (t.matches("\\d{12,13}")) return Long.parseLong(t) / 1000;
        for (DateTimeFormatter f : TIME_FORMATS) {
            try {
                return LocalDateTime.parse(t, f).atZone(store.zone()).toEpochSecond();
            } catch (DateTimeParseException e) {
                // next form
            }
        }
        return store.now() / 1000;
    }
}
