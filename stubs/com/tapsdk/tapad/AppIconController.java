/* Stand-in for the TapAd SDK (not served): keeps an app icon's state in step with its download. */
package com.tapsdk.tapad;

public class AppIconController {
    public DownloadController downloadController;
    public DownloadController.Status downloadStatus;

    public void updateViewState() {
        downloadStatus = downloadController == null ? null : downloadController.status;
    }

    public void refresh() {
        updateViewState();
    }
}
