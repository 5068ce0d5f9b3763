package com.tapsdk.tapad.group.ads;

import androidx.annotation.Keep;

/**
 * The user's answer to an ad's download confirmation.
 */
@Keep
public interface DirichletDownloadConfirmListener {
    void onDownloadConfirm();

    void onDownloadCancel();
}
