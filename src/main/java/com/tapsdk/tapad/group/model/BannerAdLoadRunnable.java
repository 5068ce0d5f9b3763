package com.tapsdk.tapad.group.model;

import com.tapsdk.tapad.group.AdLoadRunnable;
import com.tapsdk.tapad.group.ads.DirichletBannerInnerAd;
import com.tapsdk.tapad.group.ads.DirichletBannerAd;

/**
 * Base of the ad networks' load runnables for this format.
 */
public abstract class BannerAdLoadRunnable extends AdLoadRunnable<DirichletBannerInnerAd, DirichletBannerAd> {
}
