package com.tapsdk.tapad.lib_gdtadapter;

import android.app.Activity;
import android.content.Intent;

import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoInnerAd;
import com.tapsdk.tapad.group.ads.entities.ComplianceInfo;
import com.tapsdk.tapad.group.config.DirichletAdInfo;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.lib_gdtadapter.utils.Utils;
import com.tapsdk.tapad.lib_gdtadapter.view.DirichletGDTRewardActivity;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A reward ad of a native code bit: shown by the GDT reward activity, which finds it in map by its
 * track id; destroying it drops the native ad (ad becomes null).
 */
public class TapGDTRewardNativeInnerAd extends DirichletRewardVideoInnerAd {
    public static final Map<String, WeakReference<TapGDTRewardNativeInnerAd>> map = new ConcurrentHashMap<>();
    public NativeUnifiedADData ad;
    private volatile boolean valid = true;

    TapGDTRewardNativeInnerAd(NativeUnifiedADData ad) {
        this.ad = ad;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    public boolean isValid() {
        return valid && ad != null && ad.isValid();
    }

    @Override
    protected void innerShowRewardVideoAd(Activity activity) {
        if (ad == null) {
            return;
        }
        map.put(getTrackId(), new WeakReference<>(this));
        getListener().codebitShow(this, activity);
        NativeUnifiedADAppMiitInfo miit = ad.getAppMiitInfo();
        ComplianceInfo compliance = miit == null ? null : new ComplianceInfo() {
            @Override
            public String getAdLogIconUrl() {
                return "";
            }

            @Override
            public String getAppName() {
                return miit.getAppName();
            }

            @Override
            public String getAppVersion() {
                return miit.getVersionName();
            }

            @Override
            public String getDeveloperName() {
                return miit.getAuthorName();
            }

            @Override
            public String getFunctionDescUrl() {
                return miit.getDescriptionUrl();
            }

            @Override
            public String getPermissionUrl() {
                return miit.getPermissionsUrl();
            }

            @Override
            public String getPrivacyUrl() {
                return miit.getPrivacyAgreement();
            }
        };
        DirichletAdInfo info = ComplianceInfo.toAdInfo(compliance, ad.getTitle(), ad.getDesc(), ad.getIconUrl(), ad.isAppAd());
        activity.startActivity(new Intent(activity, DirichletGDTRewardActivity.class)
                .putExtra("track_id", getTrackId()).putExtra("dirichlet_ad_info", info));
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
        map.remove(getTrackId());
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}
