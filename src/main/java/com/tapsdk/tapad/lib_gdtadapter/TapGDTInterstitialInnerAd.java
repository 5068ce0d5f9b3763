package com.tapsdk.tapad.lib_gdtadapter;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.tapsdk.tapad.group.ads.DirichletInterstitialInnerAd;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.lib_gdtadapter.utils.Utils;

import java.util.Map;

/**
 * Wraps one UnifiedInterstitialAD; shown as a popup for insert style 1, else full screen, as it
 * was loaded. Its events reach getListener() through the load runnable's listener.
 */
public class TapGDTInterstitialInnerAd extends DirichletInterstitialInnerAd {
    private UnifiedInterstitialAD ad;

    TapGDTInterstitialInnerAd(UnifiedInterstitialAD ad) {
        this.ad = ad;
    }

    @Override
    protected void innerShow(Activity activity) {
        if (ad == null) {
            return;
        }
        getListener().codebitShow(this, activity);
        if (getConfig() != null && getConfig().getInsertStyle() == 1) {
            ad.show(activity);
        } else {
            ad.showFullScreenAD(activity);
        }
    }

    @Override
    public boolean isValid() {
        return ad != null && ad.isValid();
    }

    @Override
    protected long getNetworkPrice() {
        return ad == null ? 0 : ad.getECPM();
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        return UIUtils.transferExtraInfo(ad == null ? null : ad.getExtraInfo());
    }

    @Override
    public void innerWin(long secondPrice, long ownPrice, String winAdn) {
        ad.sendWinNotification(Utils.getWinMap(secondPrice, ownPrice));
    }

    @Override
    public void innerLoss(long winPrice, String lossReason, String winAdn) {
        ad.sendLossNotification(Utils.getLossMap(winPrice, lossReason, winAdn));
    }

    @Override
    public void destroy() {
        super.destroy();
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}
