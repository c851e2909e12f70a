// Part of the stand-in server for tests and local runs (not the real backend): the accounting core's state.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.LongConsumer;
import java.util.function.Predicate;

/**
 * Account books, their labels (categories), bills, budgets, timer tasks and export records, kept per user.
 * Held by {@link Store#ledger()}; every route class that touches bills goes through these public methods
 * (they run under the store lock like every handler). Amounts are {@link BigDecimal}, always positive;
 * the sign on output follows billType (1 expense, 2 income). Bill times are epoch seconds.
 */
public final class Ledger {
    public static final int EXPENSE = 1;
    public static final int INCOME = 2;

    /** Catalogue icon (bill/labelList): groupType 1 money accounts, 2 bill categories. */
    public record Icon(String id, String groupId, String groupName, int groupType, String name, String color, int sort) {}

    /** Account-book template (bill/accountBookList) with the label names copied into a new book. */
    public record Template(String id, String name, boolean isDefault, List<String> expense, List<String> income) {}

    public static final class Book {
        public final long id;
        public final long userId;
        public String name;
        public final String templateId;
        public boolean isDefault;
        public final long createdAt;

        Book(long id, long userId, String name, String templateId, long createdAt) {
            this.id = id;
            this.userId = userId;
            this.name = name;
            this.templateId = templateId;
            this.createdAt = createdAt;
        }
    }

    /** A user label (BookLabel): a category of one book; parentId 0 = first level. */
    public static final class Label {
        public final long id;
        public final long bookId;
        public String iconId;
        public String name;
        public final int bindType;
        public int sort;
        public int labelType = 1;
        public long parentId;

        Label(long id, long bookId, String iconId, String name, int bindType, int sort, long parentId) {
            this.id = id;
            this.bookId = bookId;
            this.iconId = iconId;
            this.name = name;
            this.bindType = bindType;
            this.sort = sort;
            this.parentId = parentId;
        }
    }

    /** One bill; the fields other parts own (assets, reimbursement, exception marks) are kept here too. */
    public static final class Bill {
        public final long id;
        public final long userId;
        public long bookId;
        public long labelId;
        public int billType;
        public BigDecimal amount;
        public long billTime;
        public String comment = "";
        public int channel;
        public int system = 1;
        /** manual, import, timer, auto, email, ai, video */
        public String source = "manual";
        public String transactionNo = "";
        public boolean isTotal = true;
        public Long assetsId;
        public Long reimburseAccountId;
        public int reimburseStatus;
        public boolean exceptionCancelled;
        public final long createdAt;

        Bill(long id, long userId, long createdAt) {
            this.id = id;
            this.userId = userId;
            this.createdAt = createdAt;
        }
    }

    /** A budget of a book for a month; labelId null = the book's total budget. */
    public static final class Budget {
        public final long id;
        public final long bookId;
        public final String month;
        public final Long labelId;
        public BigDecimal amount;

        Budget(long id, long bookId, String month, Long labelId, BigDecimal amount) {
            this.id = id;
            this.bookId = bookId;
            this.month = month;
            this.labelId = labelId;
            this.amount = amount;
        }
    }

    /** Recurring bill: cycle 1 daily, 2 weekly, 3 monthly, 4 yearly; endDate empty = no end. */
    public static final class TimerTask {
        public final long id;
        public final long userId;
        public long bookId;
        public long labelId;
        public int billType;
        public BigDecimal amount;
        public int cycle;
        public LocalDate startDate;
        public LocalDate endDate;
        public String comment = "";
        public LocalDate nextDate;

