package com.tapsdk.tapad.group;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.tapsdk.tapad.group.ads.DirichletBannerAd;
import com.tapsdk.tapad.group.ads.DirichletExpressFeedAd;
import com.tapsdk.tapad.group.ads.DirichletInterstitialAd;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedAd;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoAd;
import com.tapsdk.tapad.group.ads.DirichletSplashAd;

import java.util.List;

/**
 * Loads the ads of one app context. Each load answers its listener on the main thread, with the
 * ad or with onError(code, message).
 */
@Keep
public interface DirichletAdNative {
    void loadBannerAd(DirichletAdRequest request, BannerAdListener listener);

    void loadExpressFeedAd(DirichletAdRequest request, NativeExpressAdListener listener);

    void loadInterstitialAd(DirichletAdRequest request, InterstitialAdListener listener);

    void loadNativeFeedAd(DirichletAdRequest request, NativeFeedAdListener listener);

    void loadRewardVideoAd(DirichletAdRequest request, RewardVideoAdListener listener);

    void loadSplashAd(DirichletAdRequest request, SplashAdListener listener);

    void preLoad(DirichletAdRequest request, int loadType);

    void showBannerAutoAd(DirichletAdRequest request, ViewGroup container, BannerAutoAdListener listener);

    void showInterstitialAutoAd(DirichletAdRequest request, Activity activity, InterstitialAutoAdListener listener);

    void showRewardVideoAutoAd(DirichletAdRequest request, Activity activity, RewardVideoAutoAdListener listener);

    void showSplashAutoAd(DirichletAdRequest request, ViewGroup container, SplashAutoAdListener listener);

    interface ErrorListener {
        void onError(int code, String message);
    }

    @Keep
    interface BannerAdListener extends ErrorListener {
        void onBannerAdLoad(DirichletBannerAd ad);
    }

    @Keep
    interface InterstitialAdListener extends ErrorListener {
        void onInterstitialAdLoad(DirichletInterstitialAd ad);
    }

    @Keep
    interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(DirichletRewardVideoAd ad);
    }

    @Keep
    interface SplashAdListener extends ErrorListener {
        void onSplashAdLoad(DirichletSplashAd ad);
    }

    @Keep
    interface NativeExpressAdListener extends ErrorListener {
        void onExpressFeedAdLoad(List<DirichletExpressFeedAd> ads);
    }

    @Keep
    interface NativeFeedAdListener extends ErrorListener {
        void onNativeFeedAdLoad(List<DirichletNativeFeedAd> ads);
    }

    /** The shown auto ad's events. */
    interface AutoAdListener extends ErrorListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();
    }

    @Keep
    interface BannerAutoAdListener extends AutoAdListener {
    }

    @Keep
    interface InterstitialAutoAdListener extends AutoAdListener {
    }

    @Keep
    interface SplashAutoAdListener extends AutoAdListener {
    }

    @Keep
    interface RewardVideoAutoAdListener extends DirichletRewardVideoAd.RewardAdInteractionListener, ErrorListener {
    }
}
