// Part of the stand-in server for tests and local runs (not the real backend): the AI bookkeeping chat.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Script / AI host, /api/v1/ai-chat/: sessions and their messages per user, the text stream (SSE) that
 * reads bills out of the message ({@link BillTextParser}) and books them into the user's default book of
 * the {@link Ledger}, the voice and picture streams (the upload is stored; there is no speech or text
 * recognition: voice answers an error event, a picture answers "empty"), and the proxy edits of a booked
 * bill. Callers authenticate with {@code Bearer <scriptToken>}; the bills go to the user of {@code hgToken}.
 */
public final class AiChatRoutes implements Routes {
    /** A chat session of a user. */
    static final class Session {
        final String id;
        final long userId;
        String title;
        final long createdAt;
        long lastMessageAt;
        final List<Message> messages = new ArrayList<>();

        Session(String id, long userId, String title, long createdAt) {
            this.id = id;
            this.userId = userId;
            this.title = title;
            this.createdAt = createdAt;
            this.lastMessageAt = createdAt;
        }
    }

    /** One stored message; billData is null, one bill event, or {multiple:true, bills:[...]}. */
    record Message(long id, String role, String content, JsonElement billData, String audioPath, String imagePath, long createdAt) {}

    private final Store store;
    private final Map<String, Session> sessions = new LinkedHashMap<>();

    public AiChatRoutes(StubServer server) {
        this.store = server.store();
        store.addUserDeletedListener(userId -> sessions.values().removeIf(s -> s.userId == userId));
    }

    @Override
    public void register(Router r) {
        String base = Router.SCRIPT + "ai-chat/";
        r.get(base + "sessions", this::sessions);
        r.get(base + "sessions/{sessionId}/messages", this::messages);
        r.add("DELETE", base + "sessions/{sessionId}", this::deleteSession);
        r.post(base + "proxy-bill/update", this::proxyUpdate);
        r.post(base + "proxy-bill/delete", this::proxyDelete);
        r.post(base + "stream", this::stream);
        r.post(base + "voice-stream", this::voiceStream);
        r.post(base + "image-stream", this::imageStream);
    }

    // ---- sessions and messages ----

    private Reply sessions(Req req) {
        long userId = req.scriptUserId();
        List<Map<String, Object>> all = sessions.values().stream().filter(s -> s.userId == userId)
                .sorted(Comparator.comparingLong((Session s) -> s.lastMessageAt).reversed())
                .map(this::sessionJson).toList();
        return Reply.ok(page(all, req.pageNo(), req.pageSize(20)));
    }

    private Map<String, Object> sessionJson(Session s) {
        return Json.map("sessionId", s.id, "userId", s.userId, "title", s.title, "messageCount", s.messages.size(),
                "lastMessageAt", store.dateTime(s.lastMessageAt), "createdAt", store.dateTime(s.createdAt));
    }

    private Reply messages(Req req) {
        Session s = session(req.scriptUserId(), req.path("sessionId"));
        List<Map<String, Object>> all = s.messages.stream().map(m -> Json.map(
                "id", m.id(), "sessionId", s.id, "role", m.role(), "content", m.content(), "billData", m.billData(),
                "audioPath", m.audioPath(), "imagePath", m.imagePath(), "createdAt", store.dateTime(m.createdAt()))).toList();
        return Reply.ok(page(all, req.pageNo(), req.pageSize(50)));
    }

    private Reply deleteSession(Req req) {
        Session s = session(req.scriptUserId(), req.path("sessionId"));
        sessions.remove(s.id);
        return Reply.ok(Json.map("message", "会话已删除"));
    }

    private Session session(long userId, String id) {
        Session s = sessions.get(id);
        if (s == null || s.userId != userId) throw StubException.fail(1, "会话不存在");
        return s;
    }

    private static Map<String, Object> page(List<?> all, int pageNo, int pageSize) {
        return Json.map("total", all.size(), "page", pageNo, "pageSize", pageSize, "data", Reply.slice(all, pageNo, pageSize));
    }

    // ---- proxy edits of a booked bill ----

