// Part of the stand-in server for tests and local runs (not the real backend): share-media (UGC) tasks.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * user/shareMedia/*: seeded tasks and platforms ({@code seed/sharemedia.json}), the user's claims, account
 * verifications, proof submissions and AI-copy jobs (with their SSE stream).
 *
 * Rules (the stand-in's; the client shows the results only):
 * - an account verification with fewer than minFollowers followers or no screenshot is rejected at once; others pass
 *   accountReviewMinutes after they were sent (status 0 until then);
 * - a proof needs a claim, a verified account on one of the task's platforms, an http(s) link not submitted before;
 *   it waits reviewHours (72 h, "审核中"), then waits auditHours more ("待审核"), then passes when it carries a
 *   screenshot and is rejected otherwise; a rejected task may be submitted again;
 * - AI copy is built from the task's title, detail and material guide with a template (no model), at most
 *   aiDailyLimit times a day per user and aiTaskLimit times per task (the task's own limits when set).
 */
public final class ShareMediaRoutes implements Routes {
    private record Claim(String claimId, long userId, String taskId, long time) {}

    private record Account(String id, long userId, String platformCode, String homepageUrl, int followerCount,
            List<String> screenshots, long time, int decided, String rejectReason) {}

    private record Submission(String id, Claim claim, String platformCode, String shareUrl, List<String> screenshots,
            long time) {}

    private record AiJob(String jobId, long userId, String taskId, String content, long time) {}

    private final StubServer server;
    private final Store store;
    private final JsonObject seed;
    private final Map<String, Claim> claims = new LinkedHashMap<>();          // claimId -> claim
    private final Map<String, Account> accounts = new LinkedHashMap<>();      // userId|platform -> latest account
    private final List<Submission> submissions = new ArrayList<>();
    private final Map<String, AiJob> aiJobs = new LinkedHashMap<>();

    public ShareMediaRoutes(StubServer server) {
        this.server = server;
        this.store = server.store();
        this.seed = server.seed().obj("sharemedia.json");
        store.addUserDeletedListener(id -> {
            claims.values().removeIf(c -> c.userId() == id);
            accounts.values().removeIf(a -> a.userId() == id);
            submissions.removeIf(s -> s.claim().userId() == id);
            aiJobs.values().removeIf(j -> j.userId() == id);
        });
    }

    @Override
    public void register(Router r) {
        r.main("GET", "user/shareMedia/taskSquare", this::taskSquare);
        r.main("GET", "user/shareMedia/myTasks", this::myTasks);
        r.main("GET", "user/shareMedia/taskDetail", this::taskDetail);
        r.main("GET", "user/shareMedia/platforms", req -> Reply.ok(platforms()));
        r.main("POST", "user/shareMedia/accountVerify", this::accountVerify);
        r.main("GET", "user/shareMedia/myAccounts", this::myAccounts);
        r.main("POST", "user/shareMedia/claim", this::claim);
        r.main("POST", "user/shareMedia/aiCopy/create", this::aiCreate);
        r.main("GET", "user/shareMedia/aiCopy/result", this::aiResult);
        r.main("GET", "user/shareMedia/aiCopy/stream", this::aiStream);
        r.main("GET", "user/shareMedia/submissions", this::submissions);
        r.main("POST", "user/shareMedia/submitProof", this::submitProof);
    }

    private int cfg(String key, int def) {
        return Json.intv(seed, key, def);
    }

    // ---- seed: platforms and tasks ----

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = seed.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsJsonObject());
        return out;
    }

    private List<Map<String, Object>> platforms() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject p : list("platforms")) {
            out.add(Json.map("id", Json.str(p, "id", ""), "code", Json.str(p, "code", ""), "name", Json.str(p, "name", ""),
                    "iconUrl", Json.str(p, "iconUrl", "")));
        }
        return out;
    }

    private Map<String, Object> platform(String code) {
        for (Map<String, Object> p : platforms()) if (p.get("code").equals(code)) return p;
        return null;
    }

    private JsonObject task(String id) {
        for (JsonObject t : list("tasks")) if (Json.str(t, "id", "").equals(id)) return t;
        return null;
    }

    private List<String> codes(JsonObject t) {
        List<String> out = new ArrayList<>();
        JsonElement e = t.get("platformCodes");
        if (e != null && e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) out.add(c.getAsString());
        return out;
    }

    private static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString());
        return out;
    }

    private int dailyLimit(JsonObject t) {
        int own = Json.intv(t, "aiDailyLimit", 0);
        return own > 0 ? own : cfg("aiDailyLimit", 10);
    }

    private int taskLimit(JsonObject t) {
        int own = Json.intv(t, "aiTaskLimit", 0);
        return own > 0 ? own : cfg("aiTaskLimit", 20);
    }

    private int aiUsedToday(long userId) {
        LocalDate today = store.localNow().toLocalDate();
        int n = 0;
        for (AiJob j : aiJobs.values()) if (j.userId() == userId && LocalDate.parse(store.date(j.time())).equals(today)) n++;
        return n;
    }

    private int aiUsedOnTask(long userId, String taskId) {
        int n = 0;
        for (AiJob j : aiJobs.values()) if (j.userId() == userId && j.taskId().equals(taskId)) n++;
        return n;
    }

    /** ShareMediaTask, with the caller's AI usage. */
    private Map<String, Object> taskJson(JsonObject t, long userId) {
        String id = Json.str(t, "id", "");
        List<Map<String, Object>> ps = new ArrayList<>();
        for (String c : codes(t)) {
            Map<String, Object> p = platform(c);
            if (p != null) ps.add(p);
        }
        int claimed = 0;
        for (Claim c : claims.values()) if (c.taskId().equals(id)) claimed++;
        return Json.map(
                "id", id,
                "title", Json.str(t, "title", ""),
                "detail", Json.str(t, "detail", ""),
                "materialGuide", Json.str(t, "materialGuide", ""),
                "startAt", Json.str(t, "startAt", ""),
                "endAt", Json.str(t, "endAt", ""),
                "platformCodes", codes(t),
                "platforms", ps,
                "rewardAmount", Json.str(t, "rewardAmount", "0.00"),
                "aiEnabled", Json.boolv(t, "aiEnabled", false),
                "aiDailyLimit", dailyLimit(t),
                "aiDailyUsed", aiUsedToday(userId),
                "aiTaskLimit", taskLimit(t),
                "aiTaskUsed", aiUsedOnTask(userId, id),
                "claimedCount", Integer.toString(claimed + Json.intv(t, "baseClaimedCount", 0)),
                "materialImageUrls", strings(t.get("materialImageUrls")));
    }

    private boolean active(JsonObject t) {
        String now = store.dateTime(store.now());
        String start = Json.str(t, "startAt", ""), end = Json.str(t, "endAt", "");
        return (start.isEmpty() || now.compareTo(start) >= 0) && (end.isEmpty() || now.compareTo(end) <= 0);
    }

    // ---- claims and their state ----

    private Claim claimOf(long userId, String taskId) {
        for (Claim c : claims.values()) if (c.userId() == userId && c.taskId().equals(taskId)) return c;
        return null;
    }

    private Submission lastSubmission(Claim c) {
        Submission last = null;
        for (Submission s : submissions) if (s.claim() == c) last = s;
        return last;
    }

    private long reviewAfter(Submission s) {
        return s.time() + cfg("reviewHours", 72) * 3_600_000L;
    }

    /** Submission status: 0 审核中 (waiting), 1 待审核, 2 已通过, 3 未通过. */
    private int submissionStatus(Submission s) {
        long now = store.now();
        if (now < reviewAfter(s)) return 0;
        if (now < reviewAfter(s) + cfg("auditHours", 24) * 3_600_000L) return 1;
        return s.screenshots().isEmpty() ? 3 : 2;
    }

    /** My-task status: 0 待提交, 1 审核中, 2 待审核, 3 已通过, 4 未通过. */
    private int taskStatus(Claim c) {
        Submission s = c == null ? null : lastSubmission(c);
        if (s == null) return 0;
        return submissionStatus(s) + 1;
    }

    private static String taskStatusName(int status) {
        return switch (status) {
            case 1 -> "审核中";
            case 2 -> "待审核";
            case 3 -> "已通过";
            case 4 -> "未通过";
            default -> "待提交";
        };
    }

    private long remainSeconds(Claim c) {
        Submission s = c == null ? null : lastSubmission(c);
        return s == null ? 0 : Math.max(0, (reviewAfter(s) - store.now()) / 1000);
    }

    private String lastAiCopy(long userId, String taskId) {
        String copy = null;
        for (AiJob j : aiJobs.values()) if (j.userId() == userId && j.taskId().equals(taskId)) copy = j.content();
        return copy;
    }

    /** ShareMediaTaskItem. */
    private Map<String, Object> item(JsonObject t, long userId) {
        String id = Json.str(t, "id", "");
        Claim c = claimOf(userId, id);
        int status = taskStatus(c);
        boolean submitted = status != 0;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("task", taskJson(t, userId));
        m.put("claimed", c != null);
        m.put("claimId", c == null ? "0" : c.claimId());
        m.put("canParticipate", active(t) && (status == 0 || status == 4));
        m.put("submitted", submitted);
        m.put("status", status);
        m.put("statusName", submitted ? taskStatusName(status) : "");
        m.put("remainSeconds", Long.toString(remainSeconds(c)));
        m.put("aiCopy", lastAiCopy(userId, id));
        return m;
    }

    private Map<String, Object> submissionJson(Submission s) {
        int st = submissionStatus(s);
        JsonObject t = task(s.claim().taskId());
        Map<String, Object> p = platform(s.platformCode());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.id());
        m.put("claimId", s.claim().claimId());
        m.put("taskId", s.claim().taskId());
        m.put("taskTitle", t == null ? "" : Json.str(t, "title", ""));
        m.put("platformCode", s.platformCode());
        m.put("platformName", p == null ? "" : p.get("name"));
        m.put("shareUrl", s.shareUrl());
        m.put("screenshotUrls", s.screenshots());
        m.put("status", st);
        m.put("statusName", switch (st) {
            case 0 -> "审核中";
            case 1 -> "待审核";
            case 2 -> "已通过";
            default -> "未通过";
        });
        m.put("rejectReason", st == 3 ? "缺少作品截图" : "");
        m.put("remainSeconds", Long.toString(Math.max(0, (reviewAfter(s) - store.now()) / 1000)));
        m.put("reviewAfter", store.dateTime(reviewAfter(s)));
        m.put("submittedAt", store.dateTime(s.time()));
        m.put("auditedAt", st >= 2 ? store.dateTime(reviewAfter(s) + cfg("auditHours", 24) * 3_600_000L) : "");
        m.put("rewardAmount", st == 2 && t != null ? Json.str(t, "rewardAmount", "0.00") : "");
        return m;
    }

    // ---- routes ----

    private Reply taskSquare(Req req) {
        long userId = req.userId();
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject t : list("tasks")) if (active(t)) out.add(item(t, userId));
        return Reply.page(out, req.pageNo(), req.pageSize(20));
    }

    private Reply taskDetail(Req req) {
        long userId = req.userId();
        JsonObject t = task(req.need("id").trim());
        if (t == null) return Reply.fail(1, "任务不存在");
        return Reply.ok(item(t, userId));
    }

    private Reply myTasks(Req req) {
        long userId = req.userId();
        List<Map<String, Object>> out = new ArrayList<>();
        List<Claim> mine = new ArrayList<>();
        for (Claim c : claims.values()) if (c.userId() == userId) mine.add(0, c);
        for (Claim c : mine) {
            JsonObject t = task(c.taskId());
            if (t == null) continue;
            int status = taskStatus(c);
            Submission s = lastSubmission(c);
            out.add(Json.map(
                    "task", taskJson(t, userId),
                    "claimId", c.claimId(),
                    "claimedAt", store.dateTime(c.time()),
                    "status", status,
                    "statusName", taskStatusName(status),
                    "remainSeconds", Long.toString(remainSeconds(c)),
                    "rewardAmount", status == 3 ? Json.str(t, "rewardAmount", "0.00") : "",
                    "lastSubmission", s == null ? null : submissionJson(s)));
        }
        return Reply.page(out, req.pageNo(), req.pageSize(20));
    }

    private Reply claim(Req req) {
        long userId = req.userId();
        String taskId = Json.str(req.json(), "taskId", "").trim();
        JsonObject t = task(taskId);
        if (t == null) return Reply.flat(1, "任务不存在", Json.map("claimId", ""));
        Claim existing = claimOf(userId, taskId);
        if (existing != null) return Reply.flat(1, "您已领取该任务", Json.map("claimId", existing.claimId()));
        if (!active(t)) return Reply.flat(1, "任务不在活动时间内", Json.map("claimId", ""));
        Claim c = new Claim(Long.toString(store.nextId()), userId, taskId, store.now());
        claims.put(c.claimId(), c);
        return Reply.flat(Json.map("claimId", c.claimId()));
    }

    /** The account as the client sees it: status decided at send time, passing accountReviewMinutes later. */
    private int accountStatus(Account a) {
        if (a.decided() == 2) return 2;
        return store.now() - a.time() >= cfg("accountReviewMinutes", 10) * 60_000L ? 1 : 0;
    }

    private Reply accountVerify(Req req) {
        long userId = req.userId();
        JsonObject b = req.json();
        String code = Json.str(b, "platformCode", "").trim();
        String url = Json.str(b, "homepageUrl", "").trim();
        int followers = Json.intv(b, "followerCount", 0);
        List<String> shots = strings(b.get("screenshotUrls"));
        if (platform(code) == null) return Reply.flat(1, "渠道不存在", Json.map("id", "", "status", 0));
        if (!url.matches("(?i)^https?://\\S+$")) return Reply.flat(1, "主页链接格式不符合要求", Json.map("id", "", "status", 0));
        Account old = accounts.get(userId + "|" + code);
        if (old != null && accountStatus(old) == 1) return Reply.flat(1, "该渠道账号已认证", Json.map("id", old.id(), "status", 1));
        if (old != null && accountStatus(old) == 0) return Reply.flat(1, "该渠道账号认证审核中", Json.map("id", old.id(), "status", 0));
        int min = cfg("minFollowers", 100);
        String reason = shots.isEmpty() ? "请上传主页截图" : followers < min ? "粉丝数不足" + min : "";
        Account a = new Account(Long.toString(store.nextId()), userId, code, url, followers, shots, store.now(),
                reason.isEmpty() ? 0 : 2, reason);
        accounts.put(userId + "|" + code, a);
        return Reply.flat(Json.map("id", a.id(), "status", 0));
    }

    private Reply myAccounts(Req req) {
        long userId = req.userId();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (a.userId() != userId) continue;
            int st = accountStatus(a);
            Map<String, Object> p = platform(a.platformCode());
            out.add(Json.map(
                    "id", a.id(),
                    "platformCode", a.platformCode(),
                    "platformName", p == null ? "" : p.get("name"),
                    "homepageUrl", a.homepageUrl(),
                    "followerCount", a.followerCount(),
                    "screenshotUrls", a.screenshots(),
                    "status", st,
                    "statusName", st == 1 ? "已通过" : st == 2 ? "未通过" : "审核中",
                    "rejectReason", st == 2 ? a.rejectReason() : "",
                    "auditedAt", st == 0 ? "" : store.dateTime(st == 2 ? a.time() : a.time() + cfg("accountReviewMinutes", 10) * 60_000L),
                    "createdAt", store.dateTime(a.time())));
        }
        return Reply.ok(out);
    }

    private Reply submitProof(Req req) {
        long userId = req.userId();
        JsonObject b = req.json();
        String taskId = Json.str(b, "taskId", "").trim();
        String code = Json.str(b, "platformCode", "").trim();
        String url = Json.str(b, "shareUrl", "").trim();
        List<String> shots = strings(b.get("screenshotUrls"));
        // The client sends the claim id in the taskId field (the task id is accepted too).
        Claim c = claims.get(taskId);
        if (c == null || c.userId() != userId) c = claimOf(userId, taskId);
        JsonObject t = task(c != null ? c.taskId() : taskId);
        if (t == null) return Reply.fail(1, "任务不存在");
        if (c == null) return Reply.fail(1, "请先领取该任务");
        if (!codes(t).contains(code)) return Reply.fail(1, "该任务不支持此分享渠道");
        Account a = accounts.get(userId + "|" + code);
        if (a == null || accountStatus(a) == 2) return Reply.fail(1, "请先完成该渠道的账号认证");
        if (accountStatus(a) == 0) return Reply.fail(1, "该渠道账号认证审核中，请稍后再提交");
        int status = taskStatus(c);
        if (status == 1 || status == 2) return Reply.fail(1, "该任务正在审核中");
        if (status == 3) return Reply.fail(1, "该任务已完成");
        if (!url.matches("(?i)^https?://\\S+$")) return Reply.fail(1, "作品链接格式不符合要求");
        for (Submission s : submissions) {
            if (s.shareUrl().equalsIgnoreCase(url)) return Reply.fail(1, "该作品链接已被提交");
        }
        Submission s = new Submission(Long.toString(store.nextId()), c, code, url, shots, store.now());
        submissions.add(s);
        return Reply.ok(Json.map(
                "submissionId", s.id(),
                "remainSeconds", Long.toString((reviewAfter(s) - store.now()) / 1000),
                "reviewAfter", store.dateTime(reviewAfter(s))));
    }

    private Reply submissions(Req req) {
        long userId = req.userId();
        Claim c = claims.get(req.need("claimId").trim());
        if (c == null || c.userId() != userId) return Reply.ok(List.of());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Submission s : submissions) if (s.claim() == c) out.add(0, submissionJson(s));
        return Reply.ok(out, out.size());
    }

    // ---- AI copy ----

    private int[] remain(long userId, JsonObject t) {
        String id = Json.str(t, "id", "");
        return new int[] {Math.max(0, dailyLimit(t) - aiUsedToday(userId)), Math.max(0, taskLimit(t) - aiUsedOnTask(userId, id))};
    }

    private Reply aiCreate(Req req) {
        long userId = req.userId();
        String taskId = Json.str(req.json(), "taskId", "").trim();
        JsonObject t = task(taskId);
        if (t == null) return Reply.fail(1, "任务不存在");
        if (!Json.boolv(t, "aiEnabled", false)) return Reply.fail(1, "该任务未开启AI文案");
        int[] left = remain(userId, t);
        if (left[0] <= 0) return Reply.fail(1, "今日AI文案次数已用完");
        if (left[1] <= 0) return Reply.fail(1, "该任务AI文案次数已用完");
        int n = aiUsedOnTask(userId, taskId);
        AiJob j = new AiJob("job" + store.nextId(), userId, taskId, copyFor(t, n), store.now());
        aiJobs.put(j.jobId(), j);
        return Reply.ok(Json.map("jobId", j.jobId(), "pollAfterMs", 1000, "queueAhead", 0));
    }

    private AiJob job(Req req) {
        long userId = req.userId();
        AiJob j = aiJobs.get(req.need("jobId").trim());
        if (j == null || j.userId() != userId) throw StubException.fail(400, "任务不存在");
        return j;
    }

    private Reply aiResult(Req req) {
        AiJob j = job(req);
        int[] left = remain(j.userId(), task(j.taskId()));
        return Reply.ok(Json.map("status", 2, "content", j.content(), "failReason", "", "remainDaily", left[0],
                "remainTask", left[1], "pollAfterMs", 0));
    }

    /** SSE: status, the copy in small deltas, then done with the remaining quotas. */
    private Reply aiStream(Req req) {
        AiJob j = job(req);
        int[] left = remain(j.userId(), task(j.taskId()));
        String content = j.content();
        return Reply.sse(sse -> {
            sse.event("status", Json.map("status", 1));
            for (int i = 0; i < content.length(); i += 12) {
                sse.event("delta", Json.map("text", content.substring(i, Math.min(content.length(), i + 12))));
                Thread.sleep(5);
            }
            sse.event("done", Json.map("content", content, "remainDaily", left[0], "remainTask", left[1]));
        });
    }

    /** The n-th copy of a task: an opener (rotating), the task's detail and guide as plain text, and tags. */
    private String copyFor(JsonObject t, int n) {
        JsonArray openers = seed.has("aiOpeners") ? seed.getAsJsonArray("aiOpeners") : new JsonArray();
        String opener = openers.isEmpty() ? "" : openers.get(n % openers.size()).getAsString();
        String title = Json.str(t, "title", "");
        String detail = plain(Json.str(t, "detail", ""));
        String guide = plain(Json.str(t, "materialGuide", ""));
        StringBuilder sb = new StringBuilder();
        sb.append(opener.replace("{title}", title));
        if (!detail.isEmpty()) sb.append('\n').append(firstSentence(detail));
        if (!guide.isEmpty()) sb.append('\n').append(firstSentence(guide));
        sb.append("\n#记账 #").append(title.replaceAll("\\s+", ""));
        return sb.toString();
    }

    private static String plain(String html) {
        return html.replaceAll("(?i)<br\\s*/?>", "\n").replaceAll("<[^>]+>", "").replace("&nbsp;", " ").trim();
    }

    private static String firstSentence(String s) {
        String line = s.split("\n")[0].trim();
        int end = -1;
        for (char c : new char[] {'。', '！', '？'}) {
            int i = line.indexOf(c);
            if (i >= 0 && (end < 0 || i < end)) end = i;
        }
        return end < 0 ? line : line.substring(0, end + 1);
    }
}
