/* Stand-in for the TapAd SDK (not served): what the media lets the ad network use. */
package com.tapsdk.tapad;

public abstract class TapAdCustomController {
    public abstract boolean alist();
    public abstract boolean isCanUseLocation();
    public abstract boolean isCanUsePhoneState();
    public abstract boolean isCanUseWifiState();
    public abstract boolean isCanUseWriteExternal();
    public abstract boolean isCanUseAndroidId();
    public abstract String getDevOaid();
    public abstract TapAdLocation getTapAdLocation();
    public abstract CustomUser provideCustomUser();
}
