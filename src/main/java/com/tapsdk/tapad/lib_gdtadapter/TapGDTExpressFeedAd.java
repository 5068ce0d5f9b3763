package com.tapsdk.tapad.lib_gdtadapter;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.tapsdk.tapad.group.ads.DirichletExpressFeedInnerAd;
import com.tapsdk.tapad.group.ads.feed.FeedOption;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.lib_gdtadapter.utils.Utils;

import java.util.Map;

/**
 * Wraps one NativeExpressADView of a load; rendering draws it, and its render, exposure, click
 * and close reach getListener() through the load runnable's map of views.
 */
public class TapGDTExpressFeedAd extends DirichletExpressFeedInnerAd {
    private NativeExpressADView view;

    TapGDTExpressFeedAd(NativeExpressAD nativeExpressAD, NativeExpressADView view) {
        this.view = view;
    }

    @Override
    public void render(FeedOption option) {
        if (view != null) {
            view.render();
        }
    }

    @Override
    public void render(Activity activity, FeedOption option) {
        render(option);
    }

    @Override
    public boolean isValid() {
        return view != null && view.isValid();
    }

    @Override
    protected long getNetworkPrice() {
        return view == null ? 0 : view.getECPM();
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        return UIUtils.transferExtraInfo(view == null ? null : view.getExtraInfo());
    }

    @Override
    public void innerWin(long secondPrice, long ownPrice, String winAdn) {
        view.sendWinNotification(Utils.getWinMap(secondPrice, ownPrice));
    }

    @Override
    public void innerLoss(long winPrice, String lossReason, String winAdn) {
        view.sendLossNotification(Utils.getLossMap(winPrice, lossReason, winAdn));
    }

    @Override
    public void destroy() {
        super.destroy();
        if (view != null) {
            view.destroy();
            view = null;
        }
    }
}
