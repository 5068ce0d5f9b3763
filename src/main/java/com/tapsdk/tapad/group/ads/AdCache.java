package com.tapsdk.tapad.group.ads;

import com.tapsdk.tapad.AdLoadInfo;
import com.tapsdk.tapad.AdWrapper;
import com.tapsdk.tapad.group.config.AdCodeBitConfig;
import com.tapsdk.tapad.group.config.AdSpaceConfig;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * The loaded ads of one ad space, best price (after rebate) first.
 */
public class AdCache<T extends DirichletAd<T, B>, B extends AdWrapper<T, B>> {
    public final Queue<T> adQueue = new PriorityBlockingQueue<>(11, Comparator.comparingLong((T ad) -> ad.getBp()).reversed());

    /**
     * Takes the space's number of ads, best first, skipping and destroying ads that have
     * expired. Each ad taken wins at the price of the next one taken, the last at the price of the
     * best ad left (0 when none is); loadInfo and codeBits go unused. The ads left stay for the
     * next load if their code bit allows caching and they are still valid, and lose otherwise.
     */
    public synchronized List<T> fill(AdLoadInfo loadInfo, AdSpaceConfig spaceConfig, List<AdCodeBitConfig> codeBits) {
        List<T> winners = new ArrayList<>();
        T ad;
        while (winners.size() < spaceConfig.getAdsCount() && (ad = adQueue.poll()) != null) {
            if (ad.isValid()) {
                winners.add(ad);
            } else {
                ad.destroy();
            }
        }
        List<T> dropped = new ArrayList<>();
        for (T left : new ArrayList<>(adQueue)) {
            if (!left.getConfig().isAllowCached() || !left.isValid()) {
                adQueue.remove(left);
                dropped.add(left);
            }
        }
        long secondPrice = 0L;
        for (T rest : dropped) {
            secondPrice = Math.max(secondPrice, rest.getBp());
        }
        T next = adQueue.peek();
        secondPrice = Math.max(secondPrice, next != null ? next.getBp() : 0L);
        for (int i = 0; i < winners.size(); i++) {
            T winner = winners.get(i);
            winner.isWin = true;
            winner.winOffset = i;
            winner.fp = winner.getBp();
            winner.sp = i + 1 < winners.size() ? winners.get(i + 1).getBp() : secondPrice;
            winner.getListener().mediaWin(winner, winner.sp);
        }
        for (T loser : dropped) {
            if (!winners.isEmpty()) {
                loser.getListener().mediaLoss(loser, winners.get(0).fp, "1", winners.get(0).getConfig().adNetworkType.getName());
            }
            loser.destroy();
        }
        return winners;
    }
}
