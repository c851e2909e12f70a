// Part of the stand-in server for tests and local runs (not the real backend): small HTML pages for the app's WebViews.
package stubserver;

import java.nio.charset.StandardCharsets;

/** The pages the app's WebViews load from the stand-in (policy originals, order details, the PK and activity pages). */
public final class Html {
    private Html() {}

    /** A complete UTF-8 page with a mobile viewport; body is HTML. */
    public static Reply page(int status, String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + esc(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:16px;color:#333}h1{font-size:20px}.meta{color:#999;font-size:13px}"
                + "button{display:block;width:100%;margin:8px 0;padding:10px;font-size:15px}</style>"
                + "</head><body>" + body + "</body></html>";
        return Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8)).status(status);
    }

    public static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** A JavaScript string literal (single-quoted) for an onclick attribute. */
    public static String js(String s) {
        return "'" + esc(s == null ? "" : s.replace("\\", "\\\\").replace("'", "\\'")) + "'";
    }
}