        TimerTask(long id, long userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    public record ExportRecord(long id, long userId, String fileId, String fileName, long createdAt) {}

    private final Store store;
    private final Map<String, Icon> icons = new LinkedHashMap<>();
    private final Map<String, Template> templates = new LinkedHashMap<>();
    private final Map<Long, Book> books = new LinkedHashMap<>();
    private final Map<Long, Label> labels = new LinkedHashMap<>();
    private final Map<Long, Bill> bills = new LinkedHashMap<>();
    private final Map<Long, Budget> budgets = new LinkedHashMap<>();
    private final Map<Long, TimerTask> timerTasks = new LinkedHashMap<>();
    private final List<ExportRecord> exportRecords = new ArrayList<>();
    private final List<LongConsumer> bookDeletedListeners = new ArrayList<>();
    /** Name of a money account for BillItemData.assetsName; the assets part may set its own. */
    private Function<Long, String> assetsName = id -> "";

    Ledger(Store store) {
        this.store = store;
        store.addUserCreatedListener(u -> createDefaultBook(u.id));
        store.addUserDeletedListener(this::deleteUserData);
    }

    // ---- catalogue (seed) ----

    /** Reads iconGroups and templates of books.json; called once by BooksRoutes. */
    public void loadCatalogue(JsonObject seed) {
        icons.clear();
        templates.clear();
        for (JsonElement g : seed.getAsJsonArray("iconGroups")) {
            JsonObject group = g.getAsJsonObject();
            int sort = 0;
            for (JsonElement l : group.getAsJsonArray("labels")) {
                JsonObject o = l.getAsJsonObject();
                Icon icon = new Icon(Json.str(o, "id", ""), Json.str(group, "id", ""), Json.str(group, "groupName", ""),
                        Json.intv(group, "groupType", 2), Json.str(o, "iconName", ""), Json.str(o, "color", "999999"), ++sort);
                icons.put(icon.id(), icon);
            }
        }
        for (JsonElement t : seed.getAsJsonArray("templates")) {
            JsonObject o = t.getAsJsonObject();
            templates.put(Json.str(o, "id", ""), new Template(Json.str(o, "id", ""), Json.str(o, "accountBookName", ""),
                    Json.boolv(o, "isDefault", false), names(o, "expense"), names(o, "income")));
        }
    }

    private static List<String> names(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }

    public List<Icon> icons(int groupType) {
        return icons.values().stream().filter(i -> i.groupType() == groupType).toList();
    }

    public Icon icon(String id) {
        return icons.get(id);
    }

    public Icon iconByName(String name) {
        return icons.values().stream().filter(i -> i.name().equals(name)).findFirst().orElse(null);
    }

    public List<Template> templates() {
        return new ArrayList<>(templates.values());
    }

    public Template template(String id) {
        return templates.get(id);
    }

    // ---- books ----

    /** The default template's book, made default; runs for every new user. */
    public Book createDefaultBook(long userId) {
        Template t = templates.values().stream().filter(Template::isDefault).findFirst()
                .orElseThrow(() -> new IllegalStateException("books.json has no default template"));
        Book b = createBook(userId, t, t.name());
        b.isDefault = true;
        return b;
    }

    /** A new book of the user with the template's labels copied into it. */
    public Book createBook(long userId, Template t, String name) {
        Book b = new Book(store.nextId(), userId, name, t.id(), store.now());
        books.put(b.id, b);
        int sort = 0;
        for (String n : t.expense()) addLabel(b.id, iconIdFor(n), n, EXPENSE, ++sort, 0);
        for (String n : t.income()) addLabel(b.id, iconIdFor(n), n, INCOME, ++sort, 0);
        return b;
    }

    private String iconIdFor(String name) {
        Icon i = iconByName(name);
        return i == null ? "" : i.id();
    }

    /** The user's books, the default first, then by creation. */
    public List<Book> books(long userId) {
        return books.values().stream().filter(b -> b.userId == userId)
                .sorted(Comparator.comparing((Book b) -> !b.isDefault).thenComparingLong(b -> b.id)).toList();
    }

    public Book book(long userId, long bookId) {
        Book b = books.get(bookId);
        return b != null && b.userId == userId ? b : null;
    }

    public Book defaultBook(long userId) {
        return books(userId).stream().filter(b -> b.isDefault).findFirst().orElseGet(() -> createDefaultBook(userId));
    }

    public void setDefault(Book book) {
        for (Book b : books(book.userId)) b.isDefault = b.id == book.id;
    }

    /** Deletes the book with its labels, bills, budgets and timer tasks (not the default book: callers check). */
    public void deleteBook(Book book) {
        books.remove(book.id);
        labels.values().removeIf(l -> l.bookId == book.id);
        bills.values().removeIf(b -> b.bookId == book.id);
        budgets.values().removeIf(b -> b.bookId == book.id);
        timerTasks.values().removeIf(t -> t.bookId == book.id);
        for (LongConsumer l : bookDeletedListeners) l.accept(book.id);
    }

    /** HOOK: another part keeps data linked to a book (reimburse accounts ...). */
    public void addBookDeletedListener(LongConsumer listener) {
        bookDeletedListeners.add(listener);
    }

    public void setAssetsNameResolver(Function<Long, String> resolver) {
        assetsName = resolver;
    }

    // ---- labels ----

    public Label addLabel(long bookId, String iconId, String name, int bindType, int sort, long parentId) {
        Label l = new Label(store.nextId(), bookId, iconId, name, bindType, sort, parentId);
        labels.put(l.id, l);
        return l;
    }

    public Label label(long labelId) {
        return labels.get(labelId);
    }

    /** All labels of a book (both levels), by sort then id. */
    public List<Label> labels(long bookId) {
        return labels.values().stream().filter(l -> l.bookId == bookId)
                .sorted(Comparator.comparingInt((Label l) -> l.sort).thenComparingLong(l -> l.id)).toList();
    }

    public List<Label> children(long labelId) {
        return labels.values().stream().filter(l -> l.parentId == labelId)
                .sorted(Comparator.comparingInt((Label l) -> l.sort).thenComparingLong(l -> l.id)).toList();
    }

    /** The label of the user (through its book), or null. */
    public Label userLabel(long userId, long labelId) {
        Label l = labels.get(labelId);
        return l != null && book(userId, l.bookId) != null ? l : null;
    }

    /** Moves the bills, budgets and timer tasks of {@code from} to {@code to} and removes {@code from}. */
    public void mergeLabel(Label from, Label to) {
        for (Bill b : bills.values()) if (b.labelId == from.id) b.labelId = to.id;
        for (TimerTask t : timerTasks.values()) if (t.labelId == from.id) t.labelId = to.id;
        for (Budget b : new ArrayList<>(budgets.values())) {
            if (b.labelId == null || b.labelId != from.id) continue;
            Budget same = budgets.values().stream().filter(x -> x.labelId != null && x.labelId == to.id && x.month.equals(b.month))
                    .findFirst().orElse(null);
            budgets.remove(b.id);
            if (same != null) same.amount = same.amount.add(b.amount);
            else budgets.put(b.id, new Budget(b.id, to.bookId, b.month, to.id, b.amount));
        }
        for (Label c : children(from.id)) c.parentId = to.parentId == 0 ? to.id : to.parentId;
        labels.remove(from.id);
    }

    // ---- bills ----

    /** Stores a bill (amount > 0, book and label of the user: callers check). */
    public Bill addBill(long userId, long bookId, long labelId, int billType, BigDecimal amount, long billTimeSeconds,
                        String comment, int channel, String source) {
        Bill b = new Bill(store.nextId(), userId, store.now());
        b.bookId = bookId;
        b.labelId = labelId;
        b.billType = billType;
        b.amount = amount.setScale(2, RoundingMode.HALF_UP);
        b.billTime = billTimeSeconds;
        b.comment = comment == null ? "" : comment;
        b.channel = channel;
        b.source = source;
        bills.put(b.id, b);
        return b;
    }

    public Bill bill(long billId) {
        return bills.get(billId);
    }

    public void deleteBill(long billId) {
        bills.remove(billId);
    }

    /** The user's bills matching the filter, newest first; due timer tasks are booked first. */
    public List<Bill> bills(long userId, Predicate<Bill> filter) {
        runDueTimerTasks(userId);
        return bills.values().stream().filter(b -> b.userId == userId).filter(filter)
                .sorted(Comparator.comparingLong((Bill b) -> b.billTime).thenComparingLong(b -> b.id).reversed()).toList();
    }

    public int billCount(long userId) {
        return (int) bills.values().stream().filter(b -> b.userId == userId).count();
    }

    /** A bill as BillItemData (amount signed: expenses negative). */
    public Map<String, Object> billItem(Bill b, String baseUrl) {
        Label l = labels.get(b.labelId);
        User owner = store.user(b.userId);
        return Json.map(
                "amount", signed(b),
                "comment", b.comment,
                "channel", b.channel,
                "iconUrl", l == null ? "" : iconUrl(baseUrl, l.iconId),
                "iconName", l == null ? "" : l.name,
                "nickname", owner == null ? "" : owner.nickname,
                "assetsName", b.assetsId == null ? "" : assetsName.apply(b.assetsId),
                "billDate", date(b.billTime),
                "isTotal", b.isTotal,
                "isEdit", b.channel == 0,
                "id", Long.toString(b.id),
                "billTime", dateTime(b.billTime));
    }

    public static String signed(Bill b) {
        return (b.billType == EXPENSE ? "-" : "") + money(b.amount);
    }

    /** Icons are drawn by the stand-in itself (see BooksRoutes); an unknown icon id gives "". */
    public String iconUrl(String baseUrl, String iconId) {
        return iconId == null || !icons.containsKey(iconId) ? "" : baseUrl + "/static/icon/" + iconId + ".png";
    }

    // ---- budgets ----

    public Budget budget(long id) {
        return budgets.get(id);
    }

    public Budget findBudget(long bookId, String month, Long labelId) {
        return budgets.values().stream().filter(b -> b.bookId == bookId && b.month.equals(month)
                && (labelId == null ? b.labelId == null : labelId.equals(b.labelId))).findFirst().orElse(null);
    }

    public Budget putBudget(long bookId, String month, Long labelId, BigDecimal amount) {
        Budget b = new Budget(store.nextId(), bookId, month, labelId, amount.setScale(2, RoundingMode.HALF_UP));
        budgets.put(b.id, b);
        return b;
    }

    public void deleteBudget(long id) {
        Budget b = budgets.remove(id);
        if (b != null && b.labelId == null) budgets.values().removeIf(x -> x.bookId == b.bookId && x.month.equals(b.month));
    }

    public List<Budget> budgets(long bookId, Predicate<Budget> filter) {
        return budgets.values().stream().filter(b -> b.bookId == bookId).filter(filter).toList();
    }

    // ---- timer tasks ----

    public TimerTask newTimerTask(long userId) {
        TimerTask t = new TimerTask(store.nextId(), userId);
        timerTasks.put(t.id, t);
        return t;
    }

    public TimerTask timerTask(long userId, long id) {
        TimerTask t = timerTasks.get(id);
        return t != null && t.userId == userId ? t : null;
    }

    public void deleteTimerTask(long id) {
        timerTasks.remove(id);
    }

    public List<TimerTask> timerTasks(long userId) {
        runDueTimerTasks(userId);
        return timerTasks.values().stream().filter(t -> t.userId == userId).toList();
    }

    /** The first run date on or after {@code from} (at least the start date). */
    public static LocalDate firstRun(TimerTask t, LocalDate from) {
        LocalDate d = t.startDate;
        while (d.isBefore(from)) d = next(t, d);
        return d;
    }

    public static LocalDate next(TimerTask t, LocalDate d) {
        return switch (t.cycle) {
            case 2 -> d.plusWeeks(1);
            case 3 -> d.plusMonths(1);
            case 4 -> d.plusYears(1);
            default -> d.plusDays(1);
        };
    }

    /** Books one bill for every run date up to today (a lazy scheduler: runs when the user's data is read). */
    public void runDueTimerTasks(long userId) {
        LocalDate today = store.localNow().toLocalDate();
        for (TimerTask t : timerTasks.values()) {
            if (t.userId != userId || t.nextDate == null) continue;
            while (t.nextDate != null && !t.nextDate.isAfter(today)) {
                if (t.endDate != null && t.nextDate.isAfter(t.endDate)) {
                    t.nextDate = null;
                    break;
                }
                Label l = labels.get(t.labelId);
                if (books.containsKey(t.bookId) && l != null) {
                    long at = t.nextDate.atTime(9, 0).atZone(zone()).toEpochSecond();
                    addBill(userId, t.bookId, t.labelId, t.billType, t.amount, at, t.comment, 0, "timer");
                }
                t.nextDate = next(t, t.nextDate);
            }
            if (t.endDate != null && t.nextDate != null && t.nextDate.isAfter(t.endDate)) t.nextDate = null;
        }
    }

    // ---- export records ----

    public void addExportRecord(long userId, String fileId, String fileName) {
        exportRecords.add(0, new ExportRecord(store.nextId(), userId, fileId, fileName, store.now()));
    }

    public List<ExportRecord> exportRecords(long userId) {
        return exportRecords.stream().filter(r -> r.userId() == userId).toList();
    }

    private void deleteUserData(long userId) {
        for (Book b : new ArrayList<>(books(userId))) deleteBook(b);
        bills.values().removeIf(b -> b.userId == userId);
        timerTasks.values().removeIf(t -> t.userId == userId);
        exportRecords.removeIf(r -> r.userId() == userId);
    }

    // ---- periods and formatting ----

    /** An inclusive date range. */
    public record Period(LocalDate start, LocalDate end) {
        public boolean contains(LocalDate d) {
            return !d.isBefore(start) && !d.isAfter(end);
        }

        public List<YearMonth> months() {
            List<YearMonth> out = new ArrayList<>();
            for (YearMonth m = YearMonth.from(start); !m.isAfter(YearMonth.from(end)); m = m.plusMonths(1)) out.add(m);
            return out;
        }
    }

    /** dateType 1 = month (yyyy-MM), otherwise year (yyyy); a malformed date is code 400. */
    public static Period period(int dateType, String dateStr) {
        try {
            String s = dateStr.trim();
            if (dateType == 1) {
                YearMonth m = YearMonth.parse(s.length() > 7 ? s.substring(0, 7) : s);
                return new Period(m.atDay(1), m.atEndOfMonth());
            }
            int y = Integer.parseInt(s.length() > 4 ? s.substring(0, 4) : s);
            return new Period(LocalDate.of(y, 1, 1), LocalDate.of(y, 12, 31));
        } catch (RuntimeException e) {
            throw StubException.fail(400, "参数格式错误: dateStr");
        }
    }

    /** yyyy-MM-dd .. yyyy-MM-dd, inclusive; start after end is a business error. */
    public static Period range(String startDate, String endDate) {
        LocalDate s;
        LocalDate e;
        try {
            s = LocalDate.parse(startDate.trim().substring(0, Math.min(10, startDate.trim().length())));
            e = LocalDate.parse(endDate.trim().substring(0, Math.min(10, endDate.trim().length())));
        } catch (RuntimeException ex) {
            throw StubException.fail(400, "日期格式错误");
        }
        if (s.isAfter(e)) throw StubException.fail(1, "开始日期不能晚于结束日期");
        return new Period(s, e);
    }

    /**
     * Days used for daily averages: the days of the period up to today when the period includes today,
     * all its days otherwise (at least 1).
     */
    public long days(Period p) {
        LocalDate today = store.localNow().toLocalDate();
        LocalDate end = p.contains(today) ? today : p.end();
        return Math.max(1, ChronoUnit.DAYS.between(p.start(), end) + 1);
    }

    public ZoneId zone() {
        return store.zone();
    }

    public LocalDate localDate(long epochSeconds) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(epochSeconds), zone()).toLocalDate();
    }

    public String date(long epochSeconds) {
        return Store.DATE.format(localDate(epochSeconds));
    }

    public String dateTime(long epochSeconds) {
        return Store.DATE_TIME.format(LocalDateTime.ofInstant(Instant.ofEpochSecond(epochSeconds), zone()));
    }

    public static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static BigDecimal sum(List<Bill> list, int billType) {
        BigDecimal s = BigDecimal.ZERO;
        for (Bill b : list) if (b.billType == billType && b.isTotal) s = s.add(b.amount);
        return s;
    }

    public static BigDecimal perDay(BigDecimal total, long days) {
        return total.divide(BigDecimal.valueOf(days), 2, RoundingMode.HALF_UP);
    }
}
