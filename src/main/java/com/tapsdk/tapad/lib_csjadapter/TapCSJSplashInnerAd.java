package com.tapsdk.tapad.lib_csjadapter;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.ads.DirichletSplashInnerAd;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.lib_csjadapter.utils.Utils;

import java.util.Collections;
import java.util.Map;

/**
 * Wraps one CSJSplashAd, drawn by CSJ into the app's container; its show, click and close go to
 * getListener(). It is valid until shown or destroyed.
 */
public class TapCSJSplashInnerAd extends DirichletSplashInnerAd {
    private CSJSplashAd ad;
    private boolean shown;

    TapCSJSplashInnerAd(CSJSplashAd ad, DirichletAdRequest request) {
        this.ad = ad;
        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd splashAd) {
                getListener().onShow(TapCSJSplashInnerAd.this, splashAd.getSplashView());
            }

            @Override
            public void onSplashAdClick(CSJSplashAd splashAd) {
                getListener().onClick(TapCSJSplashInnerAd.this, splashAd.getSplashView(), null);
            }

            @Override
            public void onSplashAdClose(CSJSplashAd splashAd, int closeType) {
                // 1 skipped, 3 its time over; either way the splash has ended
                if (closeType == 1) {
                    getListener().onSkip(TapCSJSplashInnerAd.this);
                    getListener().onClose(TapCSJSplashInnerAd.this);
                } else {
                    getListener().onAdTimeOver(TapCSJSplashInnerAd.this);
                }
            }
        });
    }

    @Override
    public void innerShow(ViewGroup container) {
        if (ad == null) {
            return;
        }
        shown = true;
        getListener().codebitShow(this, null);
        ad.showSplashView(container);
    }

    @Override
    public boolean isValid() {
        return ad != null && !shown;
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
