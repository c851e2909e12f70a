// Part of the stand-in server for tests and local runs (not the real backend): policy news and their original pages.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * policyNews/list and policyNews/detail (PolicyNewsApi) from seed/policyNews.json, newest first; every detail read
 * counts one view. A news item with an original page (hasSource) gets sourceUrl = this server's /h5/policy/{id},
 * an HTML page built from the item.
 */
public final class PolicyNewsRoutes implements Routes {
    private final Seed seed;
    private final Map<Long, Long> views = new HashMap<>(); // news id -> detail reads

    public PolicyNewsRoutes(StubServer server) {
        this.seed = server.seed();
        seed.preload("policyNews.json");
    }

    @Override
    public void register(Router r) {
        r.main("GET", "policyNews/list", this::list);
        r.main("GET", "policyNews/detail", this::detail);
        r.get("/h5/policy/{id}", this::sourcePage);
    }

    /** pageNo (from 1), pageSize (default 5) -> {total, list[PolicyNewsItem]}. */
    private Reply list(Req req) {
        List<JsonObject> all = news();
        List<Map<String, Object>> page = new ArrayList<>();
        for (JsonObject n : Reply.slice(all, req.pageNo(), req.pageSize(5))) page.add(item(req, n));
        return Reply.ok(Json.map("total", all.size(), "list", page), all.size());
    }

    /** id -> the item with its HTML content and view count; an unknown id is a business error. */
    private Reply detail(Req req) {
        if (req.need("id").isBlank()) return Reply.fail(400, "缺少参数: id");
        long id = req.qLong("id", 0);
        JsonObject n = find(id);
        if (n == null) return Reply.fail(1, "政策动态不存在");
        long count = views.merge(id, 1L, Long::sum);
        Map<String, Object> m = item(req, n);
        m.put("content", Json.str(n, "content", ""));
        m.put("viewCount", count);
        return Reply.ok(m);
    }

    /** The original article as a small HTML page (what the in-app web page shows for sourceUrl). */
    private Reply sourcePage(Req req) {
        long id;
        try {
            id = Long.parseLong(req.path("id"));
        } catch (NumberFormatException e) {
            id = -1;
        }
        JsonObject n = find(id);
        if (n == null || !Json.boolv(n, "hasSource", false)) return Html.page(404, "页面不存在", "<p>该政策原文不存在</p>");
        String body = "<h1>" + Html.esc(Json.str(n, "title", "")) + "</h1>"
                + "<p class=\"meta\">发布时间：" + Html.esc(Json.str(n, "publishedAt", "")) + "</p>"
                + Json.str(n, "content", "");
        return Html.page(200, Json.str(n, "title", ""), body);
    }

    private Map<String, Object> item(Req req, JsonObject n) {
        long id = Json.longv(n, "id", 0);
        boolean hasSource = Json.boolv(n, "hasSource", false);
        return Json.map(
                "id", id,
                "title", Json.str(n, "title", ""),
                "coverImg", Json.str(n, "coverImg", ""),
                "summary", Json.str(n, "summary", ""),
                "publishedAt", Json.str(n, "publishedAt", ""),
                "sourceUrl", hasSource ? req.baseUrl() + "/h5/policy/" + id : "",
                "openSourceUrl", Json.boolv(n, "openSourceUrl", false));
    }

    private List<JsonObject> news() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : seed.arr("policyNews.json", "news")) all.add(e.getAsJsonObject());
        all.sort(Comparator.comparing((JsonObject n) -> Json.str(n, "publishedAt", "")).reversed());
        return all;
    }

    private JsonObject find(long id) {
        for (JsonObject n : news()) if (Json.longv(n, "id", 0) == id) return n;
        return null;
    }
}
