package com.calralix.sdks.taptap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.tapsdk.tapad.TapAdSdk;
import com.taptap.sdk.core.TapTapEvent;
import com.taptap.sdk.core.TapTapLanguage;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.login.TapTapLogin;
import com.taptap.sdk.moment.TapTapMoment;
import com.taptap.sdk.moment.model.PublishMetaData;

import org.cocos2dx.javascript.GameHost;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The Taptap ad plugin (adsType Taptap) through NativeCall and SDKProxy, and the TapTap SDK adapter
 * that the Calralix platform makes for subChannel taptap.
 */
@RunWith(RobolectricTestRunner.class)
public class TaptapJobsTest {

    private static String msg(String name, String args) {
        return "{\"msg\":\"" + name + "\",\"args\":" + args + "}";
    }

    private static String args(GameHost host, String msg) throws Exception {
        return host.reply(msg).getJSONObject("args").toString();
    }

    private static long count(GameHost host, String text) {
        return host.received().stream().filter(call -> call.contains(text)).count();
    }

    @Before
    public void tapTapNotInitialized() {
        // the stand-ins' statics outlive a test
        TapTapSdk.options = null;
        TapTapLogin.logout();
    }

    @Test
    public void adPluginLoadsShowsRewardsAndLoadsTheNext() throws Exception {
        GameHost host = new GameHost(Collections.singletonMap("adsType", "Taptap"));
        host.send(msg("initAds", "{\"appId\":\"1007\",\"userId\":\"p42\",\"appName\":\"TD\",\"adUnitId\":\"1000123\",\"appScretKey\":\"k7\"}"));
        // the plugin's permissions are asked for before the SDK starts
        assertArrayEquals(new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE}, shadowOf(host.activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(1007, TapAdSdk.config.mediaId);
        assertEquals("k7", TapAdSdk.config.mediaKey);
        assertEquals("{\"success\":true,\"adUnitId\":\"1000123\"}", args(host, "preloadAdvertise"));

        host.send(msg("adsIsReady", "{\"adsId\":\"1000123\"}"));
        assertEquals("{\"success\":true,\"errcode\":0}", args(host, "adsReady"));

        host.send(msg("showRwdAds", "{\"adsId\":\"1000123\"}"));
        assertEquals("{\"success\":true}", args(host, "finishRwdAds"));
        assertEquals(1, count(host, "finishRwdAds"));
        // the closed ad makes way for the next
        assertEquals(2, count(host, "\"success\":true,\"adUnitId\""));
    }

    @Test
    public void failedLoadsStopAfterFiveRetriesAndLeaveNoAdToShow() throws Exception {
        GameHost host = new GameHost(Collections.singletonMap("adsType", "Taptap"));
        host.send(msg("initAds", "{\"appId\":\"1007\",\"userId\":\"p42\",\"appName\":\"TD\",\"adUnitId\":\"0\"}"));
        assertEquals(6, count(host, "{\"success\":false,\"adUnitId\":\"0\"}"));

        host.send(msg("adsIsReady", "{\"adsId\":\"0\"}"));
        assertEquals("{\"success\":false,\"errcode\":-2}", args(host, "adsReady"));
        host.send(msg("showRwdAds", "{\"adsId\":\"0\"}"));
        assertEquals("{\"success\":false}", args(host, "finishRwdAds"));
    }

    /** The Calralix platform on subChannel taptap, which makes the TapTap adapter. */
    private static GameHost tapTapHost() throws Exception {
        Map<String, String> meta = new HashMap<>();
        meta.put("sdkType", "Calralix");
        meta.put("subChannel", "taptap");
        meta.put("WXAPPID", "wx5f2a8c61");
        meta.put("TapTapClientId", "tap_client_7");
        meta.put("TapTapClientToken", "tap_token_7");
        return new GameHost(meta);
    }

    @Test
    public void signInReportsTheTapTapAccountUntilLogout() throws Exception {
        GameHost host = tapTapHost();
        host.send(msg("login", "{\"sdkType\":\"taptap\"}"));
        assertEquals("{\"success\":false,\"reason\":\"\"}", args(host, "loginDone"));

        host.send(msg("delayInitSDK", "{}"));
        assertEquals("tap_client_7", TapTapSdk.options.getClientId());
        host.send(msg("login", "{\"sdkType\":\"taptap\"}"));
        JSONObject info = host.reply("loginDone").getJSONObject("args").getJSONObject("info");
        String openId = TapTapLogin.getCurrentTapAccount().getOpenId();
        assertEquals("taptap", info.getString("channel"));
        assertEquals(openId, info.getString("openId"));
        assertEquals(openId, info.getString("userId"));
        assertEquals(TapTapLogin.getCurrentTapAccount().getName(), info.getString("userName"));
        assertEquals("mac", info.getString("tokenType"));

        host.send(msg("getCurrentUser", "{}"));
        JSONObject user = host.reply("getCurrentUser").getJSONObject("args");
        assertEquals(openId, user.getString("channelUserID"));
        assertEquals(info.getString("kid"), user.getString("kid"));

        host.send(msg("logout", "{}"));
        assertNull(TapTapLogin.getCurrentTapAccount());
        host.send(msg("getCurrentUser", "{}"));
        assertEquals("{}", args(host, "getCurrentUser"));
    }

    @Test
    public void laterStartsInitTapTapFromTheAccountCenter() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("sdkinit", 0).edit().putString("isFirstInit", "1").commit();
        GameHost host = tapTapHost();
        host.send(msg("delayInitSDK", "{}"));
        assertNull(TapTapSdk.options);
        host.send(msg("openAccountCenter", "{\"userId\":\"role_9\"}"));
        assertEquals("tap_client_7", TapTapSdk.options.getClientId());
    }

