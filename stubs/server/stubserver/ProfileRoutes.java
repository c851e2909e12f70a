// Part of the stand-in server for tests and local runs (not the real backend): feedback, join-us applications, WeChat QR pop-up.
package stubserver;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Feedback (FeedbackData, every field sent), join-us applications, the customer-service QR pop-up and growth pop-up reports. */
public final class ProfileRoutes implements Routes {
    private static final String PHONE = "^1\\d{10}$";

    private final Store store;
    private final Seed seed;
    /** feedback id -> feedback, in creation order. */
    private final Map<String, Feedback> feedbacks = new LinkedHashMap<>();
    private final List<Map<String, Object>> joinApplications = new ArrayList<>();
    /** Users who saved the QR code: it no longer pops up for them. */
    private final Set<Long> savedQrCode = new HashSet<>();
    /** userId -> times the QR pop-up was shown. */
    private final Map<Long, Integer> qrShown = new HashMap<>();
    private final List<Map<String, Object>> growthPopupReports = new ArrayList<>();

    private static final class Feedback {
        final String id;
        final long userId;
        final String createTime;
        String content;
        int contactsType;
        String contactsContent;
        String imgs;

        Feedback(String id, long userId, String createTime) {
            this.id = id;
            this.userId = userId;
            this.createTime = createTime;
        }

        Map<String, Object> data() {
            return Json.map("content", content, "contactsType", contactsType, "contactsContent", contactsContent,
                    "followUpContent", "", "imgs", imgs, "followUp", false, "id", id, "createTime", createTime);
        }
    }

    public ProfileRoutes(StubServer server) {
        this.store = server.store();
        this.seed = server.seed();
        store.addUserDeletedListener(id -> {
            feedbacks.values().removeIf(f -> f.userId == id);
            savedQrCode.remove(id);
            qrShown.remove(id);
        });
    }

    @Override
    public void register(Router r) {
        r.main("GET", "user/feedbackList", req -> {
            long userId = req.userId();
            List<Map<String, Object>> mine = new ArrayList<>();
            // Newest first.
            for (Feedback f : feedbacks.values()) if (f.userId == userId) mine.add(0, f.data());
            return Reply.page(mine, req.pageNo(), req.pageSize(30));
        });
        r.main("GET", "user/getFeedback", req -> Reply.ok(own(req).data()));
        r.main("GET", "user/delFeedback", req -> {
            feedbacks.remove(own(req).id);
            return Reply.ok();
        });
        r.main("POST", "user/createFeedback", req -> {
            long userId = req.userId();
            Feedback f = new Feedback(String.valueOf(store.nextId()), userId, store.dateTime(store.now()));
            Reply bad = fill(f, req.json());
            if (bad != null) return bad;
            feedbacks.put(f.id, f);
            return Reply.ok();
        });
        r.main("POST", "user/updateFeedback", req -> {
            long userId = req.userId();
            Feedback f = feedbacks.get(Json.str(req.json(), "id", ""));
            if (f == null || f.userId != userId) return Reply.fail(1, "反馈不存在");
            Reply bad = fill(f, req.json());
            return bad != null ? bad : Reply.ok();
        });
        r.main("POST", "user/createJoinUs", this::joinUs);
        r.main("GET", "user/isPopUpWeChatQRCode", req -> {
            long userId = req.userId();
            JsonObject base = seed.obj("config.json", "baseSet");
            String qr = Json.str(base, "weChatGroupQRCode", "");
            boolean popUp = Json.boolv(base, "isWeChatQRCodePopUp", false) && !qr.isEmpty() && !savedQrCode.contains(userId);
            return Reply.ok(Json.map("qrCode", qr, "isPopUp", popUp));
        });
        r.main("GET", "user/createWeChatQRCode", req -> {
            qrShown.merge(req.userId(), 1, Integer::sum);
            return Reply.ok();
        });
        r.main("GET", "user/updateSaveWehatQRCode", req -> {
            savedQrCode.add(req.userId());
            return Reply.ok();
        });
        r.main("POST", "user/growthPopup/report", req -> {
            long userId = req.userId();
            JsonObject b = req.json();
            growthPopupReports.add(Json.map("userId", userId, "report", b, "time", store.dateTime(store.now())));
            return Reply.ok();
        });
    }

    private Feedback own(Req req) {
        long userId = req.userId();
        Feedback f = feedbacks.get(req.need("id"));
        if (f == null || f.userId != userId) throw StubException.fail(1, "反馈不存在");
        return f;
    }

    /** FeedbackRepose{content, contactsType, contactsContent, imgs, id}; the same checks as the app's form. */
    private static Reply fill(Feedback f, JsonObject b) {
        String content = Json.str(b, "content", "").trim();
        String contacts = Json.str(b, "contactsContent", "").trim();
        if (content.length() < 5) return Reply.fail(1, "请填写5字以上描述");
        if (contacts.length() < 6) return Reply.fail(1, "请填写联系电话");
        f.content = content;
        f.contactsType = Json.intv(b, "contactsType", 1);
        f.contactsContent = contacts;
        f.imgs = Json.str(b, "imgs", "");
        return null;
    }

    /** JoinRepose{name, mobile, email}. */
    private Reply joinUs(Req req) {
        long userId = req.userId();
        JsonObject b = req.json();
        String name = Json.str(b, "name", "").trim();
        String mobile = Json.str(b, "mobile", "").trim();
        String email = Json.str(b, "email", "").trim();
        if (name.isEmpty()) return Reply.fail(1, "请填写姓名");
        if (!mobile.matches(PHONE)) return Reply.fail(1, "手机号格式不正确");
        if (!email.isEmpty() && !email.contains("@")) return Reply.fail(1, "邮箱格式不正确");
        joinApplications.add(Json.map("userId", userId, "name", name, "mobile", mobile, "email", email,
                "createTime", store.dateTime(store.now())));
        return Reply.ok();
    }
}
