package com.tapsdk.tapad.group.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tapsdk.tapad.AdLoadInfo;
import com.tapsdk.tapad.BiddingType;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.config.AdCodeBitConfig;
import com.tapsdk.tapad.group.config.AdSpaceConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * How a load's cache hands out ads: best price after rebate first, expired ads never, the rest
 * kept only where the code bit allows caching, and the winner told the second price.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCacheTest {

    static final class Ad extends DirichletRewardVideoInnerAd {
        boolean valid = true;
        long secondPrice = -1;
        boolean lost;
        boolean destroyed;

        Ad(long price, long rebate, boolean cached) {
            AdCodeBitConfig config = new AdCodeBitConfig();
            config.biddingType = BiddingType.WATERFALL;
            config.adNetworkType = AdNetworkType.AD_TT;
            config.price = price;
            config.rebate = rebate;
            config.allowCached = cached;
            setConfig(config);
        }

        @Override
        protected void innerShowRewardVideoAd(Activity activity) {
        }

        @Override
        public boolean isValid() {
            return valid;
        }

        @Override
        protected long getNetworkPrice() {
            return 0;
        }

        @Override
        protected Map<String, Object> getMediaExtraInfo() {
            return Collections.emptyMap();
        }

        @Override
        public void innerWin(long secondPrice, long ownPrice, String winAdn) {
            this.secondPrice = secondPrice;
        }

        @Override
        public void innerLoss(long winPrice, String lossReason, String winAdn) {
            lost = true;
        }

        @Override
        public void destroy() {
            destroyed = true;
            super.destroy();
        }
    }

    @Test
    public void fillTakesTheBestValidAdAndKeepsOnlyCacheableOnes() {
        AdCache<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> cache = new AdCache<>();
        Ad expired = new Ad(900, 0, true);
        expired.valid = false;
        Ad rebated = new Ad(600, 50, true);   // 300 after the rebate
        Ad best = new Ad(400, 0, true);
        Ad uncached = new Ad(350, 0, false);
        cache.adQueue.addAll(List.of(expired, rebated, best, uncached));

        List<DirichletRewardVideoInnerAd> filled = cache.fill(new AdLoadInfo(), new AdSpaceConfig(), Collections.emptyList());

        assertEquals(List.of(best), filled);
        assertTrue(best.isWin() && best.getFp() == 400 && best.getSp() == 350 && best.secondPrice == 350);
        assertTrue(expired.destroyed && uncached.destroyed && uncached.lost);
        assertEquals(List.of(rebated), List.copyOf(cache.adQueue));
        assertFalse(rebated.destroyed || rebated.isWin());
    }
}
