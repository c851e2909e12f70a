// Part of the stand-in server for tests and local runs (not the real backend): the H5 pages with a JS bridge.
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import javax.imageio.ImageIO;

/**
 * The separate H5 apps the app opens with the user's token, as small pages computed from that token:
 * the PK page (h5/wealth hosts: /h5/pk, /h5/wealth) calls the "MonkeyApp" bridge, the blessing-card activity
 * (activity host: /h5/activity/bless-cards-activity) calls the "Android" bridge. An unknown token gives the page
 * that tells the app the sign-in has expired. user/getWechatAppletQRCode stands in for WeChat's mini-program
 * code of a red-packet card: a PNG drawn from the card number's hash, sent as Base64.
 */
public final class H5Routes implements Routes {
    private final Store store;

    public H5Routes(StubServer server) {
        this.store = server.store();
    }

    @Override
    public void register(Router r) {
        r.get("/h5/pk", this::pkPage);
        r.get("/h5/wealth", this::pkPage);
        r.get("/h5/activity/bless-cards-activity", this::activityPage);
        r.main("GET", "user/getWechatAppletQRCode", this::appletCode);
    }

    /** cardNo -> data:image/png;base64 of a 21x21-module code picture (scaled 8x) drawn from SHA-256(cardNo). */
    private Reply appletCode(Req req) throws IOException, NoSuchAlgorithmException {
        req.userId();
        String cardNo = req.need("cardNo").trim();
        if (cardNo.isEmpty()) return Reply.fail(1, "卡号不能为空");
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(cardNo.getBytes(StandardCharsets.UTF_8));
        int modules = 21;
        int scale = 8;
        BufferedImage img = new BufferedImage(modules * scale, modules * scale, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < modules; y++) {
            for (int x = 0; x < modules; x++) {
                int bit = y * modules + x;
                boolean dark = ((hash[(bit / 8) % hash.length] >> (bit % 8)) & 1) == 1;
                int rgb = dark ? 0x000000 : 0xFFFFFF;
                for (int dy = 0; dy < scale; dy++) for (int dx = 0; dx < scale; dx++) img.setRGB(x * scale + dx, y * scale + dy, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Reply.ok("data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray()));
    }

    private User user(Req req) {
        String token = req.q("token");
        Long id = token == null || token.isBlank() ? null : store.userIdForToken(token.trim());
        return id == null ? null : store.user(id);
    }

    /** PK 赢大奖: greets the user; its exit hands the session back to the app through MonkeyApp.postMessage. */
    private Reply pkPage(Req req) {
        User u = user(req);
        if (u == null) {
            return Html.page(200, "PK赢大奖", "<h1>PK赢大奖</h1><p>登录已失效，请重新登录</p>"
                    + "<button onclick=\"MonkeyApp.postMessage(JSON.stringify({action:'tokenExpire'}))\">重新登录</button>");
        }
        return Html.page(200, "PK赢大奖", "<h1>PK赢大奖</h1>"
                + "<p>" + Html.esc(u.nickname) + "，邀请好友一起PK赢奖励</p>"
                + "<p class=\"meta\">邀请码：" + Html.esc(u.inviteCode) + "</p>"
                + "<button onclick=\"location.hash='#/pages/pk/exchange'\">兑换奖励</button>"
                + "<button onclick=\"MonkeyApp.postMessage(JSON.stringify({action:'logout'}))\">退出</button>");
    }

    /** 集福卡: each button calls one method of the app's "Android" bridge; the share code comes from the invite code. */
    private Reply activityPage(Req req) {
        User u = user(req);
        if (u == null) {
            return Html.page(200, "集福卡", "<h1>集福卡</h1><p>登录已失效，请重新登录</p>"
                    + "<button onclick=\"Android.tokenExpire()\">重新登录</button>");
        }
        String code = "RP" + u.inviteCode;
        return Html.page(200, "集福卡", "<h1>集福卡 领红包</h1>"
                + "<p>" + Html.esc(u.nickname) + "，集齐福卡瓜分红包</p>"
                + "<button onclick=\"Android.navigateToWoo()\">拉新奖励</button>"
                + "<button onclick=\"Android.navigateToHair()\">我的猴毛</button>"
                + "<button onclick=\"Android.navigateToAuto()\">开启自动记账</button>"
                + "<button onclick=\"Android.shareImage()\">分享海报</button>"
                + "<button onclick=\"Android.shareToWechat(" + Html.js(code) + ")\">分享给微信好友</button>");
    }
}