    /** AiChatProxyBillUpdateRequest{hgToken, hgBillId, amount, billType, billLabel, accountBook, billTime, comment?}. */
    private Reply proxyUpdate(Req req) {
        req.scriptUserId();
        JsonObject b = req.json();
        long userId = hgUser(Json.str(b, "hgToken", ""));
        Ledger ledger = store.ledger();
        Ledger.Bill bill = ownBill(ledger, userId, Json.str(b, "hgBillId", ""));
        BigDecimal amount = money(Json.str(b, "amount", ""));
        if (amount == null) return Reply.fail(1, "金额需大于 0");
        int billType = Json.intv(b, "billType", bill.billType);
        if (billType != Ledger.EXPENSE && billType != Ledger.INCOME) return Reply.fail(1, "账单类型错误");
        long labelId = Json.longv(b, "billLabel", bill.labelId);
        Ledger.Label label = ledger.userLabel(userId, labelId);
        if (label == null || label.bindType != billType) return Reply.fail(1, "分类不存在");
        long bookId = Json.longv(b, "accountBook", bill.bookId);
        if (ledger.book(userId, bookId) == null) return Reply.fail(1, "账本不存在");
        bill.amount = amount;
        bill.billType = billType;
        bill.labelId = labelId;
        bill.bookId = bookId;
        bill.billTime = Json.longv(b, "billTime", bill.billTime);
        if (Json.has(b, "comment")) bill.comment = Json.str(b, "comment", "");
        return Reply.ok(hgResponse(ledger, bill));
    }

    /** AiChatProxyBillDeleteRequest{hgToken, hgBillIds[]}: every id must be a bill of the user. */
    private Reply proxyDelete(Req req) {
        req.scriptUserId();
        JsonObject b = req.json();
        long userId = hgUser(Json.str(b, "hgToken", ""));
        Ledger ledger = store.ledger();
        JsonArray ids = b.has("hgBillIds") && b.get("hgBillIds").isJsonArray() ? b.getAsJsonArray("hgBillIds") : new JsonArray();
        if (ids.isEmpty()) return Reply.fail(1, "请选择要删除的账单");
        List<Ledger.Bill> bills = new ArrayList<>();
        for (JsonElement id : ids) bills.add(ownBill(ledger, userId, id.getAsString()));
        for (Ledger.Bill bill : bills) ledger.deleteBill(bill.id);
        return Reply.ok(Json.map("deleted", bills.size()));
    }

    private long hgUser(String hgToken) {
        Long userId = hgToken.isBlank() ? null : store.userIdForToken(hgToken);
        if (userId == null) throw StubException.fail(401, "记账账号登录已失效，请重新登录");
        return userId;
    }

