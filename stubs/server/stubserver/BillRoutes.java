// Part of the stand-in server for tests and local runs (not the real backend): bills (home, calendar, lists, detail, health check).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Bills of the signed-in user, kept in {@link Ledger}: record (createBill), edit, delete, detail, the home
 * list and summary (billList, billSummary), filtered lists (filterBillList), the calendar (getBillCalendar,
 * getDayBillList) and the health check of suspected duplicate captures (exception bills).
 * Lists group bills by day, newest first, and page over those day groups; sums count bills with isTotal only.
 * accountBookId "" or absent = all the user's books; queryType 2 (family) reads the same bills as 1 here,
 * since a bill belongs to one user.
 */
public final class BillRoutes implements Routes {
    /** Two captures of one payment: same type and amount, different channel, at most this far apart. */
    static final long DUPLICATE_SECONDS = 5 * 60;

    private final Store store;
    private final Ledger ledger;

    public BillRoutes(StubServer server) {
        this.store = server.store();
        this.ledger = store.ledger();
    }

    @Override
    public void register(Router r) {
        r.main("POST", "bill/createBill", this::createBill);
        r.main("POST", "bill/updateBill", this::updateBill);
        r.main("POST", "bill/deleteBill", this::deleteBills);
        r.main("GET", "bill/billDetail", this::billDetail);
        r.main("GET", "billList", req -> dayGroups(req, scoped(req, Ledger.period(req.qInt("dateType", 1), req.need("dateStr")), b -> true)));
        r.main("GET", "filterBillList", this::filterBillList);
        r.main("GET", "billSummary", this::billSummary);
        r.main("GET", "bill/getBillCalendar", this::calendar);
        r.main("GET", "bill/getDayBillList", this::dayBills);
        r.main("GET", "bill/exceptionBillList", this::exceptionBills);
        r.main("GET", "bill/getExceptionBillCount", req -> Reply.ok(Long.toString(
                suspected(req.userId()).stream().filter(b -> !b.exceptionCancelled).count())));
        r.main("GET", "bill/setBillIsCancelException", this::setCancelException);
    }

    // ---- record, edit, delete ----

    /** BillData{amount, comment, billTimeUnix (epoch s), channel, billType, billLabel, accountBook, assetsId?, system, reimburseAccountId?}. */
    private Reply createBill(Req req) {
        JsonObject b = req.json();
        long userId = req.userId();
        BigDecimal amount = amount(b);
        int billType = billType(b);
        Ledger.Book book = ownBook(userId, Json.str(b, "accountBook", ""));
        Ledger.Label label = bookLabel(book, Json.str(b, "billLabel", ""), billType);
        Ledger.Bill bill = ledger.addBill(userId, book.id, label.id, billType, amount, billTime(b, store.now()),
                Json.str(b, "comment", ""), Json.intv(b, "channel", 0), "manual");
        bill.system = Json.intv(b, "system", 1);
        bill.assetsId = optId(b, "assetsId");
        bill.reimburseAccountId = optId(b, "reimburseAccountId");
        bill.reimburseStatus = bill.reimburseAccountId == null ? 0 : 1;
        return Reply.ok();
    }

    /** The BillData keys plus id; keys that are absent keep their value. */
    private Reply updateBill(Req req) {
        JsonObject b = req.json();
        Ledger.Bill bill = ownBill(req.userId(), Json.str(b, "id", ""));
        int billType = Json.has(b, "billType") ? billType(b) : bill.billType;
        Ledger.Book book = Json.has(b, "accountBook") ? ownBook(req.userId(), Json.str(b, "accountBook", "")) : ledger.book(req.userId(), bill.bookId);
        String labelId = Json.has(b, "billLabel") ? Json.str(b, "billLabel", "") : Long.toString(bill.labelId);
        Ledger.Label label = bookLabel(book, labelId, billType);
        if (Json.has(b, "amount")) bill.amount = amount(b);
        bill.billType = billType;
        bill.bookId = book.id;
        bill.labelId = label.id;
        if (Json.has(b, "billTimeUnix")) bill.billTime = billTime(b, bill.billTime);
        if (Json.has(b, "comment")) bill.comment = Json.str(b, "comment", "");
        if (Json.has(b, "assetsId")) bill.assetsId = optId(b, "assetsId");
        return Reply.ok();
    }

