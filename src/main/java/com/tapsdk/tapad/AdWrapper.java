package com.tapsdk.tapad;

import com.tapsdk.tapad.group.ads.DirichletAd;

/**
 * The app-facing ad around an inner ad of an ad network.
 */
public abstract class AdWrapper<T extends DirichletAd<T, B>, B extends AdWrapper<T, B>> {
    protected AdWrapper(T innerAd) {
    }
}
