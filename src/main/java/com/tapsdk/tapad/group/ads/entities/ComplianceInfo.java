package com.tapsdk.tapad.group.ads.entities;

import androidx.annotation.Keep;

import com.tapsdk.tapad.group.config.DirichletAdInfo;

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

    /** An ad's display details, with these app details when it has them (info may be null). */
    static DirichletAdInfo toAdInfo(ComplianceInfo info, String title, String description, String iconUrl, boolean appAd) {
        DirichletAdInfo.Builder builder = DirichletAdInfo.Builder.aRewardInfo().withTitle(title).withDescription(description)
                .withAdIconUrl(iconUrl).withIsAppAd(appAd);
        if (info != null) {
            builder.withAppVersion(info.getAppVersion()).withDeveloperName(info.getDeveloperName())
                    .withFunctionDescUrl(info.getFunctionDescUrl()).withPrivacyUrl(info.getPrivacyUrl())
                    .withPermissionUrl(info.getPermissionUrl());
        }
        return builder.build();
    }
}
