// Part of the stand-in server for tests and local runs (not the real backend): video bookkeeping (OSS upload, OCR tasks, quota).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * oss/getUploadToken hands out STS credentials of this server; the app's OSS client (pointed here by
 * the monkeyai.host setting) PUTs the recording to /{bucket}/user/{day}/{file} (path style, as the SDK
 * addresses a bucket on a bare IP address) with the security token, and
 * the object lands in this store (ETag = MD5, as OSS computes it). api/v1/ocr/submit turns a stored
 * object into a recognition task, refusing an unknown object, a video already submitted (code -1)
 * and a channel/recording type whose uploads of the day are used up (HTTP 429). There is no
 * recognition here: a task is queued (0) for queuedSeconds, processing (1) until processingSeconds,
 * then failed (-1, 识别失败) with no bills. api/v1/ocr/quota counts the day's submissions per
 * channel and recording type.
 */
public final class VideoOcrRoutes implements Routes {
    private static final String FILE = "video.json";

    record StsToken(String accessKeyId, String secret, String token, long userId, long expiresAt) {}

    record OssObject(String key, byte[] bytes, String etag, long userId, Map<String, String> meta) {}

    static final class Task {
        final String taskId;
        final long userId;
        final String fileName;
        final String ossPath;
        final String etag;
        final int channel;
        final int videoType;
        final long createdAt;

        Task(String taskId, long userId, String fileName, String ossPath, String etag, int channel, int videoType, long createdAt) {
            this.taskId = taskId;
            this.userId = userId;
            this.fileName = fileName;
            this.ossPath = ossPath;
            this.etag = etag;
            this.channel = channel;
            this.videoType = videoType;
            this.createdAt = createdAt;
        }
    }

    private final Store store;
    private final JsonObject seed;
    private final Map<String, StsToken> stsTokens = new HashMap<>();
    private final Map<String, OssObject> objects = new HashMap<>();
    private final Map<String, Task> tasks = new LinkedHashMap<>();

    public VideoOcrRoutes(StubServer server) {
        this.store = server.store();
        this.seed = server.seed().obj(FILE);
        store.addUserDeletedListener(userId -> {
            stsTokens.values().removeIf(t -> t.userId == userId);
            objects.values().removeIf(o -> o.userId == userId);
            tasks.values().removeIf(t -> t.userId == userId);
        });
    }

