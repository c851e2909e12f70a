// Part of the stand-in server for tests and local runs (not the real backend): statistics, export, import.
package stubserver;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Statistics computed from the stored bills (type summaries, label pie, trend lines, channel ranking,
 * top bills, day balances, analysis calendar), bill export to CSV with its records, statement import
 * ({@link StatementImport}) and the tutorial video addresses.
 * Rules: only bills with isTotal count; accountBookId "" = all the user's books; a month (dateType 1) or
 * a year, or an inclusive startDate..endDate range; daily averages divide by {@link Ledger#days}.
 */
public final class StatsRoutes implements Routes {
    /** PlatformType names by channel (data/local/PlatformType). */
    static final String[] CHANNELS = {"手动记账", "微信", "支付宝", "淘宝", "京东", "美团", "饿了么", "抖音", "拼多多", "云闪付", "天猫"};

    private final StubServer server;
    private final Store store;
    private final Ledger ledger;

    public StatsRoutes(StubServer server) {
        this.server = server;
        this.store = server.store();
        this.ledger = store.ledger();
    }

    @Override
    public void register(Router r) {
        r.main("GET", "bill/billTypeSummary", req -> typeSummary(req, monthOrYear(req)));
        r.main("GET", "bill/billAnalyzeTypeSummary", req -> typeSummary(req, range(req)));
        r.main("GET", "bill/balanceSummary", this::balanceSummary);
        r.main("GET", "bill/billLabelCakeData", req -> labelCake(req, monthOrYear(req)));
        r.main("GET", "bill/billAnalyzeLabelCakeData", req -> labelCake(req, range(req)));
        r.main("GET", "bill/billBrokenLineData", req -> {
            Ledger.Period p = monthOrYear(req);
            return brokenLine(req, p, req.qInt("dateType", 1) == 1);
        });
        r.main("GET", "bill/billAnalyzeBrokenLineData", req -> brokenLine(req, range(req), req.qInt("queryType", 1) == 1));
        r.main("GET", "bill/billChannelByType", req -> channels(req, monthOrYear(req)));
        r.main("GET", "bill/billAnalyzeChannelByType", req -> channels(req, range(req)));
        r.main("GET", "bill/billListByType", req -> topBills(req, monthOrYear(req), 31));
        r.main("GET", "bill/billAnalyzeListByType", req -> topBills(req, range(req), 10));
        r.main("GET", "bill/billDayBalanceList", this::dayBalances);
        r.main("GET", "bill/getBillAnalyzeCalendar", this::analyzeCalendar);

        r.main("GET", "bill/userExportBillsCallbackUrl", this::export);
        r.main("GET", "bill/billExportRecordList", this::exportRecords);
        r.main("GET", "bill/getBillExportAndImportVideo", req -> Reply.ok(server.seed().obj("books.json", "tutorialVideos")));
        r.main("POST", "bill/billImport", req -> new StatementImport(ledger, req).run());
    }

    // ---- scope ----

    private static Ledger.Period monthOrYear(Req req) {
        return Ledger.period(req.qInt("dateType", 1), req.need("dateStr"));
    }

    private static Ledger.Period range(Req req) {
        return Ledger.range(req.need("startDate"), req.need("endDate"));
    }

    /** The user's counted bills in the books and period (billType 0 or absent = both types). */
    private List<Ledger.Bill> scoped(Req req, Ledger.Period p, boolean byType) {
        long userId = req.userId();
        String bookId = req.q("accountBookId", "");
        Predicate<Ledger.Bill> inBook = b -> true;
        if (!bookId.isBlank()) {
            Ledger.Book book;
            try {
                book = ledger.book(userId, Long.parseLong(bookId.trim()));
            } catch (NumberFormatException e) {
                book = null;
            }
            if (book == null) throw StubException.fail(1, "账本不存在");
            long id = book.id;
            inBook = b -> b.bookId == id;
        }
        int billType = byType ? req.qInt("billType", 0) : 0;
        Predicate<Ledger.Bill> f = inBook;
        return ledger.bills(userId, b -> b.isTotal && f.test(b) && (billType == 0 || b.billType == billType)
                && p.contains(ledger.localDate(b.billTime)));
    }

    private static BigDecimal total(List<Ledger.Bill> list) {
        return list.stream().map(b -> b.amount).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    // ---- summaries ----

    /** BillSummaryData: Σ of the type, per day, the expense budget of the period and the bill count. */
    private Reply typeSummary(Req req, Ledger.Period p) {
        List<Ledger.Bill> list = scoped(req, p, true);
        BigDecimal total = total(list);
        BigDecimal budget = BigDecimal.ZERO;
        boolean withBudget = req.qInt("billType", 0) == Ledger.EXPENSE;
        if (withBudget) budget = budgetOf(req, p);
        return Reply.ok(Json.map(
                "totalAmount", Ledger.money(total),
                "dayAmount", Ledger.money(Ledger.perDay(total, ledger.days(p))),
                "budgetTotal", Ledger.money(budget),
                "budgetBalance", Ledger.money(budget.signum() > 0 ? budget.subtract(total) : BigDecimal.ZERO),
                "billCount", list.size()));
    }

    /** Σ of the book budgets (not the per-label ones) of the months the period touches. */
    private BigDecimal budgetOf(Req req, Ledger.Period p) {
        long userId = req.userId();
        String bookId = req.q("accountBookId", "");
        List<String> months = p.months().stream().map(YearMonth::toString).toList();
        BigDecimal s = BigDecimal.ZERO;
        for (Ledger.Book b : ledger.books(userId)) {
            if (!bookId.isBlank() && !Long.toString(b.id).equals(bookId.trim())) continue;
            for (Ledger.Budget bg : ledger.budgets(b.id, x -> x.labelId == null && months.contains(x.month))) s = s.add(bg.amount);
        }
        return s;
    }

    /** BillSummaryData of the balance: totalAmount = income − expenses, dayAmount = that per day. */
    private Reply balanceSummary(Req req) {
        Ledger.Period p = monthOrYear(req);
        List<Ledger.Bill> list = scoped(req, p, false);
        BigDecimal balance = Ledger.sum(list, Ledger.INCOME).subtract(Ledger.sum(list, Ledger.EXPENSE));
        BigDecimal budget = budgetOf(req, p);
        return Reply.ok(Json.map(
                "totalAmount", Ledger.money(balance),
                "dayAmount", Ledger.money(Ledger.perDay(balance, ledger.days(p))),
                "budgetTotal", Ledger.money(budget),
                "budgetBalance", Ledger.money(budget.signum() > 0 ? budget.subtract(Ledger.sum(list, Ledger.EXPENSE)) : BigDecimal.ZERO),
                "billCount", list.size()));
    }

    // ---- charts and rankings ----

    /** [{IconName, amount}] per first-level label (sub-labels count to their parent), largest first. */
    private Reply labelCake(Req req, Ledger.Period p) {
        Map<String, BigDecimal> byLabel = new LinkedHashMap<>();
        for (Ledger.Bill b : scoped(req, p, true)) byLabel.merge(labelName(b), b.amount, BigDecimal::add);
        List<Map<String, Object>> out = new ArrayList<>();
        byLabel.entrySet().stream().filter(e -> e.getValue().signum() > 0)
                .sorted(Map.Entry.<String, BigDecimal>comparingByValue().reversed())
                .forEach(e -> out.add(Json.map("IconName", e.getKey(), "amount", e.getValue().doubleValue())));
        return Reply.ok(out);
    }

    private String labelName(Ledger.Bill b) {
        Ledger.Label l = ledger.label(b.labelId);
        if (l == null) return "其他";
        Ledger.Label parent = l.parentId == 0 ? null : ledger.label(l.parentId);
        return parent == null ? l.name : parent.name;
    }

    /** [{billDate, amount}] for every day (yyyy-MM-dd) or every month (yyyy-MM) of the period, zeros included. */
    private Reply brokenLine(Req req, Ledger.Period p, boolean byDay) {
        Map<String, BigDecimal> series = new LinkedHashMap<>();
        if (byDay) {
            for (LocalDate d = p.start(); !d.isAfter(p.end()); d = d.plusDays(1)) series.put(d.toString(), BigDecimal.ZERO);
        } else {
            for (YearMonth m : p.months()) series.put(m.toString(), BigDecimal.ZERO);
        }
        for (Ledger.Bill b : scoped(req, p, true)) {
            LocalDate d = ledger.localDate(b.billTime);
            series.merge(byDay ? d.toString() : YearMonth.from(d).toString(), b.amount, BigDecimal::add);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        series.forEach((k, v) -> out.add(Json.map("billDate", k, "amount", Ledger.money(v))));
        return Reply.ok(out);
    }

    /** AppRankingData[] per channel, largest amount first. */
    private Reply channels(Req req, Ledger.Period p) {
        Map<Integer, List<Ledger.Bill>> byChannel = new TreeMap<>();
        for (Ledger.Bill b : scoped(req, p, true)) byChannel.computeIfAbsent(b.channel, k -> new ArrayList<>()).add(b);
        List<Map<String, Object>> out = new ArrayList<>();
        byChannel.entrySet().stream()
                .sorted(Comparator.comparing((Map.Entry<Integer, List<Ledger.Bill>> e) -> total(e.getValue())).reversed())
                .forEach(e -> out.add(Json.map("channelName", channelName(e.getKey()), "channel", e.getKey(),
                        "amount", total(e.getValue()).floatValue(), "billCount", e.getValue().size())));
        return Reply.ok(out);
    }

    static String channelName(int channel) {
        if (channel >= 0 && channel < CHANNELS.length) return CHANNELS[channel];
        return channel == 25 ? "银行" : "其他";
    }

    /** BillItemData[] of the type in the period, largest amount first (then newest), paged. */
    private Reply topBills(Req req, Ledger.Period p, int pageSize) {
        List<Ledger.Bill> list = new ArrayList<>(scoped(req, p, true));
        list.sort(Comparator.comparing((Ledger.Bill b) -> b.amount).reversed().thenComparing(Comparator.comparingLong((Ledger.Bill b) -> b.billTime).reversed()));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Ledger.Bill b : list) items.add(ledger.billItem(b, req.baseUrl()));
        return Reply.page(items, req.pageNo(), req.pageSize(pageSize));
    }

    /** BillTolData[] for each day of the period with bills of the type, newest first, paged. */
    private Reply dayBalances(Req req) {
        Ledger.Period p = monthOrYear(req);
        int billType = req.qInt("billType", 0);
        Map<LocalDate, List<Ledger.Bill>> byDay = new TreeMap<>(Comparator.reverseOrder());
        for (Ledger.Bill b : scoped(req, p, false)) byDay.computeIfAbsent(ledger.localDate(b.billTime), k -> new ArrayList<>()).add(b);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<LocalDate, List<Ledger.Bill>> e : byDay.entrySet()) {
            List<Ledger.Bill> day = e.getValue();
            if (billType != 0 && day.stream().noneMatch(b -> b.billType == billType)) continue;
            BigDecimal exp = Ledger.sum(day, Ledger.EXPENSE);
            BigDecimal inc = Ledger.sum(day, Ledger.INCOME);
            out.add(Json.map("expenses", Ledger.money(exp), "income", Ledger.money(inc), "dayExpenses", Ledger.money(exp),
                    "date", e.getKey().toString(), "balance", Ledger.money(inc.subtract(exp))));
        }
        return Reply.page(out, req.pageNo(), req.pageSize(31));
    }

    /** {summary:{income,expenses,balance}, calendarData:{yyyy-MM-dd:{date,income,expenses}}} over the range. */
    private Reply analyzeCalendar(Req req) {
        Ledger.Period p = range(req);
        List<Ledger.Bill> list = scoped(req, p, false);
        Map<String, Object> days = new TreeMap<>();
        Map<LocalDate, List<Ledger.Bill>> byDay = new TreeMap<>();
        for (Ledger.Bill b : list) byDay.computeIfAbsent(ledger.localDate(b.billTime), k -> new ArrayList<>()).add(b);
        byDay.forEach((d, l) -> days.put(d.toString(), Json.map("date", d.toString(),
                "income", Ledger.money(Ledger.sum(l, Ledger.INCOME)), "expenses", Ledger.money(Ledger.sum(l, Ledger.EXPENSE)))));
        BigDecimal inc = Ledger.sum(list, Ledger.INCOME);
        BigDecimal exp = Ledger.sum(list, Ledger.EXPENSE);
        return Reply.ok(Json.map("summary", Json.map("income", Ledger.money(inc), "expenses", Ledger.money(exp),
                "balance", Ledger.money(inc.subtract(exp))), "calendarData", days));
    }

    // ---- export ----

    /**
     * channel (-1 = all), startDate, endDate, billType (1 expense, 2 income, other = both): writes a CSV of the
     * user's bills (UTF-8 with BOM, so spreadsheet apps read the Chinese), keeps it, records it and answers its URL.
     */
    private Reply export(Req req) {
        long userId = req.userId();
        Ledger.Period p = Ledger.range(req.need("startDate"), req.need("endDate"));
        int channel = req.qInt("channel", -1);
        int billType = req.qInt("billType", 0);
        List<Ledger.Bill> list = new ArrayList<>(ledger.bills(userId, b -> p.contains(ledger.localDate(b.billTime))
                && (channel < 0 || b.channel == channel) && (billType != 1 && billType != 2 || b.billType == billType)));
        if (list.isEmpty()) return Reply.fail(1, "所选时间内没有账单");
        list.sort(Comparator.comparingLong(b -> b.billTime));
        StringBuilder csv = new StringBuilder("\uFEFF交易时间,账本,收/支,分类,金额,渠道,备注,是否计入收支\n");
        for (Ledger.Bill b : list) {
            Ledger.Book book = ledger.book(userId, b.bookId);
            csv.append(ledger.dateTime(b.billTime)).append(',')
                    .append(cell(book == null ? "" : book.name)).append(',')
                    .append(b.billType == Ledger.EXPENSE ? "支出" : "收入").append(',')
                    .append(cell(labelName(b))).append(',')
                    .append(Ledger.money(b.amount)).append(',')
                    .append(cell(channelName(b.channel))).append(',')
                    .append(cell(b.comment)).append(',')
                    .append(b.isTotal ? "是" : "否").append('\n');
        }
        String name = "账单_" + p.start() + "_" + p.end() + ".csv";
        String fileId = store.files().put(name, "text/csv; charset=utf-8",
                csv.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), userId);
        ledger.addExportRecord(userId, fileId, name);
        return Reply.ok(req.fileUrl(fileId));
    }

    private static String cell(String s) {
        String v = s == null ? "" : s;
        return v.contains(",") || v.contains("\"") || v.contains("\n") ? "\"" + v.replace("\"", "\"\"") + "\"" : v;
    }

    private Reply exportRecords(Req req) {
        long userId = req.userId();
        Function<Ledger.ExportRecord, Map<String, Object>> row = r -> Json.map("fileUrl", req.fileUrl(r.fileId()),
                "fileName", r.fileName(), "createdAt", store.dateTime(r.createdAt()));
        return Reply.page(ledger.exportRecords(userId).stream().map(row).toList(), req.pageNo(), req.pageSize(10));
    }
}
