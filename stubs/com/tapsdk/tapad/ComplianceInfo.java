/* Stand-in for the TapAd SDK (not served): what an ad tells about the advertised app. */
package com.tapsdk.tapad;

public class ComplianceInfo {
    public String adLogIconUrl = "", appName = "", appVersion = "", developerName = "", functionDescUrl = "", permissionUrl = "", privacyUrl = "";

    public String getAdLogIconUrl() { return adLogIconUrl; }
    public String getAppName() { return appName; }
    public String getAppVersion() { return appVersion; }
    public String getDeveloperName() { return developerName; }
    public String getFunctionDescUrl() { return functionDescUrl; }
    public String getPermissionUrl() { return permissionUrl; }
    public String getPrivacyUrl() { return privacyUrl; }
}
