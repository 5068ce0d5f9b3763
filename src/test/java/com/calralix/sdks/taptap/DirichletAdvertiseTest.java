package com.calralix.sdks.taptap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calralix.game.sdk.SDKProxy;
import com.tapsdk.tapad.ApiConstants;
import com.tapsdk.tapad.group.DirichletAdManager;
import com.tapsdk.tapad.group.DirichletAdNative;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoAd;

import org.cocos2dx.javascript.GameHost;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adserver.AdServer;

/**
 * The Dirichlet ad plugin's jobs through NativeCall, against the ad server stand-in with its
 * shipped settings (space 2001: two CSJ waterfall code bits, rewards verified; 2002 unconfigured).
 */
@RunWith(RobolectricTestRunner.class)
public class DirichletAdvertiseTest {
    private static AdServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AdServer.start(new File("stubs/adserver/adserver.properties"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private GameHost initAds(String adUnitId) throws Exception {
        ApiConstants.baseUrl = ApiConstants.eventBaseUrl = server.baseUrl();
        server.received.clear();
        GameHost host = new GameHost(Collections.singletonMap("adsType", "Dirichlet"));
        host.send("{\"msg\":\"initAds\",\"args\":{\"appId\":\"1001\",\"userId\":\"player-7\",\"appName\":\"TD\",\"adUnitId\":\""
                + adUnitId + "\",\"appScretKey\":\"dirichlet-sign-key-0123456789abcdirichlet-aeskey\"}}");
        return host;
    }

    private List<String> received() {
        synchronized (server.received) {
            return new ArrayList<>(server.received);
        }
    }

    @Test
    public void initAdsLoadsARewardedVideoThroughTheServerAndCsj() throws Exception {
        GameHost host = initAds("2001");
        assertTrue(host.reply("preloadAdvertise").getJSONObject("args").getBoolean("success"));
        List<String> received = received();
        assertEquals("media_config 1001", received.get(0));
        assertTrue(received.contains("space_config 1001 [2001]"));
        // the load chain's events (request, space config, code bits, waterfall, fill) and its fill
        // report
        for (String call : new String[]{"event 11 space=2001", "event 13 space=2001", "event 15 space=2001",
                "event 72 space=2001", "event 65 space=2001", "fill space=2001 fills=1"}) {
            assertTrue(call, received.contains(call));
        }

        host.send("{\"msg\":\"adsIsReady\",\"args\":{\"adsId\":\"2001\"}}");
        assertTrue(host.reply("adsReady").getJSONObject("args").getBoolean("success"));
    }

    @Test
    public void showRwdAdsShowsTheVideoAndTheServerVerifiesTheReward() throws Exception {
        GameHost host = initAds("2001");
        server.received.clear();
        host.send("{\"msg\":\"showRwdAds\",\"args\":{\"adsId\":\"2001\"}}");
        assertTrue(host.reply("finishRwdAds").getJSONObject("args").getBoolean("success"));
        List<String> received = received();
        // show, reward and close reported; the reward verified with the user and the space
        assertTrue(received.containsAll(List.of("event 20 space=2001", "event 23 space=2001", "event 22 space=2001")));
        String verify = received.stream().filter(s -> s.startsWith("verify ")).findFirst().orElse("");
        assertTrue(verify, verify.contains("\"user_id\":\"player-7\"") && verify.contains("\"space_id\":2001"));
        // the plugin loads the next ad once the shown one closed
        assertTrue(received.contains("fill space=2001 fills=1"));
    }

    @Test
    public void anAdNoLongerValidAtItsShowFailsItAndTheNextLoads() throws Exception {
        GameHost host = initAds("2001");
        Field plugin = SDKProxy.class.getDeclaredField("advertiseImpl");
        Field ad = DirichletAdvertiseImpl.class.getDeclaredField("rewardVideoAd");
        plugin.setAccessible(true);
        ad.setAccessible(true);
        // destroyed, it is no longer valid, as when it expires
        ((DirichletRewardVideoAd) ad.get(plugin.get(SDKProxy.getInstance()))).destroy();
        host.send("{\"msg\":\"showRwdAds\",\"args\":{\"adsId\":\"2001\"}}");
        assertFalse(host.reply("finishRwdAds").getJSONObject("args").getBoolean("success"));
        host.send("{\"msg\":\"showRwdAds\",\"args\":{\"adsId\":\"2001\"}}");
        assertTrue(host.reply("finishRwdAds").getJSONObject("args").getBoolean("success"));
    }

    @Test
    public void theWaterfallHandsOutItsBestCodeBitWithThePriceTheServerWhitelists() throws Exception {
        GameHost host = initAds("2001");
        DirichletRewardVideoAd[] loaded = new DirichletRewardVideoAd[1];
        DirichletAdManager.get().createAdNative(host.activity).loadRewardVideoAd(
                new DirichletAdRequest.Builder().withSpaceId(2001).withUserId("player-7").build(),
                new DirichletAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onRewardVideoAdLoad(DirichletRewardVideoAd ad) {
                        loaded[0] = ad;
                    }
                });
        host.settle();
        // code bits 500 and 300: the 500 one loads first and fills the space, so 300 cannot beat it
        assertEquals(500L, loaded[0].getDirichletExtraInfo().get("price"));
    }

    @Test
    public void aSpaceWithoutConfigFailsWithTheSdkErrorAndTheGameIsTold() throws Exception {
        GameHost host = initAds("2002");
        assertFalse(host.reply("preloadAdvertise").getJSONObject("args").getBoolean("success"));
        host.send("{\"msg\":\"adsIsReady\",\"args\":{\"adsId\":\"2002\"}}");
        assertEquals(200001, host.reply("adsReady").getJSONObject("args").getInt("errcode"));
        assertTrue(received().contains("event 64 space=2002"));
    }
}
