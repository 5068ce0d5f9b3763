package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tapsdk.tapad.group.DirichletAdManager;
import com.tapsdk.tapad.group.DirichletAdNative;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.ads.DirichletBannerAd;
import com.tapsdk.tapad.group.ads.DirichletExpressFeedAd;
import com.tapsdk.tapad.group.ads.DirichletInterstitialAd;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedAd;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoAd;
import com.tapsdk.tapad.group.ads.DirichletSplashAd;
import com.tapsdk.tapad.group.ads.feed.FeedOption;
import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;

import java.lang.ref.Reference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import resources.R;

/**
 * The ad formats of the mediation library as an app uses them, after the ad plugin has started
 * the SDK: one load through DirichletAdNative (or one auto ad), the ad shown where its format
 * shows, then the user taps the ad, waits 16 s (splash countdowns, the reward page's countdown),
 * closes the reward page and taps the ad's close button. Returns what the app's listeners heard:
 * "loaded", "show", "click", "reward", "close", "error CODE".
 * Formats: banner, interstitial, native, express, splash, reward, and auto-banner,
 * auto-interstitial, auto-splash, auto-reward, preload (preLoad, then the auto reward).
 */
public final class AdFormats {
    public static List<String> run(GameHost host, String format, long spaceId) throws Exception {
        List<String> heard = Collections.synchronizedList(new ArrayList<>());
        Activity activity = host.activity;
        DirichletAdNative adNative = DirichletAdManager.get().createAdNative(activity);
        DirichletAdRequest request = new DirichletAdRequest.Builder().withSpaceId(spaceId).withUserId("player-7").build();
        FrameLayout slot = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(slot);
        Listener listener = new Listener(heard);
        // the app keeps the reward ad it shows: the library holds it only weakly while its page
        // opens
        List<DirichletRewardVideoAd> keptAds = new ArrayList<>();
        switch (format) {
            case "banner":
                adNative.loadBannerAd(request, new DirichletAdNative.BannerAdListener() {
                    public void onBannerAdLoad(DirichletBannerAd ad) {
                        heard.add("loaded");
                        ad.setBannerInteractionListener(listener);
                        slot.addView(ad.getBannerView());
                    }

                    public void onError(int code, String message) {
                        listener.onError(code, message);
                    }
                });
                break;
            case "interstitial":
                adNative.loadInterstitialAd(request, new DirichletAdNative.InterstitialAdListener() {
                    public void onInterstitialAdLoad(DirichletInterstitialAd ad) {
                        heard.add("loaded");
                        ad.setInteractionListener(listener);
                        ad.show(activity);
                    }

                    public void onError(int code, String message) {
                        listener.onError(code, message);
                    }
                });
                break;
            case "reward":
                adNative.loadRewardVideoAd(request, new DirichletAdNative.RewardVideoAdListener() {
                    public void onRewardVideoAdLoad(DirichletRewardVideoAd ad) {
                        heard.add("loaded");
                        ad.setRewardAdInteractionListener(listener);
                        keptAds.add(ad);
                        ad.showRewardVideoAd(activity);
                    }

                    public void onError(int code, String message) {
                        listener.onError(code, message);
                    }
                });
                break;
            case "splash":
                adNative.loadSplashAd(request, new DirichletAdNative.SplashAdListener() {
                    public void onSplashAdLoad(DirichletSplashAd ad) {
                        heard.add("loaded");
                        ad.setSplashInteractionListener(listener);
                        ad.show(slot);
                    }

                    public void onError(int code, String message) {
                        listener.onError(code, message);
                    }
                });
                break;
            case "express":
                adNative.loadExpressFeedAd(request, new DirichletAdNative.NativeExpressAdListener() {
                    public void onExpressFeedAdLoad(List<DirichletExpressFeedAd> ads) {
                        heard.add("loaded");
                        for (DirichletExpressFeedAd ad : ads) {
                            ad.setExpressRenderListener(new DirichletExpressFeedAd.ExpressRenderListener() {
                                public void onAdShow(View view) {
                                    heard.add("show");
                                }

                                public void onAdClicked(View view) {
                                    heard.add("click");
                                }

                                public void onAdClosed(View view) {
                                    heard.add("close");
                                }

                                public void onRenderSuccess(View view) {
                                    slot.addView(view);
                                }

                                public void onRenderFail(View view, DirichletExpressFeedAd express, int code, String msg) {
                                    heard.add("render fail " + code);
                                }
                            });
                            ad.render(activity, new FeedOption());
                        }
                    }

                    public void onError(int code, String message) {
                        listener.onError(code, message);
                    }
                });
                break;
            case "native":
                adNative.loadNativeFeedAd(request, new DirichletAdNative.NativeFeedAdListener() {
                    public void onNativeFeedAdLoad(List<DirichletNativeFeedAd> ads) {
                        heard.add("loaded");
                        for (DirichletNativeFeedAd ad : ads) {
                            DirichletAdNativeContainer container = new DirichletAdNativeContainer(activity);
                            TextView title = new TextView(activity);
                            title.setText(ad.getTitle());
                            container.addView(title);
                            slot.addView(container);
                            ad.registerViewForInteraction(activity, container, Collections.singletonList(title),
                                    Collections.<View>emptyList(),
                                    new DirichletNativeFeedAd.AdInteractionListener() {
                                        public void onAdClick(View view, DirichletNativeFeedAd feedAd) {
                                            heard.add("click");
                                        }

                                        public void onAdShow(DirichletNativeFeedAd feedAd) {
                                            heard.add("show");
                                        }
                                    });
                        }
                    }

                    public void onError(int code, String message) {
                        listener.onError(code, message);
                    }
                });
                break;
            case "auto-banner":
                adNative.showBannerAutoAd(request, slot, listener);
                break;
            case "auto-interstitial":
                adNative.showInterstitialAutoAd(request, activity, listener);
                break;
            case "auto-splash":
                adNative.showSplashAutoAd(request, slot, listener);
                break;
            case "preload":
                adNative.preLoad(request, 3);
                host.settle();
                // fall through: the auto reward shows the preloaded ad
            case "auto-reward":
                adNative.showRewardVideoAutoAd(request, activity, listener);
                break;
            default:
                throw new IllegalArgumentException(format);
        }
        host.settle();
        tap(slot, false);
        host.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        host.settle();
        for (org.robolectric.android.controller.ActivityController<? extends Activity> page : new ArrayList<>(host.startedActivities)) {
            View close = page.get().findViewById(R.id.dirichlet_reward_close);
            if (close != null && close.getVisibility() == View.VISIBLE) {
                close.performClick();
            }
        }
        host.settle();
        tap(slot, true);
        host.settle();
        Reference.reachabilityFence(keptAds);
        return new ArrayList<>(heard);
    }

