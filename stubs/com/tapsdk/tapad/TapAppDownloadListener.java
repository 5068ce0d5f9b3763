/* Stand-in for the TapAd SDK (not served): the download of an app ad's app. */
package com.tapsdk.tapad;

public interface TapAppDownloadListener {
    void onIdle();

    void onDownloadStart();

    void onUpdateDownloadProgress(int progress);

    void onDownloadComplete();

    void onDownloadError();

    void onInstalled();

    default void onDownloadPause() {
    }
}
