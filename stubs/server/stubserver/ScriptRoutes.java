// Part of the stand-in server for tests and local runs (not the real backend): the automation-script host.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The script token (main host {@code v1/user/autoScriptGetToken}) and the script host ({@code /api/v1/scripts},
 * {@code /api/v1/ai/generate-script}): the public library comes from seed/scripts.json, personal scripts
 * are kept per user. Script-host replies are flat {success, code, message, data, timestamp}.
 * "AI" generation is a template: the app named in the intent picks the app's order pages and the steps
 * that read them and push the orders as bills (no model is asked).
 */
public final class ScriptRoutes implements Routes {
    static final long TOKEN_TTL_SECONDS = 7200;

    /** App named in an intent: its name, package, channel (PlatformType) and the label of its order page. */
    private record App(String name, String packageName, int channel, String ordersLabel) {}

    private static final List<App> APPS = List.of(
            new App("淘宝", "com.taobao.taobao", 3, "我的订单"),
            new App("京东", "com.jingdong.app.mall", 4, "我的订单"),
            new App("美团", "com.sankuai.meituan", 5, "订单"),
            new App("饿了么", "me.ele", 6, "订单"),
            new App("抖音", "com.ss.android.ugc.aweme", 7, "我的订单"),
            new App("拼多多", "com.xunmeng.pinduoduo", 8, "我的订单"));

    private final Store store;
    private final Seed seed;
    /** Personal scripts by id (the user is the script's userId); public ones are the seed's. */
    private final Map<Long, JsonObject> personal = new LinkedHashMap<>();
    private final Set<Long> tokenIssued = new HashSet<>();

    public ScriptRoutes(StubServer server) {
        this.store = server.store();
        this.seed = server.seed();
        store.addUserDeletedListener(userId -> personal.values().removeIf(s -> Json.longv(s, "userId", 0) == userId));
    }

    @Override
    public void register(Router r) {
        r.main("GET", "user/autoScriptGetToken", this::token);
        r.get(Router.SCRIPT + "scripts", this::list);
        r.post(Router.SCRIPT + "scripts", this::create);
        r.get(Router.SCRIPT + "scripts/{id}", this::detail);
        r.add("PUT", Router.SCRIPT + "scripts/{id}", this::update);
        r.add("DELETE", Router.SCRIPT + "scripts/{id}", this::delete);
        r.post(Router.SCRIPT + "ai/generate-script", this::generate);
        r.post(Router.SCRIPT + "third-party/bills", this::thirdPartyBills);
    }

    // ---- token ----

    /** data is a JSON string of ScriptTokenResponse{success, code, message, data{token, user, isNewUser, expiresIn}, timestamp}. */
    private Reply token(Req req) {
        User u = req.user();
        Store.ScriptToken t = store.issueScriptToken(u.id, TOKEN_TTL_SECONDS);
        boolean isNew = tokenIssued.add(u.id);
        Map<String, Object> user = Json.map("id", u.id, "username", u.nickname, "email", u.inviteCode.toLowerCase() + "@users.stub",
                "role", "user", "status", "active", "tenantId", 1,
                "createdAt", store.dateTime(u.createdAt), "updatedAt", store.dateTime(store.now()));
        Map<String, Object> inner = Json.map("success", true, "code", 0, "message", "success",
                "data", Json.map("token", t.token(), "user", user, "isNewUser", isNew, "expiresIn", TOKEN_TTL_SECONDS),
                "timestamp", store.now());
        return Reply.ok(Json.write(inner));
    }

    // ---- scripts ----

    private Reply list(Req req) {
        long userId = req.scriptUserId();
        String library = req.q("libraryType", "personal");
        List<JsonObject> all;
        if (library.equals("public")) {
            all = publicScripts();
        } else if (library.equals("personal")) {
            all = personal.values().stream().filter(s -> Json.longv(s, "userId", 0) == userId)
                    .sorted(Comparator.comparingLong((JsonObject s) -> Json.longv(s, "id", 0)).reversed()).toList();
        } else {
            return flat(1, "libraryType 只能是 personal 或 public", null);
        }
        int page = req.pageNo();
        int size = req.pageSize(20);
        List<Map<String, Object>> items = Reply.slice(all, page, size).stream().map(this::item).toList();
        return flat(0, "success", Json.map("total", all.size(), "page", page, "pageSize", size, "data", items));
    }

