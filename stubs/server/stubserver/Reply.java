// Part of the stand-in server for tests and local runs (not the real backend): what a handler answers.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A reply built by a handler. Envelope replies follow {@code data/remote/ResponseData}:
 * {code, message, total (string), data}; flat replies put their fields at the root beside code and message.
 * Handlers run under the store lock; the reply (and an SSE body) is written after the lock is released.
 */
public final class Reply {
    /** Writes an event stream; runs outside the store lock, so use {@code store.tx(...)} to touch state. */
    public interface SseBody {
        void write(Sse sse) throws IOException, InterruptedException;
    }

    private int status = 200;
    private String contentType = "application/json; charset=utf-8";
    private byte[] bytes = new byte[0];
    private SseBody sse;
    private final Map<String, String> headers = new LinkedHashMap<>();

    private Reply() {}

    // ---- envelopes ----

    /** code 0 with data (never pass null for an object type: the client then builds a broken default). */
    public static Reply ok(Object data) {
        return envelope(0, "success", "", data);
    }

    /** code 0 with a list page and its total count (sent as a string, as the client reads it). */
    public static Reply ok(Object data, long total) {
        return envelope(0, "success", Long.toString(total), data);
    }

    /** code 0 and no data, for {@code ResponseData<Unit>}. */
    public static Reply ok() {
        return envelope(0, "success", "", null);
    }

    public static Reply fail(int code, String message) {
        return envelope(code, message, "", null);
    }

    public static Reply fail(int code, String message, Object data) {
        return envelope(code, message, "", data);
    }

    /** One page of a list: pageNo counts from 1; total is the size of the whole list. */
    public static Reply page(List<?> all, int pageNo, int pageSize) {
        return ok(slice(all, pageNo, pageSize), all.size());
    }

    public static <T> List<T> slice(List<T> all, int pageNo, int pageSize) {
        int size = Math.max(1, pageSize);
        int from = (int) Math.min(all.size(), (long) Math.max(0, pageNo - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    public static Reply envelope(int code, String message, String total, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message == null ? "" : message);
        o.addProperty("total", total == null ? "" : total);
        o.add("data", data == null ? JsonNull.INSTANCE : Json.tree(data));
        return json(200, o);
    }

    // ---- flat bodies ----

    /** Fields at the root; code 0 and message "success" are added unless the fields carry their own. */
    public static Reply flat(Object fields) {
        JsonElement t = Json.tree(fields);
        if (!t.isJsonObject()) throw new IllegalArgumentException("flat() needs an object");
        JsonObject o = new JsonObject();
        JsonObject in = t.getAsJsonObject();
        o.add("code", in.has("code") ? in.get("code") : Json.tree(0));
        o.add("message", in.has("message") ? in.get("message") : Json.tree("success"));
        for (Map.Entry<String, JsonElement> e : in.entrySet()) o.add(e.getKey(), e.getValue());
        return json(200, o);
    }

    public static Reply flat(int code, String message, Object fields) {
        JsonObject o = Json.tree(fields).getAsJsonObject().deepCopy();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return flat(o);
    }

    // ---- raw ----

    public static Reply json(int status, Object body) {
        Reply r = new Reply();
        r.status = status;
        r.bytes = Json.write(body).getBytes(StandardCharsets.UTF_8);
        return r;
    }

    public static Reply bytes(String contentType, byte[] body) {
        Reply r = new Reply();
        r.contentType = contentType;
        r.bytes = body;
        return r;
    }

    public static Reply text(int status, String body) {
        Reply r = bytes("text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        r.status = status;
        return r;
    }

    /** A text/event-stream reply; the body runs after the handler returns. */
    public static Reply sse(SseBody body) {
        Reply r = new Reply();
        r.contentType = "text/event-stream; charset=utf-8";
        r.headers.put("Cache-Control", "no-cache");
        r.sse = body;
        return r;
    }

    public Reply status(int httpStatus) {
        this.status = httpStatus;
        return this;
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public int status() {
        return status;
    }

    void send(HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        if (sse != null) {
            ex.sendResponseHeaders(status, 0);
            try (OutputStream out = ex.getResponseBody()) {
                sse.write(new Sse(out));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return;
        }
        boolean noBody = bytes.length == 0 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, noBody ? -1 : bytes.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Server-sent events: {@code event:<name>\ndata:<json>\n\n}, flushed after each event. */
    public static final class Sse {
        private final OutputStream out;

        Sse(OutputStream out) {
            this.out = out;
        }

        public void event(String name, Object data) throws IOException {
            String payload = Json.write(data == null ? new JsonObject() : data);
            raw("event:" + name + "\ndata:" + payload + "\n\n");
        }

        /** The closing event; it carries {} because the client drops events with empty data. */
        public void done() throws IOException {
            event("done", new JsonObject());
        }

        /** A comment line the client ignores, to keep the connection busy. */
        public void heartbeat() throws IOException {
            raw(":keep-alive\n\n");
        }

        public void raw(String text) throws IOException {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }
}