    /** {billIds:["…"]}; every id must be one of the user's bills, else nothing is deleted. */
    private Reply deleteBills(Req req) {
        JsonObject b = req.json();
        JsonElement ids = b.get("billIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().isEmpty()) throw StubException.fail(1, "请选择要删除的账单");
        List<Ledger.Bill> bills = new ArrayList<>();
        for (JsonElement e : ids.getAsJsonArray()) bills.add(ownBill(req.userId(), e.getAsString()));
        for (Ledger.Bill bill : bills) ledger.deleteBill(bill.id);
        return Reply.ok();
    }

    // ---- detail ----

    private Reply billDetail(Req req) {
        Ledger.Bill b = ownBill(req.userId(), req.need("id"));
        Map<String, Object> item = ledger.billItem(b, req.baseUrl());
        Ledger.Book book = ledger.book(b.userId, b.bookId);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("amount", item.get("amount"));
        out.put("comment", b.comment);
        out.put("channel", b.channel);
        out.put("iconUrl", item.get("iconUrl"));
        out.put("iconName", item.get("iconName"));
        out.put("nickname", item.get("nickname"));
        out.put("isEdit", b.channel == 0);
        out.put("id", Long.toString(b.id));
        out.put("hairNum", 0.0);
        out.put("billTime", ledger.dateTime(b.billTime));
        out.put("createTime", ledger.dateTime(b.createdAt));
        out.put("billType", b.billType);
        out.put("system", b.system);
        out.put("isAuto", b.channel != 0);
        out.put("accountBookName", book == null ? "" : book.name);
        out.put("assetsName", item.get("assetsName"));
        out.put("billLabel", Long.toString(b.labelId));
        out.put("accountBook", Long.toString(b.bookId));
        out.put("assetsId", b.assetsId == null ? "" : Long.toString(b.assetsId));
        out.put("reimburseStatus", b.reimburseStatus);
        out.put("reimburseAccountId", b.reimburseAccountId == null ? null : Long.toString(b.reimburseAccountId));
        out.put("reimburseAccountName", null);
        return Reply.ok(out);
    }

    // ---- lists and sums ----

    /** filterBillList: billList's groups narrowed by channel, billType and billLabel when given. */
    private Reply filterBillList(Req req) {
        int channel = req.qInt("channel", -1);
        int billType = req.qInt("billType", 0);
        String label = req.q("billLabel", "");
        Predicate<Ledger.Bill> f = b -> (channel < 0 || b.channel == channel) && (billType == 0 || b.billType == billType)
                && (label.isBlank() || Long.toString(b.labelId).equals(label.trim()));
        return dayGroups(req, scoped(req, Ledger.period(req.qInt("dateType", 1), req.need("dateStr")), f));
    }

    /** BillTolData{expenses, income, dayExpenses = expenses / days, date = dateStr, balance = income − expenses}. */
    private Reply billSummary(Req req) {
        String dateStr = req.need("dateStr");
        Ledger.Period p = Ledger.period(req.qInt("dateType", 1), dateStr);
        List<Ledger.Bill> bills = scoped(req, p, b -> true);
        BigDecimal expenses = Ledger.sum(bills, Ledger.EXPENSE);
        BigDecimal income = Ledger.sum(bills, Ledger.INCOME);
        return Reply.ok(Json.map("expenses", Ledger.money(expenses), "income", Ledger.money(income),
                "dayExpenses", Ledger.money(Ledger.perDay(expenses, ledger.days(p))), "date", dateStr,
                "balance", Ledger.money(income.subtract(expenses))));
    }

    /** {summary:{income, expenses, balance}, calendarData:{"yyyy-MM-dd":{date, income, expenses}}} of a month. */
    private Reply calendar(Req req) {
        YearMonth month;
        try {
            String s = req.need("month").trim();
            month = YearMonth.parse(s.length() > 7 ? s.substring(0, 7) : s);
        } catch (RuntimeException e) {
            throw StubException.fail(400, "参数格式错误: month");
        }
        int channel = req.qInt("channel", 0);
        List<Ledger.Bill> bills = scoped(req, new Ledger.Period(month.atDay(1), month.atEndOfMonth()),
                b -> channel == 0 || b.channel == channel);
        Map<String, List<Ledger.Bill>> byDay = new TreeMap<>();
        for (Ledger.Bill b : bills) byDay.computeIfAbsent(ledger.date(b.billTime), k -> new ArrayList<>()).add(b);
        Map<String, Object> days = new LinkedHashMap<>();
        byDay.forEach((day, list) -> days.put(day, Json.map("date", day,
                "income", Ledger.money(Ledger.sum(list, Ledger.INCOME)), "expenses", Ledger.money(Ledger.sum(list, Ledger.EXPENSE)))));
        BigDecimal income = Ledger.sum(bills, Ledger.INCOME);
        BigDecimal expenses = Ledger.sum(bills, Ledger.EXPENSE);
        return Reply.ok(Json.map("summary", Json.map("income", Ledger.money(income), "expenses", Ledger.money(expenses),
                "balance", Ledger.money(income.subtract(expenses))), "calendarData", days));
    }

    /** BillItemData[] of one day (date = yyyy-MM-dd), newest first, paged. */
    private Reply dayBills(Req req) {
        LocalDate day;
        try {
            String s = req.need("date").trim();
            day = LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s);
        } catch (RuntimeException e) {
            throw StubException.fail(400, "参数格式错误: date");
        }
        int channel = req.qInt("channel", 0);
        List<Ledger.Bill> bills = scoped(req, new Ledger.Period(day, day), b -> channel == 0 || b.channel == channel);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Ledger.Bill b : Reply.slice(bills, req.pageNo(), req.pageSize(200))) items.add(ledger.billItem(b, req.baseUrl()));
        return Reply.ok(items, bills.size());
    }

    // ---- health check ----

    /** AnBillListData[]: the suspected duplicates grouped by day, each item with its IsCancelException mark. */
    private Reply exceptionBills(Req req) {
        List<Ledger.Bill> bills = suspected(req.userId());
        Map<String, List<Ledger.Bill>> byDay = new TreeMap<>(java.util.Comparator.reverseOrder());
        for (Ledger.Bill b : bills) byDay.computeIfAbsent(ledger.date(b.billTime), k -> new ArrayList<>()).add(b);
        List<Map<String, Object>> groups = new ArrayList<>();
        byDay.forEach((day, list) -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Ledger.Bill b : list) {
                Map<String, Object> item = ledger.billItem(b, req.baseUrl());
                items.add(Json.map("amount", item.get("amount"), "comment", b.comment, "channel", b.channel,
                        "iconUrl", item.get("iconUrl"), "iconName", item.get("iconName"), "id", Long.toString(b.id),
                        "billTime", item.get("billTime"), "IsCancelException", b.exceptionCancelled));
            }
            groups.add(Json.map("billDate", day, "itemList", items));
        });
        return Reply.ok(Reply.slice(groups, req.pageNo(), req.pageSize(200)), groups.size());
    }

    /** billId, isCancelException=true|false: true clears the suspicion of that bill, false restores it. */
    private Reply setCancelException(Req req) {
        Ledger.Bill b = ownBill(req.userId(), req.need("billId"));
        String v = req.need("isCancelException").trim();
        if (!v.equals("true") && !v.equals("false")) throw StubException.fail(400, "参数格式错误: isCancelException");
        if (!suspected(req.userId()).contains(b)) throw StubException.fail(1, "该账单不是异常账单");
        b.exceptionCancelled = Boolean.parseBoolean(v);
        return Reply.ok();
    }

    /** The user's bills that have a twin: same type and amount, another channel, within DUPLICATE_SECONDS. */
    private List<Ledger.Bill> suspected(long userId) {
        List<Ledger.Bill> all = ledger.bills(userId, b -> true);
        List<Ledger.Bill> out = new ArrayList<>();
        for (Ledger.Bill a : all) {
            for (Ledger.Bill b : all) {
                if (a != b && a.billType == b.billType && a.amount.compareTo(b.amount) == 0 && a.channel != b.channel
                        && Math.abs(a.billTime - b.billTime) <= DUPLICATE_SECONDS) {
                    out.add(a);
                    break;
                }
            }
        }
        return out;
    }

    // ---- helpers ----

    /** The user's bills in the period and the book (accountBookId "" = all books), newest first. */
    private List<Ledger.Bill> scoped(Req req, Ledger.Period p, Predicate<Ledger.Bill> filter) {
        long userId = req.userId();
        String bookId = req.q("accountBookId", "");
        long book = bookId.isBlank() ? 0 : ownBook(userId, bookId).id;
        return ledger.bills(userId, b -> (book == 0 || b.bookId == book) && p.contains(ledger.localDate(b.billTime)) && filter.test(b));
    }

    /** BillListData[]: one group per day, newest first, paged over the groups; sums count isTotal bills. */
    private Reply dayGroups(Req req, List<Ledger.Bill> bills) {
        Map<String, List<Ledger.Bill>> byDay = new TreeMap<>(java.util.Comparator.reverseOrder());
        for (Ledger.Bill b : bills) byDay.computeIfAbsent(ledger.date(b.billTime), k -> new ArrayList<>()).add(b);
        List<Map<String, Object>> groups = new ArrayList<>();
        byDay.forEach((day, list) -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Ledger.Bill b : list) items.add(ledger.billItem(b, req.baseUrl()));
            groups.add(Json.map("billDate", day, "expenses", Ledger.money(Ledger.sum(list, Ledger.EXPENSE)),
                    "income", Ledger.money(Ledger.sum(list, Ledger.INCOME)), "itemList", items));
        });
        return Reply.ok(Reply.slice(groups, req.pageNo(), req.pageSize(31)), groups.size());
    }

    private Ledger.Book ownBook(long userId, String id) {
        Ledger.Book book = null;
        try {
            book = ledger.book(userId, Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            // not a number: no such book
        }
        if (book == null) throw StubException.fail(1, "账本不存在");
        return book;
    }

    private Ledger.Bill ownBill(long userId, String id) {
        Ledger.Bill bill = null;
        try {
            bill = ledger.bill(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            // not a number: no such bill
        }
        if (bill == null || bill.userId != userId) throw StubException.fail(1, "账单不存在");
        return bill;
    }

    /** A first- or second-level label of the book bound to the bill type. */
    private Ledger.Label bookLabel(Ledger.Book book, String id, int billType) {
        Ledger.Label label = null;
        try {
            label = ledger.label(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            // not a number: no such label
        }
        if (label == null || label.bookId != book.id) throw StubException.fail(1, "请选择分类");
        if (label.bindType != billType) throw StubException.fail(1, "分类与收支类型不符");
        return label;
    }

    private static BigDecimal amount(JsonObject b) {
        BigDecimal amount;
        try {
            amount = b.get("amount").getAsBigDecimal();
        } catch (RuntimeException e) {
            throw StubException.fail(1, "请输入金额");
        }
        if (amount.signum() <= 0) throw StubException.fail(1, "金额必须大于0");
        return amount;
    }

    private static int billType(JsonObject b) {
        int t = Json.intv(b, "billType", 0);
        if (t != Ledger.EXPENSE && t != Ledger.INCOME) throw StubException.fail(1, "收支类型错误");
        return t;
    }

    private static long billTime(JsonObject b, long def) {
        String s = Json.str(b, "billTimeUnix", "").trim();
        if (s.isEmpty()) return def;
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw StubException.fail(400, "参数格式错误: billTimeUnix");
        }
    }

    private static Long optId(JsonObject b, String key) {
        String s = Json.str(b, key, "").trim();
        if (s.isEmpty()) return null;
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw StubException.fail(400, "参数格式错误: " + key);
        }
    }
}
