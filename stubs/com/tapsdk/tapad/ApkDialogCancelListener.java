/*
 * Stand-in for the TapAd SDK (not served): the APK dialog cancelled: the callback hears it and it
 * is tracked.
 */
package com.tapsdk.tapad;

import android.content.DialogInterface;

import com.tapsdk.tapad.model.entities.AdInfo;

public final class ApkDialogCancelListener implements DialogInterface.OnCancelListener {
    public final ApkDialogManager owner;
    public final AdInfo adInfo;
    public final ApkDialogManager.ApkDialogCallback callback;
    public final String trackBackId, adTrackId, eventKey, eventId;
    public final long showTimeMillis;

    public ApkDialogCancelListener(ApkDialogManager owner, AdInfo adInfo, ApkDialogManager.ApkDialogCallback callback,
                                   String trackBackId, String adTrackId, String eventKey, String eventId, long showTimeMillis) {
        this.owner = owner;
        this.adInfo = adInfo;
        this.callback = callback;
        this.trackBackId = trackBackId;
        this.adTrackId = adTrackId;
        this.eventKey = eventKey;
        this.eventId = eventId;
        this.showTimeMillis = showTimeMillis;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        callback.onDismissAction();
        EventTracker.getInstance().trackEvent(trackBackId, adTrackId, eventKey, eventId, "cancel", System.currentTimeMillis() - showTimeMillis, null);
    }
}
