// Part of the stand-in server for tests and local runs (not the real backend): login, profile, uploads, tracking.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Base64;
import java.util.Map;

/** Phone/SMS and WeChat login, profile (UserData), uploads, logout and account deletion, event tracking. */
public final class UserRoutes implements Routes {
    private static final String PHONE = "^1\\d{10}$";

    private final StubServer server;
    private final Store store;

    public UserRoutes(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public void register(Router r) {
        r.main("GET", "getMobilePhoneCode", req -> sendCode(req, "login"));
        r.main("GET", "getMemberPhoneCode", req -> sendCode(req, "member"));
        r.main("POST", "login", this::login);
        r.main("POST", "thirdLogin", this::thirdLogin);
        r.main("GET", "userInfo", req -> Reply.ok(userData(req.user())));
        r.main("POST", "updateUserInfo", this::updateUserInfo);
        r.main("POST", "user/upload", this::upload);
        r.main("POST", "user/baseUpload", this::baseUpload);
        r.main("GET", "user/logout", this::logout);
        r.main("GET", "user/userLogOff", req -> {
            store.deleteUser(req.userId());
            return Reply.ok();
        });
        r.main("POST", "user/bindUserPhone", this::bindUserPhone);
        r.main("POST", "user/bindUserThirdApp", this::bindUserThirdApp);
        r.main("GET", "user/unBindUserThirdApp", this::unBindUserThirdApp);
        r.main("GET", "user/trackEvent", this::trackEvent);
        r.main("GET", "xiaohongshu/track/activated", this::trackActivated);
    }

    // ---- SMS and login ----

    private Reply sendCode(Req req, String purpose) {
        String phone = req.need("mobilePhone").trim();
        if (!phone.matches(PHONE)) return Reply.fail(1, "手机号格式不正确");
        return Reply.ok(store.issueSmsCode(purpose, phone));
    }

    /** Checks the SMS code; on failure throws a code-1 business error with a Chinese message. */
    private void checkCode(String phone, String code, String... purposes) {
        if (code == null || code.isBlank()) throw StubException.fail(1, "请输入验证码");
        switch (store.useSmsCode(phone, code.trim(), purposes)) {
            case OK -> { }
            case NONE -> throw StubException.fail(1, "请先获取验证码");
            case EXPIRED -> throw StubException.fail(1, "验证码已失效，请重新获取");
            case WRONG -> throw StubException.fail(1, "验证码错误");
        }
    }

    /** Body LoginData{mobilePhone, code, nickname?, token?, deviceInfo?}; one flow sends the code as "password". */
    private Reply login(Req req) {
        JsonObject b = req.json();
        String phone = Json.str(b, "mobilePhone", "").trim();
        if (!phone.matches(PHONE)) return Reply.fail(1, "手机号格式不正确");
        String code = Json.str(b, "code", "");
        checkCode(phone, code.isBlank() ? Json.str(b, "password", "") : code, "login");
        User u = store.userByPhone(phone);
        if (u == null) u = store.createUser(phone, null);
        String deviceInfo = Json.str(b, "deviceInfo", "");
        if (!deviceInfo.isEmpty()) u.deviceInfo = deviceInfo;
        String token = store.issueToken(u.id);
        return Reply.ok(Json.map(
                "mobilePhone", u.mobilePhone,
                "nickname", u.nickname,
                "code", "",
                "token", token,
                "deviceInfo", u.deviceInfo));
    }

    /** ThirdLoginRepose{code, loginType, bindType, deviceInfo}: the WeChat auth code stands in for the openid. */
    private Reply thirdLogin(Req req) {
        JsonObject b = req.json();
        String openId = wxOpenId(b);
        User u = store.userByWx(openId);
        if (u == null) u = store.createUser(null, openId);
        String deviceInfo = Json.str(b, "deviceInfo", "");
        if (!deviceInfo.isEmpty()) u.deviceInfo = deviceInfo;
        return Reply.ok(Json.map(
                "mobilePhone", u.mobilePhone,
                "nickname", u.nickname,
                "token", store.issueToken(u.id),
                "isBindPhone", !u.mobilePhone.isEmpty()));
    }

    private static String wxOpenId(JsonObject b) {
        String code = Json.str(b, "code", "").trim();
        if (code.isEmpty()) throw StubException.fail(1, "微信授权失败，请重试");
        return "wx:" + code;
    }

    private Reply logout(Req req) {
        String token = req.token();
        if (token != null) store.revokeToken(token);
        return Reply.ok();
    }

    // ---- binding ----

    /** BindPhoneRepose{code, mobilePhone, bindType}; the code comes from getMemberPhoneCode (or getMobilePhoneCode). */
    private Reply bindUserPhone(Req req) {
        User u = req.user();
        JsonObject b = req.json();
        String phone = Json.str(b, "mobilePhone", "").trim();
        if (!phone.matches(PHONE)) return Reply.fail(1, "手机号格式不正确");
        User owner = store.userByPhone(phone);
        if (owner != null && owner.id != u.id) return Reply.fail(1, "该手机号已绑定其他账号");
        checkCode(phone, Json.str(b, "code", ""), "member", "login");
        u.mobilePhone = phone;
        return Reply.ok(Json.map("isMerge", false, "token", req.token()));
    }

    /** ThirdLoginRepose; bindType 1 = WeChat (the only kind the client binds this way). */
    private Reply bindUserThirdApp(Req req) {
        User u = req.user();
        JsonObject b = req.json();
        if (Json.intv(b, "bindType", 1) != 1) return Reply.fail(1, "不支持的绑定类型");
        String openId = wxOpenId(b);
        User owner = store.userByWx(openId);
        if (owner != null && owner.id != u.id) return Reply.fail(1, "该微信已绑定其他账号");
        u.wxOpenId = openId;
        return Reply.ok();
    }

    /** bindType 1 = WeChat, 2 = Alipay. */
    private Reply unBindUserThirdApp(Req req) {
        User u = req.user();
        int type = (int) req.qLong("bindType", 0);
        if (type == 1) {
            if (!u.isBindWX()) return Reply.fail(1, "未绑定微信");
            u.wxOpenId = "";
        } else if (type == 2) {
            if (!u.isBindAlipay) return Reply.fail(1, "未绑定支付宝");
            u.isBindAlipay = false;
            u.alipayName = "";
            u.alipayAccount = "";
        } else {
            return Reply.fail(1, "不支持的解绑类型");
        }
        return Reply.ok();
    }

    // ---- profile ----

    /** UserData with every field; counts come from the store, level from the levels seed. */
    public Map<String, Object> userData(User u) {
        int records = store.billCount(u.id);
        JsonObject level = levelFor(records);
        JsonObject config = server.seed().obj("config.json");
        return Json.map(
                "mobilePhone", u.mobilePhone,
                "nickname", u.nickname,
                "sex", u.sex,
                "age", u.age,
                "level", level == null ? 0 : Json.intv(level, "level", 0),
                "levelName", level == null ? "" : Json.str(level, "levelName", ""),
                "hairNum", (float) store.hairBalance(u.id),
                "avatarUrl", u.avatarUrl,
                "inviteCode", u.inviteCode,
                "oldUserInviteUrl", Json.str(config, "oldInviteUrl", "").replace("{inviteCode}", u.inviteCode),
                "inviteUrl", Json.str(config, "inviteUrl", "").replace("{inviteCode}", u.inviteCode),
                "cityId", u.cityId,
                "isBindWX", u.isBindWX(),
                "isBindAlipay", u.isBindAlipay,
                "alipayName", u.alipayName,
                "alipayAccount", u.alipayAccount,
                "userLabelUrl", "",
                "userLabelId", u.userLabelId,
                "recordCount", records,
                "encryptedUserId", u.encryptedUserId,
                "isChainIdentity", u.isChainIdentity,
                "chainAddress", u.chainAddress);
    }

    /** The highest level of levels.json whose condition (bill count) is reached; its number is its 1-based position. */
    private JsonObject levelFor(int records) {
        JsonObject best = null;
        int n = 0;
        for (JsonElement e : server.seed().arr("levels.json", "levels")) {
            n++;
            JsonObject l = e.getAsJsonObject();
            if (Json.intv(l, "condition", Integer.MAX_VALUE) <= records) {
                best = l;
                best.addProperty("level", n);
            }
        }
        return best;
    }

    /** Merges the keys given: nickname, sex (0/1/2), age, avatarUrl, cityId, alipayName, alipayAccount. */
    private Reply updateUserInfo(Req req) {
        User u = req.user();
        JsonObject b = req.json();
        int known = 0;
        if (b.has("nickname")) {
            String n = Json.str(b, "nickname", "").trim();
            if (n.isEmpty() || n.length() > 20) return Reply.fail(1, "昵称长度需为1-20个字符");
            u.nickname = n;
            known++;
        }
        if (b.has("sex")) {
            int sex = Json.intv(b, "sex", -1);
            if (sex < 0 || sex > 2) return Reply.fail(1, "性别参数错误");
            u.sex = sex;
            known++;
        }
        if (b.has("age")) {
            int age = Json.intv(b, "age", -1);
            if (age < 0 || age > 150) return Reply.fail(1, "年龄参数错误");
            u.age = age;
            known++;
        }
        if (b.has("avatarUrl")) {
            u.avatarUrl = Json.str(b, "avatarUrl", "");
            known++;
        }
        if (b.has("cityId")) {
            u.cityId = Json.str(b, "cityId", "");
            known++;
        }
        if (b.has("alipayName") || b.has("alipayAccount")) {
            u.alipayName = Json.str(b, "alipayName", u.alipayName).trim();
            u.alipayAccount = Json.str(b, "alipayAccount", u.alipayAccount).trim();
            u.isBindAlipay = !u.alipayAccount.isEmpty();
            known++;
        }
        return known == 0 ? Reply.fail(1, "没有可保存的资料") : Reply.ok();
    }

    // ---- uploads ----

    /** {filename, dir, imgBase64} (a data: URL prefix is tolerated) -> absolute URL of the stored file. */
    private Reply upload(Req req) {
        long userId = req.userId();
        JsonObject b = req.json();
        String data = Json.str(b, "imgBase64", "").trim();
        if (data.startsWith("data:") && data.contains(",")) data = data.substring(data.indexOf(',') + 1);
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            return Reply.fail(1, "图片数据无效");
        }
        if (bytes.length == 0) return Reply.fail(1, "图片数据为空");
        String name = fileName(Json.str(b, "dir", ""), Json.str(b, "filename", "upload.jpg"));
        return Reply.ok(req.fileUrl(store.files().put(name, null, bytes, userId)));
    }

