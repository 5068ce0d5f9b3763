/*
 * Public banner wrapper around DirichletBannerInnerAd: the constructor links the inner ad back to
 * this wrapper, and most methods forward to it. getBannerView reports the network's view to the
 * inner listener. On first use, under the inner ad's lock, it wraps that view in a DirichletAdView
 * built from the view's context, and reuses the wrapper afterwards.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import com.tapsdk.tapad.AdViewConstants;
import com.tapsdk.tapad.AdWrapper;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.views.DirichletAdView;

import java.util.Map;

@Keep
public class DirichletBannerAd extends AdWrapper<DirichletBannerInnerAd, DirichletBannerAd> {
    /**
     * Callbacks installed through setBannerInteractionListener onto the inner ad's BannerListener.
     */
    @Keep
    public interface BannerInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();
    }

    private final DirichletBannerInnerAd ad; // Banner内部广告

    public DirichletBannerAd(DirichletBannerInnerAd ad) {
        super(ad);
        this.ad = ad;
        ad.setOuterAd(this);
    }

    public void destroy() {
        ad.destroy();
    }

    /**
     * spaceGetView runs before the null check, so it also sees a null view. A null view raises
     * onRenderFail with -1 and returns null. A view without a context is returned unwrapped, and
     * otherwise the shared DirichletAdView.
     */
    public View getBannerView() {
        View bannerView = ad.getInternalBannerView();
        ad.getListener().spaceGetView(ad, bannerView);

        if (bannerView == null) {
            ad.getListener().onRenderFail(ad, bannerView, -1, "banner view 为空");
            return null;
        }

        Context context = bannerView.getContext();
        if (context == null) {
            return bannerView;
        }

        // Checked again under the lock so concurrent first calls build one wrapper. Later calls
        // return it without handing it the view fetched on that call.
        if (ad.adView == null) {
            synchronized (ad) {
                if (ad.adView == null) {
                    // 第一次加载
                    ad.adView = new DirichletAdView(context);

                    // 设置数据
                    if (ad.getConfig().adNetworkType == AdNetworkType.AD_IQY) {
                        // Only AD_IQY gets the slot's accepted size; a negative width becomes
                        // AdViewConstants.defaultWidth and height passes as is, so -1 x 250
                        // becomes defaultWidth x 250.
                        int acceptedWidth = ad.getAdSlot().expressViewAcceptedWidth;
                        int acceptedHeight = ad.getAdSlot().expressViewAcceptedHeight;
                        acceptedWidth = acceptedWidth < 0 ? AdViewConstants.defaultWidth : acceptedWidth;
                        ad.adView.setAdContent(bannerView, "banner", ad.getConfig().adNetworkType, acceptedWidth, acceptedHeight);
                    } else {
                        ad.adView.setAdContent(bannerView, "banner", ad.getConfig().adNetworkType);
                    }
                }
            }
        }

        return ad.adView;
    }

    public boolean isValid() {
        return ad.isValid();
    }



    /**
     * Takes effect only when the inner listener is a BannerListener; otherwise the call does
     * nothing.
     */
    public void setBannerInteractionListener(BannerInteractionListener bannerInteractionListener) {
        if (ad.getListener() instanceof DirichletBannerInnerAd.BannerListener) {
            ((DirichletBannerInnerAd.BannerListener) ad.getListener()).interactionListener = bannerInteractionListener;
        }
    }

    public void show(Activity activity, int viewWidth, int viewHeight) {
        ad.show(activity, viewWidth, viewHeight);
    }

    public void win(long winPrice) {
        ad.win(winPrice);
    }

    public void loss(long winPrice, String lossReason,
                     String winAdn) {
        ad.loss(winPrice, lossReason, winAdn);
    }



    public Map<String, Object> getDirichletExtraInfo() {
        return ad.getDirichletExtraInfo();
    }
}
