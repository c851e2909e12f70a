// Part of the stand-in server for tests and local runs (not the real backend): Gson setup and JSON helpers.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

/** One Gson for the whole server, plus small readers that tolerate numbers sent as strings and vice versa. */
public final class Json {
    /** Nulls are written (a missing key would be worse than a visible null); HTML is not escaped (URLs stay readable). */
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {}

    /** An ordered map built from key/value pairs: {@code Json.map("id", "1", "name", n)}. Serialises field by field in order. */
    public static Map<String, Object> map(Object... kv) {
        if (kv.length % 2 != 0) throw new IllegalArgumentException("map() needs key/value pairs");
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    public static JsonElement tree(Object value) {
        return value instanceof JsonElement e ? e : GSON.toJsonTree(value);
    }

    public static String write(Object value) {
        return GSON.toJson(tree(value));
    }

    public static boolean has(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull();
    }

    /** String value of a primitive (numbers and booleans as their text); def when absent or null or not a primitive. */
    public static String str(JsonObject o, String key, String def) {
        if (!has(o, key) || !o.get(key).isJsonPrimitive()) return def;
        return o.get(key).getAsString();
    }

    public static long longv(JsonObject o, String key, long def) {
        String s = str(o, key, null);
        if (s == null || s.isBlank()) return def;
        try {
            return new java.math.BigDecimal(s.trim()).longValue();
        } catch (NumberFormatException e) {
            throw StubException.fail(400, "参数格式错误: " + key);
        }
    }

    public static int intv(JsonObject o, String key, int def) {
        return (int) longv(o, key, def);
    }

    public static boolean boolv(JsonObject o, String key, boolean def) {
        String s = str(o, key, null);
        if (s == null || s.isBlank()) return def;
        return s.equalsIgnoreCase("true") || s.equals("1");
    }

    public static JsonObject objOrEmpty(JsonObject o, String key) {
        return has(o, key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }
}
