// Part of the stand-in server for tests and local runs (not the real backend): families and real-name submissions.
package stubserver;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

/**
 * Family ledger: create (the caller becomes the holder), read, add a member (the holder, with the SMS code
 * sent to the member's phone), remove a member, dissolve (holder) or leave (member). Real-name: a submit
 * of both ID card sides puts the user under review (status 1); the check itself is a plain stand-in that
 * never completes (server.md section 4).
 */
public final class FamilyRoutes implements Routes {
    private static final String PHONE = "^1\\d{10}$";

    private final Store store;
    private final Holdings holdings;

    public FamilyRoutes(StubServer server) {
        this.store = server.store();
        this.holdings = store.holdings();
    }

    @Override
    public void register(Router r) {
        r.main("POST", "user/createFamily", this::createFamily);
        r.main("GET", "user/getFamily", req -> Reply.ok(familyData(req.userId())));
        r.main("GET", "user/delFamily", this::delFamily);
        r.main("POST", "user/createFamilyMember", this::addMember);
        r.main("GET", "user/delFamilyMember", this::delMember);
        r.main("POST", "user/task/identitySubmit", this::identitySubmit);
    }

    // ---- family ----

    /** FamilyData; with no family an empty one (id ""), never null. isDel: the caller may dissolve it (holder). */
    private Map<String, Object> familyData(long userId) {
        Holdings.Family f = holdings.familyOf(userId);
        if (f == null) return Json.map("id", "", "familyName", "", "isDel", false, "members", List.of());
        List<Map<String, Object>> members = new ArrayList<>();
        f.members.values().forEach(m -> {
            User u = store.user(m.userId());
            members.add(Json.map("id", Long.toString(m.id()), "familyId", Long.toString(f.id), "memberId", Long.toString(m.userId()),
                    "isHolder", m.userId() == f.holderId, "nickname", u == null ? "" : u.nickname,
                    "createTime", store.dateTime(m.joinedAt()), "memberPhone", u == null ? "" : u.mobilePhone));
        });
        return Json.map("id", Long.toString(f.id), "familyName", f.name, "isDel", f.holderId == userId, "members", members);
    }

    private Reply createFamily(Req req) {
        long userId = req.userId();
        String name = Json.str(req.json(), "familyName", "").trim();
        if (name.isEmpty()) return Reply.fail(1, "请输入家庭名称");
        if (name.length() > 20) return Reply.fail(1, "家庭名称不能超过20个字符");
        if (holdings.familyOf(userId) != null) return Reply.fail(1, "您已加入家庭");
        holdings.createFamily(userId, name);
        return Reply.ok();
    }

    /** The holder dissolves the family; a member leaves it. */
    private Reply delFamily(Req req) {
        long userId = req.userId();
        Holdings.Family f = holdings.familyOf(userId);
        if (f == null || !Long.toString(f.id).equals(req.need("familyId").trim())) return Reply.fail(1, "家庭不存在");
        if (f.holderId == userId) holdings.deleteFamily(f);
        else f.members.values().removeIf(m -> m.userId() == userId);
        return Reply.ok();
    }

    /** {familyId, mobilePhone, code}: the code is the one sent to that phone (getMemberPhoneCode). */
    private Reply addMember(Req req) {
        long userId = req.userId();
        JsonObject b = req.json();
        Holdings.Family f = holdings.familyOf(userId);
        if (f == null || !Long.toString(f.id).equals(Json.str(b, "familyId", ""))) return Reply.fail(1, "家庭不存在");
        if (f.holderId != userId) return Reply.fail(1, "只有户主可以邀请家人");
        String phone = Json.str(b, "mobilePhone", "").trim();
        if (!phone.matches(PHONE)) return Reply.fail(1, "手机号格式不正确");
        User member = store.userByPhone(phone);
        if (member == null) return Reply.fail(1, "该手机号尚未注册");
        if (holdings.familyOf(member.id) != null) return Reply.fail(1, "对方已加入家庭");
        switch (store.useSmsCode(phone, Json.str(b, "code", "").trim(), "member", "login")) {
            case OK -> { }
            case NONE -> { return Reply.fail(1, "请先获取验证码"); }
            case EXPIRED -> { return Reply.fail(1, "验证码已失效，请重新获取"); }
            case WRONG -> { return Reply.fail(1, "验证码错误"); }
        }
        holdings.addMember(f, member.id);
        return Reply.ok();
    }

    /** memberId = the membership id of FamilyMemberData.id; the holder removes others. */
    private Reply delMember(Req req) {
        long userId = req.userId();
        Holdings.Family f = holdings.familyOf(userId);
        if (f == null) return Reply.fail(1, "家庭不存在");
        if (f.holderId != userId) return Reply.fail(1, "只有户主可以删除成员");
        long memberId;
        try {
            memberId = Long.parseLong(req.need("memberId").trim());
        } catch (NumberFormatException e) {
            return Reply.fail(400, "参数格式错误: memberId");
        }
        Holdings.Member m = f.members.get(memberId);
        if (m == null) return Reply.fail(1, "成员不存在");
        if (m.userId() == f.holderId) return Reply.fail(1, "不能删除户主");
        f.members.remove(memberId);
        return Reply.ok();
    }

    // ---- real-name ----

    /** TaskIdentityData of the user's real-name state. */
    public static Map<String, Object> identityData(Holdings.Identity id, String today) {
        return Json.map("status", id.status, "verifySource", 0, "realNameMask", "", "idCardMask", "", "failCode", "",
                "failReason", "", "verifiedAt", "",
                "todaySubmitLeft", Math.max(0, Holdings.IDENTITY_SUBMITS_PER_DAY - id.submitsPerDay.getOrDefault(today, 0)),
                "declarationVer", "v1");
    }

    private static String hashOf(String base64) {
        try {
            byte[] bytes = Base64.getDecoder().decode(base64.trim());
            if (bytes.length == 0) return null;
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(bytes));
        } catch (IllegalArgumentException e) {
            return null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** {faceImageBase64, backImageBase64, declarationVer}: flat {code, message, data}. */
    private Reply identitySubmit(Req req) {
        long userId = req.userId();
        JsonObject b = req.json();
        Holdings.Identity id = holdings.identity(userId);
        String today = store.date(store.now());
        if (id.status == 1 || id.status == 2) {
            return Reply.flat(1, id.status == 1 ? "实名认证审核中" : "已完成实名认证", Json.map("data", identityData(id, today)));
        }
        if (id.submitsPerDay.getOrDefault(today, 0) >= Holdings.IDENTITY_SUBMITS_PER_DAY) {
            return Reply.flat(1, "今日实名认证提交次数已达上限，请明日再试", Json.map("data", identityData(id, today)));
        }
        String face = hashOf(Json.str(b, "faceImageBase64", ""));
        String back = hashOf(Json.str(b, "backImageBase64", ""));
        if (face == null || back == null) return Reply.flat(1, "请上传身份证正反面", Json.map("data", identityData(id, today)));
        if (face.equals(back)) return Reply.flat(1, "身份证正反面不能是同一张照片", Json.map("data", identityData(id, today)));
        id.submitsPerDay.merge(today, 1, Integer::sum);
        id.faceHash = face;
        id.backHash = back;
        id.submittedAt = store.now();
        id.status = 1;
        return Reply.flat(Json.map("data", identityData(id, today)));
    }
}
