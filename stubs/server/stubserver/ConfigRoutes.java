// Part of the stand-in server for tests and local runs (not the real backend): app config and content.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Base settings, app version checks, tutorials and function descriptions, levels, FAQ, growth texts, entry switches. */
public final class ConfigRoutes implements Routes {
    /** BaseData's fields in order: the first eleven are required by the client, all are always sent. */
    private static final String[] BASE_TEXT = {"levelDescription", "rankingDescription", "customerService", "inviteReward",
            "email", "inviteDescription", "userAgreement", "privacyPolicy"};
    private static final String[] BASE_TAIL_TEXT = {"popupDescription", "joinUsDescription", "weChatGroupQRCode"};

    private final Seed seed;

    public ConfigRoutes(StubServer server) {
        this.seed = server.seed();
    }

    @Override
    public void register(Router r) {
        r.main("GET", "getBaseSet", req -> Reply.ok(baseSet()));
        r.main("GET", "getLatestAppVersion", this::latestVersion);
        r.main("GET", "checkAppUpdate", this::checkUpdate);
        r.get("/download/{file}", this::download);
        for (String key : new String[] {"allAppExample", "allAppExampleV2", "allAppBarrierFreeExample", "allAppFunctionDesc"}) {
            r.main("GET", key, req -> Reply.ok(seed.obj("content.json", key)));
        }
        r.main("GET", "levelInfo", req -> Reply.ok(levels()));
        r.main("GET", "problemList", req -> Reply.page(faq(), req.pageNo(), req.pageSize(30)));
        r.main("GET", "user/growth/content", this::growthContent);
        r.main("GET", "getAiChatBillEntrySetting", req -> Reply.ok(entry("aiChatBill", req)));
        r.main("GET", "getYearActivityEntrySetting", req -> Reply.ok(entry("yearActivity", req)));
        r.main("GET", "user/getYearShareUrl", req -> {
            User u = req.user();
            String template = Json.str(seed.obj("config.json"), "yearShareUrl", "");
            return Reply.ok(template.replace("{shareType}", req.q("shareType", "1")).replace("{inviteCode}", u.inviteCode));
        });
    }

