package com.tapsdk.tapad.lib_gdtadapter;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoInnerAd;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.lib_gdtadapter.utils.Utils;

import java.util.Map;

/**
 * Wraps one RewardVideoAD; its events reach getListener() through the load runnable's listener.
 */
public class TapGDTRewardVideoInnerAd extends DirichletRewardVideoInnerAd {
    private RewardVideoAD ad;

    TapGDTRewardVideoInnerAd(RewardVideoAD ad) {
        this.ad = ad;
    }

    @Override
    protected void innerShowRewardVideoAd(Activity activity) {
        if (ad == null) {
            return;
        }
        getListener().codebitShow(this, activity);
        ad.showAD(activity);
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
        ad = null;
    }
}
