/*
 * Adapts a TapBannerAd to the DirichletBannerInnerAd contract. The constructor installs an
 * interaction listener that forwards valid-show, click and close events to getListener(). The
 * overrides hand view, display, validity, price, extra info and bidding results to the wrapped ad.
 * Both getInternalBannerView and innerShow notify the listener before the wrapped ad acts, so the
 * listener sees the view and the activity first.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import android.app.Activity;
import android.view.View;

import com.tapsdk.tapad.TapBannerAd;
import com.tapsdk.tapad.group.ads.DirichletBannerInnerAd;
import com.tapsdk.tapad.BidNotifications;

import java.util.Map;

public class TapBannerInnerAdImpl extends DirichletBannerInnerAd {

    public final TapBannerAd bannerAd;

    public TapBannerInnerAdImpl(final TapBannerAd bannerAd) {
        this.bannerAd = bannerAd;
        // This is registered once, here, so every event of the wrapped ad reaches this adapter's
        // listener for its whole lifetime. Plain onAdShow is ignored, and only onAdValidShow is
        // reported as a show.
        bannerAd.setBannerInteractionListener(new TapBannerAd.BannerInteractionListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdValidShow() {
                getListener().onShow(TapBannerInnerAdImpl.this, null);

            }


            @Override
            public void onAdClick() {
                getListener().onClick(TapBannerInnerAdImpl.this, null, null);
            }

            @Override
            public void onAdClose() {
                getListener().onClose(TapBannerInnerAdImpl.this);
            }
        });
    }

    @Override
    public final View getInternalBannerView() {
        View bannerView = bannerAd.getBannerView();
        getListener().codebitGetView(TapBannerInnerAdImpl.this, bannerView);
        return bannerView;
    }

    @Override
    public final void innerShow(Activity activity, int width, int height) {
        getListener().codebitShow(this, activity);
        bannerAd.show(activity, width, height);
    }

    @Override
    public final boolean isValid() {
        return bannerAd.isValid();
    }

    @Override
    public final void destroy() {
        // The parent cleanup runs before the wrapped ad is disposed.
        super.destroy();
        bannerAd.dispose();
    }

    @Override
    public final long getNetworkPrice() {
        return bannerAd.getPrice();
    }

    @Override
    public final Map<String, Object> getMediaExtraInfo() {
        return bannerAd.getMediaExtraInfo();
    }

    @Override
    public final void innerWin(long secondPrice, long userAccountAmount, String codeBit) {
        bannerAd.sendWinNotification(BidNotifications.winInfo(secondPrice, userAccountAmount));
    }

    @Override
    public final void innerLoss(long winPrice, String lossReason, String admType) {
        bannerAd.sendLossNotification(BidNotifications.lossInfo(winPrice, admType));
    }
}
