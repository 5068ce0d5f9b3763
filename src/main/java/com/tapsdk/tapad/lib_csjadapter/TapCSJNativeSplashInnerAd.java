package com.tapsdk.tapad.lib_csjadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.tapsdk.tapad.group.ads.DirichletNativeSplashInnerAd;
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
 * Wraps one TTFeedAd as a native splash that the SDK draws itself (SplashAdView): its texts and
 * images come from the feed ad, and binding the splash's views hands them to CSJ, whose show,
 * click, download and video events go through the splash's notify methods.
 */
public class TapCSJNativeSplashInnerAd extends DirichletNativeSplashInnerAd {
    private TTFeedAd ad;

    TapCSJNativeSplashInnerAd(TTFeedAd ad) {
        this.ad = ad;
    }

    @Override
    public String getIconUrl() {
        return ad == null || ad.getIcon() == null ? "" : ad.getIcon().getImageUrl();
    }

    @Override
    public String getTitle() {
        return ad == null ? "" : ad.getTitle();
    }

    @Override
    public String getDescription() {
        return ad == null ? "" : ad.getDescription();
    }

    @Override
    public int getImageMode() {
        return ad == null ? 0 : ad.getImageMode();
    }

    @Override
    public List<ImageInfo> getImageInfoList() {
        return Utils.getImageInfoList(ad);
    }

    /** 1 for an app download ad (CSJ's 4), else 0. */
    @Override
    public int getInteractionType() {
        return ad != null && ad.getInteractionType() == 4 ? 1 : 0;
    }

    @Override
    public ComplianceInfo getComplianceInfo() {
        return Utils.getComplianceInfo(ad);
    }

    @Override
    public long getApkSizeBytes() {
        return ad == null ? 0 : ad.getAppSize();
    }

    @Override
    public float getScore() {
        return ad == null ? 0 : ad.getAppScore();
    }

    /** The feed ad's video view, null for an image ad. */
    @Override
    public View getInternalAdView(Context context) {
        return ad == null ? null : ad.getAdView();
    }

    @Override
    public void bindNativeSplashInteraction(Activity hostActivity, DirichletAdNativeContainer adNativeContainer, List<View> clickViews, List<View> creativeViews) {
        if (ad == null) {
            notifyRenderFail(200010, "csj feed ad is destroyed");
            return;
        }
        FrameLayout adFrame = new FrameLayout(hostActivity);
        adNativeContainer.initContainer(adFrame);
        ad.setActivityForDownloadApp(hostActivity);
        ad.registerViewForInteraction(adFrame, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd nativeAd) {
                notifySplashAdClick(view);
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd nativeAd) {
                notifySplashAdClick(view);
            }

            @Override
            public void onAdShow(TTNativeAd nativeAd) {
                notifySplashAdShow(adNativeContainer);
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
                    notifyDownloadStart(totalBytes, fileName, appName);
                }
                notifyDownloadProgress(currBytes, totalBytes, totalBytes > 0 ? (int) (currBytes * 100 / totalBytes) : 0, fileName);
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                isDownloading.set(false);
                notifyDownloadPause(currBytes, totalBytes, 0, fileName, appName);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                isDownloading.set(false);
                notifyDownloadError(currBytes, totalBytes, 0, fileName, appName, -1, "");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                notifyDownloadComplete(totalBytes, totalBytes, fileName, appName);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                notifyInstalled(0, fileName, appName);
            }
        });
        ad.setVideoAdListener(new TTFeedAd.VideoAdListener() {
            @Override
            public void onVideoLoad(TTFeedAd feedAd) {
                notifyVideoPrepared();
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                notifyVideoError(errorCode, String.valueOf(extraCode));
            }

            @Override
            public void onVideoAdStartPlay(TTFeedAd feedAd) {
                notifyVideoStart();
            }

            @Override
            public void onVideoAdPaused(TTFeedAd feedAd) {
                notifyVideoPause();
            }

            @Override
            public void onVideoAdContinuePlay(TTFeedAd feedAd) {
                notifyVideoResume();
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
            }

            @Override
            public void onVideoAdComplete(TTFeedAd feedAd) {
                notifyVideoComplete(0);
            }
        });
    }

    @Override
    public boolean isValid() {
        return ad != null && getExpirationTimestamp() > UIUtils.getTimeStamp();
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
