package com.tapsdk.tapad.group.ads;

import android.app.Activity;

import java.util.List;

/**
 * Takes the local capsule's end for one reward ad: the reward falls back to the capsule and the
 * ad's activities are closed.
 */
public final class CapsuleListener {
    private final DirichletRewardVideoInnerAd ad;

    public CapsuleListener(DirichletRewardVideoInnerAd ad) {
        this.ad = ad;
    }

    public void onCountdownFinished(List<Activity> adActivities) {
        ad.onCountdownFallback();
        ad.dismissActivities(adActivities, 0, true);
    }
}
