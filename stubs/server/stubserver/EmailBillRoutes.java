// Part of the stand-in server for tests and local runs (not the real backend): e-mail bill import (邮箱记账).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The mailbox is a third-party service, so this is a plain stand-in: every user has an address
 * (emailbill/account), no mail arrives by itself, and POST /__stub/emailbill puts a statement in
 * (body: to = the address or the phone number, channel 1 WeChat / 2 Alipay, sender, subject,
 * fileName, password (the zip password; empty = not encrypted), statement = the CSV those apps
 * export). A statement with a password waits in status 10 until emailbill/bills/decrypt gets it;
 * the rows are then read like an exported statement: every 支出/收入 row is booked into the
 * default book as an e-mail bill (channel of the statement), rows already imported (same
 * transaction number) and rows that are neither are skipped. Status 30 = imported, 40 = nothing
 * could be read. The imported rows are the statement's preview bills (signed amounts).
 */
public final class EmailBillRoutes implements Routes {
    private static final String FILE = "emailbill.json";
    private static final DateTimeFormatter[] TIME = {
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"), DateTimeFormatter.ofPattern("yyyy/M/d H:mm:ss"),
            DateTimeFormatter.ofPattern("yyyy/M/d H:mm"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")};

    /** One received statement. */
    static final class Item {
        final String id;
        final long userId;
        final int channel;
        final String sender;
        final String subject;
        final String fileName;
        final String password;
        final byte[] statement;
        final long receivedAt;
        int status;
        String failReason = "";
        int parseCount;
        int importCount;
        int skipCount;
        String skipReason = "";
        final List<Map<String, Object>> preview = new ArrayList<>();
        final List<Long> wrongPasswordTimes = new ArrayList<>();

        Item(String id, long userId, int channel, String sender, String subject, String fileName, String password,
             byte[] statement, long receivedAt) {
            this.id = id;
            this.userId = userId;
            this.channel = channel;
            this.sender = sender;
            this.subject = subject;
            this.fileName = fileName;
            this.password = password;
            this.statement = statement;
            this.receivedAt = receivedAt;
        }
    }

    private final Store store;
    private final JsonObject seed;
    private final Map<String, Item> items = new LinkedHashMap<>();
    private final Map<Long, String> shortCodes = new HashMap<>();

    public EmailBillRoutes(StubServer server) {
        this.store = server.store();
        this.seed = server.seed().obj(FILE);
        store.addUserDeletedListener(userId -> {
            items.values().removeIf(i -> i.userId == userId);
            shortCodes.remove(userId);
        });
    }

    @Override
    public void register(Router r) {
        r.main("GET", "emailbill/account", this::account);
        r.main("GET", "emailbill/pageConfig", req -> {
            req.userId();
            return Reply.ok(seed.getAsJsonObject("pageConfig"));
        });
        r.main("GET", "allEmailBillExample", req -> Reply.ok(seed.getAsJsonObject("tutorials")));
        r.main("GET", "emailbill/bills", this::list);
        r.main("GET", "emailbill/bills/{id}", this::detail);
        r.main("POST", "emailbill/bills/decrypt", this::decrypt);
        r.post("/__stub/emailbill", this::receive);
    }

    // ---- mailbox ----

    private String address(User u) {
        return u.inviteCode.toLowerCase() + "@" + Json.str(seed, "mailDomain", "bills.stub");
    }

    private Reply account(Req req) {
        User u = req.user();
        String code = shortCodes.computeIfAbsent(u.id, k -> store.randomHex(3).toUpperCase());
        return Reply.ok(Json.map("email", address(u), "shortCode", code, "createdAt", u.createdAt / 1000, "tipsUrl", ""));
    }

    /** Test hook: a statement arrives in a user's mailbox. */
    private Reply receive(Req req) {
        JsonObject b = req.json();
        String to = Json.str(b, "to", "").trim();
        User user = null;
        for (User u : store.users()) if (to.equalsIgnoreCase(address(u)) || to.equals(u.mobilePhone)) user = u;
        if (user == null) throw StubException.http(400, 400, "没有这个邮箱: " + to);
        String statement = Json.str(b, "statement", "");
        Item item = new Item(Long.toString(store.nextId()), user.id, Json.intv(b, "channel", 0), Json.str(b, "sender", ""),
                Json.str(b, "subject", ""), Json.str(b, "fileName", ""), Json.str(b, "password", ""),
                statement.getBytes(StandardCharsets.UTF_8), store.now() / 1000);
        items.put(item.id, item);
        if (item.password.isEmpty()) read(item);
        else item.status = 10;
        return Reply.ok(itemView(item));
    }

    // ---- list and detail ----

    private Reply list(Req req) {
        long userId = req.userId();
        int status = req.qInt("status", 0);
        String channel = req.q("channel");
        List<Item> mine = new ArrayList<>();
        for (Item i : items.values()) {
            if (i.userId != userId) continue;
            if (status != 0 && i.status != status) continue;
            if (channel != null && !channel.isBlank() && !channel.trim().equals(Integer.toString(i.channel))) continue;
            mine.add(i);
        }
        mine.sort(Comparator.comparingLong((Item i) -> i.receivedAt).thenComparing(i -> Long.parseLong(i.id)).reversed());
        List<Item> page = Reply.slice(mine, req.pageNo(), req.pageSize(20));
        Map<String, List<Map<String, Object>>> byDate = new LinkedHashMap<>();
        for (Item i : page) byDate.computeIfAbsent(store.date(i.receivedAt * 1000), k -> new ArrayList<>()).add(itemView(i));
        List<Map<String, Object>> groups = new ArrayList<>();
        byDate.forEach((date, list) -> groups.add(Json.map("date", date, "items", list)));
        return Reply.ok(Json.map("total", mine.size(), "groups", groups), mine.size());
    }

    private Reply detail(Req req) {
        Item i = mine(req, req.path("id"));
        if (i == null) return Reply.fail(1, "账单不存在");
        Map<String, Object> view = itemView(i);
        view.put("sender", i.sender);
        view.put("fileSize", i.statement.length);
        view.put("skipCount", i.skipCount);
        view.put("skipReason", i.skipReason);
        view.put("auth", auth(i));
        view.put("previewBills", Reply.slice(i.preview, req.pageNo(), req.pageSize(20)));
        return Reply.ok(view, i.preview.size());
    }

    private Map<String, Object> itemView(Item i) {
        JsonObject st = Json.objOrEmpty(seed.getAsJsonObject("status"), Integer.toString(i.status));
        return new LinkedHashMap<>(Json.map("id", i.id, "channel", i.channel, "channelName", channelName(i.channel),
                "fileName", i.fileName, "parseCount", i.parseCount, "importCount", i.importCount, "status", i.status,
                "statusText", Json.str(st, "text", ""), "buttonText", Json.str(st, "button", ""), "failReason", i.failReason,
                "receivedAt", i.receivedAt, "subject", i.subject));
    }

    /** SPF/DKIM/DMARC as the stand-in judges them: the sender's domain is one the channel sends from. */
    private Map<String, Object> auth(Item i) {
        String domain = i.sender.contains("@") ? i.sender.substring(i.sender.indexOf('@') + 1).toLowerCase() : "";
        boolean pass = false;
        JsonArray trusted = seed.getAsJsonObject("trustedSenders").getAsJsonArray(Integer.toString(i.channel));
        if (trusted != null) for (JsonElement e : trusted) pass |= domain.equals(e.getAsString());
        return Json.map("spfPass", pass, "dkimPass", pass, "dmarcPass", pass, "summary", pass ? "发件人已验证" : "发件人未验证");
    }

    private String channelName(int channel) {
        return Json.str(seed.getAsJsonObject("channelNames"), Integer.toString(channel), "其他");
    }

    private Item mine(Req req, String id) {
        long userId = req.userId();
        Item i = id == null ? null : items.get(id.trim());
        return i != null && i.userId == userId ? i : null;
    }

    // ---- decrypt and import ----

    /** {id, password, system}: 409 unless the statement waits for its password, 429 after too many wrong ones. */
    private Reply decrypt(Req req) {
        JsonObject b = req.json();
        Item i = mine(req, Json.str(b, "id", ""));
        if (i == null) throw StubException.http(400, 400, "账单不存在");
        if (i.status != 10) throw StubException.http(409, 409, "当前状态不允许解压");
        long window = Json.longv(seed, "wrongPasswordWindowMinutes", 10) * 60_000L;
        i.wrongPasswordTimes.removeIf(t -> store.now() - t > window);
        if (i.wrongPasswordTimes.size() >= Json.intv(seed, "maxWrongPasswords", 5)) {
            throw StubException.http(429, 429, "操作过于频繁，请稍后再试");
        }
        if (!i.password.equals(Json.str(b, "password", ""))) {
            i.wrongPasswordTimes.add(store.now());
            i.failReason = "解压密码错误，请重新输入";
        } else {
            read(i);
        }
        return Reply.ok(Json.map("id", i.id, "status", 20, "statusText", Json.str(
                        Json.objOrEmpty(seed.getAsJsonObject("status"), "20"), "text", ""),
                "estimatedSeconds", Json.intv(seed, "estimatedSeconds", 5)));
    }

    /** Reads the statement's rows and books them; status 30, or 40 when no row could be read. */
    private void read(Item i) {
        Ledger ledger = store.ledger();
        i.failReason = "";
        List<List<String>> rows = StatementImport.csv(new String(i.statement, StandardCharsets.UTF_8).replace("\uFEFF", ""));
        int header = -1;
        for (int r = 0; r < rows.size() && header < 0; r++) {
            if (index(rows.get(r), "交易时间") >= 0 && index(rows.get(r), "收/支") >= 0) header = r;
        }
        if (header < 0) {
            i.status = 40;
            i.failReason = "未识别到账单数据";
            return;
        }
        List<String> h = rows.get(header);
        int cTime = index(h, "交易时间");
        int cDir = index(h, "收/支");
        int cAmount = first(h, "金额(元)", "金额（元）", "金额");
        int cKind = first(h, "交易类型", "交易分类");
        int cParty = index(h, "交易对方");
        int cGoods = first(h, "商品", "商品说明", "商品名称");
        int cNo = first(h, "交易单号", "交易订单号", "交易号");
        Ledger.Book book = ledger.defaultBook(i.userId);
        Set<String> seen = new HashSet<>();
        for (Ledger.Bill bill : ledger.bills(i.userId, bl -> !bl.transactionNo.isEmpty())) seen.add(bill.channel + ":" + bill.transactionNo);
        Set<String> reasons = new java.util.LinkedHashSet<>();
        for (int r = header + 1; r < rows.size(); r++) {
            List<String> row = rows.get(r);
            if (row.size() <= Math.max(cTime, Math.max(cDir, cAmount)) || row.stream().allMatch(String::isBlank)) continue;
            i.parseCount++;
            String dir = row.get(cDir).trim();
            int billType = dir.equals("支出") ? Ledger.EXPENSE : dir.equals("收入") ? Ledger.INCOME : 0;
            LocalDateTime time = time(row.get(cTime));
            BigDecimal amount = amount(row.get(cAmount));
            String no = cNo < 0 ? "" : row.get(cNo).trim();
            String skip = billType == 0 ? "不计收支" : time == null || amount == null || amount.signum() <= 0 ? "无法识别"
                    : !no.isEmpty() && !seen.add(i.channel + ":" + no) ? "重复账单" : null;
            if (skip != null) {
                i.skipCount++;
                reasons.add(skip);
                continue;
            }
            String kind = cKind < 0 ? "" : row.get(cKind).trim();
            Ledger.Label label = label(ledger, book, billType, kind);
            String comment = join(cParty < 0 ? "" : row.get(cParty), cGoods < 0 ? "" : row.get(cGoods));
            Ledger.Bill bill = ledger.addBill(i.userId, book.id, label.id, billType, amount,
                    time.atZone(ledger.zone()).toEpochSecond(), comment, i.channel, "email");
            bill.transactionNo = no;
            i.importCount++;
            i.preview.add(Json.map("billTime", bill.billTime, "labelName", label.name, "comment", comment,
                    "billType", billType, "amount", (billType == Ledger.EXPENSE ? amount.negate() : amount).doubleValue()));
        }
        i.skipReason = String.join("、", reasons);
        if (i.importCount == 0 && i.parseCount == 0) {
            i.status = 40;
            i.failReason = "未识别到账单数据";
        } else {
            i.status = 30;
        }
    }

    private static Ledger.Label label(Ledger ledger, Ledger.Book book, int billType, String kind) {
        Ledger.Label fallback = null;
        for (Ledger.Label l : ledger.labels(book.id)) {
            if (l.bindType != billType || l.parentId != 0) continue;
            if (!kind.isEmpty() && l.name.equals(kind)) return l;
            if (fallback == null || l.name.startsWith("其他")) fallback = l;
        }
        if (fallback == null) throw StubException.fail(1, "账本中没有" + (billType == Ledger.EXPENSE ? "支出" : "收入") + "分类");
        return fallback;
    }

    private static String join(String... parts) {
        List<String> out = new ArrayList<>();
        for (String p : parts) {
            String v = p == null ? "" : p.trim();
            if (!v.isEmpty() && !v.equals("/")) out.add(v);
        }
        return String.join(" ", out);
    }

    private static LocalDateTime time(String raw) {
        for (DateTimeFormatter f : TIME) {
            try {
                return LocalDateTime.parse(raw.trim(), f);
            } catch (RuntimeException ignored) {
                // next pattern
            }
        }
        return null;
    }

    private static BigDecimal amount(String raw) {
        try {
            return new BigDecimal(raw.trim().replace("¥", "").replace("￥", "").replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int index(List<String> row, String name) {
        for (int c = 0; c < row.size(); c++) if (row.get(c).trim().equals(name)) return c;
        return -1;
    }

    private static int first(List<String> row, String... names) {
        for (String n : names) {
            int c = index(row, n);
            if (c >= 0) return c;
        }
        return -1;
    }
}
