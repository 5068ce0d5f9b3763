package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.tapsdk.tapad.AdEventParams;
import com.tapsdk.tapad.AdWrapper;
import com.tapsdk.tapad.EventReporter;

import java.util.Map;

/**
 * Reports each thing that happens to an ad as an SDK event, with the ad's request, code bit and
 * price and the event's own values. Bidding results also reach the ad's network. Event numbers:
 * 20 show, 21 click, 22 close, 23 reward verified, 24 skip, 25 video complete, 26 video error,
 * 27 render success, 28 render fail, 29 space show, 30 code bit show, 31 space view, 32 code bit
 * view, 33 win, 34 loss, 35 destroy, 36 item show, 37 creative click, 38 time over, 39-42 video
 * start, pause, resume, prepared, 43-50 and 52 download start, progress, pause, complete, error,
 * installed, confirm, cancel, window confirm, 96 how a self-rendered ad was clicked.
 */
public class DirichletAdListener<T extends DirichletAd<T, B>, B extends AdWrapper<T, B>> implements IDirichletAdListener<T, B> {

    private static void report(int code, DirichletAd<?, ?> ad, Object... values) {
        Map<String, Object> params = AdEventParams.create(ad, null);
        if (ad.getConfig() != null) {
            params.put("price", ad.getBp());
        }
        for (int i = 0; i + 1 < values.length; i += 2) {
            params.put((String) values[i], values[i + 1]);
        }
        EventReporter.getInstance().report(code, params);
    }

    @Override
    public void mediaWin(DirichletAd<T, B> ad, long winPrice) {
        ad.innerWin(winPrice, ad.getRawPrice(), ad.getConfig().adNetworkType.getName());
        report(33, ad, "winPrice", winPrice);
    }

    @Override
    public void mediaLoss(DirichletAd<T, B> ad, long winPrice, String lossReason, String winAdn) {
        ad.innerLoss(winPrice, lossReason, winAdn);
        report(34, ad, "winPrice", winPrice, "lossReason", lossReason, "winAdn", winAdn);
    }

    @Override
    public void onDestroy(DirichletAd<T, B> ad) {
        report(35, ad);
    }

    @Override
    public void spaceShow(DirichletAd<T, B> ad, Activity activity) {
        report(29, ad);
    }

    @Override
    public void spaceGetView(DirichletAd<T, B> ad, View view) {
        report(31, ad);
    }

    @Override
    public void codebitGetView(DirichletAd<T, B> ad, View view) {
        report(32, ad);
    }

    @Override
    public void codebitShow(DirichletAd<T, B> ad, Activity activity) {
        report(30, ad);
    }

    @Override
    public void onRenderFail(DirichletAd<T, B> ad, View view, int code, String msg) {
        report(28, ad, "code", code, "msg", msg);
    }

    @Override
    public void onRenderSuccess(DirichletAd<T, B> ad, View view, float width, float height) {
        report(27, ad, "width", width, "height", height);
    }

    @Override
    public void onShow(DirichletAd<T, B> ad, View view) {
        report(20, ad);
    }

    @Override
    public void onItemShow(DirichletAd<T, B> ad, View view) {
        report(36, ad);
    }

    @Override
    public void onClick(DirichletAd<T, B> ad, View view, MotionEvent event) {
        report(21, ad);
    }

    @Override
    public void onCreativeClick(DirichletAd<T, B> ad, View view, MotionEvent event) {
        report(37, ad);
    }

    @Override
    public void onClose(DirichletAd<T, B> ad) {
        report(22, ad);
    }

    @Override
    public void onSkip(DirichletAd<T, B> ad) {
        report(24, ad);
    }

    @Override
    public void onAdTimeOver(DirichletAd<T, B> ad) {
        report(38, ad);
    }

    @Override
    public void onRewardVerify(DirichletAd<T, B> ad, boolean reward, int amount, String name, int code, String msg) {
        report(23, ad, "reward", reward, "amount", amount, "name", name, "code", code, "msg", msg);
    }

    @Override
    public void onVideoStart(DirichletAd<T, B> ad) {
        report(39, ad);
    }

    @Override
    public void onVideoPause(DirichletAd<T, B> ad) {
        report(40, ad);
    }

    @Override
    public void onVideoResume(DirichletAd<T, B> ad) {
        report(41, ad);
    }

    @Override
    public void onVideoPrepared(DirichletAd<T, B> ad) {
        report(42, ad);
    }

    @Override
    public void onVideoComplete(DirichletAd<T, B> ad, long playTime) {
        report(25, ad, "playTime", playTime);
    }

    @Override
    public void onVideoError(DirichletAd<T, B> ad, int code, String msg) {
        report(26, ad, "code", code, "msg", msg);
    }

    @Override
    public void onDownloadStart(DirichletAd<T, B> ad, long totalBytes, String fileName, String appName) {
        report(43, ad, "totalBytes", totalBytes, "fileName", fileName, "appName", appName);
    }

    @Override
    public void onDownloadProgress(DirichletAd<T, B> ad, long downloadId, long totalBytes, long currBytes, String fileName, String appName) {
        report(44, ad, "downloadId", downloadId, "totalBytes", totalBytes, "currBytes", currBytes, "fileName", fileName, "appName", appName);
    }

    @Override
    public void onDownloadProgress(DirichletAd<T, B> ad, long currBytes, long totalBytes, int progress, String appName) {
        report(44, ad, "currBytes", currBytes, "totalBytes", totalBytes, "progress", progress, "appName", appName);
    }

    @Override
    public void onDownloadPause(DirichletAd<T, B> ad, long downloadId, long totalBytes, long currBytes, String fileName, String appName) {
        report(45, ad, "downloadId", downloadId, "totalBytes", totalBytes, "currBytes", currBytes, "fileName", fileName, "appName", appName);
    }

    @Override
    public void onDownloadComplete(DirichletAd<T, B> ad, long totalBytes, long ckTime, String fileName, String appName) {
        report(46, ad, "totalBytes", totalBytes, "ckTime", ckTime, "fileName", fileName, "appName", appName);
    }

    @Override
    public void onDownloadError(DirichletAd<T, B> ad, long currBytes, long totalBytes, long ckTime, String fileName, String appName, int code, String msg) {
        report(47, ad, "currBytes", currBytes, "totalBytes", totalBytes, "ckTime", ckTime, "fileName", fileName, "appName", appName, "code", code, "msg", msg);
    }

    @Override
    public void onInstalled(DirichletAd<T, B> ad, long ckTime, String fileName, String appName) {
        report(48, ad, "ckTime", ckTime, "fileName", fileName, "appName", appName);
    }

    @Override
    public void onDownloadConfirm(DirichletAd<T, B> ad) {
        report(49, ad);
    }

    @Override
    public void onDownloadCancel(DirichletAd<T, B> ad) {
        report(50, ad);
    }

    @Override
    public void onDownloadWindowConfirm(DirichletAd<T, B> ad) {
        report(52, ad);
    }

    @Override
    public void selfNativeClick(DirichletAd<T, B> ad, Activity activity, View view, MotionEvent event, String clickType, Object value) {
        report(96, ad, "click_type", clickType, "click_area", view != null && view.getTag() instanceof String ? view.getTag() : "",
                "trigger_value", value == null ? "" : value);
    }
}
