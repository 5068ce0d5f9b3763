/*
 * Stand-in for the TapAd SDK (not served): the APK dialog's positive button. It opens the installed
 * app (the stand-in network has no APK to install), runs the status check and tracks the click.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.tapsdk.tapad.model.entities.AdInfo;

public final class ApkDialogClickListener implements DialogInterface.OnClickListener {
    public final ApkDialogManager owner;
    public final boolean installed;
    public final Activity activity;
    public final AdInfo adInfo;
    public final Runnable statusChecker;
    public final String trackBackId, adTrackId, eventKey, eventId, action;
    public final long showTimeMillis;

    public ApkDialogClickListener(ApkDialogManager owner, boolean installed, Activity activity, AdInfo adInfo, Runnable statusChecker,
                                  String trackBackId, String adTrackId, String eventKey, String eventId, String action, long showTimeMillis) {
        this.owner = owner;
        this.installed = installed;
        this.activity = activity;
        this.adInfo = adInfo;
        this.statusChecker = statusChecker;
        this.trackBackId = trackBackId;
        this.adTrackId = adTrackId;
        this.eventKey = eventKey;
        this.eventId = eventId;
        this.action = action;
        this.showTimeMillis = showTimeMillis;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent launch = installed ? activity.getPackageManager().getLaunchIntentForPackage(adInfo.appInfo.packageName) : null;
        if (launch != null) {
            activity.startActivity(launch);
        }
        if (statusChecker != null) {
            statusChecker.run();
        }
        EventTracker.getInstance().trackEvent(trackBackId, adTrackId, eventKey, eventId, "click", System.currentTimeMillis() - showTimeMillis, action);
    }
}
