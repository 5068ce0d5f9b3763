package com.tapsdk.tapad.lib_csjadapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedAd;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedInnerAd;
import com.tapsdk.tapad.group.ads.entities.ComplianceInfo;
import com.tapsdk.tapad.group.ads.entities.ImageInfo;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;
import com.tapsdk.tapad.lib_csjadapter.utils.Utils;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps one TTFeedAd as a native feed ad that the app draws: its texts and images come from the
 * feed ad, and registering the app's views hands them to CSJ, whose show, click, download and
 * video events go to getListener().
 */
public class TapCSJNativeFeedInnerAd extends DirichletNativeFeedInnerAd {
    private TTFeedAd ad;

    TapCSJNativeFeedInnerAd(TTFeedAd ad) {
        this.ad = ad;
    }

    @Override
    public String getTitle() {
        return ad == null ? "" : ad.getTitle();
    }

    @Override
    public List<ImageInfo> getImageInfoList() {
        return Utils.getImageInfoList(ad);
    }

    @Override
    public String getDescription() {
        return ad == null ? "" : ad.getDescription();
    }

    @Override
    public String getIconUrl() {
        return ad == null || ad.getIcon() == null ? "" : ad.getIcon().getImageUrl();
    }

    @Override
    public float getScore() {
        return ad == null ? 0 : ad.getAppScore();
    }

    @Override
    public int getImageMode() {
        return ad == null ? 0 : ad.getImageMode();
    }

    /** 1 for an app download ad (CSJ's 4), else 0. */
    @Override
    public int getInteractionType() {
        return ad != null && ad.getInteractionType() == 4 ? 1 : 0;
    }

    @Override
    public String getApkSize() {
        return String.valueOf(getApkSizeBytes());
    }

    @Override
    public long getApkSizeBytes() {
        return ad == null ? 0 : ad.getAppSize();
    }

    @Override
    public ComplianceInfo getComplianceInfo() {
        return Utils.getComplianceInfo(ad);
    }

    /** The feed ad's video view, null for an image ad. */
    @Override
    public View getInternalAdView() {
        View view = ad == null ? null : ad.getAdView();
        if (view != null) {
            getListener().codebitGetView(this, view);
        }
        return view;
    }

    @Override
    public synchronized void registerViewForInteraction(Activity activity, DirichletAdNativeContainer container, List<View> clickViews, List<View> creativeViews, DirichletNativeFeedAd.AdInteractionListener listener) {
        if (ad == null) {
            throw new IllegalStateException("csj feed ad is destroyed");
        }
        super.registerViewForInteraction(activity, container, clickViews, creativeViews, listener);
        FrameLayout adFrame = new FrameLayout(activity);
        container.initContainer(adFrame);
        ad.setActivityForDownloadApp(activity);
        ad.registerViewForInteraction(adFrame, clickViews == null ? Collections.emptyList() : clickViews,
                creativeViews == null ? Collections.emptyList() : creativeViews, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd nativeAd) {
                        getListener().onClick(TapCSJNativeFeedInnerAd.this, view, null);
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd nativeAd) {
                        getListener().onCreativeClick(TapCSJNativeFeedInnerAd.this, view, null);
                    }

                    @Override
                    public void onAdShow(TTNativeAd nativeAd) {
                        getListener().onShow(TapCSJNativeFeedInnerAd.this, container);
                    }
                });
        ad.setDownloadListener(new TTAppDownloadListener() {
            private final AtomicBoolean isDownloading = new AtomicBoolean(false);

            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (isDownloading.compareAndSet(false, true)) {
                    getListener().onDownloadStart(TapCSJNativeFeedInnerAd.this, totalBytes, fileName, appName);
                }
                getListener().onDownloadProgress(TapCSJNativeFeedInnerAd.this, 0, totalBytes, currBytes, fileName, appName);
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                isDownloading.set(false);
                getListener().onDownloadPause(TapCSJNativeFeedInnerAd.this, 0, totalBytes, currBytes, fileName, appName);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                isDownloading.set(false);
                getListener().onDownloadError(TapCSJNativeFeedInnerAd.this, currBytes, totalBytes, 0, fileName, appName, -1, "");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                getListener().onDownloadComplete(TapCSJNativeFeedInnerAd.this, totalBytes, 0, fileName, appName);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                getListener().onInstalled(TapCSJNativeFeedInnerAd.this, 0, fileName, appName);
            }
        });
        ad.setVideoAdListener(new TTFeedAd.VideoAdListener() {
            @Override
            public void onVideoLoad(TTFeedAd feedAd) {
                getListener().onVideoPrepared(TapCSJNativeFeedInnerAd.this);
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                getListener().onVideoError(TapCSJNativeFeedInnerAd.this, errorCode, String.valueOf(extraCode));
            }

            @Override
            public void onVideoAdStartPlay(TTFeedAd feedAd) {
                getListener().onVideoStart(TapCSJNativeFeedInnerAd.this);
            }

            @Override
            public void onVideoAdPaused(TTFeedAd feedAd) {
                getListener().onVideoPause(TapCSJNativeFeedInnerAd.this);
            }

            @Override
            public void onVideoAdContinuePlay(TTFeedAd feedAd) {
                getListener().onVideoResume(TapCSJNativeFeedInnerAd.this);
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
            }

            @Override
            public void onVideoAdComplete(TTFeedAd feedAd) {
                getListener().onVideoComplete(TapCSJNativeFeedInnerAd.this, 0);
            }
        });
    }

    @Override
    public boolean isValid() {
        return ad != null;
    }

    @Override
    protected long getNetworkPrice() {
        return Utils.getCSJPrice(ad);
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        return ad == null ? Collections.emptyMap() : UIUtils.transferExtraInfo(ad.getMediaExtraInfo());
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
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}
