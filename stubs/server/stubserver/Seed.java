// Part of the stand-in server for tests and local runs (not the real backend): read-only seed data.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Seed JSON files. Looked up in the directory named by system property {@code stub.seed}
 * (default {@code stubs/server/seed}, relative to the working directory, which is the repository root
 * both for the Maven test run and for the README's start command); a file missing there is looked up on
 * the classpath under {@code /seed/}. A file found nowhere is an error at first use.
 * Handlers get deep copies, so they may change what they read.
 */
public final class Seed {
    private final Path dir;
    private final Map<String, JsonElement> cache = new ConcurrentHashMap<>();

    public Seed(Path dir) {
        this.dir = dir;
    }

    public static Seed fromSystemProperty() {
        return new Seed(Path.of(System.getProperty("stub.seed", "stubs/server/seed")));
    }

    /** Reads the named files now, so that a wrong seed directory fails at start. */
    public void preload(String... files) {
        for (String f : files) get(f);
    }

    public Path dir() {
        return dir;
    }

    /** Replaces what the named file holds for the rest of the run (a test switches a setting this way). */
    public void put(String file, JsonElement value) {
        cache.put(file, value.deepCopy());
    }

    public JsonElement get(String file) {
        return cache.computeIfAbsent(file, this::load).deepCopy();
    }

    public JsonObject obj(String file) {
        return get(file).getAsJsonObject();
    }

    public JsonArray arr(String file) {
        return get(file).getAsJsonArray();
    }

    /** An array member of a seed object: {@code seed.arr("levels.json", "levels")}. */
    public JsonArray arr(String file, String key) {
        JsonElement e = obj(file).get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A member of a seed object: {@code seed.obj("config.json", "baseSet")}. */
    public JsonObject obj(String file, String key) {
        return Json.objOrEmpty(obj(file), key);
    }

    private JsonElement load(String file) {
        try {
            Path p = dir.resolve(file);
            if (Files.isRegularFile(p)) return JsonParser.parseString(Files.readString(p, StandardCharsets.UTF_8));
            try (InputStream in = Seed.class.getResourceAsStream("/seed/" + file)) {
                if (in != null) return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        throw new IllegalStateException("seed file " + file + " not found in " + dir.toAbsolutePath()
                + " nor on the classpath under /seed/ (set -Dstub.seed=<dir>)");
    }
}
