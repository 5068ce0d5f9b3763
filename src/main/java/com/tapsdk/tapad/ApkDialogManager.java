/*
 * Shows one prompt that offers to open an installed ad app or install its downloaded APK, and
 * keeps at most one such prompt registered per Context. showApkDialog and shouldShowApkDialog
 * apply the same checks: a valid activity, a package name, getShowApkOpenDialog() equal to 1,
 * button interactionType 1, and the app either installed or its APK downloaded. showApkDialog also
 * refuses when the activity already has a registered dialog. Before registering a new dialog it
 * dismisses and clears every tracked one, so after a show the map holds only that dialog. All
 * public methods lock on the manager instance, so they never run at the same time.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * APK 下载 / 安装期间的弹窗管理
 *
 */
public final class ApkDialogManager {

    /**
     * Holder for the shared instance, which is created when this nested class is first initialized
     * rather than when the manager class loads.
     */
    public static final class SingletonHolder {
        public static final ApkDialogManager instance = new ApkDialogManager();
    }

    /**
     * Contexts are weak keys, so an entry goes away once its Context is garbage collected; it is
     * cleared only by dismissAllDialogs.
     */
    public final WeakHashMap<Context, Dialog> dialogsByContext = new WeakHashMap<>();
    /**
     * Reused across calls as the replacement map for reminder monitor URLs; the only key set here
     * is the activation action, which is always "1".
     */
    public final HashMap<String, String> reminderParams = new HashMap<>();

    public interface ApkDialogCallback {
        void onPositiveAction();

        void onDismissAction();
    }

