/*
 * Adapts one NativeUnifiedADData from the native ad SDK to the DirichletNativeFeedInnerAd
 * contract, so the rest of the ad group can read titles, images, compliance details, price and
 * validity. Getters read the wrapped data and fall back to empty strings, zero or empty
 * collections once destroy has cleared it. registerViewForInteraction binds the ad to an SDK
 * NativeAdContainer and a MediaView, then forwards click, exposure, error, download-status and
 * video callbacks to getListener(). A Timer polls download progress: a status of 4 starts it, and
 * the other handled statuses or destroy cancel it. The released flag, set once by destroy, stops
 * the forwarding callbacks and the poll from reporting, and haveDownloading guards the timer
 * against double starts and steers the download-confirm listeners.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.IBiddingLoss;
import com.qq.e.comm.pi.LADI;
import com.qq.e.comm.util.AdError;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.ads.DirichletDownloadConfirmListener;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedAd;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedInnerAd;
import com.tapsdk.tapad.group.ads.entities.ComplianceInfo;
import com.tapsdk.tapad.group.ads.entities.ImageInfo;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;
import com.tapsdk.tapad.lib_gdtadapter.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each instance owns one SDK ad object; destroy releases it, and afterwards the instance only
 * answers with defaults.
 */
public class TapGDTNativeFeedInnerAd extends DirichletNativeFeedInnerAd {
    /**
     * 广点通广告数据实体
     */
    NativeUnifiedADData adData;

    /**
     * Volatile so the unlocked fast path in getInternalAdView sees a MediaView published inside
     * the synchronized block.
     */
    volatile MediaView mediaView;
    DirichletAdRequest adRequest;
    /**
     * Held weakly so this ad does not keep a Context alive; getInternalAdView gives up when it has
     * been collected.
     */
    WeakReference<Context> context = new WeakReference<>(null);
    /**
     * Flips to true exactly once, in destroy; every forwarding callback and the progress poll
     * check it first.
     */
    private final AtomicBoolean released = new AtomicBoolean(false);

    public TapGDTNativeFeedInnerAd(NativeUnifiedADData adData, DirichletAdRequest adRequest, Context context) {
        this.adData = adData;
        this.adRequest = adRequest;
        this.context = new WeakReference<>(context);
    }

    /**
     * Runs once after the event listener is attached so that an ad whose app download is already
     * running, finished, installed, failed or paused reports that state at once instead of waiting
     * for the next status change. Non-app ads and destroyed ads return immediately.
     */
    private void syncCurrentDownloadStatus(NativeUnifiedADData nativeUnifiedADData) {
        if (!nativeUnifiedADData.isAppAd()) {
            return;
        }
        if (released.get()) {
            return;
        }
        int appStatus = nativeUnifiedADData.getAppStatus();
        String appName = getComplianceInfo().getAppName();
        long apkSizeBytes = getApkSizeBytes();
        // Same status-to-callback mapping as onADStatusChanged; any status other than 4, 8, 1, 16
        // and 32 is ignored.
        if (appStatus == 4) {
            startDownload(nativeUnifiedADData, appName, apkSizeBytes);
        } else if (appStatus == 8) {
            stopDownload();
            getListener().onDownloadComplete(TapGDTNativeFeedInnerAd.this, apkSizeBytes, apkSizeBytes, appName, "");
        } else if (appStatus == 1) {
            stopDownload();
            getListener().onInstalled(TapGDTNativeFeedInnerAd.this, apkSizeBytes, appName, "");
        } else if (appStatus == 16) {
            stopDownload();
            getListener().onDownloadError(TapGDTNativeFeedInnerAd.this, apkSizeBytes, apkSizeBytes, curBytes, appName, "", -1, "");
        } else if (appStatus == 32) {
            stopDownload();
            getListener().onDownloadPause(TapGDTNativeFeedInnerAd.this, apkSizeBytes, apkSizeBytes, curBytes, appName, "");
        }
    }

    /**
     * compareAndSet makes destroy idempotent: only the first call runs the teardown, and later
     * calls return at once.
     */
    @Override
    public void destroy() {

        if (!released.compareAndSet(false, true)) {
            return;
        }
        super.destroy();

        // The poll timer is cancelled before the ad data is destroyed, so no later tick calls
        // getProgress on a released object.
        stopDownload();

        NativeUnifiedADData unifiedADData = adData;
        // The field is cleared before the listeners are detached, so getters called during
        // teardown already see no data.
        adData = null;
        if (unifiedADData != null) {
            // Each detach sits in its own try so that a failure in one does not skip the other or
            // the final destroy call.
            try {
                unifiedADData.setNativeAdEventListener(null);
            } catch (Exception e) {
            }
            try {
                unifiedADData.setDownloadConfirmListener(null);
            } catch (Exception e) {
            }
            unifiedADData.destroy();
        }

        mediaView = null;
    }

