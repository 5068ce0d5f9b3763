/*
 * Adapts one TapFeedAd to the DirichletNativeSplashInnerAd contract. Getters forward to the
 * wrapped ad and return fallback values once it is gone, and SDK callbacks become the base class's
 * notify events. bindNativeSplashInteraction must run first. It registers show and click
 * callbacks, moves the ad's own view into the media frame when the image mode is 2, and attaches
 * the download and video listeners. destroy sets the shared released flag, which turns every
 * listener into a no-op, then detaches the listeners, disposes the ad and nulls it.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.tapsdk.tapad.BidNotifications;
import com.tapsdk.tapad.ComplianceInfoAdapter;
import com.tapsdk.tapad.TapAppDownloadListener;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.group.ads.DirichletNativeSplashInnerAd;
import com.tapsdk.tapad.group.ads.entities.ComplianceInfo;
import com.tapsdk.tapad.group.ads.entities.ImageInfo;
import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public class TapNativeSplashInnerAdImpl extends DirichletNativeSplashInnerAd {

    /**
     * Held weakly so a cached ad does not keep its creating Context alive; it is read only as a
     * fallback in getInternalAdView.
     */
    private final WeakReference<Context> contextRef;
    /**
     * volatile so the unlocked null check in getInternalAdView sees a frame another thread
     * published inside the synchronized block.
     */
    private volatile FrameLayout mediaView;
    /**
     * Nulled by destroy; every reader copies it into a local first, so a concurrent destroy cannot
     * null it between the check and the call.
     */
    private TapFeedAd ad;
    /**
     * Set once by destroy; every callback checks it first, so no event reaches the base class
     * after release.
     */
    private final AtomicBoolean released = new AtomicBoolean(false);
    private final TapAppDownloadListener downloadListener = new TapAppDownloadListener() {
        // Last progress converted to bytes, kept so onDownloadError can report how far the
        // download got.
        public long downloadedBytes = 0;

        @Override
        public void onIdle() {

        }

        @Override
        public void onDownloadStart() {
            if (released.get()) return;
            long totalBytes = getApkSizeBytes();
            String title = getComplianceInfo().getAppName();
            notifyDownloadStart(totalBytes, title, "");
        }

        @Override
        public void onUpdateDownloadProgress(int percent) {
            if (released.get()) return;
            long totalBytes = getApkSizeBytes();
            String title = getComplianceInfo().getAppName();
            // Percent becomes bytes in long arithmetic, multiplying before dividing: a
            // 50,000,000-byte APK at 37% gives 50,000,000 * 37 / 100 = 18,500,000.
            downloadedBytes = totalBytes * percent / 100;
            notifyDownloadProgress(totalBytes, totalBytes, downloadedBytes, title, "");
        }

        @Override
        public void onDownloadComplete() {
            if (released.get()) return;
            long totalBytes = getApkSizeBytes();
            String title = getComplianceInfo().getAppName();
            notifyDownloadComplete(totalBytes, totalBytes, title, "");
        }

        @Override
        public void onDownloadError() {
            if (released.get()) return;
            long totalBytes = getApkSizeBytes();
            String title = getComplianceInfo().getAppName();
            // onDownloadError receives no details, so the error code is always -1 and the message
            // is empty.
            notifyDownloadError(totalBytes, totalBytes, downloadedBytes, title, "", -1, "");
        }

        @Override
        public void onInstalled() {
            if (released.get()) return;
            long totalBytes = getApkSizeBytes();
            String title = getComplianceInfo().getAppName();
            notifyInstalled(totalBytes, title, "");
        }
    };

    private final TapFeedAd.VideoAdListener videoListener = new TapFeedAd.VideoAdListener() {
        @Override
        public void onVideoStart(TapFeedAd tapFeedAd) {
            if (released.get()) return;
            notifyVideoStart();
        }

        @Override
        public void onVideoPause(TapFeedAd tapFeedAd) {
            if (released.get()) return;
            notifyVideoPause();
        }

        @Override
        public void onVideoVolumeOpen(TapFeedAd tapFeedAd) {

        }

        @Override
        public void onVideoVolumeClose(TapFeedAd tapFeedAd) {

        }

        @Override
        public void onVideoPrepared(TapFeedAd tapFeedAd) {
            if (released.get()) return;
            notifyVideoPrepared();
        }

        @Override
        public void onVideoError(TapFeedAd tapFeedAd, int code, String message) {
            if (released.get()) return;
            notifyVideoError(code, message);
        }
    };

    public TapNativeSplashInnerAdImpl(Context context, TapFeedAd ad) {
        this.contextRef = new WeakReference<>(context);
        this.ad = ad;
    }

    /**
     * Fills the media frame with the ad's own view, but only if getInternalAdView already created
     * the frame and the image mode is 2; otherwise it does nothing.
     */
    private void bindTapAdnMediaView() {
        TapFeedAd ad = this.ad;
        if (mediaView == null || ad == null) return;
        if (getImageMode() != 2) return;
        View v = ad.getAdView();
        if (v == null) return;

        // A View can have only one parent, and addView throws if the child is still attached
        // elsewhere, so the view is detached first.
        ViewParent parent = v.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
        }
        // Clears any earlier child, so binding again leaves exactly one view in the frame.
        mediaView.removeAllViews();
        mediaView.addView(v, new FrameLayout.LayoutParams(-1, -1));
        mediaView.requestLayout();
    }

    @Override
    public void bindNativeSplashInteraction(Activity activity, DirichletAdNativeContainer container,
                                            List<View> clickViews, List<View> creativeViews) {
        TapFeedAd ad = this.ad;
        // Binding after destroy throws instead of silently showing nothing.
        if (ad == null) throw new IllegalStateException("tapadn native ad is null");

        // The container gets a fresh FrameLayout for this activity before the ad SDK registers its
        // views on it.
        container.initContainer(new FrameLayout(activity));
        ad.registerViewForInteraction(activity, container, clickViews, creativeViews, null, null, null, new TapFeedAd.AdInteractionListener() {

            @Override
            public void onAdValidView(TapFeedAd tapFeedAd) {
                if (released.get()) return;
                // The splash show is reported from the valid-view callback; onAdShow and
                // onDistinctAdShow are left empty.
                notifySplashAdShow(container);
            }

            @Override
            public void onDistinctAdShow(TapFeedAd tapFeedAd) {

            }

            @Override
            public void onAdClicked(View view, TapFeedAd tapFeedAd) {
                if (released.get()) return;
                notifySplashAdClick(view);
            }

            @Override
            public void onAdCreativeClick(View view, TapFeedAd tapFeedAd) {
                if (released.get()) return;
                // Creative clicks are reported the same way as ordinary clicks.
                notifySplashAdClick(view);
            }

            @Override
            public void onDownloadWindowConfirm(TapFeedAd tapFeedAd) {

            }

            @Override
            public void onAdShow(TapFeedAd tapFeedAd) {

            }
        });

        // Runs after registration, so the ad view lands in the media frame only if
        // getInternalAdView was called beforehand.
        bindTapAdnMediaView();

        ad.setDownloadListener(downloadListener);
        ad.setVideoAdListener(videoListener);
    }

    @Override
    public void destroy() {
        // compareAndSet makes the body run once, even if destroy is called repeatedly or from
        // several threads.
        if (!released.compareAndSet(false, true)) return;
        super.destroy();
        TapFeedAd current = ad;
        // Cleared before disposal, so getters running concurrently already return their defaults.
        ad = null;
        if (current != null) {
            // Each detach is guarded separately, so a failure in one does not skip the other or
            // the dispose call.
            try {
                current.setDownloadListener(null);
            } catch (Exception ignored) {
            }
            try {
                current.setVideoAdListener(null);
            } catch (Exception ignored) {
            }
            current.dispose();
        }
        // After this, getImageMode returns 1, so getInternalAdView returns null instead of
        // building a new frame.
        mediaView = null;
    }

    @Override
    public long getNetworkPrice() {
        TapFeedAd ad = this.ad;
        return ad == null ? 0 : ad.getPrice();
    }

    @Override
    public long getApkSizeBytes() {
        TapFeedAd ad = this.ad;
        return ad == null ? 0 : ad.getApkSizeBytes();
    }

    @Override
    public ComplianceInfo getComplianceInfo() {
        TapFeedAd ad = this.ad;
        // Always returns a new wrapper and never null; after destroy the wrapper is given null.
        return new ComplianceInfoAdapter(ad == null ? null : ad.getComplianceInfo());
    }

    @Override
    public String getDescription() {
        TapFeedAd ad = this.ad;
        return ad == null ? "" : ad.getDescription();
    }

    @Override
    public String getIconUrl() {
        TapFeedAd ad = this.ad;
        return ad == null ? "" : ad.getIconUrl();
    }

    @Override
    public List<ImageInfo> getImageInfoList() {
        TapFeedAd ad = this.ad;
        // With no ad or no image list, returns an empty immutable list.
        if (ad == null || ad.getImageInfoList() == null) return Collections.emptyList();
        final List<com.tapsdk.tapad.model.entities.ImageInfo> infos = ad.getImageInfoList();
        // Copies each SDK entry into this layer's ImageInfo, field by field: width, height and
        // imageUrl.
        ArrayList<ImageInfo> list = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            com.tapsdk.tapad.model.entities.ImageInfo imageInfo = infos.get(i);
            ImageInfo element = new ImageInfo();
            element.width = imageInfo.width;
            element.height = imageInfo.height;
            element.imageUrl = imageInfo.imageUrl;
            list.add(element);
        }
        return list;
    }

    @Override
    public int getImageMode() {
        TapFeedAd ad = this.ad;
        // Falls back to 1 once the ad is gone, which turns off both media-frame paths, since they
        // require mode 2.
        return ad == null ? 1 : ad.getImageMode();
    }

    @Override
    public int getInteractionType() {
        TapFeedAd ad = this.ad;
        // Collapses to 1 or 0: any other SDK value, or a missing ad, yields 0.
        return ad != null && ad.getInteractionType() == 1 ? 1 : 0;
    }

    @Override
    public View getInternalAdView(Context context) {
        if (getImageMode() != 2) return null;
        if (mediaView != null) return mediaView;

        // Prefers the caller's context and falls back to the weakly held constructor context;
        // returns null if both are unavailable.
        Context c = context;
        if (c == null) c = contextRef.get();
        if (c == null) return null;

        // Double-checked creation: two threads may both pass the outer null check, but only the
        // first one inside the lock builds the frame.
        synchronized (this) {
            if (mediaView == null) {
                mediaView = new FrameLayout(c);
                mediaView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        return mediaView;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        TapFeedAd ad = this.ad;
        return ad == null ? Collections.emptyMap() : ad.getMediaExtraInfo();
    }

    @Override
    public float getScore() {
        TapFeedAd ad = this.ad;
        return ad == null ? 0 : ad.getScore();
    }

    @Override
    public String getTitle() {
        TapFeedAd ad = this.ad;
        return ad == null ? "" : ad.getTitle();
    }

    @Override
    public void innerLoss(long highestEcpm, String lossReason, String adnId) {
        TapFeedAd ad = this.ad;
        // lossReason is not forwarded; only highestEcpm and adnId go into the loss info.
        if (ad != null) ad.sendLossNotification(BidNotifications.lossInfo(highestEcpm, adnId));
    }

    @Override
    public void innerWin(long secondHighestEcpm, long ourEcpm, String bidId) {
        TapFeedAd ad = this.ad;
        // bidId is not forwarded; only the two ecpm values go into the win info.
        if (ad != null) ad.sendWinNotification(BidNotifications.winInfo(secondHighestEcpm, ourEcpm));
    }

    @Override
    public boolean isValid() {
        TapFeedAd ad = this.ad;
        // Returns false after destroy, because ad is then null.
        return ad != null && ad.isValid();
    }
}