    @Override
    public void register(Router r) {
        r.main("GET", "oss/getUploadToken", this::uploadToken);
        r.add("PUT", "/{bucket}/user/{day}/{file}", this::putObject);
        r.post(Router.VIDEO_V1 + "submit", this::submit);
        r.get(Router.VIDEO_V2 + "status", this::status);
        r.get(Router.VIDEO_V1 + "result", this::result);
        r.get(Router.VIDEO_V1 + "quota", this::quota);
        r.get(Router.VIDEO_V1 + "available", req -> {
            req.userId();
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("channels")) {
                JsonObject c = e.getAsJsonObject();
                out.add(Json.map("id", Json.intv(c, "channel", 0), "name", Json.str(c, "name", ""), "available", Json.boolv(c, "enabled", false)));
            }
            return Reply.ok(out);
        });
    }

    // ---- OSS ----

    private Reply uploadToken(Req req) {
        long userId = req.userId();
        long ttl = Json.longv(seed, "stsTtlSeconds", 3600) * 1000;
        StsToken t = new StsToken("STS." + store.randomHex(8), store.randomHex(16), store.randomHex(24), userId, store.now() + ttl);
        stsTokens.put(t.token(), t);
        return Reply.ok(Json.map("accessKeyId", t.accessKeyId(), "accessKeySecret", t.secret(), "securityToken", t.token(),
                "bucket", Json.str(seed, "bucket", ""), "endpoint", req.baseUrl(), "uploadDir", Json.str(seed, "uploadDir", ""),
                "region", Json.str(seed, "region", ""), "baseUrl", req.baseUrl() + "/",
                "expiration", Instant.ofEpochMilli(t.expiresAt()).toString()));
    }

    /** The OSS PutObject the SDK sends. */
    private Reply putObject(Req req) {
        StsToken t = stsTokens.get(String.valueOf(req.header("x-oss-security-token")));
        if (t == null || t.expiresAt() < store.now()) {
            return ossError(403, "InvalidAccessKeyId", "The security token you provided is invalid or expired.");
        }
        if (!Json.str(seed, "bucket", "").equals(req.path("bucket"))) {
            return ossError(404, "NoSuchBucket", "The specified bucket does not exist.");
        }
        String key = "user/" + req.path("day") + "/" + req.path("file");
        byte[] bytes = req.bodyBytes();
        String etag = md5(bytes);
        Map<String, String> meta = new LinkedHashMap<>();
        for (String h : new String[] {"id", "channel", "filename", "page-type", "platform", "env"}) {
            String v = req.header("x-oss-meta-" + h);
            if (v != null) meta.put(h, v);
        }
        objects.put(key, new OssObject(key, bytes, etag, t.userId(), meta));
        return Reply.bytes("application/octet-stream", new byte[0])
                .header("ETag", "\"" + etag + "\"")
                .header("x-oss-request-id", store.randomHex(12).toUpperCase())
                .header("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(bytes)));
    }

    private static Reply ossError(int status, String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>stub</RequestId><HostId>stub</HostId></Error>";
        return Reply.bytes("application/xml", xml.getBytes(StandardCharsets.UTF_8)).status(status);
    }

    // ---- tasks ----

    private Reply submit(Req req) {
        long userId = req.userId();
        JsonObject b = req.json();
        String path = Json.str(b, "ossFilePath", "");
        String etag = Json.str(b, "etag", "");
        int channel = Json.intv(b, "channel", 0);
        int videoType = Json.intv(b, "videoType", 0);
        OssObject o = objects.get(path);
        // The JDK server writes the header as "Etag" and the SDK reads "ETag", so the app sends the etag of
        // this stand-in's objects empty; one it does send must match.
        if (o == null || o.userId() != userId || !(etag.isEmpty() || o.etag().equalsIgnoreCase(etag))) {
            return Reply.fail(1, "视频文件不存在，请重新上传");
        }
        JsonObject type = type(channel, videoType);
        if (type == null) return Reply.fail(1, "该渠道暂不支持视频记账");
        for (Task t : tasks.values()) {
            if (t.userId == userId && t.etag.equalsIgnoreCase(o.etag())) {
                return Reply.fail(-1, "不允许提交重复视频", Json.map("taskId", t.taskId, "status", statusOf(t)));
            }
        }
        int limit = Json.intv(type, "limit", 0);
        int used = used(userId, channel, videoType);
        if (used >= limit) {
            return Reply.fail(429, "今日上传次数已达上限", Json.map("channel", channel, "page_type", videoType,
                    "limit", limit, "used", used, "remaining", 0)).status(429);
        }
        Task t = new Task(Long.toString(store.nextId()), userId, Json.str(b, "fileName", ""), path, o.etag(), channel, videoType, store.now());
        tasks.put(t.taskId, t);
        return Reply.ok(Json.map("taskId", t.taskId, "status", statusOf(t)));
    }

    /** status?, page (1), pageSize (20): the user's tasks, newest first. */
    private Reply status(Req req) {
        long userId = req.userId();
        String status = req.q("status");
        List<Task> mine = new ArrayList<>();
        for (Task t : tasks.values()) {
            if (t.userId != userId) continue;
            if (status != null && !status.isBlank() && !status.trim().equals(Integer.toString(statusOf(t)))) continue;
            mine.add(t);
        }
        mine.sort(Comparator.comparingLong((Task t) -> t.createdAt).thenComparing(t -> Long.parseLong(t.taskId)).reversed());
        int page = req.pageNo();
        int pageSize = req.pageSize(20);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Task t : Reply.slice(mine, page, pageSize)) {
            list.add(Json.map("taskId", t.taskId, "status", statusOf(t), "createdAt", t.createdAt, "fileName", t.fileName,
                    "channel", t.channel, "system", 1, "billCount", 0, "videoType", t.videoType, "hasPending", false));
        }
        return Reply.ok(Json.map("total", mine.size(), "page", page, "pageSize", pageSize, "list", list), mine.size());
    }

    /** No recognition: a task never yields bills. */
    private Reply result(Req req) {
        long userId = req.userId();
        Task t = tasks.get(req.need("taskId").trim());
        if (t == null || t.userId != userId) return Reply.fail(1, "任务不存在");
        return Reply.ok(Json.map("taskId", t.taskId, "channel", t.channel, "list", List.of(), "detail", List.of()));
    }

    private int statusOf(Task t) {
        long age = store.now() - t.createdAt;
        if (age < Json.longv(seed, "queuedSeconds", 10) * 1000) return 0;
        if (age < Json.longv(seed, "processingSeconds", 30) * 1000) return 1;
        return -1;
    }

    // ---- quota ----

    private Reply quota(Req req) {
        long userId = req.userId();
        List<Map<String, Object>> channels = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            int channel = Json.intv(c, "channel", 0);
            List<Map<String, Object>> types = new ArrayList<>();
            for (JsonElement te : c.getAsJsonArray("types")) {
                JsonObject t = te.getAsJsonObject();
                int pageType = Json.intv(t, "page_type", 0);
                int limit = Json.intv(t, "limit", 0);
                int used = used(userId, channel, pageType);
                types.add(Json.map("page_type", pageType, "name", Json.str(t, "name", ""), "limit", limit, "used", used,
                        "remaining", Math.max(0, limit - used)));
            }
            channels.add(Json.map("channel", channel, "name", Json.str(c, "name", ""), "enabled", Json.boolv(c, "enabled", false), "types", types));
        }
        return Reply.ok(Json.map("channels", channels));
    }

    /** Submissions of the user today (server zone) for one channel and recording type. */
    private int used(long userId, int channel, int pageType) {
        String today = store.date(store.now());
        int n = 0;
        for (Task t : tasks.values()) {
            if (t.userId == userId && t.channel == channel && t.videoType == pageType && store.date(t.createdAt).equals(today)) n++;
        }
        return n;
    }

    private JsonObject type(int channel, int pageType) {
        for (JsonElement e : seed.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            if (Json.intv(c, "channel", 0) != channel || !Json.boolv(c, "enabled", false)) continue;
            for (JsonElement te : c.getAsJsonArray("types")) {
                if (Json.intv(te.getAsJsonObject(), "page_type", 0) == pageType) return te.getAsJsonObject();
            }
        }
        return null;
    }

    private static String md5(byte[] bytes) {
        try {
            return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** CRC-64/ECMA-182 as OSS reports it (reflected, initial and final value all ones). */
    static long crc64(byte[] bytes) {
        long crc = -1L;
        for (byte b : bytes) {
            crc ^= b & 0xFF;
            for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
        }
        return ~crc;
    }
}
