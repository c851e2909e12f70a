// Part of the stand-in server for tests and local runs (not the real backend): Eleme (饿了么) orders and coupon link.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The third-party Eleme account as a plain stand-in: every new user gets the orders of seed/eleme.json (amounts
 * summed from the goods, times from the store clock). user/eleme/orders pages them, orderDetailUrl points at this
 * server's order page (/h5/eleme/order/{orderId}) for orders still going on, couponUrl at /h5/eleme/coupon.
 * All three need a bound phone number; the coupon also needs a membership (the stand-in has none to give).
 */
public final class ElemeRoutes implements Routes {
    private static final String BIND_PHONE = "请先绑定手机号后再查看饿了么订单";

    private final Store store;
    private final Seed seed;
    private final Map<Long, List<Map<String, Object>>> ordersByUser = new HashMap<>();
    private final Map<String, Map<String, Object>> ordersById = new HashMap<>();

    public ElemeRoutes(StubServer server) {
        this.store = server.store();
        this.seed = server.seed();
        seed.preload("eleme.json");
        store.addUserCreatedListener(this::seedOrders);
        store.addUserDeletedListener(userId -> {
            List<Map<String, Object>> gone = ordersByUser.remove(userId);
            if (gone != null) for (Map<String, Object> o : gone) ordersById.remove((String) o.get("orderId"));
        });
    }

    @Override
    public void register(Router r) {
        r.main("GET", "user/eleme/orders", this::orders);
        r.main("GET", "user/eleme/orderDetailUrl", this::orderDetailUrl);
        r.main("GET", "user/eleme/couponUrl", this::couponUrl);
        r.get("/h5/eleme/order/{orderId}", this::orderPage);
        r.get("/h5/eleme/coupon", this::couponPage);
    }

    // ---- API ----