    /**
     * Copies the dialogs and clears the map before dismissing, so the loop walks a snapshot rather
     * than the live weak map. Only dialogs still showing are dismissed.
     */
    public final synchronized void dismissAllDialogs() {
        if (dialogsByContext.isEmpty()) {
            return;
        }
        ArrayList<Dialog> snapshot = new ArrayList<>(dialogsByContext.values());
        dialogsByContext.clear();
        for (Dialog dialog : snapshot) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * A registered dialog that has already been dismissed counts as not showing, but showApkDialog
     * still treats it as blocking.
     */
    public final synchronized boolean isDialogShowing(Context ctx) {
        if (!dialogsByContext.containsKey(ctx)) {
            return false;
        }
        Dialog dialog = dialogsByContext.get(ctx);
        return dialog != null && dialog.isShowing();
    }

    /**
     * statusChecker is not run here; it is handed to the positive-button listener.
     */
    public final synchronized void showApkDialog(Activity act, AdInfo adInfo, final ApkDialogCallback callback, Runnable statusChecker) {
        if (ActivityUtils.isInvalid(act) || adInfo == null || adInfo.appInfo == null || adInfo.appInfo.packageName == null) {
            return;
        }

        final int hasShowApkDialog = adInfo.getShowApkOpenDialog();

        if (hasShowApkDialog != 1 || adInfo.btnInteractionInfo == null || adInfo.btnInteractionInfo.interactionType != 1) {
            return;
        }

        // The download check runs only when the package is not installed; if neither holds, no
        // dialog is shown.
        boolean isAlreadyInstalled = PackageUtils.isInstalled(act, adInfo.appInfo.packageName);
        boolean downloadComplete = (!isAlreadyInstalled && ApkUtils.isApkDownloaded(act, adInfo));

        if (!isAlreadyInstalled && !downloadComplete) {
            return;
        }

        // The installed package is recorded before the duplicate check, so it is recorded even
        // when an existing dialog blocks this one.
        if (isAlreadyInstalled) {
            final String packageName = adInfo.appInfo.packageName;
            InstalledAppRecorder.getInstance().record(packageName);
        }

        // A dialog registered for this context blocks a new one, whether it is showing or not
        if ((dialogsByContext.containsKey(act) ? dialogsByContext.get(act) : null) != null) {
            return;
        }

        final String appName = adInfo.appInfo.appName;

        final String currentTrackId = (adInfo.trackBackData != null) ? adInfo.trackBackData.trackBackId : null;
        final String currentAdTrackId = adInfo.trackId;
        // The event key picks the open or install variant and is shared by the show, click,
        // dismiss and cancel events.
        final String currentEventKey = isAlreadyInstalled ? "apk_open_dialog" : "apk_install_dialog";
        final String currentEventId = StringUtils.newBuilder(currentEventKey, "_").append(System.currentTimeMillis()).toString();

        // One start time is shared by the click, dismiss and cancel listeners so they can measure
        // against the same moment.
        final long sessionStartMs = System.currentTimeMillis();
        final String primaryAction = isAlreadyInstalled ? "打开" : "安装";
        String dialogMessage = isAlreadyInstalled ? appName + " 已安装完成，是否立即打开？" : appName + " 已下载完成，是否立即安装？";

        final ApkDialogClickListener clickListener = new ApkDialogClickListener(this, isAlreadyInstalled, act, adInfo, statusChecker, currentTrackId, currentAdTrackId, currentEventKey, currentEventId, primaryAction, sessionStartMs);
        // With setCancelable(false), the back key and outside touches do not cancel the dialog, so
        // the cancel listener fires only on an explicit cancel(). The "later" button has no
        // listener, so pressing it only dismisses the dialog and reaches the dismiss listener.
        Dialog dialog = new AlertDialog.Builder(act)
                .setMessage(dialogMessage)
                .setCancelable(false)
                // onPositiveAction fires when the user presses the positive button
                .setPositiveButton(primaryAction, (d, which) -> {
                    // The caller's callback runs before the click listener; the dismiss listener
                    // then fires when the AlertDialog closes itself after the click.
                    callback.onPositiveAction();
                    clickListener.onClick(d, which);
                })
                .setNegativeButton("稍后", null)
                .create();

        dialog.setOnDismissListener(new ReminderDismissListener(this, adInfo, currentTrackId, currentAdTrackId, currentEventKey, currentEventId, sessionStartMs));
        dialog.setOnCancelListener(new ApkDialogCancelListener(this, adInfo, callback, currentTrackId, currentAdTrackId, currentEventKey, currentEventId, sessionStartMs));
        // This clears dialogs tracked for other contexts; this activity had no entry, or the
        // method would have returned earlier.
        dismissAllDialogs();
        dialogsByContext.put(act, dialog);

        // The activation monitor URLs are reported and the show event is tracked before show(),
        // inside the same lock.
        reminderParams.put("__REMINDER_ACTIVATION_ACTION__", "1");
        MonitorReporter.reportUrls(adInfo.reminderActivationMonitorUrls, reminderParams);
        EventTracker.getInstance().trackEvent(currentTrackId, currentAdTrackId, currentEventKey, currentEventId, "activation_reminder_show", true, null);
        dialog.show();
    }

    /**
     * Same checks as showApkDialog, but with no side effects: nothing is recorded, reported or
     * shown.
     */
    public final synchronized boolean shouldShowApkDialog(Activity act, AdInfo adInfo) {
        if (ActivityUtils.isInvalid(act) || adInfo == null || adInfo.appInfo == null || adInfo.appInfo.packageName == null) {
            return false;
        }

        final int hasShowApkDialog = adInfo.getShowApkOpenDialog();

        if (hasShowApkDialog != 1 || adInfo.btnInteractionInfo == null || adInfo.btnInteractionInfo.interactionType != 1) {
            return false;
        }

        boolean isAlreadyInstalled = PackageUtils.isInstalled(act, adInfo.appInfo.packageName);
        boolean downloadComplete = (!isAlreadyInstalled && ApkUtils.isApkDownloaded(act, adInfo));

        if (!isAlreadyInstalled && !downloadComplete) {
            return false;
        }

        // True when the activity has no entry or a null one; a registered but dismissed dialog
        // still blocks.
        return !dialogsByContext.containsKey(act) || dialogsByContext.get(act) == null;
    }
}
