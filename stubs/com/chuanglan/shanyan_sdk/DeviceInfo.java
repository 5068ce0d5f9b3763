package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Build;

/** Stand-in for a Shanyan SDK internal (not served): the device's build and the app's package. */
public class DeviceInfo {
    private static final DeviceInfo instance = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return instance;
    }

    /** The build's display id, where some ROMs name themselves. */
    public String getSystemVersion() {
        return Build.DISPLAY;
    }

    public String getRomName() {
        return Build.MANUFACTURER;
    }

    public String getPackageName(Context context) {
        return context.getPackageName();
    }
}
