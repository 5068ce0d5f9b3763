package com.tapsdk.tapad.group.views;

/**
 * A view that follows the download of the advertised app.
 */
public interface ViewDownloadListener {
    void onDownloadStart();

    void onDownloadPause();

    void onDownloadComplete();

    void onProgress(int progress);

    void onInstalled();
}
