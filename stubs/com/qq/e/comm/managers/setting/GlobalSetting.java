/*
 * Stand-in for the GDT ad SDK (com.qq.e, not served): the members the GDT adapter calls, written
 * from its calls.
 */
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's privacy and personalisation settings, kept for the SDK's requests.
 */
public final class GlobalSetting {
    public static final Map<String, Object> settings = new HashMap<>();

    public static void setAgreeReadDeviceId(boolean agree) {
        settings.put("device_id", agree);
    }

    public static void setAgreeReadAndroidId(boolean agree) {
        settings.put("android_id", agree);
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        settings.put("install_status", enable);
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        settings.put("privacy", new HashMap<>(info));
    }

    public static void setPersonalizedState(int state) {
        settings.put("personalized", state);
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
        settings.put("conv_optimize", new HashMap<>(info));
    }

    public static void setChannel(int channel) {
        settings.put("channel", channel);
    }

    public static void setExtraUserData(Map<String, String> data) {
        settings.put("extra_user_data", new HashMap<>(data));
    }
}
