package com.tapsdk.tapad.group;

import androidx.annotation.Keep;

/**
 * The app's privacy switches and the device values it supplies itself. Every data source is
 * allowed unless the app overrides its method; the supplied values are absent by default.
 */
@Keep
public abstract class DirichletAdCustomController {
    public boolean alist() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public String getDevImei() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }

    public DirichletAdLocation getDirichletAdLocation() {
        return null;
    }
}
