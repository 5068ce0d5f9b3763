/*
 * Wraps one TTRewardVideoAd and forwards its interaction and download callbacks to the
 * aggregator's listener, passing this wrapper as the source. The constructor installs both TTAdSdk
 * listeners, so events are forwarded through getListener() from construction on. Reward delivery
 * is deduplicated: whichever of onRewardVerify and onRewardArrived fires first is forwarded, and
 * the other is dropped. Validity comes from the ad's expiration timestamp. destroy drops the ad
 * reference, after which isValid is false and showing does nothing.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoInnerAd;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.lib_csjadapter.utils.Utils;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class TapCSJRewardVideoInnerAd extends DirichletRewardVideoInnerAd {

    /**
     * Shared by both reward callbacks and never cleared, so at most one reward reaches the
     * listener per wrapper.
     */
    private final AtomicBoolean didForwardReward = new AtomicBoolean(false);
    /**
     * Not final because destroy clears it. innerWin and innerLoss call it directly, so they expect
     * a live ad.
     */
    private TTRewardVideoAd ad;

    public TapCSJRewardVideoInnerAd(@NonNull TTRewardVideoAd ad) {
        this.ad = ad;
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            /**
             * 激励视频广告曝光回调
             **/
            @Override
            public void onAdShow() {
                getListener().onShow(TapCSJRewardVideoInnerAd.this, null);
            }

            /**
             * 广告画面被点击时回调
             */
            @Override
            public void onAdVideoBarClick() {
                getListener().onClick(TapCSJRewardVideoInnerAd.this, null, null);
            }

            /**
             * 广告关闭时回调
             */
            @Override
            public void onAdClose() {
                getListener().onClose(TapCSJRewardVideoInnerAd.this);
            }

            /**
             * 激励视频播放完成时回调
             */
            @Override
            public void onVideoComplete() {
                // The listener's numeric argument is always 0 here.
                getListener().onVideoComplete(TapCSJRewardVideoInnerAd.this, 0);
            }

            /**
             * 奖励验证回调
             */
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                // 奖励只转发一次
                if(!didForwardReward.compareAndSet(false, true)){
                    return;
                }
                getListener().onRewardVerify(TapCSJRewardVideoInnerAd.this, rewardVerify, rewardAmount, rewardName, code, msg);
            }

            /**
             * 视频播放中途跳过了视频
             */
            @Override
            public void onSkippedVideo() {
                getListener().onSkip(TapCSJRewardVideoInnerAd.this);
            }

            /**
             * 激励视频发生错误时回调
             */
            @Override
            public void onVideoError() {
                // TTAdSdk gives no error details for this callback, so a fixed -1 and an empty
                // message are passed on.
                getListener().onVideoError(TapCSJRewardVideoInnerAd.this, -1, "");
            }

            /**
             * 奖励发放回调，奖励信息优先取自extraInfo，否则取自请求参数
             */
            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // 奖励只转发一次
                if(!didForwardReward.compareAndSet(false, true)){
                    return;
                }
                // Precedence is extraInfo, then the request, then defaults of 0 and "". For
                // example, with a request amount of 10 and an extraInfo amount of 20 the listener
                // gets 20; if extraInfo lacks the amount key it gets 10. errorCode starts at 0 for
                // a valid reward and -1 otherwise, unless extraInfo carries a code.
                int rewardAmount = 0;
                String rewardName = "";
                DirichletAdRequest adSlot = getAdSlot();
                if (adSlot != null) {
                    rewardAmount = adSlot.rewardAmount;
                    if (adSlot.rewardName != null) {
                        rewardName = adSlot.rewardName;
                    }
                }
                int errorCode = isRewardValid ? 0 : -1;
                String errorMsg = "";
                if (extraInfo != null) {
                    // Bundle.getInt returns 0 for a missing key, so containsKey separates an
                    // absent value from a real 0. The string values are null-checked instead.
                    if (extraInfo.containsKey("reward_extra_key_reward_amount")) {
                        rewardAmount = extraInfo.getInt("reward_extra_key_reward_amount");
                    }
                    String name = extraInfo.getString("reward_extra_key_reward_name");
                    if (name != null) {
                        rewardName = name;
                    }
                    if (extraInfo.containsKey("reward_extra_key_error_code")) {
                        errorCode = extraInfo.getInt("reward_extra_key_error_code");
                    }
                    String m = extraInfo.getString("reward_extra_key_error_msg");
                    if (m != null) {
                        errorMsg = m;
                    }
                }
                getListener().onRewardVerify(TapCSJRewardVideoInnerAd.this, isRewardValid, rewardAmount, rewardName, errorCode, errorMsg);
            }

        });
        ad.setDownloadListener(new TTAppDownloadListener() {
            // isDownloading makes onDownloadStart fire once per run and is reset on pause or
            // failure, so a resumed download reports start again. hasFinished and hasInstalled are
            // never reset, so completion and installation are forwarded at most once.
            private final AtomicBoolean isDownloading = new AtomicBoolean(false);
            final AtomicBoolean hasFinished = new AtomicBoolean(false);
            final AtomicBoolean hasInstalled = new AtomicBoolean(false);

            @Override
            public void onIdle() {

            }

            /**
             * 下载中
             */
            @Override
            public void onDownloadActive(long l, long l1, String s, String s1) {
                // Progress is forwarded only when l is positive. l fills two of the listener's
                // arguments, and s1 is passed before s.
                if (l > 0) {
                    getListener().onDownloadProgress(TapCSJRewardVideoInnerAd.this, l, l, l1, s1, s);
                }
                // Start is reported after the first progress event. For example, the first active
                // callback with l > 0 sends progress and then start; a later one sends only
                // progress.
                if (isDownloading.compareAndSet(false, true)) {
                    getListener().onDownloadStart(TapCSJRewardVideoInnerAd.this, l, s1, s);
                }
            }

            /**
             * 下载失败
             */
            @Override
            public void onDownloadFailed(long l, long l1, String s, String s1) {
                isDownloading.set(false);
                getListener().onDownloadError(TapCSJRewardVideoInnerAd.this, l, l, l1, s1, s, -1, "");
            }

            /**
             * 下载结束
             */
            @Override
            public void onDownloadFinished(long l, String s, String s1) {
                if (hasFinished.compareAndSet(false, true)) {
                    getListener().onDownloadComplete(TapCSJRewardVideoInnerAd.this, l, l, s1, s);
                }
            }

            /**
             * 下载暂停
             */
            @Override
            public void onDownloadPaused(long l, long l1, String s, String s1) {
                isDownloading.set(false);
                getListener().onDownloadPause(TapCSJRewardVideoInnerAd.this, l, l, l1, s1, s);
            }

            /**
             * 安装完成
             */
            @Override
            public void onInstalled(String s, String s1) {
                if (hasInstalled.compareAndSet(false, true)) {
                    getListener().onInstalled(TapCSJRewardVideoInnerAd.this, 0, s1, s);
                }
            }
        });
    }

    @Override
    public boolean isValid() {
        // False after destroy, and false once the ad's expiration timestamp is no longer later
        // than UIUtils.getTimeStamp().
        return ad != null && ad.getExpirationTimestamp() > UIUtils.getTimeStamp();
    }

    @Override
    protected long getNetworkPrice() {
        return Utils.getCSJPrice(ad);
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        if (ad == null) {
            return Collections.emptyMap();
        }
        return UIUtils.transferExtraInfo(ad.getMediaExtraInfo());
    }

    @Override
    protected void innerShowRewardVideoAd(Activity context) {
        // Showing does nothing after destroy. codebitShow is notified before the TTAdSdk show
        // call.
        if(ad == null){
            return;
        }
        getListener().codebitShow(this, context);
        ad.showRewardVideoAd(context);
    }

    @Override
    public void innerWin(long secondPrice, long h, String aaa) {
        // secondPrice is passed to TTAdSdk as a double.
        ad.win((double) secondPrice);
    }

    @Override
    public void innerLoss(long loss, String slotAd, String bigAd) {
        ad.loss((double)loss, "102", bigAd);
    }

    @Override
    public void destroy() {
        // super.destroy runs before the ad reference is dropped.
        super.destroy();
        this.ad = null;
    }

}
