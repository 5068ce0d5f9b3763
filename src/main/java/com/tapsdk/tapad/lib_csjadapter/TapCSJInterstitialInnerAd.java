package com.tapsdk.tapad.lib_csjadapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.tapsdk.tapad.group.ads.DirichletInterstitialInnerAd;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.lib_csjadapter.utils.Utils;

import java.util.Collections;
import java.util.Map;

/**
 * Wraps one TTFullScreenVideoAd as an interstitial; its show, click, close, completion and skip
 * go to getListener(). It is valid until it expires or is destroyed.
 */
public class TapCSJInterstitialInnerAd extends DirichletInterstitialInnerAd {
    private TTFullScreenVideoAd ad;

    TapCSJInterstitialInnerAd(TTFullScreenVideoAd ad) {
        this.ad = ad;
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                getListener().onShow(TapCSJInterstitialInnerAd.this, null);
            }

            @Override
            public void onAdVideoBarClick() {
                getListener().onClick(TapCSJInterstitialInnerAd.this, null, null);
            }

            @Override
            public void onAdClose() {
                getListener().onClose(TapCSJInterstitialInnerAd.this);
            }

            @Override
            public void onVideoComplete() {
                getListener().onVideoComplete(TapCSJInterstitialInnerAd.this, 0);
            }

            @Override
            public void onSkippedVideo() {
                getListener().onSkip(TapCSJInterstitialInnerAd.this);
            }
        });
    }

    @Override
    public boolean isValid() {
        return ad != null && ad.getExpirationTimestamp() > UIUtils.getTimeStamp();
    }

    @Override
    protected void innerShow(Activity activity) {
        if (ad == null) {
            return;
        }
        getListener().codebitShow(this, activity);
        ad.showFullScreenVideoAd(activity);
    }

    @Override
    protected long getNetworkPrice() {
        return Utils.getCSJPrice(ad);
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        return ad == null ? Collections.emptyMap() : UIUtils.transferExtraInfo(ad.getMediaExtraInfo());
    }

    @Override
    public void innerWin(long secondPrice, long ownPrice, String winAdn) {
        ad.win((double) secondPrice);
    }

    @Override
    public void innerLoss(long winPrice, String lossReason, String winAdn) {
        ad.loss((double) winPrice, "102", winAdn);
    }

    @Override
    public void destroy() {
        super.destroy();
        ad = null;
    }
}
