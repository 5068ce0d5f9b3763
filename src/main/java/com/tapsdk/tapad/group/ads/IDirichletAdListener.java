package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.tapsdk.tapad.AdWrapper;

/**
 * What happens to an ad, as its network adapter and the SDK report it.
 */
public interface IDirichletAdListener<T extends DirichletAd<T, B>, B extends AdWrapper<T, B>> {
    void mediaWin(DirichletAd<T, B> ad, long winPrice);

    void mediaLoss(DirichletAd<T, B> ad, long winPrice, String lossReason, String winAdn);

    void onDestroy(DirichletAd<T, B> ad);

    void spaceShow(DirichletAd<T, B> ad, Activity activity);

    void spaceGetView(DirichletAd<T, B> ad, View view);

    void codebitGetView(DirichletAd<T, B> ad, View view);

    void codebitShow(DirichletAd<T, B> ad, Activity activity);

    void onRenderFail(DirichletAd<T, B> ad, View view, int code, String msg);

    void onRenderSuccess(DirichletAd<T, B> ad, View view, float width, float height);

    void onShow(DirichletAd<T, B> ad, View view);

    void onItemShow(DirichletAd<T, B> ad, View view);

    void onClick(DirichletAd<T, B> ad, View view, MotionEvent event);

    void onCreativeClick(DirichletAd<T, B> ad, View view, MotionEvent event);

    void onClose(DirichletAd<T, B> ad);

    void onSkip(DirichletAd<T, B> ad);

    void onAdTimeOver(DirichletAd<T, B> ad);

    void onRewardVerify(DirichletAd<T, B> ad, boolean reward, int amount, String name, int code, String msg);

    void onVideoStart(DirichletAd<T, B> ad);

    void onVideoPause(DirichletAd<T, B> ad);

    void onVideoResume(DirichletAd<T, B> ad);

    void onVideoPrepared(DirichletAd<T, B> ad);

    void onVideoComplete(DirichletAd<T, B> ad, long playTime);

    void onVideoError(DirichletAd<T, B> ad, int code, String msg);

    void onDownloadStart(DirichletAd<T, B> ad, long totalBytes, String fileName, String appName);

    void onDownloadProgress(DirichletAd<T, B> ad, long downloadId, long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadProgress(DirichletAd<T, B> ad, long currBytes, long totalBytes, int progress, String appName);

    void onDownloadPause(DirichletAd<T, B> ad, long downloadId, long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadComplete(DirichletAd<T, B> ad, long totalBytes, long ckTime, String fileName, String appName);

    void onDownloadError(DirichletAd<T, B> ad, long currBytes, long totalBytes, long ckTime, String fileName, String appName, int code, String msg);

    void onInstalled(DirichletAd<T, B> ad, long ckTime, String fileName, String appName);

    void onDownloadConfirm(DirichletAd<T, B> ad);

    void onDownloadCancel(DirichletAd<T, B> ad);

    void onDownloadWindowConfirm(DirichletAd<T, B> ad);

    /**
     * A click on a self-rendered ad: how it was made (ClickTypeResolver) and the trigger's value.
     */
    void selfNativeClick(DirichletAd<T, B> ad, Activity activity, View view, MotionEvent event, String clickType, Object value);
}
