// Part of the stand-in server for tests and local runs (not the real backend): one incoming request.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Query parameters, headers, the body (raw, JSON or multipart), path parameters and the caller's identity.
 * Main and video host: the raw {@code Authorization} header is the token (no "Bearer").
 * Script / AI host: {@code Authorization: Bearer <scriptToken>} ({@link #scriptUserId()}).
 */
public final class Req {
    /** One multipart part; {@code filename} is null for plain fields. */
    public record Part(String name, String filename, String contentType, byte[] bytes) {
        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private final StubServer server;
    private final HttpExchange ex;
    private final String path;
    private final Map<String, String> pathParams;
    private final Map<String, List<String>> query;
    private byte[] body;
    private JsonObject json;
    private List<Part> parts;

    Req(StubServer server, HttpExchange ex, String path, Map<String, String> pathParams) {
        this.server = server;
        this.ex = ex;
        this.path = path;
        this.pathParams = pathParams;
        this.query = parseForm(ex.getRequestURI().getRawQuery());
    }

    public StubServer server() {
        return server;
    }

    public Store store() {
        return server.store();
    }

    public String method() {
        return ex.getRequestMethod();
    }

    /** Normalised path, e.g. /v1/userInfo. */
    public String path() {
        return path;
    }

    /** "main", "video", "script" or "" (see {@link Router#hostOf}). */
    public String host() {
        return Router.hostOf(path);
    }

    public String path(String name) {
        return pathParams.get(name);
    }

    // ---- query ----

    /** First value of a query parameter, or null when absent. */
    public String q(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public String q(String name, String def) {
        String v = q(name);
        return v == null ? def : v;
    }

    /** A parameter the interface marks as required; absent -> code 400 (an empty value is allowed). */
    public String need(String name) {
        String v = q(name);
        if (v == null) throw StubException.fail(400, "缺少参数: " + name);
        return v;
    }

    public long qLong(String name, long def) {
        String v = q(name);
        if (v == null || v.isBlank()) return def;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw StubException.fail(400, "参数格式错误: " + name);
        }
    }

    public int qInt(String name, int def) {
        return (int) qLong(name, def);
    }

    public Map<String, List<String>> queryMap() {
        return Collections.unmodifiableMap(query);
    }

    /** pageNo (or page), from 1. */
    public int pageNo() {
        return Math.max(1, qInt("pageNo", qInt("page", 1)));
    }

    public int pageSize(int def) {
        return Math.max(1, qInt("pageSize", def));
    }

    // ---- headers ----

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** http://host:port of this server as the client addressed it (for absolute URLs). */
    public String baseUrl() {
        String h = header("Host");
        return "http://" + (h == null || h.isBlank() ? "127.0.0.1:" + server.port() : h);
    }

    /** Absolute URL of a stored file. */
    public String fileUrl(String fileId) {
        return server.files().url(baseUrl(), fileId);
    }

    // ---- body ----

    public byte[] bodyBytes() {
        if (body == null) {
            try {
                body = ex.getRequestBody().readAllBytes();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return body;
    }

    public String bodyText() {
        return new String(bodyBytes(), StandardCharsets.UTF_8);
    }

    /** The body as a JSON object; an empty body gives an empty object. */
    public JsonObject json() {
        if (json == null) {
            String t = bodyText().trim();
            if (t.isEmpty()) return json = new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(t);
                if (!e.isJsonObject()) throw StubException.http(400, 400, "请求体应为 JSON 对象");
                json = e.getAsJsonObject();
            } catch (JsonParseException e) {
                throw StubException.http(400, 400, "请求体不是有效的 JSON");
            }
        }
        return json;
    }

    /** The JSON body mapped onto a class of the route's own (fields named as the app sends them). */
    public <T> T body(Class<T> type) {
        return Json.GSON.fromJson(json(), type);
    }

    public String contentType() {
        String ct = header("Content-Type");
        return ct == null ? "" : ct;
    }

    /** Multipart parts (empty list when the body is not multipart/form-data). */
    public List<Part> parts() {
        if (parts == null) parts = Multipart.parse(contentType(), bodyBytes());
        return parts;
    }

    public Part part(String name) {
        for (Part p : parts()) if (p.name().equals(name)) return p;
        return null;
    }

    /** A text part or, failing that, a query parameter. */
    public String field(String name, String def) {
        Part p = part(name);
        return p != null ? p.text() : q(name, def);
    }

    // ---- identity ----

    /** The main token: the raw Authorization header (a "Bearer " prefix is tolerated). */
    public String token() {
        String a = header("Authorization");
        if (a == null) return null;
        a = a.trim();
        if (a.regionMatches(true, 0, "Bearer ", 0, 7)) a = a.substring(7).trim();
        return a.isEmpty() ? null : a;
    }

    /** The caller's user id, or null when the token is missing or unknown. */
    public Long optUserId() {
        String t = token();
        return t == null ? null : store().userIdForToken(t);
    }

    /** The caller's user id; HTTP 401 when the token is missing or unknown. */
    public long userId() {
        Long id = optUserId();
        if (id == null) throw StubException.unauthorized();
        return id;
    }

    public User user() {
        User u = store().user(userId());
        if (u == null) throw StubException.unauthorized();
        return u;
    }

    /** Script / AI host: the user behind {@code Authorization: Bearer <scriptToken>}; 401 when missing, unknown or expired. */
    public long scriptUserId() {
        String t = token();
        Long id = t == null ? null : store().userIdForScriptToken(t);
        if (id == null) throw StubException.unauthorized();
        return id;
    }

    // ---- parsing ----

    static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** multipart/form-data, as OkHttp's MultipartBody writes it. */
    static final class Multipart {
        static List<Part> parse(String contentType, byte[] body) {
            List<Part> out = new ArrayList<>();
            if (!contentType.toLowerCase().startsWith("multipart/")) return out;
            String boundary = param(contentType, "boundary");
            if (boundary == null) throw StubException.http(400, 400, "multipart 缺少 boundary");
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
                start = skipCrlf(body, start);
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0) break;
                int next = indexOf(body, delim, headerEnd + 4);
                if (next < 0) break;
                int end = next >= 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                String name = null, filename = null, type = "text/plain";
                for (String line : headers.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        name = param(line, "name");
                        filename = param(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        type = line.substring(13).trim();
                    }
                }
                byte[] bytes = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
                if (name != null) out.add(new Part(name, filename, type, bytes));
                pos = next;
            }
            return out;
        }

        /** Value of {@code key=value} or {@code key="value"} inside a header; matches whole keys only. */
        static String param(String header, String key) {
            for (String piece : header.split(";")) {
                String p = piece.trim();
                int eq = p.indexOf('=');
                if (eq < 0 || !p.substring(0, eq).trim().equalsIgnoreCase(key)) continue;
                String v = p.substring(eq + 1).trim();
                return v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
            }
            return null;
        }

        private static int skipCrlf(byte[] b, int i) {
            return i + 1 < b.length && b[i] == '\r' && b[i + 1] == '\n' ? i + 2 : i;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
