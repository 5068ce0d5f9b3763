/*
 * When the reminder dialog is dismissed, this closes the owner's dialogs, reports the reminder
 * monitor URLs with the owner's parameters, and records a close event with the time since the
 * dialog was shown.
 */
package com.tapsdk.tapad;

import android.content.DialogInterface;

import com.tapsdk.tapad.model.entities.AdInfo;

public final class ReminderDismissListener implements DialogInterface.OnDismissListener {
    public final ApkDialogManager owner;
    public final AdInfo adInfo;
    public final String posId;
    public final String adId;
    public final String source;
    public final String scene;
    public final long showTimeMillis;

    public ReminderDismissListener(ApkDialogManager owner, AdInfo adInfo, String posId, String adId, String source, String scene, long showTimeMillis) {
        this.owner = owner;
        this.adInfo = adInfo;
        this.posId = posId;
        this.adId = adId;
        this.source = source;
        this.scene = scene;
        this.showTimeMillis = showTimeMillis;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.owner.dismissAllDialogs();
        // Set before reporting, so reportUrls receives the shared map with the activation action
        // already set to "3".
        this.owner.reminderParams.put("__REMINDER_ACTIVATION_ACTION__", "3");
        MonitorClient monitorClient = MonitorReporter.client;
        MonitorReporter.Holder.INSTANCE.getClass();
        MonitorReporter.reportUrls(this.adInfo.reminderActivationMonitorUrls, this.owner.reminderParams);
        // The duration is now minus showTimeMillis: a dialog shown at 1000 and dismissed at 4500
        // records 3500 ms.
        EventTracker.getInstance().trackEvent(this.posId, this.adId, this.source, this.scene, "close", Long.valueOf(System.currentTimeMillis() - this.showTimeMillis), (String) null);
    }
}
