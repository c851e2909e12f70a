// Part of the stand-in server for tests and local runs (not the real backend): money accounts and reimbursement.
package stubserver;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Money accounts ("资产"): list by catalogue group, select list, summary (total assets, liabilities, net
 * worth), detail, bills of an account per day with the balance adjustments, create, adjust, delete.
 * Reimbursement accounts: list with pending and reimbursed sums, detail with the linked bills, create,
 * update, delete, and marking a bill pending / reimbursed / not reimbursed. Every sum comes from the
 * ledger's bills.
 */
public final class AssetsRoutes implements Routes {
    private final Store store;
    private final Ledger ledger;
    private final Holdings holdings;

    public AssetsRoutes(StubServer server) {
        this.store = server.store();
        this.ledger = store.ledger();
        this.holdings = store.holdings();
    }

    @Override
    public void register(Router r) {
        r.main("GET", "bill/userAssetsList", this::assetsList);
        r.main("GET", "bill/userAssetsSelectList", req -> Reply.ok(holdings.moneyAccounts(req.userId()).stream()
                .map(a -> Json.map("id", Long.toString(a.id), "assetsName", a.name)).toList()));
        r.main("GET", "bill/userAssetsSummary", this::assetsSummary);
        r.main("GET", "bill/getUserAssetsDetails", req -> Reply.ok(detail(req, account(req.userId(), req.need("id")))));
        r.main("GET", "bill/assetsBillList", this::assetsBillList);
        r.main("GET", "bill/assetsBillSummary", this::assetsBillSummary);
        r.main("POST", "bill/createUserAssets", this::createAssets);
        r.main("POST", "bill/updateAssetsBalance", this::updateBalance);
        r.main("GET", "bill/DelUserAssets", req -> {
            holdings.deleteMoneyAccount(account(req.userId(), req.need("id")));
            return Reply.ok();
        });

        r.main("GET", "bill/reimburseAccountList", this::reimburseList);
        r.main("GET", "bill/reimburseAccountDetail", this::reimburseDetail);
        r.main("POST", "bill/createReimburseAccount", this::createReimburse);
        r.main("POST", "bill/updateReimburseAccount", this::updateReimburse);
        r.main("GET", "bill/deleteReimburseAccount", this::deleteReimburse);
        r.main("POST", "bill/setBillReimburse", this::setBillReimburse);
        r.main("POST", "bill/confirmBillReimburse", req -> markBill(req, 1, 2, "只有待报销的账单可以确认报销"));
        r.main("POST", "bill/cancelBillReimburse", req -> markBill(req, -1, 0, "该账单没有报销记录"));
    }

