// Part of the stand-in server for tests and local runs (not the real backend): membership, orders, redeem codes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * user/member/*: nobody is a member here. Orders are created and stay unpaid (closed after
 * orderCloseMinutes); their pay page (/h5/member/pay) shows the order and takes no payment; redeem
 * codes are checked against the seed, which lists none, so every code is refused, and too many
 * refusals in a row block redeeming for a while.
 */
public final class MemberRoutes implements Routes {
    private static final String CODE = "^[A-Za-z0-9]{6,32}$";

    private final Store store;
    private final JsonObject seed;
    /** orderNo -> order. */
    private final Map<String, Order> orders = new LinkedHashMap<>();
    /** userId -> times of refused redeems. */
    private final Map<Long, List<Long>> redeemFailures = new HashMap<>();

    private record Order(String orderNo, long userId, String skuId, int payType, String amount, long createdAt) {}

    public MemberRoutes(StubServer server) {
        this.store = server.store();
        this.seed = server.seed().obj("member.json");
        store.addUserDeletedListener(id -> {
            orders.values().removeIf(o -> o.userId == id);
            redeemFailures.remove(id);
        });
    }

    @Override
    public void register(Router r) {
        r.main("GET", "user/member/info", req -> Reply.ok(memberInfo(req.userId())));
        r.main("GET", "user/member/skus", req -> {
            req.userId();
            return Reply.ok(skus());
        });
        r.main("GET", "user/member/promoEligibility", req -> Reply.ok(promo(req.userId())));
        r.main("POST", "user/member/orderCreate", this::orderCreate);
        r.main("GET", "user/member/orderStatus", this::orderStatus);
        r.get("/h5/member/pay", this::payPage);
        r.main("POST", "user/member/redeem", this::redeem);
        r.main("GET", "user/member/redeemRecords", req -> {
            req.userId();
            return Reply.page(List.of(), req.pageNo(), req.pageSize(20));
        });
    }

    /** Membership of a user: none, as the stand-in sells nothing and accepts no code. */
    private Map<String, Object> memberInfo(long userId) {
        return Json.map("isMember", false, "memberType", 0, "expireTime", "");
    }

    private List<JsonObject> skus() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("skus")) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject sku(String id) {
        for (JsonObject s : skus()) if (Json.str(s, "id", "").equals(id)) return s;
        return null;
    }

    /**
     * The promo tier unlocks with a coupon sign-in streak of needSignDays (unlockSource 2; the
     * invite unlock, source 1, is not recorded here).
     */
    private Map<String, Object> promo(long userId) {
        int need = Json.intv(seed, "needSignDays", 14);
        int days = store.rewards().couponStreak(userId);
        boolean unlocked = days >= need;
        return Json.map("unlocked", unlocked, "unlockSource", unlocked ? 2 : 0, "expireTime", "", "remainSeconds", "0",
                "continuousDays", days, "needSignDays", need);
    }


    /** MemberOrderCreateRequest{skuId, payType}; payUrl is this server's pay page, which takes no payment. */
    private Reply orderCreate(Req req) {
        long userId = req.userId();
        JsonObject b = req.json();
        String skuId = Json.str(b, "skuId", "");
        JsonObject sku = sku(skuId);
        if (sku == null) return Reply.fail(1, "商品不存在");
        if ("FOREVER_PROMO".equals(Json.str(sku, "skuCode", "")) && !(Boolean) promo(userId).get("unlocked")) {
            return Reply.fail(1, "成功邀请1名新用户注册登录，或连续签到满14天，即可解锁该特惠档位");
        }
        int payType = Json.intv(b, "payType", 1);
        String orderNo = "M" + store.nextId() + store.randomHex(4);
        Order o = new Order(orderNo, userId, skuId, payType, Json.str(sku, "price", ""), store.now());
        orders.put(orderNo, o);
        return Reply.ok(Json.map("orderNo", o.orderNo, "amount", o.amount, "payFastUrl", "",
                "payUrl", req.baseUrl() + "/h5/member/pay?orderNo=" + o.orderNo, "alipayOrderStr", "", "wechatParams", null, "h5Url", ""));
    }

    /** payStatus 0 unpaid, 2 closed once the order is older than orderCloseMinutes; never 1 (paid). */
    private Reply orderStatus(Req req) {
        long userId = req.userId();
        Order o = orders.get(req.need("orderNo"));
        if (o == null || o.userId != userId) return Reply.fail(1, "订单不存在");
        Map<String, Object> m = new LinkedHashMap<>(memberInfo(userId));
        m.put("payStatus", payStatus(o));
        return Reply.ok(m);
    }

    private int payStatus(Order o) {
        return store.now() - o.createdAt >= Json.longv(seed, "orderCloseMinutes", 30) * 60_000L ? 2 : 0;
    }

    /** orderNo -> the order's pay page: what it buys, the amount and its state; it has nothing that pays. */
    private Reply payPage(Req req) {
        Order o = orders.get(req.q("orderNo", ""));
        if (o == null) return Html.page(404, "订单不存在", "<p>订单不存在</p>");
        return Html.page(200, "会员支付", "<h1>" + Html.esc(Json.str(sku(o.skuId), "skuName", "")) + "</h1>"
                + "<p>应付金额：¥" + Html.esc(o.amount) + "</p>"
                + "<p class=\"meta\">订单号：" + Html.esc(o.orderNo) + "</p>"
                + "<p>" + (payStatus(o) == 2 ? "订单已关闭" : "待支付（本服务不收款，订单保持未支付）") + "</p>");
    }

    /** MemberRedeemRequest{code}: a malformed or unknown code gets code 400; too many in a row block for a while. */
    private Reply redeem(Req req) {
        long userId = req.userId();
        long window = Json.longv(seed, "redeemFailureWindowMinutes", 10) * 60_000L;
        List<Long> failures = redeemFailures.computeIfAbsent(userId, k -> new ArrayList<>());
        failures.removeIf(t -> store.now() - t >= window);
        if (failures.size() >= Json.intv(seed, "redeemMaxFailures", 5)) return Reply.fail(1, "兑换失败次数过多，请稍后再试");
        String code = Json.str(req.json(), "code", "").trim();
        failures.add(store.now());
        if (!code.matches(CODE)) return Reply.fail(400, "兑换码格式不正确");
        JsonArray valid = seed.getAsJsonArray("redeemCodes");
        for (JsonElement e : valid) {
            if (e.getAsString().equalsIgnoreCase(code)) return Reply.fail(400, "兑换码已被使用");
        }
        return Reply.fail(400, "兑换码不存在或已失效");
    }
}
