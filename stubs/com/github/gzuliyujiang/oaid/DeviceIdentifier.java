package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/**
 * Stand-in for the OAID library's device identifier (JitPack only, not served). The host device has
 * no vendor OAID service: register takes the device's id from its ANDROID_ID, in the OAID's UUID
 * form; getOAID gives it, or "" before register or on a device without an ANDROID_ID.
 */
public class DeviceIdentifier {
    private static String oaid = "";

    public static void register(Application application) {
        String androidId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        oaid = androidId == null ? "" : UUID.nameUUIDFromBytes(("oaid:" + androidId).getBytes()).toString();
    }

    public static String getOAID(Context context) {
        return oaid;
    }
}
