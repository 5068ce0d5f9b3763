package com.tapsdk.tapad.group.ads.entities;

import androidx.annotation.Keep;

/**
 * What a download ad must tell about its app.
 */
@Keep
public interface ComplianceInfo {
    String getAdLogIconUrl();

    String getAppName();

    String getAppVersion();

    String getDeveloperName();

    String getFunctionDescUrl();

    String getPermissionUrl();

    String getPrivacyUrl();
}
