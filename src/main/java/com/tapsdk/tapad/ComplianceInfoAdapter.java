package com.tapsdk.tapad;

/**
 * A TapAd ad's app details as the mediation's ComplianceInfo; "" for each when there are none.
 */
public final class ComplianceInfoAdapter implements com.tapsdk.tapad.group.ads.entities.ComplianceInfo {
    private final ComplianceInfo info;

    public ComplianceInfoAdapter(ComplianceInfo info) {
        this.info = info;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    @Override
    public String getAdLogIconUrl() {
        return info == null ? "" : orEmpty(info.getAdLogIconUrl());
    }

    @Override
    public String getAppName() {
        return info == null ? "" : orEmpty(info.getAppName());
    }

    @Override
    public String getAppVersion() {
        return info == null ? "" : orEmpty(info.getAppVersion());
    }

    @Override
    public String getDeveloperName() {
        return info == null ? "" : orEmpty(info.getDeveloperName());
    }

    @Override
    public String getFunctionDescUrl() {
        return info == null ? "" : orEmpty(info.getFunctionDescUrl());
    }

    @Override
    public String getPermissionUrl() {
        return info == null ? "" : orEmpty(info.getPermissionUrl());
    }

    @Override
    public String getPrivacyUrl() {
        return info == null ? "" : orEmpty(info.getPrivacyUrl());
    }
}
