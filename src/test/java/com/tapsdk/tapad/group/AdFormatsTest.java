package com.tapsdk.tapad.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tapsdk.tapad.ApiConstants;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoAd;
import com.tapsdk.tapad.group.ads.DirichletSplashAd;

import org.cocos2dx.javascript.AdFormats;
import org.cocos2dx.javascript.GameHost;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.ref.Reference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adserver.AdServer;

/**
 * The mediation library's formats through each network that serves them, after the Dirichlet
 * plugin started the SDK, against the ad server stand-in's spaces (30xx CSJ, 31xx GDT, 32xx
 * TapADN).
 */
@RunWith(RobolectricTestRunner.class)
public class AdFormatsTest {
    private static AdServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AdServer.start(new File("stubs/adserver/adserver.properties"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private GameHost startSdk() throws Exception {
        ApiConstants.baseUrl = ApiConstants.eventBaseUrl = server.baseUrl();
        GameHost host = new GameHost(Collections.singletonMap("adsType", "Dirichlet"));
        host.send("{\"msg\":\"initAds\",\"args\":{\"appId\":\"1001\",\"userId\":\"player-7\",\"appName\":\"TD\",\"adUnitId\":\"2001\","
                + "\"appScretKey\":\"dirichlet-sign-key-0123456789abcdirichlet-aeskey\"}}");
        server.received.clear();
        return host;
    }

    @Test
    public void eachFormatLoadsAndShowsThroughEachNetworkAndReportsItsEvents() throws Exception {
        GameHost host = startSdk();
        String loadedShowClickClose = "[loaded, show, click, close]", rewarded = "[loaded, show, reward, close]";
        String[][] table = {
                {"banner", "3001", loadedShowClickClose}, {"banner", "3101", loadedShowClickClose},
                {"interstitial", "3002", "[loaded, show, close]"}, {"interstitial", "3102", "[loaded, show, close]"},
                {"native", "3003", "[loaded, show, click]"}, {"native", "3103", "[loaded, show, click]"},
                // CSJ's express ad has no close of its own (its dislike only takes the view away)
                {"express", "3004", "[loaded, show, click]"}, {"express", "3104", loadedShowClickClose},
                // CSJ's own splash, and a CSJ feed ad drawn as a splash by SplashAdView
                {"splash", "3005", loadedShowClickClose}, {"splash", "3015", loadedShowClickClose},
                // rewarded video (CSJ, GDT), and native ads shown on the reward page (CSJ, GDT)
                {"reward", "3106", rewarded}, {"reward", "3016", rewarded}, {"reward", "3116", rewarded},
                {"auto-banner", "3001", "[show, click, close]"}, {"auto-interstitial", "3102", "[show, close]"},
                {"auto-splash", "3015", "[show, click, close]"}, {"auto-reward", "3106", "[show, reward, close]"},
                {"preload", "2001", "[show, reward, close]"}, {"banner", "9999", "[error 200001]"},
                // TapADN: banner, feed ad, and a feed ad drawn as a splash
                {"banner", "3201", loadedShowClickClose}, {"native", "3203", "[loaded, show, click]"}, {"splash", "3205", loadedShowClickClose}};
        for (String[] row : table) {
            List<String> heard = AdFormats.run(host, row[0], Long.parseLong(row[1]));
            assertEquals(row[0] + " " + row[1], row[2], heard.toString());
            List<String> received = new ArrayList<>(server.received);
            if (heard.contains("show")) {
                assertTrue(row[0] + " " + row[1] + " " + received, received.contains("event 20 space=" + row[1]));
            }
            if (heard.contains("click")) {
                assertTrue(row[0] + " " + row[1], received.contains("event 21 space=" + row[1]));
            }
        }
    }

    @Test
    public void theRewardPageClosedBeforeItsCountdownGivesNoReward() throws Exception {
        GameHost host = startSdk();
        List<DirichletRewardVideoAd> keptAds = new ArrayList<>(); // held by the app, as the library holds it weakly
        List<String> heard = new ArrayList<>();
        showRewardPage(host, 3016, heard, keptAds);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Activity page = host.startedActivities.get(0).get();
        page.onBackPressed();
        host.settle();
        Reference.reachabilityFence(keptAds);
        assertEquals("[show, close]", heard.toString());
        assertTrue(host.startedActivities.isEmpty());
    }

    @Test
    public void aRewardPageRecreatedOnRotationKeepsItsAd() throws Exception {
        GameHost host = startSdk();
        for (long space : new long[]{3016, 3116}) {
            List<DirichletRewardVideoAd> keptAds = new ArrayList<>();
            List<String> heard = new ArrayList<>();
            showRewardPage(host, space, heard, keptAds);
            host.startedActivities.get(0).recreate();
            host.settle();
            assertEquals(space + " " + heard, 1, host.startedActivities.size());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
            host.startedActivities.get(0).get().onBackPressed();
            host.settle();
            Reference.reachabilityFence(keptAds);
            // the new page's registration may show the ad again; the reward and the close follow
            assertTrue(space + " " + heard, heard.toString().endsWith("show, reward, close]"));
        }
    }

    /** Loads the space's reward ad and shows its page; the app's listener adds what it hears. */
    private static void showRewardPage(GameHost host, long space, List<String> heard, List<DirichletRewardVideoAd> keptAds) throws Exception {
        DirichletAdManager.get().createAdNative(host.activity).loadRewardVideoAd(
                new DirichletAdRequest.Builder().withSpaceId(space).withUserId("player-7").build(),
                new DirichletAdNative.RewardVideoAdListener() {
                    public void onRewardVideoAdLoad(DirichletRewardVideoAd ad) {
                        ad.setRewardAdInteractionListener(new DirichletRewardVideoAd.RewardAdInteractionListener() {
                            public void onRewardVerify(boolean success, int amount, String name, int code, String msg) {
                                heard.add("reward");
                            }

                            public void onAdClick() {
                            }

                            public void onAdShow() {
                                heard.add("show");
                            }

                            public void onAdClose() {
                                heard.add("close");
                            }
                        });
                        keptAds.add(ad);
                        ad.showRewardVideoAd(host.activity);
                    }

                    public void onError(int code, String message) {
                        heard.add("error " + code);
                    }
                });
        host.settle();
    }

    @Test
    public void aNativeSplashSkippedClosesAtOnceAndReportsTheSkip() throws Exception {
        GameHost host = startSdk();
        List<String> heard = new ArrayList<>();
        FrameLayout slot = new FrameLayout(host.activity);
        ((ViewGroup) host.activity.findViewById(android.R.id.content)).addView(slot);
        DirichletAdManager.get().createAdNative(host.activity).loadSplashAd(
                new DirichletAdRequest.Builder().withSpaceId(3015).build(), new DirichletAdNative.SplashAdListener() {
                    public void onSplashAdLoad(DirichletSplashAd ad) {
                        ad.setSplashInteractionListener(new DirichletSplashAd.AdInteractionListener() {
                            public void onAdShow() {
                                heard.add("show");
                            }

                            public void onAdClick() {
                            }

                            public void onAdClose() {
                                heard.add("close");
                            }
                        });
                        ad.show(slot);
                    }

                    public void onError(int code, String message) {
                        heard.add("error " + code);
                    }
                });
        host.settle();
        TextView skip = findSkip(slot);
        skip.performClick();
        host.settle();
        assertEquals("[show, close]", heard.toString());
        assertEquals(0, slot.getChildCount());
        // skip (92) and the listener's skip (24) reported, not the countdown's end (93)
        List<String> received = new ArrayList<>(server.received);
        assertTrue(received.toString(), received.containsAll(List.of("event 92 space=3015", "event 24 space=3015", "event 22 space=3015")));
        assertTrue(!received.contains("event 93 space=3015"));
    }

    private static TextView findSkip(View view) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith("跳过")) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findSkip(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