    private static long id(String s, String what) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            throw StubException.fail(400, "参数格式错误: " + what);
        }
    }

    // ---- money accounts ----

    private Holdings.MoneyAccount account(long userId, String id) {
        Holdings.MoneyAccount a = holdings.moneyAccount(userId, id(id, "id"));
        if (a == null) throw StubException.fail(1, "资产不存在");
        return a;
    }

    private String iconName(Holdings.MoneyAccount a) {
        Ledger.Icon i = ledger.icon(a.iconId);
        return i == null ? "" : i.name();
    }

    private String groupName(Holdings.MoneyAccount a) {
        Ledger.Icon i = ledger.icon(a.iconId);
        return i == null ? "其他" : i.groupName();
    }

    private Map<String, Object> detail(Req req, Holdings.MoneyAccount a) {
        return Json.map(
                "id", Long.toString(a.id),
                "iconUrl", ledger.iconUrl(req.baseUrl(), a.iconId),
                "assetsName", a.name,
                "balance", holdings.balance(a).floatValue(),
                "groupName", groupName(a),
                "iconName", iconName(a),
                "comment", a.comment,
                "isUse", a.isUse);
    }

    /** One entry per catalogue group that has accounts, in catalogue order; total = Σ balances of the group. */
    private Reply assetsList(Req req) {
        Map<String, List<Holdings.MoneyAccount>> groups = new LinkedHashMap<>();
        for (Ledger.Icon i : ledger.icons(1)) groups.putIfAbsent(i.groupName(), new ArrayList<>());
        for (Holdings.MoneyAccount a : holdings.moneyAccounts(req.userId())) {
            groups.computeIfAbsent(groupName(a), k -> new ArrayList<>()).add(a);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        groups.forEach((name, list) -> {
            if (list.isEmpty()) return;
            BigDecimal total = BigDecimal.ZERO;
            List<Map<String, Object>> items = new ArrayList<>();
            for (Holdings.MoneyAccount a : list) {
                BigDecimal bal = holdings.balance(a);
                total = total.add(bal);
                items.add(Json.map("id", Long.toString(a.id), "iconUrl", ledger.iconUrl(req.baseUrl(), a.iconId),
                        "assetsName", a.name, "balance", Ledger.money(bal)));
            }
            out.add(Json.map("groupName", name, "total", Ledger.money(total), "count", list.size(), "itemList", items));
        });
        return Reply.ok(out);
    }

    /**
     * AssetsTolData: total = Σ of the positive balances (assets), expenses = Σ of the negative balances as
     * a positive number (liabilities: a credit card or loan account runs negative), income = net worth.
     */
    private Reply assetsSummary(Req req) {
        BigDecimal assets = BigDecimal.ZERO;
        BigDecimal debts = BigDecimal.ZERO;
        for (Holdings.MoneyAccount a : holdings.moneyAccounts(req.userId())) {
            BigDecimal b = holdings.balance(a);
            if (b.signum() >= 0) assets = assets.add(b);
            else debts = debts.add(b.negate());
        }
        return Reply.ok(Json.map("expenses", Ledger.money(debts), "total", Ledger.money(assets),
                "income", Ledger.money(assets.subtract(debts))));
    }

    /**
     * The account's bills and adjustments of the period, one group per day, newest first, paged over days; a
     * day's income and expenses are its bills' (adjustments only move the balance).
     */
    private Reply assetsBillList(Req req) {
        Holdings.MoneyAccount a = account(req.userId(), req.need("assetsId"));
        Ledger.Period p = Ledger.period(req.qInt("dateType", 1), req.need("dateStr"));
        record Row(long time, Map<String, Object> item, int type, BigDecimal amount) {}
        Map<String, List<Row>> days = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
        User owner = store.user(a.userId);
        for (Ledger.Bill b : holdings.accountBills(a)) {
            if (!p.contains(ledger.localDate(b.billTime))) continue;
            Map<String, Object> base = ledger.billItem(b, req.baseUrl());
            Map<String, Object> item = Json.map("amount", Ledger.signed(b), "comment", b.comment, "isBalance", false,
                    "iconUrl", base.get("iconUrl"), "iconName", base.get("iconName"), "nickname", base.get("nickname"),
                    "assetsName", a.name, "assetsId", Long.toString(a.id), "billType", b.billType, "id", Long.toString(b.id));
            days.computeIfAbsent(ledger.date(b.billTime), k -> new ArrayList<>()).add(new Row(b.billTime, item, b.billType, b.amount));
        }
        for (Holdings.Adjustment x : holdings.adjustments(a)) {
            if (!p.contains(ledger.localDate(x.timeSeconds()))) continue;
            int type = x.delta().signum() >= 0 ? Ledger.INCOME : Ledger.EXPENSE;
            Map<String, Object> item = Json.map("amount", (type == Ledger.EXPENSE ? "-" : "") + Ledger.money(x.delta().abs()),
                    "comment", "余额调整", "isBalance", true, "iconUrl", ledger.iconUrl(req.baseUrl(), a.iconId),
                    "iconName", "余额调整", "nickname", owner == null ? "" : owner.nickname, "assetsName", a.name,
                    "assetsId", Long.toString(a.id), "billType", type, "id", Long.toString(x.id()));
            days.computeIfAbsent(ledger.date(x.timeSeconds()), k -> new ArrayList<>()).add(new Row(x.timeSeconds(), item, type, x.delta().abs()));
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        days.forEach((day, rows) -> {
            rows.sort((u, v) -> Long.compare(v.time(), u.time()));
            BigDecimal in = BigDecimal.ZERO;
            BigDecimal out = BigDecimal.ZERO;
            for (Row row : rows) {
                if (Boolean.TRUE.equals(row.item().get("isBalance"))) continue;
                if (row.type() == Ledger.INCOME) in = in.add(row.amount());
                else out = out.add(row.amount());
            }
            groups.add(Json.map("billDate", day, "expenses", Ledger.money(out), "income", Ledger.money(in),
                    "itemList", rows.stream().map(Row::item).toList()));
        });
        return Reply.page(groups, req.pageNo(), req.pageSize(31));
    }

    /** BillTolData of the account's bills in the period (adjustments are not income or expense). */
    private Reply assetsBillSummary(Req req) {
        Holdings.MoneyAccount a = account(req.userId(), req.need("assetsId"));
        Ledger.Period p = Ledger.period(req.qInt("dateType", 1), req.need("dateStr"));
        List<Ledger.Bill> bills = holdings.accountBills(a).stream().filter(b -> p.contains(ledger.localDate(b.billTime))).toList();
        BigDecimal in = Ledger.sum(bills, Ledger.INCOME);
        BigDecimal out = Ledger.sum(bills, Ledger.EXPENSE);
        return Reply.ok(Json.map("expenses", Ledger.money(out), "income", Ledger.money(in),
                "dayExpenses", Ledger.money(Ledger.perDay(out, ledger.days(p))), "date", req.need("dateStr"),
                "balance", Ledger.money(in.subtract(out))));
    }

    /** AssetsRepose{groupId, labelId, balance, assetsName}: the type must be a money-account icon of that group. */
    private Reply createAssets(Req req) {
        long userId = req.userId();
        JsonObject b = req.json();
        String name = Json.str(b, "assetsName", "").trim();
        if (name.isEmpty()) return Reply.fail(1, "请输入账户名称");
        if (name.length() > 20) return Reply.fail(1, "账户名称不能超过20个字符");
        Ledger.Icon icon = ledger.icon(Json.str(b, "labelId", ""));
        if (icon == null || icon.groupType() != 1 || !icon.groupId().equals(Json.str(b, "groupId", icon.groupId()))) {
            return Reply.fail(1, "资产类型不存在");
        }
        BigDecimal opening;
        try {
            opening = new BigDecimal(Json.str(b, "balance", "0").trim()).setScale(2, java.math.RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return Reply.fail(1, "请输入正确的余额");
        }
        holdings.addMoneyAccount(userId, icon.groupId(), icon.id(), name, opening);
        return Reply.ok();
    }

    /** {id, amount}: the account's balance becomes amount. */
    private Reply updateBalance(Req req) {
        JsonObject b = req.json();
        Holdings.MoneyAccount a = account(req.userId(), Json.str(b, "id", ""));
        BigDecimal target;
        try {
            target = new BigDecimal(Json.str(b, "amount", "").trim()).setScale(2, java.math.RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return Reply.fail(1, "请输入正确的金额");
        }
        holdings.setBalance(a, target);
        return Reply.ok();
    }

    // ---- reimbursement ----

    private Holdings.ReimburseAccount reimburse(long userId, String id) {
        Holdings.ReimburseAccount a = holdings.reimburseAccount(userId, id(id, "id"));
        if (a == null) throw StubException.fail(1, "报销账户不存在");
        return a;
    }

    private Map<String, Object> sums(Holdings.ReimburseAccount a, List<Ledger.Bill> bills) {
        Ledger.Book book = ledger.book(a.userId, a.bookId);
        BigDecimal pending = Holdings.sumByStatus(bills, 1);
        BigDecimal done = Holdings.sumByStatus(bills, 2);
        return Json.map(
                "id", Long.toString(a.id),
                "accountName", a.name,
                "remark", a.remark,
                "userAccountBookId", Long.toString(a.bookId),
                "pendingAmount", Ledger.money(pending),
                "reimbursedAmount", Ledger.money(done),
                "totalAmount", Ledger.money(pending.add(done)),
                "accountBookName", book == null ? "" : book.name);
    }

    private Reply reimburseList(Req req) {
        List<Map<String, Object>> list = new ArrayList<>();
        BigDecimal pending = BigDecimal.ZERO;
        BigDecimal done = BigDecimal.ZERO;
        for (Holdings.ReimburseAccount a : holdings.reimburseAccounts(req.userId())) {
            List<Ledger.Bill> bills = holdings.reimburseBills(a);
            pending = pending.add(Holdings.sumByStatus(bills, 1));
            done = done.add(Holdings.sumByStatus(bills, 2));
            list.add(sums(a, bills));
        }
        return Reply.ok(Json.map("list", list, "totalPendingAmount", Ledger.money(pending),
                "totalReimbursedAmount", Ledger.money(done)));
    }

    private Reply reimburseDetail(Req req) {
        Holdings.ReimburseAccount a = reimburse(req.userId(), req.need("id"));
        List<Ledger.Bill> bills = holdings.reimburseBills(a);
        Map<String, Object> out = sums(a, bills);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Ledger.Bill b : Reply.slice(bills, req.pageNo(), req.pageSize(1000))) {
            Map<String, Object> item = ledger.billItem(b, req.baseUrl());
            Ledger.Book book = ledger.book(b.userId, b.bookId);
            Ledger.Label label = ledger.label(b.labelId);
            Ledger.Label parent = label == null || label.parentId == 0 ? null : ledger.label(label.parentId);
            rows.add(Json.map("id", Long.toString(b.id), "amount", Ledger.money(b.amount), "iconName", item.get("iconName"),
                    "iconUrl", item.get("iconUrl"), "billTime", ledger.dateTime(b.billTime), "reimburseStatus", b.reimburseStatus,
                    "comment", b.comment, "accountBookName", book == null ? "" : book.name,
                    "categoryName", parent == null ? "" : parent.name));
        }
        out.put("bills", rows);
        out.put("billTotal", Integer.toString(bills.size()));
        return Reply.ok(out);
    }

    private static String checkedName(JsonObject b) {
        String name = Json.str(b, "accountName", "").trim();
        if (name.isEmpty()) throw StubException.fail(1, "账户名称不能为空");
        if (name.length() > 20) throw StubException.fail(1, "账户名称不能超过20个字符");
        return name;
    }

    /** {accountName, remark, userAccountBookId}: data is the new account's id. */
    private Reply createReimburse(Req req) {
        long userId = req.userId();
        JsonObject b = req.json();
        String name = checkedName(b);
        Ledger.Book book = ledger.book(userId, Json.longv(b, "userAccountBookId", -1));
        if (book == null) return Reply.fail(1, "请选择关联账本");
        boolean taken = holdings.reimburseAccounts(userId).stream().anyMatch(a -> a.name.equals(name));
        if (taken) return Reply.fail(1, "报销账户名称已存在");
        return Reply.ok(Long.toString(holdings.addReimburseAccount(userId, book.id, name, Json.str(b, "remark", "").trim()).id));
    }

    /** {id, accountName, remark}: the linked book does not change. */
    private Reply updateReimburse(Req req) {
        long userId = req.userId();
        JsonObject b = req.json();
        Holdings.ReimburseAccount a = reimburse(userId, Json.str(b, "id", ""));
        String name = checkedName(b);
        boolean taken = holdings.reimburseAccounts(userId).stream().anyMatch(x -> x.id != a.id && x.name.equals(name));
        if (taken) return Reply.fail(1, "报销账户名称已存在");
        a.name = name;
        a.remark = Json.str(b, "remark", "").trim();
        return Reply.ok();
    }

    /** An account with linked bills is kept (the app says so in its confirmation). */
    private Reply deleteReimburse(Req req) {
        Holdings.ReimburseAccount a = reimburse(req.userId(), req.need("id"));
        if (!holdings.reimburseBills(a).isEmpty()) return Reply.fail(1, "账户下有关联账单，无法删除");
        holdings.deleteReimburseAccount(a);
        return Reply.ok();
    }

    private Ledger.Bill ownBill(long userId, String id) {
        Ledger.Bill b = ledger.bill(id(id, "billId"));
        if (b == null || b.userId != userId) throw StubException.fail(1, "账单不存在");
        return b;
    }

    /** {billId, reimburseAccountId}: an expense of the account's book becomes pending. */
    private Reply setBillReimburse(Req req) {
        long userId = req.userId();
        JsonObject body = req.json();
        Ledger.Bill b = ownBill(userId, Json.str(body, "billId", ""));
        Holdings.ReimburseAccount a = reimburse(userId, Json.str(body, "reimburseAccountId", ""));
        if (b.billType != Ledger.EXPENSE) return Reply.fail(1, "只有支出账单可以报销");
        if (b.bookId != a.bookId) return Reply.fail(1, "账单与报销账户不在同一账本");
        b.reimburseAccountId = a.id;
        b.reimburseStatus = 1;
        return Reply.ok();
    }

    /** {billId}: from status {@code from} (-1 any linked status) to {@code to}; 0 also unlinks the account. */
    private Reply markBill(Req req, int from, int to, String refusal) {
        Ledger.Bill b = ownBill(req.userId(), Json.str(req.json(), "billId", ""));
        if (b.reimburseStatus == 0 || (from >= 0 && b.reimburseStatus != from)) return Reply.fail(1, refusal);
        b.reimburseStatus = to;
        if (to == 0) b.reimburseAccountId = null;
        return Reply.ok();
    }
}
