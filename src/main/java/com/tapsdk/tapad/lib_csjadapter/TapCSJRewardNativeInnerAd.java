package com.tapsdk.tapad.lib_csjadapter;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoInnerAd;
import com.tapsdk.tapad.group.ads.entities.ComplianceInfo;
import com.tapsdk.tapad.group.config.DirichletAdInfo;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.lib_csjadapter.utils.Utils;
import com.tapsdk.tapad.lib_csjadapter.views.DirichletCSJRewardActivity;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A reward ad of a feed code bit: shown by the CSJ reward activity, which finds it in map by its
 * track id.
 */
public class TapCSJRewardNativeInnerAd extends DirichletRewardVideoInnerAd {
    public static final Map<String, WeakReference<TapCSJRewardNativeInnerAd>> map = new ConcurrentHashMap<>();
    public TTFeedAd ad;
    private volatile boolean valid = true;

    TapCSJRewardNativeInnerAd(TTFeedAd ad) {
        this.ad = ad;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    public boolean isValid() {
        return valid && ad != null;
    }

    @Override
    protected long getNetworkPrice() {
        return Utils.getCSJPrice(ad);
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        return UIUtils.transferExtraInfo(ad == null ? null : ad.getMediaExtraInfo());
    }

    @Override
    protected void innerShowRewardVideoAd(Activity activity) {
        if (ad == null) {
            return;
        }
        map.put(getTrackId(), new WeakReference<>(this));
        getListener().codebitShow(this, activity);
        DirichletAdInfo info = ComplianceInfo.toAdInfo(Utils.getComplianceInfo(ad), ad.getTitle(), ad.getDescription(),
                ad.getIcon() == null ? "" : ad.getIcon().getImageUrl(), ad.getInteractionType() == 4);
        activity.startActivity(new Intent(activity, DirichletCSJRewardActivity.class)
                .putExtra("track_id", getTrackId()).putExtra("dirichlet_ad_info", info));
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
        map.remove(getTrackId());
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}
