// Part of the stand-in server for tests and local runs (not the real backend): method + path dispatch.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes by method and full path. A path segment {@code {name}} is a parameter ({@link Req#path(String)}).
 * Host prefixes: {@link #MAIN} (main host, also the legacy api host), {@link #VIDEO_V1}/{@link #VIDEO_V2}
 * (video OCR host) and {@link #SCRIPT} (script / AI host; everything under /api/ that is not OCR).
 */
public final class Router {
    public static final String MAIN = "/v1/";
    public static final String VIDEO_V1 = "/api/v1/ocr/";
    public static final String VIDEO_V2 = "/api/v2/ocr/";
    public static final String SCRIPT = "/api/v1/";

    /** A handler runs under the store lock and must not wait; long work belongs in an SSE body. */
    @FunctionalInterface
    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    record Route(String method, String pattern, String[] segments, Handler handler) {}

    record Match(Route route, Map<String, String> params, boolean pathKnown) {}

    private final Map<String, Route> exact = new HashMap<>();
    private final List<Route> patterns = new ArrayList<>();

    public Router get(String path, Handler h) {
        return add("GET", path, h);
    }

    public Router post(String path, Handler h) {
        return add("POST", path, h);
    }

    /** Main host route: {@code main("GET", "userInfo", h)} serves GET /v1/userInfo. */
    public Router main(String method, String relPath, Handler h) {
        return add(method, MAIN + relPath, h);
    }

    public Router add(String method, String path, Handler h) {
        String p = normalize(path);
        Route r = new Route(method.toUpperCase(), p, split(p), h);
        if (p.contains("{")) {
            patterns.add(r);
        } else if (exact.putIfAbsent(r.method + " " + p, r) != null) {
            throw new IllegalStateException("route registered twice: " + r.method + " " + p);
        }
        return this;
    }

    Match match(String method, String path) {
        Route r = exact.get(method + " " + path);
        if (r != null) return new Match(r, Map.of(), true);
        boolean known = false;
        for (Route e : exact.values()) known |= e.pattern.equals(path);
        String[] segs = split(path);
        for (Route pr : patterns) {
            Map<String, String> params = bind(pr.segments, segs);
            if (params == null) continue;
            if (pr.method.equals(method)) return new Match(pr, params, true);
            known = true;
        }
        return new Match(null, Map.of(), known);
    }

    private static Map<String, String> bind(String[] pattern, String[] segs) {
        if (pattern.length != segs.length) return null;
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            if (p.startsWith("{") && p.endsWith("}")) params.put(p.substring(1, p.length() - 1), segs[i]);
            else if (!p.equals(segs[i])) return null;
        }
        return params;
    }

    /** Collapses repeated slashes, adds a leading one and drops a trailing one. */
    public static String normalize(String path) {
        String p = ("/" + (path == null ? "" : path)).replaceAll("/{2,}", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private static String[] split(String path) {
        return path.substring(1).split("/", -1);
    }

    /** Which host a path belongs to: "main", "video", "script", or "" for the server's own paths. */
    public static String hostOf(String path) {
        String p = path + "/";
        if (p.startsWith(MAIN)) return "main";
        if (p.startsWith(VIDEO_V1) || p.startsWith(VIDEO_V2)) return "video";
        if (p.startsWith("/api/")) return "script";
        return "";
    }
}