    @Override
    protected long getNetworkPrice() {
        // Returns 0 after destroy; otherwise the eCPM reported by the SDK, which the base class
        // uses as this network's price.
        LADI bd = adData;
        if (bd == null) {
            return 0;
        }
        return bd.getECPM();
    }

    @Override
    public String getApkSize() {
        // Byte count as a decimal string, for example 1048576 bytes gives "1048576"; "0" when
        // there is no data or no app info.
        if (adData != null && adData.getAppMiitInfo() != null) {
            return adData.getAppMiitInfo().getPackageSizeBytes() + "";
        }
        return "0";
    }

    @Override
    public long getApkSizeBytes() {
        if (adData != null && adData.getAppMiitInfo() != null) {

            return adData.getAppMiitInfo().getPackageSizeBytes();
        }
        return 0;
    }

    @Override
    public ComplianceInfo getComplianceInfo() {
        // The app info is captured once here, so the returned object keeps answering with the same
        // values even after destroy clears adData. Each getter substitutes an empty string for a
        // missing info object or a null field.
        final NativeUnifiedADAppMiitInfo info = adData == null ? null : adData.getAppMiitInfo();
        return new ComplianceInfo() {

            @Override
            public String getAdLogIconUrl() {
                // This adapter never supplies a logo icon URL.
                return "";
            }

            @Override
            public String getAppName() {
                return info != null && info.getAppName() != null ? info.getAppName() : "";
            }

            @Override
            public String getAppVersion() {
                return info != null && info.getVersionName() != null ? info.getVersionName() : "";
            }

            @Override
            public String getDeveloperName() {
                return info != null && info.getAuthorName() != null ? info.getAuthorName() : "";
            }

            @Override
            public String getFunctionDescUrl() {
                return info != null && info.getDescriptionUrl() != null ? info.getDescriptionUrl() : "";
            }

            @Override
            public String getPermissionUrl() {
                return info != null && info.getPermissionsUrl() != null ? info.getPermissionsUrl() : "";
            }

            @Override
            public String getPrivacyUrl() {
                return info != null && info.getPrivacyAgreement() != null ? info.getPrivacyAgreement() : "";
            }
        };
    }

    @Override
    public String getDescription() {
        NativeUnifiedADData bd = adData;
        if (bd == null) {
            return "";
        }
        return bd.getDesc();

    }

    @Override
    public String getIconUrl() {
        NativeUnifiedADData bd = adData;
        if (bd == null) {
            return "";
        }
        return bd.getIconUrl();
    }

    /**
     * adData is not null-checked here; after destroy the resulting NullPointerException is caught
     * and an empty list is returned. Otherwise the list always holds exactly one image with the
     * SDK's URL and pixel size.
     */
    @Override
    public List<ImageInfo> getImageInfoList() {
        try {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.imageUrl = adData.getImgUrl();
            imageInfo.width = adData.getPictureWidth();
            imageInfo.height = adData.getPictureHeight();
            return Collections.singletonList(imageInfo);
        } catch (Exception e) {
        }

        return Collections.emptyList();
    }

    @Override
    public int getImageMode() {
        // Pattern type 2 passes through as 2; any other type, or no data, maps to 1.
        if (adData != null) {
            int patternType = adData.getAdPatternType();
            if (patternType == 2) {
                return 2;
            }
        }

        return 1;
    }

    @Override
    public int getInteractionType() {
        // 1 for app-download ads, 0 for everything else, including after destroy.
        return adData != null && adData.isAppAd() ? 1 : 0;
    }

