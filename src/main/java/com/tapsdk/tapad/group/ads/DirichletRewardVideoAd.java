/*
 * Public wrapper returned to the app. It forwards destroy, validity, extra info and bidding win
 * and loss calls to the wrapped inner reward ad, and in its constructor it links itself back to
 * that ad. Before each show it resets the inner ad's per-show flags and capsule stats, reports the
 * space show to the listener, and then calls the subclass's own show method.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;

import androidx.annotation.Keep;

import com.tapsdk.tapad.AdWrapper;

import java.lang.ref.WeakReference;
import java.util.Map;

@Keep
public class DirichletRewardVideoAd extends AdWrapper<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> {
    private final DirichletRewardVideoInnerAd ad;

    public DirichletRewardVideoAd(DirichletRewardVideoInnerAd ad) {
        super(ad);
        this.ad = ad;
        ad.setOuterAd(this);
    }

    public void destroy() {
        ad.destroy();
    }

    public Map<String, Object> getDirichletExtraInfo() {
        return ad.getDirichletExtraInfo();
    }

    public boolean isValid() {
        return ad.isValid();
    }

    public void loss(long lossPriceCent, String winAdnId, String loseReason) {
        ad.loss(lossPriceCent, winAdnId, loseReason);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener interactionListener) {
        // The app listener is stored only when the inner ad's listener is a RewardVideoListener,
        // which the inner ad's constructor creates; any other listener type silently ignores this
        // call.
        if (ad.getListener() instanceof DirichletRewardVideoInnerAd.RewardVideoListener) {
            ((DirichletRewardVideoInnerAd.RewardVideoListener) ad.getListener()).interactionListener = interactionListener;
        }
    }

    public void showRewardVideoAd(Activity activity) {
        // All flags and counters are reset so the same ad can be shown again. Without the reset,
        // the rewardVerified and closed compareAndSet guards in the listener would drop the reward
        // and close callbacks on a second show.
        ad.activityRef = new WeakReference<>(activity);
        ad.rewardVerified.set(false);
        ad.closed.set(false);
        ad.clicked.set(false);
        ad.skipped.set(false);
        ad.videoCompleted.set(false);
        ad.rewardSource = "partner";
        ad.elapsedMs = 0L;
        ad.pauseCount = 0;
        ad.remotePid = 0;
        ad.remoteProcessName = "";
        ad.remoteActivityName = "";
        // spaceShow is reported before the subclass's show method runs, so the show is counted
        // even if that method fails.
        ad.getListener().spaceShow(ad, activity);
        ad.innerShowRewardVideoAd(activity);
    }

    public void win(long winPriceCent) {
        ad.win(winPriceCent);
    }

    @Keep
    public interface RewardAdInteractionListener {
        /**
         * 奖励验证回调，验证结果 + 奖励信息
         * @param success 是否验证成功
         * @param amount 奖励数量
         * @param name 奖励名称
         * @param code 错误码
         * @param msg 错误信息
         */
        void onRewardVerify(boolean success, int amount, String name, int code, String msg);
        void onAdClick();
        void onAdShow();
        void onAdClose();
    }
}
