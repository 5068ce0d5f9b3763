package com.tapsdk.tapad;

import com.tapsdk.tapad.group.AdLoadRunnable;
import com.tapsdk.tapad.group.AdLoader;
import com.tapsdk.tapad.group.ads.DirichletAd;

import java.util.List;

/**
 * Runs the waterfall code bits from the highest price down, at most the space's concurrent count
 * at a time, each layer after the one before has answered. It stops when the group is done (the
 * cache is full at a price the rest cannot beat) or the space's waterfall timeout has passed.
 */
public final class WaterfallLoadTask<T extends DirichletAd<T, B>, B extends AdWrapper<T, B>> implements Runnable {
    private final AdLoader<T, B> loader;

    public WaterfallLoadTask(AdLoader<T, B> loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        AdLoader.AdLoadGroup.startGroup(loader.waterfallGroup);
        List<AdLoadRunnable<T, B>> runnables = loader.waterfallRunnables;
        long timeout = loader.adSpaceConfig.waterfallTimeout;
        long deadline = timeout > 0 ? System.currentTimeMillis() + timeout : Long.MAX_VALUE;
        int layer = Math.max(1, loader.adSpaceConfig.concurrentCount);
        try {
            for (int from = 0; from < runnables.size() && !loader.waterfallGroup.isDone.get(); from += layer) {
                List<AdLoadRunnable<T, B>> started = runnables.subList(from, Math.min(from + layer, runnables.size()));
                for (int i = 0; i < started.size(); i++) {
                    if (loader.executeSafely(loader.rtbExecutor, started.get(i), "加载瀑布流代码位", from + i)) {
                        started.get(i).onFail(-1, "任务被拒绝");
                    }
                }
                while (!allComplete(started) && !loader.waterfallGroup.isDone.get()) {
                    if (System.currentTimeMillis() >= deadline) {
                        loader.waterfallGroup.finishGroup();
                        return;
                    }
                    Thread.sleep(10);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private boolean allComplete(List<AdLoadRunnable<T, B>> runnables) {
        for (AdLoadRunnable<T, B> runnable : runnables) {
            if (!runnable.complete.get()) {
                return false;
            }
        }
        return true;
    }
}
