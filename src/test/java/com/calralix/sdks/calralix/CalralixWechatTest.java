package com.calralix.sdks.calralix;

import static com.calralix.sdks.calralix.CalralixHosts.msg;
import static com.calralix.sdks.calralix.CalralixHosts.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.cocos2dx.javascript.GameHost;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Calralix platform's WeChat jobs: login, pay, shares and mini programs, each from its message
 * to the host's WeChat app and back through the app's wxapi activity to the game.
 */
@RunWith(RobolectricTestRunner.class)
public class CalralixWechatTest {
    private static final String PAY = "{\"productId\":\"gem_60\",\"price\":6,\"count\":1,\"orderId\":\"o1\",\"productName\":\"60 gems\","
            + "\"channelOrderId\":\"{\\\"partnerid\\\":\\\"19\\\",\\\"prepayid\\\":\\\"wx20\\\",\\\"package\\\":\\\"Sign=WXPay\\\","
            + "\\\"noncestr\\\":\\\"n\\\",\\\"timestamp\\\":\\\"1\\\",\\\"sign\\\":\\\"s\\\"}\"}";

    @Test
    public void initThenWechatLoginAndPayAnswerFromTheWechatApp() throws Exception {
        GameHost host = started();
        assertTrue(host.reply("initSDKDone").getJSONObject("args").getBoolean("success"));

        host.send(msg("login", "{\"sdkType\":\"wechat\"}"));
        JSONObject login = host.reply("loginDone").getJSONObject("args");
        assertTrue(login.getBoolean("success"));
        assertEquals(32, login.getJSONObject("info").getString("code").length());
        // no TapTap account behind this platform
        host.send(msg("getCurrentUser", "{}"));
        assertEquals(0, host.reply("getCurrentUser").getJSONObject("args").length());

        host.send(msg("startPay", PAY));
        JSONObject pay = host.reply("finishPay").getJSONObject("args");
        assertTrue(pay.getBoolean("success"));
        assertEquals("gem_60", pay.getJSONObject("payResult").getString("pid"));
    }

    @Test
    public void sharesAnswerWithTheirSceneOrFailure() throws Exception {
        GameHost host = started();
        String[][] cases = {
                {"shareApp2Wechat", "{\"scene\":1,\"title\":\"t\",\"description\":\"d\",\"url\":\"https://example.com/i\"}",
                        "shareApp2Wechat", "{\"errCode\":0,\"scene\":1}"},
                // no image among the assets: the bundled thumbnail (0x7f060088) is the card's
                {"shareMiniProgram2Wechat", "{\"scene\":0,\"title\":\"t\",\"description\":\"d\",\"url\":\"https://example.com/m\","
                        + "\"miniProgramAppId\":\"gh_1\",\"query\":\"q\",\"imgAssetPath\":\"none.png\"}",
                        "shareMiniProgram2Wechat", "{\"errCode\":0,\"scene\":0}"},
                {"shareImage", "{\"shareType\":1,\"message\":\"m\",\"assetPath\":\"images/android-logo-mask.png\"}",
                        "shareImageComplete", "{\"success\":true}"},
                {"shareImage", "{\"shareType\":1,\"message\":\"m\",\"assetPath\":\"none.png\"}",
                        "shareImageComplete", "{\"success\":false}"},
        };
        for (String[] c : cases) {
            host.send(msg(c[0], c[1]));
            assertEquals(c[0], c[3], host.reply(c[2]).getJSONObject("args").toString());
        }
        // the user cancels in WeChat: a failed share carries no args
        host.wechatErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        host.send(msg("shareApp2Wechat", cases[0][1]));
        assertFalse(host.reply("shareApp2Wechat").has("args"));
    }

    @Test
    public void miniProgramOpensInWechatAndItsFailuresReachItsCaller() throws Exception {
        GameHost host = started();
        host.send(msg("shareApp2Wechat", "{\"scene\":0,\"title\":\"t\",\"description\":\"d\",\"url\":\"https://example.com/i\"}"));
        int replies = host.received().size();
        host.send(msg("openMiniProgramWechat", "{\"miniProgramAppId\":\"gh_1\",\"path\":\"pages/shop\"}"));
        // WeChat's answer to an opened mini program is only logged
        assertEquals(replies, host.received().size());
        assertEquals("got resp! errorCode = 0", CalralixHosts.logged("openMiniProgram").get(0));

        shadowOf(host.activity.getPackageManager()).deletePackage("com.tencent.mm");
        host.send(msg("openMiniProgramWechat", "{\"miniProgramAppId\":\"gh_1\",\"path\":\"pages/shop\"}"));
        assertEquals(replies + 1, host.received().size());
        assertFalse(host.reply("shareMiniProgram2Wechat").has("args"));
    }

    @Test
    public void loginAndPayFailuresGiveTheirReasons() throws Exception {
        GameHost host = started();
        host.wechatErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        host.send(msg("login", "{\"sdkType\":\"wechat\"}"));
        assertEquals("取消登录", host.reply("loginDone").getJSONObject("args").getString("reason"));
        host.send(msg("startPay", PAY));
        assertEquals("取消支付", host.reply("finishPay").getJSONObject("args").getString("reason"));
        host.wechatErrCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        host.send(msg("login", "{\"sdkType\":\"wechat\"}"));
        assertEquals("微信授权被拒绝", host.reply("loginDone").getJSONObject("args").getString("reason"));

        shadowOf(host.activity.getPackageManager()).deletePackage("com.tencent.mm");
        host.send(msg("login", "{\"sdkType\":\"wechat\"}"));
        assertEquals("请安装最新版微信", host.reply("loginDone").getJSONObject("args").getString("reason"));
        host.send(msg("startPay", PAY));
        assertEquals("请安装最新版微信", host.reply("finishPay").getJSONObject("args").getString("reason"));
        // an order without WeChat's prepay fields fails at once
        host.send(msg("startPay", "{\"productId\":\"gem_60\",\"price\":6,\"count\":1,\"channelOrderId\":\"{}\"}"));
        assertEquals("", host.reply("finishPay").getJSONObject("args").getString("reason"));
    }

    @Test
    public void withoutASubChannelWechatLoginAnswersAndTaptapLoginFails() throws Exception {
        GameHost host = started("subChannel");
        host.send(msg("login", "{\"sdkType\":\"wechat\"}"));
        assertTrue(host.reply("loginDone").getJSONObject("args").getBoolean("success"));
        // no TapTap adapter without subChannel taptap
        host.send(msg("login", "{\"sdkType\":\"taptap\"}"));
        assertEquals("{\"success\":false,\"reason\":\"\"}", host.reply("loginDone").getJSONObject("args").toString());
    }

    @Test
    public void withoutAWechatAppIdWechatReportsItsInitFailure() throws Exception {
        // the manifest's value
        GameHost host = started("WXAPPID=");
        assertTrue(host.reply("initSDKDone").getJSONObject("args").getBoolean("success"));
        host.send(msg("login", "{\"sdkType\":\"wechat\"}"));
        assertEquals("微信初始化失败", host.reply("loginDone").getJSONObject("args").getString("reason"));
        host.send(msg("shareImage", "{\"shareType\":0,\"message\":\"m\",\"assetPath\":\"a.png\"}"));
        assertFalse(host.reply("shareImageComplete").getJSONObject("args").getBoolean("success"));
    }
}