    /**
     * @return context已被回收时为null
     */
    @Override
    public View getInternalAdView() {
        // The fast path returns the existing view without locking. Both paths notify
        // codebitGetView with the view before returning it.
        if (mediaView != null) {
            getListener().codebitGetView(this, mediaView);
            return mediaView;
        }
        if (mediaView == null) {
            synchronized (this) {
                // Double-checked creation: only the first thread to enter builds the MediaView,
                // and later callers reuse it.
                if (mediaView == null) {
                    Context c = context.get();
                    if (c == null) {
                        return null;
                    }
                    mediaView = new MediaView(c);
                    ViewGroup.LayoutParams tmp = mediaView.getLayoutParams();

                    FrameLayout.LayoutParams layoutParams;
                    // A new MediaView normally has no layout params, so FrameLayout params sized
                    // from the request are created. For example, an accepted size of 600 by 400
                    // gives a 600 by 400 frame. Existing params are cast to
                    // FrameLayout.LayoutParams and resized in place.
                    if (tmp == null) {
                        layoutParams = new FrameLayout.LayoutParams(adRequest.expressImageAcceptedWidth, adRequest.expressImageAcceptedHeight);
                    } else {
                        layoutParams = (FrameLayout.LayoutParams) tmp;
                        layoutParams.width = adRequest.expressImageAcceptedWidth;
                        layoutParams.height = adRequest.expressImageAcceptedHeight;
                    }
                    mediaView.setLayoutParams(layoutParams);
                    mediaView.setVisibility(View.VISIBLE);


                    getListener().codebitGetView(this, mediaView);
                }
            }
        }
        return mediaView;
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        LADI bd = adData;
        if (bd == null) {
            return Collections.emptyMap();
        }
        // The SDK returns a raw Map, which UIUtils.transferExtraInfo converts to the typed map the
        // base class expects.
        Map extraInfo = bd.getExtraInfo();
        return UIUtils.transferExtraInfo(extraInfo);
    }

    @Override
    public float getScore() {
        NativeUnifiedADData bd = adData;
        if (bd == null) {
            return 0;
        }
        return bd.getAppScore();
    }

    @Override
    public String getTitle() {
        NativeUnifiedADData bd = adData;
        if (bd == null) {
            return "";
        }
        String title = bd.getTitle();
        return title;
    }

    @Override
    public void innerLoss(long bestPrice, String lossReason, String winnerADNId) {

        // Reports the lost auction to the SDK with the winning price, the reason and the winner
        // id; nothing is sent after destroy.
        IBiddingLoss biddingLoss = adData;
        if (null != biddingLoss) {
            biddingLoss.sendLossNotification(Utils.getLossMap(bestPrice, lossReason, winnerADNId));
        }

    }

    @Override
    public void innerWin(long secondBestPrice, long fakePrice, String rit) {

        // Only the second-best price and fakePrice go into the win notification, and nothing is
        // sent after destroy.
        IBidding bidding = adData;
        if (null != bidding) {
            bidding.sendWinNotification(Utils.getWinMap(secondBestPrice, fakePrice));
        }
    }

    @Override
    public boolean isValid() {
        // After destroy this answers false without asking the SDK.
        LADI bd = adData;
        if (bd == null) {
            return false;
        }
        return bd.isValid();
    }


