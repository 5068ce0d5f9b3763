package com.tapsdk.tapad.group.ads;

import androidx.annotation.Keep;

/**
 * The progress of an app download an ad started.
 */
@Keep
public interface DirichletAppDownloadListener {
    void onDownloadStart();

    void onUpdateDownloadProgress(int progress);

    void onDownloadPause();

    void onDownloadError();

    void onDownloadComplete();

    void onInstalled();
}