    /** Taps the first view that takes taps, or the ad's close button (关闭, 不感兴趣). */
    private static boolean tap(View view, boolean close) {
        if (view.hasOnClickListeners() && view.isShown() && (!close || view instanceof TextView
                && ("关闭".contentEquals(((TextView) view).getText()) || "不感兴趣".contentEquals(((TextView) view).getText())))) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), close)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** What the app hears from each format's listener. */
    private static final class Listener implements DirichletBannerAd.BannerInteractionListener,
            DirichletInterstitialAd.InterstitialAdInteractionListener, DirichletSplashAd.AdInteractionListener,
            DirichletAdNative.BannerAutoAdListener, DirichletAdNative.InterstitialAutoAdListener,
            DirichletAdNative.SplashAutoAdListener, DirichletAdNative.RewardVideoAutoAdListener {
        private final List<String> heard;

        Listener(List<String> heard) {
            this.heard = heard;
        }

        public void onAdShow() {
            heard.add("show");
        }

        public void onAdClick() {
            heard.add("click");
        }

        public void onAdClose() {
            heard.add("close");
        }

        public void onRewardVerify(boolean verified, int amount, String name, int code, String msg) {
            heard.add(verified ? "reward" : "no reward " + code);
        }

        public void onError(int code, String message) {
            heard.add("error " + code);
        }
    }
}
