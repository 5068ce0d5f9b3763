package com.tapsdk.tapad.group.ads;

import java.util.Collections;

/**
 * Takes a remote capsule's reports for one reward ad: each snapshot is kept; when the countdown
 * has run out, the reward falls back to the capsule and the ad's activity is closed.
 */
public final class CapsuleCallback {
    private final DirichletRewardVideoInnerAd ad;

    public CapsuleCallback(DirichletRewardVideoInnerAd ad) {
        this.ad = ad;
    }

    public void onReport(AdFillDispatcher.CapsuleSnapshot snapshot, boolean finished) {
        DirichletRewardVideoInnerAd.applyCapsuleSnapshot(ad, snapshot);
        if (finished) {
            ad.onCountdownFallback();
            ad.dismissActivities(Collections.emptyList(), 0, true);
        }
    }
}
