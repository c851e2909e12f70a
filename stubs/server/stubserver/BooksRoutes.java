// Part of the stand-in server for tests and local runs (not the real backend): books, labels, budgets, timer tasks.
package stubserver;

import com.google.gson.JsonObject;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Account books (templates, create, rename, set default, delete), labels (icon catalogue, list, add, edit,
 * delete, merge), budgets (book total and per label) and timer (recurring) bills. State: {@link Ledger}.
 * Icons of the catalogue are drawn here as plain coloured discs at /static/icon/{id}.png.
 */
public final class BooksRoutes implements Routes {
    static final int NAME_MAX = 20;

    private final Store store;
    private final Ledger ledger;
    private final Map<String, byte[]> iconPngs = new HashMap<>();

    public BooksRoutes(StubServer server) {
        this.store = server.store();
        this.ledger = store.ledger();
        ledger.loadCatalogue(server.seed().obj("books.json"));
    }

    @Override
    public void register(Router r) {
        r.get("/static/icon/{name}", this::iconPng);
        r.main("GET", "bill/accountBookList", req -> Reply.ok(templates()));
        r.main("GET", "bill/userAccountBookList", this::bookList);
        r.main("POST", "bill/userCreateAccountBook", this::createBook);
        r.main("POST", "bill/updateUserAccountBook", this::updateBook);
        r.main("GET", "bill/delUserAccountBook", this::deleteBook);

        r.main("GET", "bill/labelList", this::iconCatalogue);
        r.main("GET", "bill/userAccountBookLabel", this::bookLabels);
        r.main("POST", "bill/addUserLabel", this::addLabel);
        r.main("POST", "bill/editUserLabel", this::editLabel);
        r.main("GET", "bill/delUserLabel", this::deleteLabel);
        r.main("POST", "bill/mergeUserLabel", this::mergeLabel);

        r.main("POST", "bill/createBudget", req -> saveBudget(req, false, false));
        r.main("POST", "bill/updateBudget", req -> saveBudget(req, false, true));
        r.main("POST", "bill/createBudgetItem", req -> saveBudget(req, true, false));
        r.main("POST", "bill/updateBudgetItem", req -> saveBudget(req, true, true));
        r.main("GET", "bill/budgetSummary", this::budgetSummary);
        r.main("GET", "bill/budgetList", this::budgetList);
        r.main("GET", "bill/delBudget", this::deleteBudget);

        r.main("POST", "bill/createUserTimerTask", req -> saveTimerTask(req, false));
        r.main("POST", "bill/updateUserTimerTask", req -> saveTimerTask(req, true));
        r.main("GET", "bill/userTimerTaskList", this::timerTaskList);
        r.main("GET", "bill/getUserTimerTask", this::getTimerTask);
        r.main("GET", "bill/delUserTimerTask", this::deleteTimerTask);
    }

    // ---- books ----

