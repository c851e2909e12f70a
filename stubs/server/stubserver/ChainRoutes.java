// Part of the stand-in server for tests and local runs (not the real backend): the chain ledger and trust levels.
package stubserver;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * A simulated chain ("长安链" notarisation): every bill gets a chain record the first time it is asked
 * for, with the SHA-256 hash of its content and a transaction id. The owner can grant a known user a view
 * for some seconds, transfer the record to a known user, or invalidate it; each action is kept as a
 * record. Heat = the grants on the owner's records. "我的资产" trust levels are counted from the bills'
 * sources: L1 (可信) e-mail and statement imports, L2 (待验) captured, OCR, video and AI bills, L3 (参考)
 * manual and timer bills.
 */
public final class ChainRoutes implements Routes {
    static final String PLATFORM = "长安链";

    private final Store store;
    private final Ledger ledger;
    private final Holdings holdings;

    public ChainRoutes(StubServer server) {
        this.store = server.store();
        this.ledger = store.ledger();
        this.holdings = store.holdings();
    }

    @Override
    public void register(Router r) {
        r.main("POST", "chain/createIdentity", this::createIdentity);
        r.main("GET", "chain/userAssets", this::userAssets);
        r.main("POST", "chain/getAssetDetail", this::assetDetail);
        r.main("POST", "chain/grantAsset", this::grant);
        r.main("POST", "chain/transferAsset", this::transfer);
        r.main("POST", "chain/invalidateAsset", this::invalidate);
        r.main("GET", "chain/userAssetAuthorizations", this::authorizations);
        r.main("GET", "chain/userAssetTransfers", this::transfers);
        r.main("GET", "chain/userAssetInvalidates", this::invalidations);
        r.main("POST", "chain/getOwnerActiveCount", req -> Reply.ok(Json.map("ownerActiveCount",
                holdings.ownedAssets(req.userId()).stream().filter(a -> !a.invalid).count())));
        r.main("POST", "chain/getOwnerTotalHeat", this::totalHeat);
        r.main("POST", "chain/getHeatStatDetail", this::heatDetail);

        r.main("GET", "myAsset/summary", this::summary);
        r.main("GET", "myAsset/l1List", this::l1List);
        r.main("GET", "myAsset/l2Flat", req -> flat(req, 2));
        r.main("GET", "myAsset/l3Flat", req -> flat(req, 3));
    }

    // ---- identity ----

