// Part of the stand-in server for tests and local runs (not the real backend): a user account.
package stubserver;

/** Server-side user; read and written under the store lock. */
public final class User {
    public final long id;
    public final long createdAt;
    public String mobilePhone = "";
    public String nickname = "";
    public int sex;
    public int age;
    public String avatarUrl = "";
    public String cityId = "";
    public String inviteCode = "";
    public String encryptedUserId = "";
    public String alipayName = "";
    public String alipayAccount = "";
    public boolean isBindAlipay;
    /** WeChat binding: the code the client sent to thirdLogin / bindUserThirdApp, kept as the stand-in's openid. */
    public String wxOpenId = "";
    public int userLabelId;
    public int labelType;
    public String deviceInfo = "";
    public boolean isChainIdentity;
    public String chainAddress = "";

    public User(long id, long createdAt) {
        this.id = id;
        this.createdAt = createdAt;
    }

    public boolean isBindWX() {
        return !wxOpenId.isEmpty();
    }
}
