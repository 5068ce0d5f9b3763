package com.tapsdk.tapad.lib_gdtadapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.tapsdk.tapad.group.ads.DirichletBannerInnerAd;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.lib_gdtadapter.utils.Utils;

import java.util.Map;

/**
 * Wraps one UnifiedBannerView as a banner; its exposure, click and close reach getListener()
 * through the load runnable's listener.
 */
public class TapGDTBannerInnerAd extends DirichletBannerInnerAd {
    private UnifiedBannerView bannerView;

    TapGDTBannerInnerAd(UnifiedBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    protected View getInternalBannerView() {
        getListener().codebitGetView(this, bannerView);
        return bannerView;
    }

    /**
     * Over the activity's content at full width: gravity 0 at the top, else at the bottom, margin
     * away from the edge.
     */
    @Override
    protected void innerShow(Activity activity, int gravity, int margin) {
        View view = getInternalBannerView();
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                (gravity == 0 ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL);
        params.setMargins(0, gravity == 0 ? margin : 0, 0, gravity == 0 ? 0 : margin);
        getListener().codebitShow(this, activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, params);
    }

    @Override
    public boolean isValid() {
        return bannerView != null && bannerView.isValid();
    }

    @Override
    protected long getNetworkPrice() {
        return bannerView == null ? 0 : bannerView.getECPM();
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        return UIUtils.transferExtraInfo(bannerView == null ? null : bannerView.getExtraInfo());
    }

    @Override
    public void innerWin(long secondPrice, long ownPrice, String winAdn) {
        bannerView.sendWinNotification(Utils.getWinMap(secondPrice, ownPrice));
    }

    @Override
    public void innerLoss(long winPrice, String lossReason, String winAdn) {
        bannerView.sendLossNotification(Utils.getLossMap(winPrice, lossReason, winAdn));
    }

    @Override
    public void destroy() {
        super.destroy();
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }
}