    @Override
    public void registerViewForInteraction(final Activity activity, final DirichletAdNativeContainer adContainer, List<View> clickableViews, List<View> creativeViews, final DirichletNativeFeedAd.AdInteractionListener adInteractionListener) {
        // The data is captured once, so every listener created below keeps using this object even
        // after destroy clears the field.
        final NativeUnifiedADData boundAdData = adData;
        if (null == boundAdData) {
            throw new IllegalStateException("gdt native ad is null");
        }

        /**
         * 用于访问所有相同公共的数据
         */
        super.registerViewForInteraction(activity, adContainer, clickableViews, creativeViews, adInteractionListener);


        // The SDK binds only to its own NativeAdContainer, so one is created and installed inside
        // the caller's container.
        final NativeAdContainer nativeAdContainer = new NativeAdContainer(activity);
        adContainer.initContainer(nativeAdContainer);

        ArrayList<View> clickList = new ArrayList<>();
        ArrayList<View> includeList = new ArrayList<>();

        // Whenever the caller passes its outer container as a clickable or creative view, the SDK
        // container is used in its place. Other views keep their order, and duplicates are kept.
        for (View view :
                clickableViews) {
            if (view != adContainer) {
                clickList.add(view);
            } else {
                clickList.add(nativeAdContainer);
            }
        }

        for (View view :
                creativeViews) {
            if (view != adContainer) {
                includeList.add(view);
            } else {
                includeList.add(nativeAdContainer);
            }
        }

        // creativeViews are passed as the included views and clickableViews as the click targets,
        // both after the substitution above.
        boundAdData.bindAdToView(activity, nativeAdContainer, getLogoLayoutParams(activity), includeList, clickList);

        NativeADEventListener nativeADEventListener = new NativeADEventListener() {
            //拿到合规信息，广点通的尺寸等单位是byte
            final String appName = getComplianceInfo().getAppName();
            final long apkSize = boundAdData.getAppMiitInfo() == null ? 0 : boundAdData.getAppMiitInfo().getPackageSizeBytes();

            @Override
            public void onADClicked() {
                if (released.get()) {
                    return;
                }
                getListener().onClick(TapGDTNativeFeedInnerAd.this, null, null);
            }

            @Override
            public void onADError(AdError adError) {

                if (released.get()) {
                    return;
                }

                getListener().onRenderFail(TapGDTNativeFeedInnerAd.this, null, adError.getErrorCode(), adError.getErrorMsg());

            }

            @Override
            public void onADStatusChanged() {
                if (released.get()) {
                    return;
                }

                // The statuses are distinct, so at most one branch runs per call. Repeated status
                // 4 calls are harmless because startDownload starts the timer only once. Error and
                // pause report curBytes, the last value the poll estimated.
                int appStatus = boundAdData.getAppStatus();

                if (appStatus == 4) {
                    startDownload(boundAdData, appName, apkSize);
                }
                if (appStatus == 8) {
                    stopDownload();
                    getListener().onDownloadComplete(TapGDTNativeFeedInnerAd.this, apkSize, apkSize, appName, "");
                }
                if (appStatus == 1) {
                    stopDownload();
                    getListener().onInstalled(TapGDTNativeFeedInnerAd.this, apkSize, appName, "");
                }
                if (appStatus == 16) {
                    stopDownload();
                    getListener().onDownloadError(TapGDTNativeFeedInnerAd.this, apkSize, apkSize, curBytes, appName, "", -1, "");
                }
                if (appStatus == 32) {
                    stopDownload();
                    getListener().onDownloadPause(TapGDTNativeFeedInnerAd.this, apkSize, apkSize, curBytes, appName, "");
                }
            }

            @Override
            public void onADExposed() {

                if (released.get()) {
                    return;
                }
                getListener().onShow(TapGDTNativeFeedInnerAd.this, adContainer);
            }

        };


        // The listener is set before the initial sync, so changes after the sync are delivered as
        // events.
        boundAdData.setNativeAdEventListener(nativeADEventListener);

        syncCurrentDownloadStatus(boundAdData);

        // Video plays muted under autoplay policy 1, with a cover image and progress bar, and the
        // user cannot control playback.
        boundAdData.bindMediaView(mediaView, new VideoOption.Builder()
                .setAutoPlayMuted(true).setAutoPlayPolicy(1).setNeedCoverImage(true).setNeedProgressBar(true).setEnableUserControl(false).build(), new NativeADMediaListener() {
            @Override
            public void onVideoInit() {

            }

            @Override
            public void onVideoLoading() {

            }

            @Override
            public void onVideoReady() {
                if (released.get()) {
                    return;
                }
                getListener().onVideoPrepared(TapGDTNativeFeedInnerAd.this);
            }

            @Override
            public void onVideoLoaded(int i) {

            }

            @Override
            public void onVideoStart() {

                if (released.get()) {
                    return;
                }
                getListener().onVideoStart(TapGDTNativeFeedInnerAd.this);
            }

            @Override
            public void onVideoPause() {
                if (released.get()) {
                    return;
                }
                getListener().onVideoPause(TapGDTNativeFeedInnerAd.this);
            }

            @Override
            public void onVideoStop() {
                if (released.get()) {
                    return;
                }
                // A stop is reported to the listener as a pause.
                getListener().onVideoPause(TapGDTNativeFeedInnerAd.this);
            }

            @Override
            public void onVideoCompleted() {
                if (released.get()) {
                    return;
                }
                // Completion is reported with a duration of 0.
                getListener().onVideoComplete(TapGDTNativeFeedInnerAd.this, 0L);
            }

            @Override
            public void onVideoError(AdError adError) {

                if (released.get()) {
                    return;
                }
                getListener().onVideoError(TapGDTNativeFeedInnerAd.this, adError.getErrorCode(), adError.getErrorMsg());

            }

            @Override
            public void onVideoResume() {
                if (released.get()) {
                    return;
                }
                getListener().onVideoResume(TapGDTNativeFeedInnerAd.this);
            }

            @Override
            public void onVideoClicked() {

            }
        });


        //双载
        if (boundAdData.isAppAd()) {
            final DownloadConfirmListener downloadConfirmListener;
            // Two confirmation strategies exist. With this ad's own dialog, the SDK request is
            // forwarded through onDownloadWindowConfirm, and the SDK callback is held until the
            // user answers.
            if (isSelfDoubleWindow()) {
                downloadConfirmListener = new DownloadConfirmListener() {
                    @Override
                    public void onDownloadConfirm(Activity activity, int i, String s, final DownloadConfirmCallBack downloadConfirmCallBack) {
                        if (released.get()) {
                            downloadConfirmCallBack.onCancel();
                        } else {
                            getListener().onDownloadWindowConfirm(TapGDTNativeFeedInnerAd.this);

                            // A one-shot listener resolves the held SDK callback, and each path
                            // clears itself with setDownloadConfirmListener(null). Cancel confirms
                            // only when a download is already running. Confirm calls onConfirm
                            // only when none is running.
                            setDownloadConfirmListener(new DirichletDownloadConfirmListener() {
                                @Override
                                public void onDownloadCancel() {
                                    if (released.get() || !haveDownloading.get()) {
                                        downloadConfirmCallBack.onCancel();
                                    } else {
                                        downloadConfirmCallBack.onConfirm();
                                    }
                                    setDownloadConfirmListener(null);
                                }

                                @Override
                                public void onDownloadConfirm() {
                                    if (released.get()) {
                                        downloadConfirmCallBack.onCancel();
                                    } else {
                                        if (!haveDownloading.get()) {
                                            downloadConfirmCallBack.onConfirm();
                                        }
                                    }
                                    setDownloadConfirmListener(null);
                                }
                            });

                        }

                    }
                };
            } else {
                // When the space config asks for a double window but this ad does not supply its
                // own, no confirm listener is installed.
                if (getConfig().getSpaceConfig().isDoubleWindow()) {
                    return;
                }
                // Resolves the request without showing a dialog: it cancels after destroy or while
                // a download is already running, and confirms otherwise.
                downloadConfirmListener = new DownloadConfirmListener() {
                    @Override
                    public void onDownloadConfirm(Activity activity, int i, String s, DownloadConfirmCallBack downloadConfirmCallBack) {
                        if (released.get()) {
                            downloadConfirmCallBack.onCancel();
                        } else {
                            if (haveDownloading.get()) {
                                downloadConfirmCallBack.onCancel();
                            } else {
                                downloadConfirmCallBack.onConfirm();
                            }
                        }


                    }
                };
            }
            boundAdData.setDownloadConfirmListener(downloadConfirmListener);
        }
    }