    /** pageNo, pageSize (20), trackStatus?, startTime?, endTime? -> {items, hasNext, total}, newest first. */
    private Reply orders(Req req) {
        User u = withPhone(req);
        String track = req.q("trackStatus");
        String start = req.q("startTime");
        String end = req.q("endTime");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> o : ordersByUser.getOrDefault(u.id, List.of())) {
            String created = (String) o.get("createTime");
            if (track != null && !track.isBlank() && !track.trim().equals(String.valueOf(o.get("trackStatus")))) continue;
            if (start != null && !start.isBlank() && created.compareTo(start.trim()) < 0) continue;
            if (end != null && !end.isBlank() && created.substring(0, Math.min(created.length(), end.trim().length())).compareTo(end.trim()) > 0) continue;
            all.add(o);
        }
        all.sort(Comparator.comparing((Map<String, Object> o) -> (String) o.get("createTime")).reversed());
        int pageNo = req.pageNo();
        int pageSize = req.pageSize(20);
        List<Map<String, Object>> page = Reply.slice(all, pageNo, pageSize);
        boolean hasNext = (long) pageNo * pageSize < all.size();
        return Reply.ok(Json.map("items", page, "hasNext", hasNext, "total", Integer.toString(all.size())), all.size());
    }

    /** orderId -> {url}: the order page while the order is going on, "" once it has ended. */
    private Reply orderDetailUrl(Req req) {
        User u = withPhone(req);
        String orderId = req.need("orderId").trim();
        if (orderId.isEmpty()) return Reply.fail(1, "订单号不能为空");
        Map<String, Object> o = ordersById.get(orderId);
        if (o == null || !ordersByUser.getOrDefault(u.id, List.of()).contains(o)) return Reply.fail(1, "订单不存在");
        boolean ended = Integer.valueOf(2).equals(o.get("trackStatus"));
        return Reply.ok(Json.map("url", ended ? "" : req.baseUrl() + "/h5/eleme/order/" + orderId));
    }

    /** latitude?, longitude?, deviceId? -> {h5Url, shortLink}; members only, and a location is needed. */
    private Reply couponUrl(Req req) {
        User u = withPhone(req);
        if (!store.isMember(u.id)) return Reply.fail(1, "开通终身会员后可领取饿了么大额红包");
        String lat = req.q("latitude");
        String lng = req.q("longitude");
        if (lat == null || lat.isBlank() || lng == null || lng.isBlank()) return Reply.fail(1, "请开启定位后再领取");
        String url = req.baseUrl() + "/h5/eleme/coupon?latitude=" + lat.trim() + "&longitude=" + lng.trim();
        return Reply.ok(Json.map("h5Url", url, "shortLink", url));
    }

    private User withPhone(Req req) {
        User u = req.user();
        if (u.mobilePhone.isEmpty()) throw StubException.fail(1, BIND_PHONE);
        return u;
    }

    // ---- pages ----

    /** The order's detail page: shop, state, goods and amounts. */
    private Reply orderPage(Req req) {
        Map<String, Object> o = ordersById.get(req.path("orderId"));
        if (o == null) return Html.page(404, "订单不存在", "<p>订单不存在</p>");
        StringBuilder b = new StringBuilder();
        b.append("<h1>").append(Html.esc((String) o.get("shopName"))).append("</h1>");
        b.append("<p class=\"meta\">订单号：").append(Html.esc((String) o.get("orderId"))).append(" · ")
                .append(Html.esc((String) o.get("createTime"))).append("</p>");
        b.append("<p>").append(Html.esc((String) o.get("statusDesc"))).append("</p><ul>");
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> items = (List<Map<String, Object>>) o.get("items");
        for (Map<String, Object> g : items) {
            b.append("<li>").append(Html.esc((String) g.get("subject"))).append(" ×").append(g.get("quantity"))
                    .append(" ¥").append(Html.esc((String) g.get("price"))).append("</li>");
        }
        b.append("</ul><p>订单金额 ¥").append(o.get("orderAmount")).append("</p>");
        b.append("<p>实付 ¥").append(o.get("payAmount")).append("</p>");
        return Html.page(200, "订单详情", b.toString());
    }

    private Reply couponPage(Req req) {
        return Html.page(200, "饿了么红包", "<h1>饿了么红包</h1><p class=\"meta\">定位：" + Html.esc(req.q("latitude", ""))
                + ", " + Html.esc(req.q("longitude", "")) + "</p>");
    }

    // ---- data ----

    /** Copies the seed orders to a new user: ids per user, times from the clock, amounts from the goods. */
    private void seedOrders(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        int n = 0;
        for (JsonElement e : seed.arr("eleme.json", "orders")) {
            JsonObject s = e.getAsJsonObject();
            n++;
            long created = store.now() - Json.longv(s, "minutesAgo", 0) * 60_000L;
            int track = Json.intv(s, "trackStatus", 1);
            BigDecimal sum = BigDecimal.ZERO;
            List<Map<String, Object>> goods = new ArrayList<>();
            for (JsonElement ge : s.getAsJsonArray("items")) {
                JsonObject g = ge.getAsJsonObject();
                int qty = Json.intv(g, "quantity", 1);
                BigDecimal price = new BigDecimal(Json.str(g, "price", "0"));
                sum = sum.add(price.multiply(BigDecimal.valueOf(qty)));
                goods.add(Json.map(
                        "subject", Json.str(g, "subject", ""),
                        "quantity", qty,
                        "price", price.setScale(2, RoundingMode.HALF_UP).toPlainString(),
                        "status", Json.str(g, "status", ""),
                        "statusDesc", Json.str(g, "statusDesc", ""),
                        "imageUrl", Json.str(g, "imageUrl", "")));
            }
            BigDecimal pay = sum.subtract(new BigDecimal(Json.str(s, "discount", "0"))).max(BigDecimal.ZERO);
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("orderId", "E" + u.id + String.format("%03d", n));
            o.put("bizType", Json.str(s, "bizType", ""));
            o.put("bizTypeDesc", Json.str(s, "bizTypeDesc", ""));
            o.put("status", Json.str(s, "status", ""));
            o.put("statusDesc", Json.str(s, "statusDesc", ""));
            o.put("recordType", Json.str(s, "recordType", ""));
            o.put("orderAmount", sum.setScale(2, RoundingMode.HALF_UP).toPlainString());
            o.put("payAmount", pay.setScale(2, RoundingMode.HALF_UP).toPlainString());
            o.put("createTime", store.dateTime(created));
            o.put("orderChannel", Json.str(s, "orderChannel", ""));
            o.put("shopName", Json.str(s, "shopName", ""));
            o.put("trackStatus", track);
            o.put("trackStatusDesc", Json.str(s, "trackStatusDesc", ""));
            o.put("endTime", track == 2 ? store.dateTime(created + 40 * 60_000L) : "");
            o.put("items", goods);
            list.add(o);
            ordersById.put((String) o.get("orderId"), o);
        }
        ordersByUser.put(u.id, list);
    }
}