    private Map<String, Object> baseSet() {
        JsonObject s = seed.obj("config.json", "baseSet");
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : BASE_TEXT) m.put(k, Json.str(s, k, ""));
        m.put("invitePopup", Json.boolv(s, "invitePopup", false));
        for (String k : BASE_TAIL_TEXT) m.put(k, Json.str(s, k, ""));
        m.put("isWeChatQRCodePopUp", Json.boolv(s, "isWeChatQRCodePopUp", false));
        m.put("homePageNotice", Json.str(s, "homePageNotice", ""));
        m.put("isShowHomePageNotice", Json.boolv(s, "isShowHomePageNotice", false) && !Json.str(s, "homePageNotice", "").isEmpty());
        m.put("homeAdvertisement", Json.str(s, "homeAdvertisement", ""));
        m.put("showAiEntry", Json.boolv(s, "showAiEntry", false));
        return m;
    }

    // ---- versions ----

    private JsonObject release(Req req) {
        String appType = req.q("appType", "1");
        JsonObject all = seed.obj("config.json", "appVersions");
        if (!Json.has(all, appType)) throw StubException.fail(1, "未知的应用类型: " + appType);
        return all.getAsJsonObject(appType);
    }

    private Reply latestVersion(Req req) {
        JsonObject v = release(req);
        return Reply.ok(Json.map(
                "appVersion", Json.str(v, "appVersion", ""),
                "versionUrl", downloadUrl(req, v),
                "versionComment", Json.str(v, "versionComment", "")));
    }

    /**
     * Compares the client's versionCode (or, without it, its appVersion string) with the latest release:
     * older than minVersionCode / minAppVersion = forced (3), otherwise older = optional (2), else none (1).
     * A client that sends neither is treated as up to date.
     */
    private Reply checkUpdate(Req req) {
        JsonObject v = release(req);
        String clientVersion = req.q("appVersion", "").trim();
        Integer vsLatest = null, vsMin = null;
        if (req.q("versionCode") != null && !req.q("versionCode").isBlank()) {
            long code = req.qLong("versionCode", 0);
            vsLatest = Long.compare(code, Json.longv(v, "versionCode", 0));
            vsMin = Long.compare(code, Json.longv(v, "minVersionCode", 0));
        } else if (!clientVersion.isEmpty()) {
            vsLatest = compareVersions(clientVersion, Json.str(v, "appVersion", "0"));
            vsMin = compareVersions(clientVersion, Json.str(v, "minAppVersion", "0"));
        }
        boolean need = vsLatest != null && vsLatest < 0;
        int type = !need ? 1 : vsMin < 0 ? 3 : 2;
        return Reply.ok(Json.map(
                "needUpdate", need,
                "updateType", type,
                "appVersion", Json.str(v, "appVersion", ""),
                "versionCode", Json.intv(v, "versionCode", 0),
                "versionUrl", downloadUrl(req, v),
                "versionComment", Json.str(v, "versionComment", ""),
                "filename", Json.str(v, "filename", ""),
                "appIncon", Json.str(v, "appIncon", ""),
                "appType", req.qInt("appType", 1)));
    }

    /** A release's APK is served here when the seed gives a path ("/download/..."); an absolute URL stays as it is. */
    private static String downloadUrl(Req req, JsonObject v) {
        String url = Json.str(v, "versionUrl", "");
        return url.startsWith("/") ? req.baseUrl() + url : url;
    }

    /** The download of a release: a stand-in package naming the release (no real APK is built here). */
    private Reply download(Req req) {
        String file = req.path("file");
        JsonObject all = seed.obj("config.json", "appVersions");
        for (String type : all.keySet()) {
            JsonObject v = all.getAsJsonObject(type);
            if (file.equals(Json.str(v, "filename", ""))) {
                String body = "stand-in package " + file + " version " + Json.str(v, "appVersion", "") + " (" + Json.intv(v, "versionCode", 0) + ")\n";
                return Reply.bytes("application/vnd.android.package-archive", body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        throw StubException.fail(1, "文件不存在: " + file);
    }

    /** Dotted numeric versions ("3.10.2" > "3.9"); non-digits in a part are ignored. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? part(x[i]) : 0, q = i < y.length ? part(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private static long part(String s) {
        String d = s.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Long.parseLong(d.length() > 18 ? d.substring(0, 18) : d);
    }

    // ---- content ----

    /** LevelData[] {levelName, condition, reward, levelImg, description}, in seed order. */
    private List<Map<String, Object>> levels() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : seed.arr("levels.json", "levels")) {
            JsonObject l = e.getAsJsonObject();
            out.add(Json.map("levelName", Json.str(l, "levelName", ""), "condition", Json.intv(l, "condition", 0),
                    "reward", Json.str(l, "reward", ""), "levelImg", Json.str(l, "levelImg", ""),
                    "description", Json.str(l, "description", "")));
        }
        return out;
    }

    /** ProblemData[] {id, title, problemText}. */
    private List<Map<String, Object>> faq() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : seed.arr("faq.json", "problems")) {
            JsonObject p = e.getAsJsonObject();
            out.add(Json.map("id", Json.str(p, "id", ""), "title", Json.str(p, "title", ""),
                    "problemText", Json.str(p, "problemText", "")));
        }
        return out;
    }

    /** keys=a,b -> {contents:{a:{title,content,extra}, ...}} for the keys that exist; no keys = all. */
    private Reply growthContent(Req req) {
        JsonObject all = seed.obj("content.json", "growthContent");
        List<String> keys = new ArrayList<>();
        for (String k : req.q("keys", "").split(",")) if (!k.isBlank()) keys.add(k.trim());
        if (keys.isEmpty()) keys.addAll(all.keySet());
        Map<String, Object> contents = new LinkedHashMap<>();
        for (String k : keys) {
            if (!Json.has(all, k)) continue;
            JsonObject item = all.getAsJsonObject(k);
            contents.put(k, Json.map("title", Json.str(item, "title", ""), "content", Json.str(item, "content", ""),
                    "extra", extra(item)));
        }
        return Reply.ok(Json.map("contents", contents));
    }

    /** extra may be seeded as a JSON object or array for readability; the client wants it as a string. */
    private static String extra(JsonObject item) {
        JsonElement e = item.get("extra");
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : Json.write(e);
    }

    /** Entry switches per system (1 = Android): entrySettings.<name> is a boolean or {"1": true, "2": false}. */
    private boolean entry(String name, Req req) {
        JsonObject settings = seed.obj("config.json", "entrySettings");
        JsonElement e = settings.get(name);
        if (e == null || e.isJsonNull()) return false;
        if (e.isJsonObject()) return Json.boolv(e.getAsJsonObject(), req.q("system", "1"), false);
        return e.getAsBoolean();
    }
}