    /**
     * True while a progress poll is running; startDownload sets it, and stopDownload clears it.
     */
    final AtomicBoolean haveDownloading = new AtomicBoolean(false);
    Timer progressTimer;
    TimerTask progressTimerTask;
    /**
     * Estimated bytes downloaded, derived from the last polled percentage and passed to the error
     * and pause callbacks.
     */
    long curBytes = 0;

    void startDownload(NativeUnifiedADData unifiedADData, String appName, long apkSize) {
        if (released.get()) {
            return;
        }
        // compareAndSet ensures only the first status-4 report starts the timer and sends
        // onDownloadStart.
        if (haveDownloading.compareAndSet(false, true)) {
            getListener().onDownloadStart(TapGDTNativeFeedInnerAd.this, apkSize, appName, "");
            progressTimer = new Timer();
            progressTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (released.get()) {
                        return;
                    }
                    int mProgress;
                    try {
                        mProgress = unifiedADData.getProgress();
                    } catch (Exception e) {
                        return;
                    }

                    // Checked again because getProgress may take time, and destroy can run between
                    // the two checks.
                    if (released.get()) {
                        return;
                    }
                    // The size is multiplied before dividing so integer division does not zero the
                    // result. For example, 2000000 bytes at 37 percent gives 740000.
                    curBytes = apkSize * mProgress / 100;
                    getListener().onDownloadProgress(TapGDTNativeFeedInnerAd.this, apkSize, apkSize, mProgress, appName);
                }
            };

            // Polls at once and then every 300 ms on the Timer's own background thread, so
            // progress callbacks arrive on that thread.
            progressTimer.schedule(progressTimerTask, 0, 300);
        }
    }

    /**
     * Clears the flag so a later status 4 can start polling again. A cancelled java.util.Timer
     * cannot be rescheduled, so both fields are set to null and the next start creates a fresh
     * Timer.
     */
    void stopDownload() {
        haveDownloading.set(false);
        if (progressTimerTask != null) {
            progressTimerTask.cancel();
            progressTimerTask = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }
}
