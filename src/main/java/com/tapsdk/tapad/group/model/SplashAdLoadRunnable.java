package com.tapsdk.tapad.group.model;

import com.tapsdk.tapad.group.AdLoadRunnable;
import com.tapsdk.tapad.group.ads.DirichletSplashInnerAd;
import com.tapsdk.tapad.group.ads.DirichletSplashAd;

/**
 * Base of the ad networks' load runnables for this format.
 */
public abstract class SplashAdLoadRunnable extends AdLoadRunnable<DirichletSplashInnerAd, DirichletSplashAd> {
}
