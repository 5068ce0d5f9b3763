package com.tapsdk.tapad;

import com.tapsdk.tapad.group.AdLoader;
import com.tapsdk.tapad.group.ads.DirichletAd;

import java.util.List;

/**
 * Hands a load's ads to its callback; posted to the main thread.
 */
public final class LoadTaskRunnable<T extends DirichletAd<T, B>, B extends AdWrapper<T, B>> implements Runnable {
    private final AdLoader<T, B> loader;
    private final List<T> ads;

    public LoadTaskRunnable(AdLoader<T, B> loader, List<T> ads) {
        this.loader = loader;
        this.ads = ads;
    }

    @Override
    public void run() {
        loader.loadListener.onLoadSuccess(ads);
    }
}