    @Test
    public void momentCodesReachTheGame() throws Exception {
        GameHost host = tapTapHost();
        host.send(msg("initMoment", "{}"));
        host.send(msg("delayInitSDK", "{}"));
        assertEquals("{\"code\":40000,\"reason\":\"\"}", args(host, "momentUpdate"));
        host.send(msg("openMoment", "{}"));
        assertEquals("{\"code\":30000,\"reason\":\"\"}", args(host, "momentUpdate"));

        host.send(msg("publishMoment", "{\"content\":\"first clear\",\"imagePaths\":\"a.png,b.png\"}"));
        assertEquals("{\"code\":10000,\"reason\":\"\"}", args(host, "momentUpdate"));
        PublishMetaData post = TapTapMoment.published.get(TapTapMoment.published.size() - 1);
        assertEquals("first clear", post.getContent());
        assertEquals(Arrays.asList("a.png", "b.png"), post.getImagePaths());
        host.send(msg("fetchMomentNotification", "{}"));
        assertEquals("{\"code\":20000,\"reason\":\"1\"}", args(host, "momentUpdate"));

        host.send(msg("closeMoment", "{}"));
        assertEquals("{\"code\":30100,\"reason\":\"\"}", args(host, "momentUpdate"));
        host.controller.pause();
        host.settle();
        assertEquals("{\"code\":500,\"reason\":\"\"}", args(host, "momentUpdate"));
    }

    @Test
    public void reviewLanguageAndEventsGoToTapTap() throws Exception {
        GameHost host = tapTapHost();
        host.send(msg("openReview", "{}"));
        assertNull(shadowOf(host.activity.getApplication()).getNextStartedActivity());

        host.send(msg("delayInitSDK", "{}"));
        host.send(msg("openReview", "{}"));
        Intent review = shadowOf(host.activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertEquals("tap_client_7", review.getData().getQueryParameter("client_id"));

        host.send(msg("setPreferredLanguage", "{\"language\":2}"));
        assertEquals(TapTapLanguage.AUTO, TapTapSdk.preferredLanguage);

        host.send(msg("onEnterGame", "{\"userId\":\"role_9\",\"userName\":\"Mage\",\"level\":3,\"serverId\":1,\"serverName\":\"s1\",\"isNew\":true}"));
        assertEquals("role_9", TapTapEvent.userId);
        int logged = TapTapEvent.purchases.size();
        // a WeChat payment: its order names WeChat's prepay order
        String prepay = new JSONObject().put("partnerid", "19").put("prepayid", "wx20").put("package", "Sign=WXPay")
                .put("noncestr", "5K").put("timestamp", "1490840662").put("sign", "8A").toString();
        host.send(msg("startPay", new JSONObject().put("productId", "gem_60").put("price", 6).put("count", 1)
                .put("orderId", "o1").put("productName", "60 gems").put("channelOrderId", prepay).toString()));
        assertEquals(logged + 1, TapTapEvent.purchases.size());
        assertEquals("o1", TapTapEvent.purchases.get(logged).getOrderId());
        assertEquals(6, TapTapEvent.purchases.get(logged).getAmount());
        // an order without its amount logs no purchase
        new SDKImpl().setServerInfo(new JSONObject("{\"orderId\":\"o2\",\"productName\":\"gem_60\"}"));
        assertEquals(logged + 1, TapTapEvent.purchases.size());
    }
}
