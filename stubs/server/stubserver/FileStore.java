// Part of the stand-in server for tests and local runs (not the real backend): uploaded and generated files.
package stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Bytes kept in memory and served at {@code /files/{id}} (and {@code /files/{id}/{name}}). */
public final class FileStore {
    public record StoredFile(String id, String name, String contentType, byte[] bytes, Long ownerUserId, long createdAt) {}

    private final Store store;
    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();

    FileStore(Store store) {
        this.store = store;
    }

    /** Keeps the bytes and returns the new file id; contentType null = guessed from the name. */
    public String put(String name, String contentType, byte[] bytes, Long ownerUserId) {
        String id = Long.toString(store.nextId());
        String n = name == null ? "" : name.replaceAll("[\\\\/]", "_");
        String ct = contentType == null || contentType.isBlank() ? guessType(n) : contentType;
        files.put(id, new StoredFile(id, n, ct, bytes, ownerUserId, store.now()));
        return id;
    }

    public StoredFile get(String id) {
        return files.get(id);
    }

    public void remove(String id) {
        files.remove(id);
    }

    /** Absolute URL, e.g. http://127.0.0.1:PORT/files/12/avatar.jpg */
    public String url(String baseUrl, String id) {
        StoredFile f = files.get(id);
        String name = f == null || f.name().isEmpty() ? "" : "/" + URLEncoder.encode(f.name(), StandardCharsets.UTF_8).replace("+", "%20");
        return baseUrl + "/files/" + id + name;
    }

    public static String guessType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        String ext = n.contains(".") ? n.substring(n.lastIndexOf('.') + 1) : "";
        return switch (ext) {
            case "jpg", "jpeg" -> "image/jpeg";
            case "png" -> "image/png";
            case "gif" -> "image/gif";
            case "webp" -> "image/webp";
            case "csv" -> "text/csv; charset=utf-8";
            case "txt" -> "text/plain; charset=utf-8";
            case "json" -> "application/json; charset=utf-8";
            case "pdf" -> "application/pdf";
            case "m4a" -> "audio/mp4";
            case "mp3" -> "audio/mpeg";
            case "mp4" -> "video/mp4";
            case "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "apk" -> "application/vnd.android.package-archive";
            default -> "application/octet-stream";
        };
    }
}
