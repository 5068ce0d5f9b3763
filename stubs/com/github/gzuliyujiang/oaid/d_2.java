package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/**
 * Stand-in for the OAID library's device identifier (JitPack only, not served), under the name the
 * code calls. The host device has no vendor OAID service: k registers the app and takes the
 * device's id from its ANDROID_ID, in the OAID's UUID form; h gives it, or "" before k or on a
 * device without an ANDROID_ID.
 */
public class d_2 {
    private static String oaid = "";

    public static void k(Application application) {
        String androidId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        oaid = androidId == null ? "" : UUID.nameUUIDFromBytes(("oaid:" + androidId).getBytes()).toString();
    }

    public static String h(Context context) {
        return oaid;
    }
}