    /** ScriptItem: every field present (the client's model has no defaults). */
    private Map<String, Object> item(JsonObject s) {
        JsonElement tags = s.get("tags");
        return Json.map("id", Json.longv(s, "id", 0), "name", Json.str(s, "name", ""), "description", Json.str(s, "description", ""),
                "version", Json.str(s, "version", "1.0.0"), "author", Json.str(s, "author", ""),
                "executionMode", Json.str(s, "executionMode", "sequential"), "category", Json.str(s, "category", ""),
                "tags", tags == null || tags.isJsonNull() ? new JsonArray() : tags, "libraryType", Json.str(s, "libraryType", "personal"),
                "executionCount", Json.longv(s, "executionCount", 0), "successCount", Json.longv(s, "successCount", 0),
                "createdAt", Json.str(s, "createdAt", ""), "updatedAt", Json.str(s, "updatedAt", ""));
    }

    private List<JsonObject> publicScripts() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.arr("scripts.json", "public")) {
            JsonObject s = e.getAsJsonObject();
            s.addProperty("libraryType", "public");
            out.add(s);
        }
        return out;
    }

    private JsonObject find(long userId, String id) {
        long sid;
        try {
            sid = Long.parseLong(id);
        } catch (NumberFormatException e) {
            throw StubException.fail(1, "脚本不存在");
        }
        JsonObject s = personal.get(sid);
        if (s != null && Json.longv(s, "userId", 0) == userId) return s;
        for (JsonObject p : publicScripts()) if (Json.longv(p, "id", 0) == sid) return p;
        throw StubException.fail(1, "脚本不存在");
    }

    private Reply detail(Req req) {
        return flat(0, "success", find(req.scriptUserId(), req.path("id")));
    }

    /** A new personal script from a ScriptDetail body (name and at least one step required). */
    private Reply create(Req req) {
        long userId = req.scriptUserId();
        JsonObject body = req.json();
        String problem = check(body);
        if (problem != null) return flat(1, problem, null);
        JsonObject s = body.deepCopy();
        long id = store.nextId();
        s.addProperty("id", id);
        s.addProperty("userId", userId);
        s.addProperty("libraryType", "personal");
        s.addProperty("executionCount", 0);
        s.addProperty("successCount", 0);
        String now = store.dateTime(store.now());
        s.addProperty("createdAt", now);
        s.addProperty("updatedAt", now);
        if (!Json.has(s, "version")) s.addProperty("version", "1.0.0");
        personal.put(id, s);
        return flat(0, "success", s);
    }

    private Reply update(Req req) {
        long userId = req.scriptUserId();
        JsonObject old = find(userId, req.path("id"));
        if (!old.get("libraryType").getAsString().equals("personal")) return flat(1, "公共脚本不能修改", null);
        JsonObject body = req.json();
        String problem = check(body);
        if (problem != null) return flat(1, problem, null);
        for (String k : List.of("name", "description", "version", "executionMode", "vars", "images", "steps", "category", "tags")) {
            if (body.has(k)) old.add(k, body.get(k));
        }
        old.addProperty("updatedAt", store.dateTime(store.now()));
        return flat(0, "success", old);
    }

    private Reply delete(Req req) {
        long userId = req.scriptUserId();
        JsonObject s = find(userId, req.path("id"));
        if (!s.get("libraryType").getAsString().equals("personal")) return flat(1, "公共脚本不能删除", null);
        personal.remove(Json.longv(s, "id", 0));
        return flat(0, "success", Json.map("id", Json.longv(s, "id", 0)));
    }

    private static String check(JsonObject s) {
        if (Json.str(s, "name", "").isBlank()) return "脚本名称不能为空";
        if (!s.has("steps") || !s.get("steps").isJsonArray() || s.getAsJsonArray("steps").isEmpty()) return "脚本至少需要一个步骤";
        return null;
    }

    // ---- bills a script collected ----

    /**
     * {channel, bills:[{amount, billTime (epoch s), comment, transactionNo}]}: booked as expenses into the
     * default book (category 购物, else the first expense category); an order already booked (same
     * transactionNo) is skipped.
     */
    private Reply thirdPartyBills(Req req) {
        long userId = req.scriptUserId();
        JsonObject b = req.json();
        int channel = Json.intv(b, "channel", 0);
        JsonArray bills = b.has("bills") && b.get("bills").isJsonArray() ? b.getAsJsonArray("bills") : new JsonArray();
        Ledger ledger = store.ledger();
        Ledger.Book book = ledger.defaultBook(userId);
        Ledger.Label label = ledger.labels(book.id).stream().filter(l -> l.bindType == Ledger.EXPENSE && l.name.equals("购物")).findFirst()
                .orElse(ledger.labels(book.id).stream().filter(l -> l.bindType == Ledger.EXPENSE).findFirst().orElse(null));
        if (label == null) return Reply.fail(1, "账本没有支出分类");
        int booked = 0;
        int skipped = 0;
        for (JsonElement e : bills) {
            JsonObject o = e.getAsJsonObject();
            java.math.BigDecimal amount;
            try {
                amount = new java.math.BigDecimal(Json.str(o, "amount", "").trim()).abs();
            } catch (NumberFormatException ex) {
                skipped++;
                continue;
            }
            String no = Json.str(o, "transactionNo", "");
            if (amount.signum() == 0 || (!no.isEmpty() && !ledger.bills(userId, x -> x.transactionNo.equals(no)).isEmpty())) {
                skipped++;
                continue;
            }
            Ledger.Bill bill = ledger.addBill(userId, book.id, label.id, Ledger.EXPENSE, amount,
                    Json.longv(o, "billTime", store.now() / 1000), Json.str(o, "comment", ""), channel, "auto");
            bill.transactionNo = no;
            booked++;
        }
        // The client reads ResponseData<Unit>: the counts travel in the message.
        return Reply.envelope(0, "已记账 " + booked + " 笔，跳过 " + skipped + " 笔", "", null);
    }

    // ---- generation ----

    /** AiGenerateScriptRequest{intent, context?, aiConfig?} -> data{script, confidence, explanation, error}. */
    private Reply generate(Req req) {
        req.scriptUserId();
        String intent = Json.str(req.json(), "intent", "").trim();
        if (intent.isEmpty()) return flat(0, "success", Json.map("script", null, "confidence", 0, "explanation", null, "error", "请描述你想让脚本做什么"));
        App app = APPS.stream().filter(a -> intent.contains(a.name())).findFirst().orElse(null);
        if (app == null) {
            return flat(0, "success", Json.map("script", null, "confidence", 0, "explanation", null,
                    "error", "暂时只能生成从 App 读取订单记账的脚本，请说明是哪个 App，例如：同步京东订单"));
        }
        boolean recent = intent.contains("最近") || intent.contains("今天") || intent.contains("本月");
        List<Map<String, Object>> steps = new ArrayList<>();
        steps.add(step("launchApp", "打开" + app.name(), Json.map("package", app.packageName())));
        steps.add(step("wait", "等待页面加载", Json.map("ms", "3000")));
        steps.add(step("click", "进入「我的」", Json.map("text", "我的", "mode", "COMPATIBLE")));
        steps.add(step("click", "打开「" + app.ordersLabel() + "」", Json.map("text", app.ordersLabel(), "mode", "COMPATIBLE")));
        steps.add(step("pageText", "读取订单列表", Json.map("pages", recent ? "1" : "3")));
        steps.add(step("pushBillData", "把订单记为账单", Json.map("channel", Integer.toString(app.channel()))));
        Map<String, Object> script = Json.map("name", app.name() + "订单记账", "description", "从" + app.name() + "订单页读取" + (recent ? "最近的" : "") + "订单并记为账单",
                "version", "1.0.0", "author", "AI", "executionMode", "sequential", "vars", Json.map(), "images", Json.map(),
                "steps", steps, "category", "订单同步", "tags", List.of(app.name(), "订单"), "libraryType", "personal");
        String explanation = "已生成脚本「" + app.name() + "订单记账」，共 " + steps.size() + " 步：打开" + app.name() + "，进入"
                + app.ordersLabel() + "，读取订单后记为账单。";
        return flat(0, "success", Json.map("script", script, "confidence", 0.8, "explanation", explanation, "error", null));
    }

    private static Map<String, Object> step(String action, String description, Map<String, Object> params) {
        return Json.map("action", action, "description", description, "params", params, "onSuccess", List.of(), "onFailure", List.of());
    }

    private Reply flat(int code, String message, Object data) {
        return Reply.flat(Json.map("success", code == 0, "code", code, "message", message, "data", data, "timestamp", store.now()));
    }
}
