/*
 * Provides the base for native feed inner ads. Subclasses supply the creative's text, images,
 * score, download and compliance data and the raw ad view. This class wraps that view for display,
 * holds logo placement and double-window settings, and installs a NativeFeedListener that bridges
 * ad events to the app. The interaction, video, download and download-confirm setters store their
 * listeners on that NativeFeedListener. Each event first reaches the base DirichletAdListener and
 * is then forwarded to whichever app listener is set. Most forwards are posted to the main looper;
 * download confirm, cancel and window-confirm callbacks run on the calling thread. getAdView
 * lazily builds one DirichletAdView around the inner view, and destroy releases it.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.tapsdk.tapad.EventReporter;
import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.group.ads.entities.ComplianceInfo;
import com.tapsdk.tapad.group.ads.entities.ImageInfo;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;
import com.tapsdk.tapad.group.views.DirichletAdView;

import java.util.List;

@Keep
public abstract class DirichletNativeFeedInnerAd
        extends DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> {

    /**
     * Defaults to false; this class only sets and reads it.
     */
    private boolean isSelfDoubleWindow = false;

    /**
     * Volatile so that the unlocked first check in getAdView sees a wrapper published by another
     * thread inside the synchronized block.
     */
    private volatile DirichletAdView feedMediaView;

    /**
     * App-supplied logo placement; while it is null, getLogoLayoutParams builds a default each
     * time.
     */
    FrameLayout.LayoutParams logoParams;

    /**
     * Each instance gets its own NativeFeedListener, which holds every app listener set through
     * the methods below.
     */
    public DirichletNativeFeedInnerAd() {
        super(new NativeFeedListener());
    }

    @Keep
    public abstract String getTitle();

    @Keep
    public abstract List<ImageInfo> getImageInfoList();

    @Keep
    public abstract String getDescription();

    @Keep
    public abstract String getIconUrl();

    @Keep
    public abstract float getScore();

    @Keep
    public abstract int getImageMode();

    @Keep
    public abstract int getInteractionType();

    @Deprecated
    @Keep
    public abstract String getApkSize();

    @Keep
    public abstract long getApkSizeBytes();

    @Keep
    public abstract ComplianceInfo getComplianceInfo();

    public void setIsSelfDoubleWindow(boolean selfDoubleWindow) {
        isSelfDoubleWindow = selfDoubleWindow;
    }

    public boolean isSelfDoubleWindow() {
        return isSelfDoubleWindow;
    }

    public void setLogoLayoutParams(FrameLayout.LayoutParams layoutParams) {
        this.logoParams = layoutParams;
    }

    @Keep
    public abstract View getInternalAdView();

    @Keep
    public synchronized void registerViewForInteraction(Activity activity, DirichletAdNativeContainer container, List<View> clickViews, List<View> creativeViews, DirichletNativeFeedAd.AdInteractionListener listener) {
        // This base version only stores the interaction listener; activity, container and the view
        // lists are not used here. If the installed listener is not a NativeFeedListener, nothing
        // is stored.
        if (!(getListener() instanceof NativeFeedListener)) {
            return;
        }
        ((NativeFeedListener) getListener()).interactionListener = listener;
    }

    /**
     * Like the other setters, this is a no-op when the listener is not a NativeFeedListener.
     */
    public void setVideoAdListener(DirichletNativeFeedAd.VideoAdListener videoAdListener) {
        if (!(getListener() instanceof NativeFeedListener)) {
            return;
        }
        ((NativeFeedListener) getListener()).videoListener = videoAdListener;
    }

    public void setDownloadListener(DirichletAppDownloadListener downloadListener) {
        if (!(getListener() instanceof NativeFeedListener)) {
            return;
        }
        ((NativeFeedListener) getListener()).downloadListener = downloadListener;
    }

    public void setDownloadConfirmListener(DirichletDownloadConfirmListener downloadConfirmListener) {
        if (!(getListener() instanceof NativeFeedListener)) {
            return;
        }
        ((NativeFeedListener) getListener()).downloadConfirmListener = downloadConfirmListener;
    }

    /**
     * Returns null both when the listener is not a NativeFeedListener and when no confirm listener
     * has been set.
     */
    public DirichletDownloadConfirmListener getDownloadConfirmListener() {
        if (!(getListener() instanceof NativeFeedListener)) {
            return null;
        }
        return ((NativeFeedListener) getListener()).downloadConfirmListener;
    }

    /**
     * Null-safe Context lookup, so getAdView can tell a missing view from a view without a
     * Context.
     */
    private Context getViewContext(View view) {
        if (view != null) {
            return view.getContext();
        }
        return null;
    }

    @Override
    public AdType getAdType() {
        return AdType.NativeFeedAd;
    }

    @Override
    public void destroy() {
        // Runs the base teardown first, then releases the wrapper. Because the field is cleared, a
        // later getAdView with a usable inner view builds a fresh wrapper.
        super.destroy();

        if (feedMediaView != null) {
            feedMediaView.destroy();
        }
        feedMediaView = null;
    }

    public View getAdView() {
        final View internalAdView = getInternalAdView();
        // spaceGetView is reported on every call, before the null check, so the listener sees it
        // even when there is no view.
        getListener().spaceGetView(this, internalAdView);
        if (internalAdView == null) {
            return null;
        }
        Context context = getViewContext(internalAdView);
        // A DirichletAdView needs a Context, so a view without one is returned bare.
        if (context == null) {
            return internalAdView;
        }

        // Double-checked locking on this. The outer check skips the lock once a wrapper exists,
        // and the inner check stops two threads that both saw null from each building one. Once
        // built, the same wrapper is returned even if getInternalAdView later yields a different
        // view.
        if (feedMediaView == null) {
            synchronized (this) {
                if (feedMediaView == null) {
                    feedMediaView = new DirichletAdView(context);
                    feedMediaView.setAdContent(internalAdView, "native_feed", config.contentConfig);
                }
            }
        }
        return feedMediaView;
    }

    /**
     * Returns the app's params object itself when set. Otherwise it builds a new wrap-content
     * params pinned to the bottom-end corner, with 8dp end and bottom margins converted by
     * UIUtils.dp2px for the given Context.
     */
    public FrameLayout.LayoutParams getLogoLayoutParams(Context context) {
        if (logoParams != null) {
            return logoParams;
        }
        FrameLayout.LayoutParams logoLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        logoLayoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        logoLayoutParams.setMargins(0, 0, UIUtils.dp2px(context, 8), UIUtils.dp2px(context, 8));
        return logoLayoutParams;
    }

    public static final class NativeFeedListener
            extends DirichletAdListener<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> {

        /**
         * Main-looper handler; every posted callback reaches the app on the UI thread.
         */
        public final Handler mainHandler = new Handler(Looper.getMainLooper());
        /**
         * The four app listeners are set through the inner ad's setters; while one is null, its
         * events reach only the base listener.
         */
        public DirichletNativeFeedAd.AdInteractionListener interactionListener;
        public DirichletNativeFeedAd.VideoAdListener videoListener;
        public DirichletAppDownloadListener downloadListener;
        public DirichletDownloadConfirmListener downloadConfirmListener;

        @Override
        public final void onRenderSuccess(
                DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad,
                View contentView, float expressWidth, float expressHeight) {
            // Render results go only to the base listener, since none of the native feed app
            // listeners has a render callback.
            super.onRenderSuccess(ad, contentView, expressWidth, expressHeight);
        }

        @Override
        public final void onRenderFail(
                DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad,
                View contentView, int rCode, String rMsg
        ) {
            super.onRenderFail(ad, contentView, rCode, rMsg);
        }

        @Override
        public final void onShow(
                DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad,
                View view) {
            super.onShow(ad, view);
            // Posts onAdShow with the outer wrapper taken from ad.outerAd, not the inner ad.
            if (interactionListener != null) {
                mainHandler.post(() -> notifyAdShow(ad));
            }
        }

        private void notifyAdShow(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad) {
            interactionListener.onAdShow(ad.outerAd.get());
        }

        @Override
        public final void onClick(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, View contentView, MotionEvent event) {
            super.onClick(ad, contentView, event);
            if (interactionListener != null) {
                // Plain clicks and creative clicks, at 574, both end in onAdClick with the same
                // arguments, so the app cannot tell them apart through this listener.
                mainHandler.post(() -> notifyClick(contentView, ad));
            }
        }

        @Override
        public final void onCreativeClick(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, View contentView, MotionEvent event) {
            super.onCreativeClick(ad, contentView, event);
            if (interactionListener != null) {
                mainHandler.post(() -> notifyAdClick(contentView, ad));
            }
        }

        @Override
        public final void onDestroy(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad) {
            super.onDestroy(ad);
        }

        @Override
        public final void onDownloadStart(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, long totalBytes, String fileName, String appName) {
            super.onDownloadStart(ad, totalBytes, fileName, appName);
            if (downloadListener != null) {
                // The download listener learns only that a download began; sizes and names are
                // dropped.
                mainHandler.post(this::notifyDownloadStart);
            }
        }

        @Override
        public final void onDownloadConfirm(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad) {
            super.onDownloadConfirm(ad);
            if (downloadConfirmListener != null) {
                // Called directly rather than posted, so the confirm listener runs on whatever
                // thread raised the event, e.g. the app thread that called confirmDownload.
                downloadConfirmListener.onDownloadConfirm();
            }
        }

        @Override
        public final void onDownloadCancel(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad) {
            super.onDownloadCancel(ad);
            if (downloadConfirmListener != null) {
                downloadConfirmListener.onDownloadCancel();
            }
        }

        @Override
        public final void onDownloadWindowConfirm(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad) {
            super.onDownloadWindowConfirm(ad);
            if (interactionListener != null) {
                // Also direct, not posted, and passes the outer wrapper from ad.outerAd.
                interactionListener.onDownloadWindowConfirm(ad.outerAd.get());
            }
        }

        @Override
        public final void onDownloadProgress(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, long downloadId, long totalBytes, long currBytes, String fileName, String appName) {
            if (downloadListener != null) {
                // A zero total returns early, so the percentage computed later never divides by
                // zero.
                if (totalBytes == 0L) {
                    return;
                }
                mainHandler.post(() -> notifyDownloadProgressRatio(currBytes, totalBytes));
            }
        }

        private void notifyDownloadProgressRatio(long currBytes, long totalBytes) {
            // Multiplies before dividing in long arithmetic, truncating toward zero: 512 of 2048
            // bytes gives 51200 / 2048 = 25. Dividing first would give 0 for any partial download.
            downloadListener.onUpdateDownloadProgress((int) (currBytes * 100L / totalBytes));
        }

        @Override
        public final void onDownloadProgress(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, long currBytes, long totalBytes, int progress, String fileName) {
            if (downloadListener != null) {
                // This overload forwards the progress value it receives as is, with no ratio
                // computed.
                mainHandler.post(() -> notifyDownloadProgress(progress));
            }
        }

        @Override
        public final void onDownloadPause(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, long downloadId, long totalBytes, long currBytes, String fileName, String appName) {
            super.onDownloadPause(ad, downloadId, totalBytes, currBytes, fileName, appName);
            if (downloadListener != null) {
                // Pause, error, complete and installed events forward no details: the download
                // listener's callbacks take no arguments, so errCode and msg, for example, are not
                // passed on.
                mainHandler.post(this::notifyDownloadPause);
            }
        }

        @Override
        public final void onDownloadError(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, long currBytes, long totalBytes, long ckTime, String name, String appName, int errCode, String msg) {
            super.onDownloadError(ad, currBytes, totalBytes, ckTime, name, appName, errCode, msg);
            if (downloadListener != null) {
                mainHandler.post(this::notifyDownloadError);
            }
        }

        @Override
        public final void onDownloadComplete(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, long totalBytes, long ckTime, String name, String appName) {
            super.onDownloadComplete(ad, totalBytes, ckTime, name, appName);
            if (downloadListener != null) {
                mainHandler.post(this::notifyDownloadComplete);
            }
        }

        @Override
        public final void onInstalled(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, long ckTime, String name, String appName) {
            super.onInstalled(ad, ckTime, name, appName);
            if (downloadListener != null) {
                mainHandler.post(this::notifyInstalled);
            }
        }

        @Override
        public final void onItemShow(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, View view) {
            super.onItemShow(ad, view);
            if (interactionListener != null) {
                // Item-show events reuse onAdShow, so the app sees them exactly like onShow.
                mainHandler.post(() -> notifyItemShow(ad));
            }
        }

        @Override
        public final void onVideoStart(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad) {
            super.onVideoStart(ad);
            if (videoListener != null) {
                // Video start, pause, prepared and error events are posted to the main looper with
                // the outer wrapper from ad.outerAd.
                mainHandler.post(() -> notifyVideoStart(ad));
            }
        }

        private void notifyVideoStart(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad) {
            videoListener.onVideoStart(ad.outerAd.get());
        }

        @Override
        public final void onVideoPause(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad) {
            super.onVideoPause(ad);
            if (videoListener != null) {
                mainHandler.post(() -> notifyVideoPause(ad));
            }
        }

        @Override
        public final void onVideoComplete(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, long playTime) {
            // The video listener has no completion callback, so only the base listener is told.
            super.onVideoComplete(ad, playTime);
        }

        @Override
        public final void onVideoError(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, int errCode, String msg) {
            super.onVideoError(ad, errCode, msg);
            if (videoListener != null) {
                mainHandler.post(() -> notifyVideoError(ad, errCode, msg));
            }
        }

        @Override
        public final void onVideoPrepared(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad) {
            super.onVideoPrepared(ad);
            if (videoListener != null) {
                mainHandler.post(() -> notifyVideoPrepared(ad));
            }
        }

        private void notifyVideoPrepared(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad) {
            videoListener.onVideoPrepared(ad.outerAd.get());
        }

        private void notifyClick(View contentView, DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad) {
            interactionListener.onAdClick(contentView, ad.outerAd.get());
        }

        private void notifyItemShow(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad) {
            interactionListener.onAdShow(ad.outerAd.get());
        }

        private void notifyVideoError(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, int errCode, String msg) {
            // Always reports code 200011. The message joins trackPrefix, the adn track id, the
            // original code and the original message with commas, e.g. "p,t1,5,decode" for code 5
            // and "decode".
            videoListener.onVideoError(ad.outerAd.get(), 200011, EventReporter.getInstance().trackPrefix + "," + ad.getAdnTrackId() + "," + errCode + "," + msg);
        }

        private void notifyVideoPause(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad) {
            videoListener.onVideoPause(ad.outerAd.get());
        }

        private void notifyAdClick(View contentView, DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad) {
            // Same call as notifyClick; the two exist only because clicks and creative clicks
            // arrive through separate overrides.
            interactionListener.onAdClick(contentView, ad.outerAd.get());
        }

        private void notifyDownloadStart() {
            downloadListener.onDownloadStart();
        }

        private void notifyDownloadProgress(int progress) {
            downloadListener.onUpdateDownloadProgress(progress);
        }

        private void notifyDownloadPause() {
            downloadListener.onDownloadPause();
        }

        private void notifyDownloadError() {
            downloadListener.onDownloadError();
        }

        private void notifyDownloadComplete() {
            downloadListener.onDownloadComplete();
        }

        private void notifyInstalled() {
            downloadListener.onInstalled();
        }

    }
}