    /** multipart: file, dir -> absolute URL of the stored file. */
    private Reply baseUpload(Req req) {
        long userId = req.userId();
        Req.Part file = req.part("file");
        if (file == null || file.bytes().length == 0) return Reply.fail(1, "请选择要上传的文件");
        String name = fileName(req.field("dir", ""), file.filename() == null ? "upload.bin" : file.filename());
        String type = file.contentType().startsWith("text/plain") ? null : file.contentType();
        return Reply.ok(req.fileUrl(store.files().put(name, type, file.bytes(), userId)));
    }

    private static String fileName(String dir, String name) {
        String d = dir == null ? "" : dir.replaceAll("[^A-Za-z0-9_-]", "");
        return d.isEmpty() ? name : d + "_" + name;
    }

    // ---- tracking ----

    /** Counts (user or "anon", eventTypeId); answers the new count. Works without a token. */
    private Reply trackEvent(Req req) {
        String event = req.need("eventTypeId").trim();
        if (!event.matches("-?\\d+")) return Reply.fail(400, "参数格式错误: eventTypeId");
        Long userId = req.optUserId();
        long count = store.countEvent(userId == null ? "anon" : userId.toString(), "track:" + event);
        return Reply.ok(Long.toString(count));
    }

    /** Install attribution: counted per device identifier the client sends (OAID, IMEI or fingerprint). */
    private Reply trackActivated(Req req) {
        String device = firstNonBlank(req.header("OAID"), req.header("IMEI"), req.header("Device-Fingerprint"), req.header("DeviceId"));
        Long userId = req.optUserId();
        String scope = device != null ? "device:" + device : userId != null ? userId.toString() : "anon";
        store.countEvent(scope, "xiaohongshu:activated");
        return Reply.ok();
    }

    private static String firstNonBlank(String... values) {
        for (String v : values) if (v != null && !v.isBlank()) return v.trim();
        return null;
    }
}