    private static Ledger.Bill ownBill(Ledger ledger, long userId, String id) {
        Ledger.Bill bill;
        try {
            bill = ledger.bill(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            bill = null;
        }
        if (bill == null || bill.userId != userId) throw StubException.fail(1, "账单不存在");
        return bill;
    }

    private static BigDecimal money(String s) {
        try {
            BigDecimal v = new BigDecimal(s.trim());
            return v.signum() > 0 && v.compareTo(BillTextParser.MAX_AMOUNT) < 0 ? v : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- streams ----

    /** AiChatStreamRequest{message, sessionId?, channel?, hgToken?, categories?}: reads and books the bills, answers over SSE. */
    private Reply stream(Req req) {
        long userId = req.scriptUserId();
        JsonObject b = req.json();
        String message = Json.str(b, "message", "").trim();
        if (message.isEmpty()) return Reply.fail(1, "消息不能为空");
        Session session = sessionFor(userId, Json.str(b, "sessionId", ""), message);
        List<BillTextParser.Category> categories = categories(b.get("categories"));
        String hgToken = Json.str(b, "hgToken", "");
        return replyStream(session, message, null, null, categories, hgToken);
    }

    /** Multipart file (audio), sessionId?, hgToken?, channel?, categories?: the audio is kept; no speech recognition. */
    private Reply voiceStream(Req req) {
        long userId = req.scriptUserId();
        Req.Part file = req.part("file");
        if (file == null || file.bytes().length == 0) return Reply.fail(1, "请上传语音文件");
        String fileId = store.files().put(file.filename() == null ? "voice.m4a" : file.filename(), file.contentType(), file.bytes(), userId);
        String audioUrl = req.fileUrl(fileId);
        Session session = sessionFor(userId, req.field("sessionId", ""), "🎙️ 语音消息");
        addMessage(session, "user", "🎙️ 语音消息", null, audioUrl, null);
        String sessionId = session.id;
        String createdAt = store.dateTime(session.createdAt);
        return Reply.sse(sse -> {
            sse.event("session", Json.map("sessionId", sessionId, "createdAt", createdAt));
            sse.event("error", Json.map("message", "语音识别暂不可用"));
        });
    }

    /** Multipart file (picture), same optional parts: the picture is kept; no text recognition, so the answer is "empty". */
    private Reply imageStream(Req req) {
        long userId = req.scriptUserId();
        Req.Part file = req.part("file");
        if (file == null || file.bytes().length == 0) return Reply.fail(1, "请上传账单图片");
        String fileId = store.files().put(file.filename() == null ? "bill.jpg" : file.filename(), file.contentType(), file.bytes(), userId);
        return Reply.ok(Json.map("empty", true, "imagePath", req.fileUrl(fileId)));
    }

    private Session sessionFor(long userId, String sessionId, String firstMessage) {
        if (!sessionId.isBlank()) return session(userId, sessionId);
        Session s = new Session("s" + store.nextId(), userId, firstMessage.length() > 20 ? firstMessage.substring(0, 20) : firstMessage, store.now());
        sessions.put(s.id, s);
        return s;
    }

    private static List<BillTextParser.Category> categories(JsonElement e) {
        List<BillTextParser.Category> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        // The voice and picture streams send the list as a JSON string part.
        if (e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
        if (!e.isJsonArray()) return out;
        for (JsonElement c : e.getAsJsonArray()) {
            JsonObject o = c.getAsJsonObject();
            out.add(new BillTextParser.Category(Json.str(o, "id", ""), Json.str(o, "name", ""), Json.intv(o, "bindType", 1)));
        }
        return out;
    }

    /**
     * Reads the bills, books them (under the store lock, in this handler) and answers with session, the
     * summary sentence in a few message deltas, one bill event per bill, and done.
     */
    private Reply replyStream(Session session, String message, String audioUrl, String imageUrl,
                              List<BillTextParser.Category> categories, String hgToken) {
        addMessage(session, "user", message, null, audioUrl, imageUrl);
        Long hgUserId = hgToken.isBlank() ? null : store.userIdForToken(hgToken);
        Ledger ledger = store.ledger();
        LocalDateTime now = store.localNow();
        // The categories the client sent; without them, the default book's own labels.
        List<BillTextParser.Category> cats = categories;
        if (cats.isEmpty() && hgUserId != null) {
            cats = ledger.labels(ledger.defaultBook(hgUserId).id).stream()
                    .map(l -> new BillTextParser.Category(Long.toString(l.id), l.name, l.bindType)).toList();
        }
        List<BillTextParser.ParsedBill> parsed = BillTextParser.parse(message, cats, now);
        List<JsonObject> events = new ArrayList<>();
        StringBuilder summary = new StringBuilder();
        if (parsed.isEmpty()) {
            summary.append("没有识别到金额，请告诉我花了多少钱或收入多少，例如：午饭 25 元、昨天打车 18 块、收到工资 8000。");
        } else {
            summary.append("好的，为你整理了 ").append(parsed.size()).append(" 笔账单：");
            for (BillTextParser.ParsedBill p : parsed) {
                JsonObject event = book(ledger, hgUserId, p);
                events.add(event);
                String label = p.category() == null ? "未分类" : p.category().name();
                summary.append(label).append(p.billType() == Ledger.INCOME ? " 收入 " : " 支出 ").append(Ledger.money(p.amount())).append(" 元");
                if (event.get("duplicate").getAsBoolean()) summary.append("（已记过，未重复记账）");
                else if (!event.get("proxyError").isJsonNull()) summary.append("（未能记账：").append(event.get("proxyError").getAsString()).append("）");
                summary.append("；");
            }
            summary.setLength(summary.length() - 1);
            summary.append("。");
        }
        JsonElement billData = events.isEmpty() ? null : events.size() == 1 ? events.get(0)
                : Json.tree(Json.map("multiple", true, "bills", events));
        addMessage(session, "assistant", summary.toString(), billData, null, null);
        String sessionId = session.id;
        String createdAt = store.dateTime(session.createdAt);
        String text = summary.toString();
        return Reply.sse(sse -> {
            sse.event("session", Json.map("sessionId", sessionId, "createdAt", createdAt));
            // The sentence arrives in small deltas, as a model's reply would.
            for (int i = 0; i < text.length(); i += 12) {
                sse.event("message", Json.map("content", text.substring(i, Math.min(text.length(), i + 12))));
            }
            for (JsonObject e : events) sse.event("bill", e);
            sse.done();
        });
    }

    /** Books one bill into the default book of the hgToken's user (or reports why not); the bill event payload. */
    private JsonObject book(Ledger ledger, Long userId, BillTextParser.ParsedBill p) {
        long billTime = p.time().atZone(store.zone()).toEpochSecond();
        Ledger.Bill bill = null;
        boolean duplicate = false;
        String proxyError = null;
        Ledger.Label label = null;
        if (userId == null) {
            proxyError = "记账账号未登录";
        } else {
            Ledger.Book book = ledger.defaultBook(userId);
            label = p.category() == null ? null : userLabelOf(ledger, userId, p.category().id());
            if (label == null || label.bindType != p.billType()) {
                label = ledger.labels(book.id).stream().filter(l -> l.bindType == p.billType()).findFirst().orElse(null);
            }
            if (label == null) {
                proxyError = "账本没有可用的分类";
            } else {
                long labelId = label.id;
                long minute = billTime / 60;
                // The same amount, category and minute is the same bill: it is not booked twice.
                bill = ledger.bills(userId, x -> x.labelId == labelId && x.billType == p.billType()
                        && x.amount.compareTo(p.amount()) == 0 && x.billTime / 60 == minute).stream().findFirst().orElse(null);
                duplicate = bill != null;
                if (bill == null) bill = ledger.addBill(userId, book.id, labelId, p.billType(), p.amount(), billTime, p.comment(), 0, "ai");
            }
        }
        String hgBillId = bill == null ? null : Long.toString(bill.id);
        Map<String, Object> data = Json.map(
                "amount", p.amount().doubleValue(),
                "billType", p.billType(),
                "labelName", label != null ? label.name : p.category() == null ? null : p.category().name(),
                "billLabel", label != null ? Long.toString(label.id) : null,
                "comment", p.comment(),
                "billTimeUnix", billTime,
                "hgBillId", hgBillId,
                "duplicate", duplicate,
                "proxyError", proxyError,
                "deleted", false);
        JsonObject event = new JsonObject();
        event.add("data", Json.tree(data));
        event.add("hgBillId", Json.tree(hgBillId));
        event.addProperty("duplicate", duplicate);
        event.add("proxyError", Json.tree(proxyError));
        event.add("hgResponse", bill == null ? Json.tree(null) : Json.tree(hgResponse(ledger, bill)));
        return event;
    }

    private static Ledger.Label userLabelOf(Ledger ledger, long userId, String id) {
        try {
            return ledger.userLabel(userId, Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** AiChatHgResponse: the bill as the main backend keeps it. */
    private Map<String, Object> hgResponse(Ledger ledger, Ledger.Bill bill) {
        Ledger.Label label = ledger.label(bill.labelId);
        Ledger.Book book = ledger.book(bill.userId, bill.bookId);
        return Json.map(
                "accountBook", Long.toString(bill.bookId),
                "accountBookName", book == null ? "" : book.name,
                "billLabel", Long.toString(bill.labelId),
                "amount", Ledger.money(bill.amount),
                "billTime", ledger.dateTime(bill.billTime),
                "billType", bill.billType,
                "comment", bill.comment,
                "iconName", label == null ? "" : label.name,
                "id", Long.toString(bill.id));
    }

    private void addMessage(Session s, String role, String content, JsonElement billData, String audioPath, String imagePath) {
        long now = store.now();
        s.messages.add(new Message(store.nextId(), role, content, billData, audioPath, imagePath, now));
        s.lastMessageAt = now;
    }
}
