/*
 * Stand-in for the TapAd SDK (not served): a feed ad of a web page (not an app) for an ad space,
 * with its texts, and its binding to the app's views, which reports the show once bound and a
 * click for each tap on them.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.tapsdk.tapad.model.entities.ImageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TapFeedAd {
    public interface AdInteractionListener {
        void onAdValidView(TapFeedAd ad);

        void onDistinctAdShow(TapFeedAd ad);

        void onAdShow(TapFeedAd ad);

        void onAdClicked(View view, TapFeedAd ad);

        void onAdCreativeClick(View view, TapFeedAd ad);

        void onDownloadWindowConfirm(TapFeedAd ad);
    }

    public interface VideoAdListener {
        void onVideoStart(TapFeedAd ad);

        void onVideoPause(TapFeedAd ad);

        void onVideoVolumeOpen(TapFeedAd ad);

        void onVideoVolumeClose(TapFeedAd ad);

        void onVideoPrepared(TapFeedAd ad);

        void onVideoError(TapFeedAd ad, int code, String message);
    }

    public final AdRequest request;
    public final int index;
    public Map<String, Object> winNotice, lossNotice;
    public boolean selfDoubleWindow;
    private final ComplianceInfo complianceInfo = new ComplianceInfo();
    private boolean disposed;

    TapFeedAd(AdRequest request, int index) {
        this.request = request;
        this.index = index;
    }

    public String getTitle() {
        return "TapADN feed ad " + request.spaceId + "#" + index;
    }

    public String getDescription() {
        return "TapADN feed ad of space " + request.spaceId;
    }

    public String getIconUrl() {
        return null;
    }

    public List<ImageInfo> getImageInfoList() {
        List<ImageInfo> images = new ArrayList<>();
        ImageInfo image = new ImageInfo();
        image.width = 1280;
        image.height = 720;
        images.add(image);
        return images;
    }

    /** 3: one large image. */
    public int getImageMode() {
        return 3;
    }

    /** 2: opens a web page. */
    public int getInteractionType() {
        return 2;
    }

    public float getScore() {
        return 0;
    }

    public String getApkSize() {
        return "0";
    }

    public long getApkSizeBytes() {
        return 0;
    }

    public ComplianceInfo getComplianceInfo() {
        return complianceInfo;
    }

    /** An image ad has no video view. */
    public View getAdView() {
        return null;
    }

    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           List<View> directDownloadViews, View dislikeView, Object option, AdInteractionListener listener) {
        for (View view : clickViews == null ? new ArrayList<View>() : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews == null ? new ArrayList<View>() : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!disposed) {
                listener.onAdShow(this);
                listener.onDistinctAdShow(this);
                listener.onAdValidView(this);
            }
        });
    }

    /** A web page ad downloads nothing: the listener hears nothing. */
    public void setDownloadListener(TapAppDownloadListener listener) {
    }

    /** An image ad plays no video: the listener hears nothing. */
    public void setVideoAdListener(VideoAdListener listener) {
    }

    public void setIsSelfDoubleWindow(boolean selfDoubleWindow) {
        this.selfDoubleWindow = selfDoubleWindow;
    }

    public void cancelDownload() {
    }

    public void confirmDownload() {
    }

    public boolean isValid() {
        return !disposed;
    }

    public void dispose() {
        disposed = true;
    }

    /** No bid price: the space's own price applies. */
    public long getPrice() {
        return 0;
    }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("space_id", request.spaceId);
        return info;
    }

    public void sendWinNotification(Map<String, Object> notice) {
        winNotice = notice;
    }

    public void sendLossNotification(Map<String, Object> notice) {
        lossNotice = notice;
    }
}
