package com.tapsdk.tapad;

import com.tapsdk.tapad.group.AdLoadRunnable;
import com.tapsdk.tapad.group.AdLoader;
import com.tapsdk.tapad.group.ads.DirichletAd;
import com.tapsdk.tapad.group.config.ThreadManager;

import java.util.concurrent.TimeUnit;

/**
 * Starts every bidding code bit of a load at once; the group ends when all have answered or the
 * space's bidding timeout has passed.
 */
public final class RtbLoadTask<T extends DirichletAd<T, B>, B extends AdWrapper<T, B>> implements Runnable {
    private final AdLoader<T, B> loader;

    public RtbLoadTask(AdLoader<T, B> loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        AdLoader.AdLoadGroup.startGroup(loader.rtbGroup);
        if (loader.adSpaceConfig.rtbTimeout > 0) {
            ThreadManager.scheduledExecutor.schedule(loader.rtbGroup::finishGroup, loader.adSpaceConfig.rtbTimeout, TimeUnit.MILLISECONDS);
        }
        int offset = 0;
        for (AdLoadRunnable<T, B> runnable : loader.rtbRunnables) {
            if (loader.executeSafely(loader.rtbExecutor, runnable, "加载实时竞价代码位", offset++)) {
                runnable.onFail(-1, "任务被拒绝");
            }
        }
    }
}