    static String chainAddress(User u) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("chain:" + u.id).getBytes(StandardCharsets.UTF_8));
            return "0x" + HexFormat.of().formatHex(d).substring(0, 40);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Reply createIdentity(Req req) {
        User u = req.user();
        if (!u.isChainIdentity) {
            u.isChainIdentity = true;
            u.chainAddress = chainAddress(u);
        }
        return Reply.ok(Json.map("status", "SUCCESS", "chainAddress", u.chainAddress));
    }

    // ---- chain records ----

    private static String month(String queryDate) {
        return queryDate == null || queryDate.isBlank() ? null : queryDate.trim().substring(0, Math.min(7, queryDate.trim().length()));
    }

    private Map<String, Object> chainItem(Holdings.ChainAsset a, Ledger.Bill b) {
        Ledger.Label l = ledger.label(b.labelId);
        return Json.map(
                "assetId", a.assetId,
                "comment", b.comment,
                "amount", (b.billType == Ledger.EXPENSE ? b.amount.negate() : b.amount).doubleValue(),
                "billId", b.id,
                "billTime", ledger.dateTime(b.billTime),
                "channel", b.channel,
                "upChainDataStatus", "SUCCESS",
                "assetStatus", a.invalid ? 1 : 0,
                "completedAt", store.dateTime(a.completedAt),
                "billLabel", l == null ? "" : l.name);
    }

    /** The user's records by bill day, newest first; channel, month (queryDate yyyy-MM) and billType filter. */
    private Reply userAssets(Req req) {
        long userId = req.userId();
        Integer channel = req.q("channel") == null ? null : req.qInt("channel", 0);
        Integer billType = req.q("billType") == null ? null : req.qInt("billType", 0);
        String month = month(req.q("queryDate"));
        Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
        for (Holdings.ChainAsset a : holdings.ownedAssets(userId)) {
            Ledger.Bill b = ledger.bill(a.billId);
            if (channel != null && b.channel != channel) continue;
            if (billType != null && b.billType != billType) continue;
            String day = ledger.date(b.billTime);
            if (month != null && !day.startsWith(month)) continue;
            days.computeIfAbsent(day, k -> new ArrayList<>()).add(chainItem(a, b));
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        days.forEach((day, list) -> groups.add(Json.map("billDate", day, "list", list)));
        return Reply.page(groups, req.pageNo(), req.pageSize(10));
    }

    private Holdings.ChainAsset ownedAsset(long userId, JsonObject body) {
        Holdings.ChainAsset a = holdings.chainAssetOfBill(Json.longv(body, "billId", -1));
        if (a == null || a.ownerId != userId) throw StubException.fail(1, "资产不存在");
        return a;
    }

    private Reply assetDetail(Req req) {
        long userId = req.userId();
        Holdings.ChainAsset a = holdings.chainAssetOfBill(Json.longv(req.json(), "billId", -1));
        if (a == null) return Reply.fail(1, "凭证不存在");
        if (!holdings.canView(a, userId)) return Reply.fail(1, "无权查看该凭证");
        Ledger.Bill b = ledger.bill(a.billId);
        User owner = store.user(a.ownerId);
        Ledger.Label l = ledger.label(b.labelId);
        return Reply.ok(Json.map(
                "assetId", a.assetId, "contentHash", a.contentHash, "txId", a.txId,
                "completedAt", store.dateTime(a.completedAt), "channel", b.channel, "billId", b.id,
                "amount", (b.billType == Ledger.EXPENSE ? b.amount.negate() : b.amount).doubleValue(),
                "comment", b.comment, "billTime", ledger.dateTime(b.billTime), "billLabel", l == null ? "" : l.name,
                "ownerName", owner == null ? "" : owner.nickname, "ownerPhone", owner == null ? "" : owner.mobilePhone,
                "ownerAddress", owner == null ? "" : chainAddress(owner), "chainPlatform", PLATFORM,
                "issuer", "记账账本", "upChainDataStatus", a.invalid ? "FAILED" : "SUCCESS"));
    }

    private User knownUser(String phone, long self, String role) {
        String p = phone == null ? "" : phone.trim();
        if (p.isEmpty()) throw StubException.fail(1, "请输入" + role + "手机号");
        User u = store.userByPhone(p);
        if (u == null) throw StubException.fail(1, role + "不存在，请确认手机号已注册");
        if (u.id == self) throw StubException.fail(1, "不能操作给自己");
        return u;
    }

    /** {billId, viewerPhone, durationSeconds}. */
    private Reply grant(Req req) {
        long userId = req.userId();
        JsonObject b = req.json();
        Holdings.ChainAsset a = ownedAsset(userId, b);
        if (a.invalid) return Reply.fail(1, "资产已失效");
        long seconds = Json.longv(b, "durationSeconds", 0);
        if (seconds <= 0) return Reply.fail(1, "请输入正确的授权时长(秒)");
        User viewer = knownUser(Json.str(b, "viewerPhone", ""), userId, "查看者");
        holdings.addGrant(a, viewer.id, seconds);
        return Reply.ok(Json.map("status", "SUCCESS"));
    }

    /** {billId, newOwnerPhone}. */
    private Reply transfer(Req req) {
        long userId = req.userId();
        JsonObject b = req.json();
        Holdings.ChainAsset a = ownedAsset(userId, b);
        if (a.invalid) return Reply.fail(1, "资产已失效");
        User to = knownUser(Json.str(b, "newOwnerPhone", ""), userId, "接收方");
        holdings.transfer(a, to.id);
        return Reply.ok(Json.map("status", "SUCCESS"));
    }

    /** {billId}: grants end with it. */
    private Reply invalidate(Req req) {
        long userId = req.userId();
        Holdings.ChainAsset a = ownedAsset(userId, req.json());
        if (a.invalid) return Reply.fail(1, "资产已失效");
        holdings.invalidate(a, userId);
        return Reply.ok(Json.map("status", "SUCCESS"));
    }

    // ---- records ----

    private <T> Reply records(Req req, List<T> all, java.util.function.ToLongFunction<T> billOf,
                              java.util.function.ToLongFunction<T> createdOf,
                              java.util.function.BiFunction<T, Ledger.Bill, Map<String, Object>> row) {
        Integer channel = req.q("channel") == null ? null : req.qInt("channel", 0);
        String month = month(req.q("queryDate"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (T t : all) {
            Ledger.Bill b = ledger.bill(billOf.applyAsLong(t));
            if (b == null) continue;
            if (channel != null && b.channel != channel) continue;
            if (month != null && !store.dateTime(createdOf.applyAsLong(t)).startsWith(month)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", "SUCCESS");
            m.put("errorMessage", "");
            m.putAll(row.apply(t, b));
            m.put("createdAt", store.dateTime(createdOf.applyAsLong(t)));
            m.put("comment", b.comment);
            m.put("amount", (b.billType == Ledger.EXPENSE ? b.amount.negate() : b.amount).doubleValue());
            m.put("billId", b.id);
            m.put("billTime", ledger.dateTime(b.billTime));
            m.put("channel", b.channel);
            out.add(m);
        }
        return Reply.page(out, req.pageNo(), req.pageSize(10));
    }

    private Reply authorizations(Req req) {
        return records(req, holdings.grantsBy(req.userId()), Holdings.Grant::billId, Holdings.Grant::createdAt, (g, b) -> {
            User v = store.user(g.viewerId());
            return Json.map("viewerUserId", g.viewerId(), "viewerUserName", v == null ? "" : v.nickname,
                    "viewerUserPhone", v == null ? "" : v.mobilePhone, "durationSeconds", g.durationSeconds(), "assetId", g.assetId());
        });
    }

    private Reply transfers(Req req) {
        return records(req, holdings.transfersBy(req.userId()), Holdings.Transfer::billId, Holdings.Transfer::createdAt, (t, b) -> {
            User to = store.user(t.toUserId());
            return Json.map("newOwnerUserName", to == null ? "" : to.nickname, "newOwnerUserPhone", to == null ? "" : to.mobilePhone,
                    "assetId", t.assetId());
        });
    }

    private Reply invalidations(Req req) {
        return records(req, holdings.invalidationsBy(req.userId()), Holdings.Invalidation::billId, Holdings.Invalidation::createdAt,
                (i, b) -> Json.map("assetId", i.assetId()));
    }

    // ---- heat ----

    /** {userId: encryptedUserId}: the grants on the user's records. */
    private Reply totalHeat(Req req) {
        User u = req.user();
        long heat = holdings.ownedAssets(u.id).stream().mapToLong(a -> holdings.grantsOf(a).size()).sum();
        return Reply.ok(Json.map("ownerAddress", chainAddress(u), "ownerTotalHeat", heat,
                "userId", Json.str(req.json(), "userId", u.encryptedUserId)));
    }

    /** {page, pageSize}: the user's records with grants, most granted first. */
    private Reply heatDetail(Req req) {
        long userId = req.userId();
        JsonObject b = req.json();
        List<Map<String, Object>> rows = new ArrayList<>();
        holdings.ownedAssets(userId).stream()
                .filter(a -> !holdings.grantsOf(a).isEmpty())
                .sorted((x, y) -> Integer.compare(holdings.grantsOf(y).size(), holdings.grantsOf(x).size()))
                .forEach(a -> rows.add(Json.map("assetId", Long.toString(a.assetId), "billId", Long.toString(a.billId),
                        "totalGrantCount", Integer.toString(holdings.grantsOf(a).size()))));
        return Reply.page(rows, Math.max(1, Json.intv(b, "page", 1)), Math.max(1, Json.intv(b, "pageSize", 10)));
    }

    // ---- trust levels ----

    static int level(Ledger.Bill b) {
        return switch (b.source) {
            case "email", "import" -> 1;
            case "auto", "ocr", "video", "ai" -> 2;
            default -> 3;
        };
    }

    private Predicate<Ledger.Bill> filter(Req req) {
        Integer channel = req.q("channel") == null ? null : req.qInt("channel", 0);
        String start = req.q("billStartTime");
        String end = req.q("billEndTime");
        String month = month(req.q("queryDate"));
        return b -> {
            String day = ledger.date(b.billTime);
            return (channel == null || b.channel == channel)
                    && (start == null || start.isBlank() || day.compareTo(start.trim().substring(0, Math.min(10, start.trim().length()))) >= 0)
                    && (end == null || end.isBlank() || day.compareTo(end.trim().substring(0, Math.min(10, end.trim().length()))) <= 0)
                    && (month == null || day.startsWith(month));
        };
    }

    private Reply summary(Req req) {
        long userId = req.userId();
        List<Ledger.Bill> bills = ledger.bills(userId, filter(req));
        long onChain = bills.stream().map(holdings::chainAsset).filter(a -> !a.invalid && a.ownerId == userId).count();
        return Reply.ok(Json.map(
                "trustCertTotal", bills.size(),
                "onChainCount", onChain,
                "l1Count", bills.stream().filter(b -> level(b) == 1).count(),
                "l2Count", bills.stream().filter(b -> level(b) == 2).count(),
                "l3Count", bills.stream().filter(b -> level(b) == 3).count()));
    }

    private Map<String, Object> myAssetItem(Ledger.Bill b) {
        Holdings.ChainAsset a = holdings.chainAsset(b);
        Ledger.Label l = ledger.label(b.labelId);
        return Json.map(
                "billId", b.id, "assetId", a.assetId, "comment", b.comment, "amount", Ledger.signed(b),
                "billTime", ledger.dateTime(b.billTime), "channel", b.channel, "billLabel", l == null ? "" : l.name,
                "billType", b.billType, "upChainDataStatus", a.invalid ? "FAILED" : "SUCCESS",
                "completedAt", store.dateTime(a.completedAt), "txId", a.txId, "chainPlatform", PLATFORM);
    }

    /** L1 bills by day, newest first, paged over days. */
    private Reply l1List(Req req) {
        Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
        for (Ledger.Bill b : ledger.bills(req.userId(), filter(req).and(b -> level(b) == 1))) {
            days.computeIfAbsent(ledger.date(b.billTime), k -> new ArrayList<>()).add(myAssetItem(b));
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        days.forEach((day, list) -> groups.add(Json.map("billDate", day, "list", list)));
        return Reply.page(groups, req.pageNo(), req.pageSize(20));
    }

    /** L2 / L3 bills, newest first; the cursor is the number of bills already sent. */
    private Reply flat(Req req, int level) {
        List<Ledger.Bill> bills = ledger.bills(req.userId(), filter(req).and(b -> level(b) == level));
        int from = (int) Math.min(bills.size(), Math.max(0, req.qLong("cursor", 0)));
        int size = req.pageSize(20);
        int to = Math.min(bills.size(), from + size);
        List<Map<String, Object>> items = bills.subList(from, to).stream().map(this::myAssetItem).toList();
        return Reply.flat(Json.map("data", items, "nextCursor", to < bills.size() ? Integer.toString(to) : "",
                "hasMore", to < bills.size()));
    }
}