    private List<Map<String, Object>> templates() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Ledger.Template t : ledger.templates()) {
            List<String> names = new ArrayList<>(t.expense());
            names.addAll(t.income());
            out.add(Json.map("id", t.id(), "accountBookName", t.name(), "isDefault", t.isDefault(), "labels", names));
        }
        return out;
    }

    private Reply bookList(Req req) {
        long userId = req.userId();
        ledger.defaultBook(userId);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Ledger.Book b : ledger.books(userId)) out.add(book(b));
        return Reply.ok(out, out.size());
    }

    private Map<String, Object> book(Ledger.Book b) {
        List<String> names = new ArrayList<>();
        for (Ledger.Label l : ledger.labels(b.id)) if (l.parentId == 0) names.add(l.name);
        return Json.map("id", Long.toString(b.id), "accountBookName", b.name, "isDefault", b.isDefault, "labels", names);
    }

    /** BookRepose{accountBookId = template id, accountBookName}. */
    private Reply createBook(Req req) {
        long userId = req.userId();
        JsonObject b = req.json();
        Ledger.Template t = ledger.template(Json.str(b, "accountBookId", "").trim());
        if (t == null) return Reply.fail(1, "请选择账本模板");
        String name = bookName(userId, Json.str(b, "accountBookName", ""), 0);
        ledger.createBook(userId, t, name);
        return Reply.ok();
    }

    private String bookName(long userId, String raw, long exceptId) {
        String name = raw == null ? "" : raw.trim();
        if (name.isEmpty()) throw StubException.fail(1, "请输入账本名称");
        if (name.length() > NAME_MAX) throw StubException.fail(1, "账本名称不能超过" + NAME_MAX + "个字");
        for (Ledger.Book o : ledger.books(userId)) {
            if (o.id != exceptId && o.name.equals(name)) throw StubException.fail(1, "账本名称已存在");
        }
        return name;
    }

    /** Book{id, accountBookName, isDefault?}: renames; isDefault true makes it the default book. */
    private Reply updateBook(Req req) {
        long userId = req.userId();
        JsonObject b = req.json();
        Ledger.Book book = ledger.book(userId, Json.longv(b, "id", -1));
        if (book == null) return Reply.fail(1, "账本不存在");
        if (Json.has(b, "accountBookName")) book.name = bookName(userId, Json.str(b, "accountBookName", ""), book.id);
        if (Json.boolv(b, "isDefault", false)) ledger.setDefault(book);
        return Reply.ok();
    }

    private Reply deleteBook(Req req) {
        long userId = req.userId();
        Ledger.Book book = ledger.book(userId, req.qLong("id", -1));
        if (book == null) return Reply.fail(1, "账本不存在");
        if (book.isDefault) return Reply.fail(1, "默认账本不能删除");
        ledger.deleteBook(book);
        return Reply.ok();
    }

    /** The book of the user named by id; "" or absent = the default book. */
    Ledger.Book bookOrDefault(long userId, String id) {
        if (id == null || id.isBlank()) return ledger.defaultBook(userId);
        Ledger.Book b;
        try {
            b = ledger.book(userId, Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            b = null;
        }
        if (b == null) throw StubException.fail(1, "账本不存在");
        return b;
    }

    // ---- labels ----

    /** AssetsLabelListData[]: groupType 1 = money-account icons, 2 (default) = bill-category icons. */
    private Reply iconCatalogue(Req req) {
        req.userId();
        int groupType = req.qInt("groupType", 2);
        Map<String, Map<String, Object>> groups = new java.util.LinkedHashMap<>();
        for (Ledger.Icon i : ledger.icons(groupType)) {
            Map<String, Object> g = groups.computeIfAbsent(i.groupId(), k -> Json.map("id", i.groupId(), "groupName", i.groupName(),
                    "labels", new ArrayList<Map<String, Object>>()));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> list = (List<Map<String, Object>>) g.get("labels");
            list.add(Json.map("id", i.id(), "iconUrl", ledger.iconUrl(req.baseUrl(), i.id()), "iconName", i.name(),
                    "sort", i.sort(), "labelType", 1, "children", List.of()));
        }
        return Reply.ok(new ArrayList<>(groups.values()));
    }

    private Reply bookLabels(Req req) {
        long userId = req.userId();
        Ledger.Book book = bookOrDefault(userId, req.need("userAccountBookId"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Ledger.Label l : ledger.labels(book.id)) if (l.parentId == 0) out.add(label(l, req.baseUrl()));
        return Reply.ok(out, out.size());
    }

    Map<String, Object> label(Ledger.Label l, String baseUrl) {
        List<Map<String, Object>> children = new ArrayList<>();
        for (Ledger.Label c : ledger.children(l.id)) children.add(label(c, baseUrl));
        return Json.map(
                "id", Long.toString(l.id),
                "labelId", l.iconId,
                "userIconName", l.name,
                "iconUrl", ledger.iconUrl(baseUrl, l.iconId),
                "bindType", l.bindType,
                "sort", l.sort,
                "labelType", l.labelType,
                "parentUserLabelId", Long.toString(l.parentId),
                "children", children);
    }

    private String labelName(long bookId, int bindType, long parentId, String raw, long exceptId) {
        String name = raw == null ? "" : raw.trim();
        if (name.isEmpty()) throw StubException.fail(1, "请输入分类名称");
        if (name.length() > NAME_MAX) throw StubException.fail(1, "分类名称不能超过" + NAME_MAX + "个字");
        for (Ledger.Label o : ledger.labels(bookId)) {
            if (o.id != exceptId && o.bindType == bindType && o.parentId == parentId && o.name.equals(name)) {
                throw StubException.fail(1, "分类名称已存在");
            }
        }
        return name;
    }

    private String iconId(String raw) {
        String id = raw == null ? "" : raw.trim();
        if (ledger.icon(id) == null) throw StubException.fail(1, "请选择分类图标");
        return id;
    }

    /** BookLabelRepose{userAccountBookId, labelId (icon), bindType, userIconName, labelType, parentUserLabelId}. */
    private Reply addLabel(Req req) {
        long userId = req.userId();
        JsonObject b = req.json();
        Ledger.Book book = bookOrDefault(userId, Json.str(b, "userAccountBookId", ""));
        int bindType = Json.intv(b, "bindType", 0);
        if (bindType != Ledger.EXPENSE && bindType != Ledger.INCOME) return Reply.fail(1, "分类类型错误");
        long parentId = Json.longv(b, "parentUserLabelId", 0);
        if (parentId != 0) {
            Ledger.Label parent = ledger.label(parentId);
            if (parent == null || parent.bookId != book.id || parent.parentId != 0) return Reply.fail(1, "上级分类不存在");
            if (parent.bindType != bindType) return Reply.fail(1, "上级分类类型不一致");
        }
        String name = labelName(book.id, bindType, parentId, Json.str(b, "userIconName", ""), 0);
        int sort = ledger.labels(book.id).stream().mapToInt(l -> l.sort).max().orElse(0) + 1;
        Ledger.Label l = ledger.addLabel(book.id, iconId(Json.str(b, "labelId", "")), name, bindType, sort, parentId);
        l.labelType = Json.intv(b, "labelType", 1);
        return Reply.ok();
    }

    /** {id, userIconName?, labelId? (icon)}. */
    private Reply editLabel(Req req) {
        long userId = req.userId();
        JsonObject b = req.json();
        Ledger.Label l = ledger.userLabel(userId, Json.longv(b, "id", -1));
        if (l == null) return Reply.fail(1, "分类不存在");
        if (Json.has(b, "userIconName")) l.name = labelName(l.bookId, l.bindType, l.parentId, Json.str(b, "userIconName", ""), l.id);
        if (Json.has(b, "labelId")) l.iconId = iconId(Json.str(b, "labelId", ""));
        return Reply.ok();
    }

    /**
     * Deletes a label and its sub-labels; their bills, budgets and timer tasks move to another first-level
     * label of the same type ("其他" when there is one). The last label of a type cannot go.
     */
    private Reply deleteLabel(Req req) {
        long userId = req.userId();
        Ledger.Label l = ledger.userLabel(userId, req.qLong("id", -1));
        if (l == null) return Reply.fail(1, "分类不存在");
        Ledger.Label target = null;
        for (Ledger.Label o : ledger.labels(l.bookId)) {
            if (o.id == l.id || o.bindType != l.bindType || o.parentId != 0) continue;
            if (l.parentId != 0 && o.id == l.parentId) {
                target = o;
                break;
            }
            if (target == null || o.name.startsWith("其他")) target = o;
        }
        if (target == null) return Reply.fail(1, "至少保留一个" + (l.bindType == Ledger.EXPENSE ? "支出" : "收入") + "分类");
        for (Ledger.Label c : ledger.children(l.id)) ledger.mergeLabel(c, target);
        ledger.mergeLabel(l, target);
        return Reply.ok();
    }

    /** {sourceId|fromId|id, targetId|toId}: the source's bills move to the target, then the source goes. */
    private Reply mergeLabel(Req req) {
        long userId = req.userId();
        JsonObject b = req.json();
        long from = Json.longv(b, "sourceId", Json.longv(b, "fromId", Json.longv(b, "id", -1)));
        long to = Json.longv(b, "targetId", Json.longv(b, "toId", -1));
        Ledger.Label src = ledger.userLabel(userId, from);
        Ledger.Label dst = ledger.userLabel(userId, to);
        if (src == null || dst == null) return Reply.fail(1, "分类不存在");
        if (src.id == dst.id) return Reply.fail(1, "不能合并到同一个分类");
        if (src.bookId != dst.bookId || src.bindType != dst.bindType) return Reply.fail(1, "只能合并同一账本、同一类型的分类");
        ledger.mergeLabel(src, dst);
        return Reply.ok();
    }

    // ---- budgets ----

    /**
     * BudgetRepose{accountBookId?, labelId?, amount, id?, month? (yyyy-MM)}. Book budgets: one per book and
     * month (creating again replaces the amount). Items: one per label and month.
     */
    private Reply saveBudget(Req req, boolean item, boolean update) {
        long userId = req.userId();
        JsonObject b = req.json();
        BigDecimal amount = amount(Json.str(b, "amount", ""), "预算金额");
        if (update) {
            Ledger.Budget budget = ledger.budget(Json.longv(b, "id", -1));
            if (budget == null || ledger.book(userId, budget.bookId) == null || (budget.labelId != null) != item) {
                return Reply.fail(1, "预算不存在");
            }
            budget.amount = amount;
            return Reply.ok();
        }
        Ledger.Book book = bookOrDefault(userId, Json.str(b, "accountBookId", ""));
        String month = month(Json.str(b, "month", ""));
        Long labelId = null;
        if (item) {
            Ledger.Label l = ledger.userLabel(userId, Json.longv(b, "labelId", -1));
            if (l == null || l.bookId != book.id) return Reply.fail(1, "分类不存在");
            if (l.bindType != Ledger.EXPENSE) return Reply.fail(1, "只能为支出分类设置预算");
            labelId = l.id;
        }
        Ledger.Budget existing = ledger.findBudget(book.id, month, labelId);
        if (existing != null) existing.amount = amount;
        else ledger.putBudget(book.id, month, labelId, amount);
        return Reply.ok();
    }

    static BigDecimal amount(String raw, String what) {
        BigDecimal v;
        try {
            v = new BigDecimal(raw.trim());
        } catch (RuntimeException e) {
            throw StubException.fail(1, "请输入" + what);
        }
        if (v.signum() <= 0) throw StubException.fail(1, what + "需大于0");
        if (v.compareTo(new BigDecimal("100000000")) >= 0) throw StubException.fail(1, what + "过大");
        return v;
    }

    private String month(String raw) {
        if (raw == null || raw.isBlank()) return YearMonth.from(store.localNow()).toString();
        try {
            return YearMonth.parse(raw.trim().substring(0, Math.min(7, raw.trim().length()))).toString();
        } catch (DateTimeParseException e) {
            throw StubException.fail(400, "参数格式错误: month");
        }
    }

    /** The books a budget query covers: accountBookId "" = all the user's books. */
    private List<Ledger.Book> scope(long userId, String bookId) {
        if (bookId == null || bookId.isBlank()) return ledger.books(userId);
        return List.of(bookOrDefault(userId, bookId));
    }

    /** BudgetData of the books and period: budget vs. the expenses counted in it. */
    private Reply budgetSummary(Req req) {
        long userId = req.userId();
        List<Ledger.Book> scope = scope(userId, req.q("accountBookId", ""));
        Ledger.Period p = Ledger.period(req.qInt("dateType", 1), req.need("dateStr"));
        List<String> months = p.months().stream().map(YearMonth::toString).toList();
        BigDecimal total = BigDecimal.ZERO;
        String budgetId = "";
        for (Ledger.Book book : scope) {
            for (Ledger.Budget bg : ledger.budgets(book.id, x -> x.labelId == null && months.contains(x.month))) {
                total = total.add(bg.amount);
                if (budgetId.isEmpty() && scope.size() == 1 && months.size() == 1) budgetId = Long.toString(bg.id);
            }
        }
        List<Long> bookIds = scope.stream().map(x -> x.id).toList();
        BigDecimal consumed = Ledger.sum(ledger.bills(userId, x -> bookIds.contains(x.bookId) && p.contains(ledger.localDate(x.billTime))),
                Ledger.EXPENSE);
        BigDecimal out = consumed.subtract(total).max(BigDecimal.ZERO);
        double progress = total.signum() == 0 ? 0 : consumed.divide(total, 4, java.math.RoundingMode.HALF_UP).doubleValue();
        return Reply.ok(Json.map(
                "totalAmount", Ledger.money(total),
                "consumAmount", Ledger.money(consumed),
                "outAmount", Ledger.money(out),
                "dayConsumAmount", Ledger.money(Ledger.perDay(consumed, ledger.days(p))),
                "budgetId", budgetId,
                "progress", progress,
                "balance", Ledger.money(total.subtract(consumed))));
    }

    /** BudgetItemData[] of the budget's book and period (budgetId "" = the default book). */
    private Reply budgetList(Req req) {
        long userId = req.userId();
        Ledger.Period p = Ledger.period(req.qInt("dateType", 1), req.need("dateStr"));
        String budgetId = req.q("budgetId", "");
        Ledger.Book book;
        if (budgetId.isBlank()) {
            book = ledger.defaultBook(userId);
        } else {
            Ledger.Budget bg = ledger.budget(req.qLong("budgetId", -1));
            book = bg == null ? null : ledger.book(userId, bg.bookId);
            if (book == null) return Reply.fail(1, "预算不存在");
        }
        List<String> months = p.months().stream().map(YearMonth::toString).toList();
        Map<Long, List<Ledger.Budget>> byLabel = new java.util.LinkedHashMap<>();
        for (Ledger.Budget bg : ledger.budgets(book.id, x -> x.labelId != null && months.contains(x.month))) {
            byLabel.computeIfAbsent(bg.labelId, k -> new ArrayList<>()).add(bg);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Long, List<Ledger.Budget>> e : byLabel.entrySet()) {
            Ledger.Label l = ledger.label(e.getKey());
            if (l == null) continue;
            BigDecimal amount = e.getValue().stream().map(x -> x.amount).reduce(BigDecimal.ZERO, BigDecimal::add);
            List<Long> labelIds = new ArrayList<>(List.of(l.id));
            for (Ledger.Label c : ledger.children(l.id)) labelIds.add(c.id);
            BigDecimal consumed = Ledger.sum(ledger.bills(userId, x -> x.bookId == book.id && labelIds.contains(x.labelId)
                    && p.contains(ledger.localDate(x.billTime))), Ledger.EXPENSE);
            out.add(Json.map("id", Long.toString(e.getValue().get(0).id), "amount", Ledger.money(amount), "userIconName", l.name,
                    "consumAmount", Ledger.money(consumed), "accountBookName", book.name));
        }
        return Reply.page(out, req.pageNo(), req.pageSize(31));
    }

    private Reply deleteBudget(Req req) {
        long userId = req.userId();
        Ledger.Budget bg = ledger.budget(req.qLong("id", -1));
        if (bg == null || ledger.book(userId, bg.bookId) == null) return Reply.fail(1, "预算不存在");
        ledger.deleteBudget(bg.id);
        return Reply.ok();
    }

    // ---- timer tasks ----

    /**
     * TimerTaskRepose{accountBookId, amount, taskCycleType 1-4, endDate?, comment, startDate, labelId,
     * bindLabelId, billType, id?}. labelId is the user label (bindLabelId is accepted when labelId is empty).
     */
    private Reply saveTimerTask(Req req, boolean update) {
        long userId = req.userId();
        JsonObject b = req.json();
        Ledger.TimerTask t;
        if (update) {
            t = ledger.timerTask(userId, Json.longv(b, "id", -1));
            if (t == null) return Reply.fail(1, "定时任务不存在");
        } else {
            t = null;
        }
        Ledger.Book book = bookOrDefault(userId, Json.str(b, "accountBookId", ""));
        String labelRaw = Json.str(b, "labelId", "");
        if (labelRaw.isBlank()) labelRaw = Json.str(b, "bindLabelId", "");
        Ledger.Label l;
        try {
            l = ledger.userLabel(userId, Long.parseLong(labelRaw.trim()));
        } catch (NumberFormatException e) {
            l = null;
        }
        if (l == null || l.bookId != book.id) return Reply.fail(1, "请选择分类");
        BigDecimal amount = amount(Json.str(b, "amount", ""), "金额");
        int cycle = Json.intv(b, "taskCycleType", 1);
        if (cycle < 1 || cycle > 4) return Reply.fail(1, "请选择记账周期");
        LocalDate today = store.localNow().toLocalDate();
        LocalDate start = date(Json.str(b, "startDate", ""), today);
        LocalDate end = date(Json.str(b, "endDate", ""), null);
        if (end != null && end.isBefore(start)) return Reply.fail(1, "结束日期不能早于开始日期");
        if (t == null) t = ledger.newTimerTask(userId);
        t.bookId = book.id;
        t.labelId = l.id;
        t.billType = l.bindType;
        t.amount = amount;
        t.cycle = cycle;
        t.startDate = start;
        t.endDate = end;
        t.comment = Json.str(b, "comment", "");
        LocalDate first = Ledger.firstRun(t, today);
        t.nextDate = end != null && first.isAfter(end) ? null : first;
        ledger.runDueTimerTasks(userId);
        return Reply.ok();
    }

    private static LocalDate date(String raw, LocalDate def) {
        if (raw == null || raw.isBlank()) return def;
        try {
            return LocalDate.parse(raw.trim().substring(0, Math.min(10, raw.trim().length())));
        } catch (DateTimeParseException e) {
            throw StubException.fail(1, "日期格式错误");
        }
    }

    /** queryType 1 = running tasks, 2 = finished ones (past their end date), anything else = all. */
    private Reply timerTaskList(Req req) {
        long userId = req.userId();
        int queryType = req.qInt("queryType", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Ledger.TimerTask t : ledger.timerTasks(userId)) {
            boolean running = t.nextDate != null;
            if ((queryType == 1 && !running) || (queryType == 2 && running)) continue;
            Ledger.Label l = ledger.label(t.labelId);
            Ledger.Book book = ledger.book(userId, t.bookId);
            out.add(Json.map(
                    "id", Long.toString(t.id),
                    "amount", Ledger.money(t.amount),
                    "userIconName", l == null ? "" : l.name,
                    "AccountBookName", book == null ? "" : book.name,
                    "taskCycleType", t.cycle,
                    "endDate", t.endDate == null ? "" : t.endDate.toString(),
                    "comment", t.comment,
                    "nextExecuteDate", t.nextDate == null ? "" : t.nextDate.toString(),
                    "labelId", l == null ? "" : l.iconId,
                    "bindLabelId", Long.toString(t.labelId),
                    "billType", t.billType));
        }
        return Reply.page(out, req.pageNo(), req.pageSize(30));
    }

    private Reply getTimerTask(Req req) {
        long userId = req.userId();
        Ledger.TimerTask t = ledger.timerTask(userId, req.qLong("id", -1));
        if (t == null) return Reply.fail(1, "定时任务不存在");
        Ledger.Label label = ledger.label(t.labelId);
        return Reply.ok(Json.map(
                "accountBookId", Long.toString(t.bookId),
                "amount", Ledger.money(t.amount),
                "taskCycleType", t.cycle,
                "endDate", t.endDate == null ? "" : t.endDate.toString(),
                "comment", t.comment,
                "startDate", t.startDate.toString(),
                "labelId", Long.toString(t.labelId),
                "bindLabelId", label == null ? "" : label.iconId,
                "billType", t.billType,
                "id", Long.toString(t.id)));
    }

    private Reply deleteTimerTask(Req req) {
        long userId = req.userId();
        Ledger.TimerTask t = ledger.timerTask(userId, req.qLong("id", -1));
        if (t == null) return Reply.fail(1, "定时任务不存在");
        ledger.deleteTimerTask(t.id);
        return Reply.ok();
    }

    // ---- icons ----

    /** A 48 px disc in the icon's seed colour (the stand-in draws no artwork). */
    private Reply iconPng(Req req) {
        String id = req.path("name").replaceAll("\\.png$", "");
        Ledger.Icon icon = ledger.icon(id);
        if (icon == null) return Reply.text(404, "no such icon");
        byte[] png = iconPngs.computeIfAbsent(id, k -> drawDisc(icon.color()));
        return Reply.bytes("image/png", png);
    }

    private static byte[] drawDisc(String rgb) {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(Integer.parseInt(rgb, 16)));
        g.fillOval(2, 2, 44, 44);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
