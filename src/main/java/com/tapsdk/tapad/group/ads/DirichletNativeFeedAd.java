/*
 * Wraps a DirichletNativeFeedInnerAd for app code: content getters, the wrapped ad view, listener
 * setters, and bidding and lifetime calls all delegate to the inner ad. The constructor links the
 * inner ad back to this wrapper, so the inner listener can hand this object to app callbacks.
 * registerViewForInteraction checks the view lists against the container before delegating.
 * confirmDownload and cancelDownload route the app's answer to a download prompt back through the
 * inner ad's listener.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.tapsdk.tapad.AdWrapper;
import com.tapsdk.tapad.group.ads.entities.ComplianceInfo;
import com.tapsdk.tapad.group.ads.entities.ImageInfo;
import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;

import java.util.List;
import java.util.Map;

@Keep
public class DirichletNativeFeedAd extends AdWrapper<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> {

    DirichletNativeFeedInnerAd ad;

    /**
     * setOuterAd makes ad.outerAd resolve to this wrapper, which is the object the inner listener
     * passes to the app's callbacks.
     */
    public DirichletNativeFeedAd(DirichletNativeFeedInnerAd ad) {
        super(ad);
        this.ad = ad;
        this.ad.setOuterAd(this);
    }

    public String getTitle() {
        return ad.getTitle();
    }

    public List<ImageInfo> getImageInfoList() {
        return ad.getImageInfoList();
    }

    public String getDescription() {
        return ad.getDescription();
    }

    public String getIconUrl() {
        return ad.getIconUrl();
    }

    public float getScore() {
        return ad.getScore();
    }

    public int getImageMode() {
        return ad.getImageMode();
    }

    public int getInteractionType() {
        return ad.getInteractionType();
    }

    @Deprecated
    public String getApkSize() {
        return ad.getApkSize();
    }

    public long getAdApkSizeBytes() {
        return ad.getApkSizeBytes();
    }

    public ComplianceInfo getComplianceInfo() {
        return ad.getComplianceInfo();
    }

    public View getAdView() {
        return ad.getAdView();
    }

    /**
     * Raises onDownloadConfirm on the inner ad's listener. For a NativeFeedListener this reaches
     * any DirichletDownloadConfirmListener set on the inner ad, on the calling thread.
     */
    @Keep
    public void confirmDownload() {
        if (ad != null) {
            ad.getListener().onDownloadConfirm(ad);
        }
    }

    /**
     * Mirrors confirmDownload, raising onDownloadCancel instead.
     */
    @Keep
    public void cancelDownload() {
        if (ad != null) {
            ad.getListener().onDownloadCancel(ad);
        }
    }

    public void setIsSelfDoubleWindow(boolean selfDoubleWindow) {
        ad.setIsSelfDoubleWindow(selfDoubleWindow);
    }

    public void setLogoLayoutParams(FrameLayout.LayoutParams layoutParams) {
        ad.setLogoLayoutParams(layoutParams);
    }

    /**
     * Synchronized on this wrapper. At least one of clickViews and creativeViews must be
     * non-empty, and a null list counts as empty. Each list is then checked with
     * container.areAllClickViewsInContainer. Any failed check throws a RuntimeException before the
     * inner ad is touched.
     */
    public synchronized void registerViewForInteraction(Activity activity, DirichletAdNativeContainer container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        boolean clickViewsEmpty = clickViews == null || clickViews.isEmpty();
        boolean creativeViewsEmpty = creativeViews == null || creativeViews.isEmpty();
        if (clickViewsEmpty && creativeViewsEmpty) {
            throw new RuntimeException("clickViews 或 creativeViews 至少传入一个");
        }
        if (!container.areAllClickViewsInContainer(clickViews)) {
            throw new RuntimeException("clickViews 中存在不在 container 中的 View");
        }
        if (!container.areAllClickViewsInContainer(creativeViews)) {
            throw new RuntimeException("creativeViews 中存在不在 container 中的 View");
        }
        ad.registerViewForInteraction(activity, container, clickViews, creativeViews, listener);
    }

    public void setVideoAdListener(VideoAdListener videoAdListener) {
        ad.setVideoAdListener(videoAdListener);
    }

    public void setDownloadListener(DirichletAppDownloadListener downloadListener) {
        ad.setDownloadListener(downloadListener);
    }

    public void loss(long winPrice, String lossReason, String winAdnId) {
        ad.loss(winPrice, lossReason, winAdnId);
    }

    public void win(long price) {
        ad.win(price);
    }

    public void destroy() {
        ad.destroy();
    }

    public Map<String, Object> getDirichletExtraInfo() {
        return ad.getDirichletExtraInfo();
    }

    /**
     * The inner listener calls onAdClick for both plain and creative clicks, and onAdShow for both
     * show and item-show events. onDownloadWindowConfirm has an empty default, so implementers may
     * skip it.
     */
    @Keep
    public interface AdInteractionListener {
        void onAdClick(View view, DirichletNativeFeedAd ad);

        void onAdShow(DirichletNativeFeedAd ad);

        default void onDownloadWindowConfirm(DirichletNativeFeedAd ad) {

        }
    }

    /**
     * onVideoError does not receive the raw error: the inner listener sends code 200011 and a
     * comma-joined message that embeds the original code and text.
     */
    @Keep
    public interface VideoAdListener {
        void onVideoStart(DirichletNativeFeedAd ad);

        void onVideoPause(DirichletNativeFeedAd ad);

        void onVideoPrepared(DirichletNativeFeedAd ad);

        void onVideoError(DirichletNativeFeedAd ad, int errCode, String msg);
    }
}
