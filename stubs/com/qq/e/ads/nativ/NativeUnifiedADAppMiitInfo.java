/*
 * Stand-in for the GDT ad SDK (com.qq.e, not served): the members the GDT adapter calls, written
 * from its calls.
 */
package com.qq.e.ads.nativ;

/** The advertised app's compliance details. */
public class NativeUnifiedADAppMiitInfo {
    public String appName, versionName, authorName, descriptionUrl, permissionsUrl, privacyAgreement;
    public long packageSizeBytes;

    public long getPackageSizeBytes() {
        return packageSizeBytes;
    }

    public String getAppName() {
        return appName;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    public String getPermissionsUrl() {
        return permissionsUrl;
    }

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }
}
