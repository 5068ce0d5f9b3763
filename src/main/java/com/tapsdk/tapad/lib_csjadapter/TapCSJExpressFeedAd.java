/*
 * Wraps one loaded express feed ad for the mediation layer. The constructor passes the ad's click,
 * show, render and download callbacks to getListener(), always with this wrapper as the source.
 * Both render overloads only start the ad's own render, and the result comes back later through
 * onRenderSuccess or onRenderFail. The pricing methods send bid results back to the ad, and
 * destroy releases the base class before the ad.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tapsdk.tapad.group.ads.DirichletExpressFeedInnerAd;
import com.tapsdk.tapad.group.ads.feed.FeedOption;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.lib_csjadapter.utils.Utils;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class TapCSJExpressFeedAd extends DirichletExpressFeedInnerAd {
    TTNativeExpressAd ad;

    @Override
    public void render(Activity ctx, FeedOption option) {
        ad.render();
    }

    @Override
    public void render(FeedOption option) {
        ad.render();
    }

    TapCSJExpressFeedAd(@NonNull TTNativeExpressAd ad) {
        this.ad = ad;
        // Listeners are attached in the constructor, before any render call can happen, so the
        // render outcome always reaches getListener().
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                getListener().onClick(TapCSJExpressFeedAd.this, view, null);
            }

            @Override
            public void onAdShow(View view, int i) {
                getListener().onShow(TapCSJExpressFeedAd.this, view);
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                getListener().onRenderFail(TapCSJExpressFeedAd.this, view, i, s);
            }

            @Override
            public void onRenderSuccess(View view, float w, float h) {
                getListener().onRenderSuccess(TapCSJExpressFeedAd.this, view, w, h);
            }
        });
        ad.setDownloadListener(new TTAppDownloadListener() {

            // isDownloading limits onDownloadStart to once per download streak. hasFinished and
            // hasInstalled limit complete and installed to once each for the life of this
            // listener.
            private final AtomicBoolean isDownloading = new AtomicBoolean(false);
            final AtomicBoolean hasFinished = new AtomicBoolean(false);
            final AtomicBoolean hasInstalled = new AtomicBoolean(false);

            @Override
            public void onDownloadActive(long l, long l1, String s, String s1) {
                // Progress needs a first value above zero. Start does not, so a first callback
                // with 0 reports start but no progress.
                if (l > 0) {
                    getListener().onDownloadProgress(TapCSJExpressFeedAd.this, l, l, l1, s1, s);
                }
                if (isDownloading.compareAndSet(false, true)) {
                    getListener().onDownloadStart(TapCSJExpressFeedAd.this, l, s1, s);
                }
            }

            @Override
            public void onDownloadPaused(long l, long l1, String s, String s1) {
                // Clearing the flag means the next active callback after a resume reports a fresh
                // start.
                isDownloading.set(false);
                getListener().onDownloadPause(TapCSJExpressFeedAd.this, l, l, l1, s1, s);
            }

            @Override
            public void onDownloadFailed(long l, long l1, String s, String s1) {
                isDownloading.set(false);
                // The failure callback gives no code or message, so -1 and an empty string are
                // sent.
                getListener().onDownloadError(TapCSJExpressFeedAd.this, l, l, l1, s1, s, -1, "");
            }

            @Override
            public void onDownloadFinished(long l, String s, String s1) {
                if (hasFinished.compareAndSet(false, true)) {
                    getListener().onDownloadComplete(TapCSJExpressFeedAd.this, l, l, s1, s);
                }
            }

            @Override
            public void onIdle() {

            }

            @Override
            public void onInstalled(String s, String s1) {
                if (hasInstalled.compareAndSet(false, true)) {
                    getListener().onInstalled(TapCSJExpressFeedAd.this, 0, s1, s);
                }
            }
        });
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void destroy() {
        super.destroy();
        // The base class is torn down first, then the wrapped network ad is destroyed.
        ad.destroy();
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        return UIUtils.transferExtraInfo(ad.getMediaExtraInfo());
    }

    @Override
    protected long getNetworkPrice() {
        return Utils.getCSJPrice(ad);
    }

    @Override
    public void innerWin(long mPrice, long secondPrice, String adnId) {
        // Only this wrapper's own price is sent as the winning bid.
        ad.win((double) mPrice);
    }

    @Override
    public void innerLoss(long highPrice, String winnerAdnName, String lossAdnId) {
        // The loss carries the highest price, the fixed reason "102" and the loser id.
        ad.loss((double) highPrice, "102", lossAdnId);
    }
}
