/*
 * Stand-in for the TapAd SDK (not served): a rewarded video. Shown once, it plays to the end
 * (the player watches it), the reward is verified and the ad closes; a second show, or one
 * without a live activity, ends in a video error.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TapRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow(TapRewardVideoAd ad);

        void onAdValidShow(TapRewardVideoAd ad);

        void onAdClick(TapRewardVideoAd ad);

        void onAdClose(TapRewardVideoAd ad);

        void onVideoComplete(TapRewardVideoAd ad);

        void onVideoError(TapRewardVideoAd ad);

        void onSkippedVideo(TapRewardVideoAd ad);

        void onRewardVerify(TapRewardVideoAd ad, boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);
    }

    public final AdRequest request;
    private RewardAdInteractionListener listener;
    private boolean shown;

    TapRewardVideoAd(AdRequest request) {
        this.request = request;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (shown || activity == null || activity.isFinishing()) {
                listener.onVideoError(this);
                return;
            }
            shown = true;
            Log.d("TapRewardVideoAd", "player watches the video of space " + request.spaceId);
            listener.onAdShow(this);
            listener.onAdValidShow(this);
            listener.onVideoComplete(this);
            listener.onRewardVerify(this, true, 1, "", 0, "");
            listener.onAdClose(this);
        });
    }
}
