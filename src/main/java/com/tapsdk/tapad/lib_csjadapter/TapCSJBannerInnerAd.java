/*
 * Wraps one loaded express banner ad so the mediation layer can show it, price it and run bids on
 * it. The constructor routes the ad's click, show, render, dislike and download callbacks to
 * getListener(), always with this wrapper as the source. innerShow gets the view through
 * getInternalBannerView, which renders and reports it on each call, and attaches it to the
 * activity's content frame. destroy releases the base class before the wrapped ad.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tapsdk.tapad.group.ads.DirichletBannerInnerAd;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.lib_csjadapter.utils.Utils;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class TapCSJBannerInnerAd extends DirichletBannerInnerAd {
    TTNativeExpressAd ad;

    TapCSJBannerInnerAd(TTNativeExpressAd ad, Context context) {
        this.ad = ad;
        // Render success passes on the width and height that the ad reports.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                getListener().onClick(TapCSJBannerInnerAd.this, view, null);
            }

            @Override
            public void onAdShow(View view, int i) {
                getListener().onShow(TapCSJBannerInnerAd.this, view);
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                getListener().onRenderFail(TapCSJBannerInnerAd.this, view, i, s);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                getListener().onRenderSuccess(TapCSJBannerInnerAd.this, view, v, v1);
            }
        });

        // Registering the dislike callback needs an Activity, so with any other context the
        // wrapper never reports a close. Any exception thrown while registering is swallowed, so
        // construction still completes.
        if (context instanceof Activity) {
            try {
                ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        // Picking any dislike option is reported as a close. Cancel and show
                        // report nothing.
                        getListener().onClose(TapCSJBannerInnerAd.this);
                    }

                    @Override
                    public void onShow() {

                    }
                });
            } catch (Exception e) {
            }
        }

        ad.setDownloadListener(new TTAppDownloadListener() {

            // isDownloading marks a download streak, so onDownloadStart fires once per streak.
            // hasFinished and hasInstalled let complete and installed fire at most once while this
            // listener lives.
            private final AtomicBoolean isDownloading = new AtomicBoolean(false);
            final AtomicBoolean hasFinished = new AtomicBoolean(false);
            final AtomicBoolean hasInstalled = new AtomicBoolean(false);

            @Override
            public void onDownloadActive(long l, long l1, String s, String s1) {
                // Progress is only passed on when the first value is above zero. The start event
                // still fires on the first active callback, even when that value is 0.
                if (l > 0) {
                    getListener().onDownloadProgress(TapCSJBannerInnerAd.this, l, l, l1, s1, s);
                }
                // The flag flips only on the first active call after creation, a pause or a
                // failure. For example, the sequence active, active, paused, active reports start
                // twice.
                if (isDownloading.compareAndSet(false, true)) {
                    getListener().onDownloadStart(TapCSJBannerInnerAd.this, l, s1, s);
                }
            }

            @Override
            public void onDownloadPaused(long l, long l1, String s, String s1) {
                isDownloading.set(false);
                getListener().onDownloadPause(TapCSJBannerInnerAd.this, l, l, l1, s1, s);
            }

            @Override
            public void onDownloadFailed(long l, long l1, String s, String s1) {
                isDownloading.set(false);
                // The callback gives no error code or message, so the error is reported with -1
                // and an empty string.
                getListener().onDownloadError(TapCSJBannerInnerAd.this, l, l, l1, s1, s, -1, "");
            }

            @Override
            public void onDownloadFinished(long l, String s, String s1) {
                if (hasFinished.compareAndSet(false, true)) {
                    getListener().onDownloadComplete(TapCSJBannerInnerAd.this, l, l, s1, s);
                }
            }

            @Override
            public void onIdle() {

            }

            @Override
            public void onInstalled(String s, String s1) {
                if (hasInstalled.compareAndSet(false, true)) {
                    getListener().onInstalled(TapCSJBannerInnerAd.this, 0, s1, s);
                }
            }
        });
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    protected View getInternalBannerView() {
        // Each call renders the ad again, then hands the view to the listener before returning it.
        ad.render();
        View view = ad.getExpressAdView();
        getListener().codebitGetView(TapCSJBannerInnerAd.this, view);
        return view;
    }

    @Override
    protected void innerShow(Activity activity, int gravity, int margin) {
        // The params are full width and content height, and the margin applies only on the
        // anchored edge. For example, gravity 0 with margin 20 gives a top margin of 20 and no
        // bottom margin.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 0 places the banner at the top, anything else at the bottom
        if (gravity == 0) {
            flp.setMargins(0, margin, 0, 0);
            flp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else {
            flp.setMargins(0, 0, 0, margin);
            flp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        View view = getInternalBannerView();
        // A view that already has a parent cannot be added to another ViewGroup, so it is detached
        // first. This lets innerShow run again for the same ad.
        ViewParent vp = view.getParent();
        if (vp instanceof ViewGroup) {
            ((ViewGroup) vp).removeView(view);
        }

        FrameLayout fl = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        fl.addView(view, flp);
    }

    @Override
    public void destroy() {
        super.destroy();
        ad.destroy();
    }

    @Override
    protected long getNetworkPrice() {
        return Utils.getCSJPrice(ad);
    }

    @Override
    public void innerWin(long mPrice, long secondPrice, String adnId) {
        // Only this wrapper's own price goes to the network as the winning bid.
        ad.win((double) mPrice);
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        return UIUtils.transferExtraInfo(ad.getMediaExtraInfo());
    }

    @Override
    public void innerLoss(long highPrice, String winnerAdnName, String lossAdnId) {
        // The loss is reported with the highest price, the fixed reason "102" and the loser id.
        // The winner's name is not passed on.
        ad.loss((double) highPrice, "102", lossAdnId);
    }
}
