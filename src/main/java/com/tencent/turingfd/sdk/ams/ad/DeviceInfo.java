/*
 * Reads device details: hidden system properties through reflection, the manufacturer from Build,
 * and a ROM version string picked by vendor. getRomVersion lowercases the manufacturer, matches it
 * by substring against a fixed vendor list, and asks SystemPropertyReader for that vendor's
 * version property, with fallbacks for some vendors.
 */
package com.tencent.turingfd.sdk.ams.ad;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tapsdk.tapad.AppContextHolder;

import java.util.Locale;

public abstract class DeviceInfo {
    public static long cachedTime = -1L;
    public static Integer cachedSdkVersion = null;

    // Reads a hidden system property through reflection on android.os.SystemProperties
    public static String getSystemProperty(String key) {
        String value = "";
        try {
            Context ctx;
            // A null holder context makes the next line throw; that is swallowed below and an
            // empty string is returned.
            synchronized (AppContextHolder.class) {
                ctx = AppContextHolder.context;
            }
            Class cls = ctx.getClassLoader().loadClass("android.os.SystemProperties");
            // SystemProperties.get is static, so the class object passed as receiver is ignored;
            // the second argument is the default returned for an unset key.
            value = (String) cls.getMethod("get", String.class, String.class).invoke(cls, new String(key), new String(""));
        } catch (IllegalArgumentException e) {
            // IllegalArgumentException reaches the caller, while every other failure leaves value
            // empty.
            throw e;
        } catch (Exception unused) {
        }
        return value == null ? "" : value;
    }

    public static String getManufacturer() {
        String result = Build.MANUFACTURER;
        if (result == null) {
            result = "UNKNOWN";
        }
        return result;
    }

    public static String getRomVersion() {
        String result = null;
        try {
            String lowercaseFRom = Build.MANUFACTURER;
            if (TextUtils.isEmpty(lowercaseFRom)) {
                return null;
            } else {
                // Lowercasing with Locale.ENGLISH keeps matching independent of the device locale.
                // The checks run in order and the first vendor substring found decides; an unknown
                // vendor falls through and returns null.
                lowercaseFRom = lowercaseFRom.toLowerCase(Locale.ENGLISH);
                if (lowercaseFRom.contains("huawei")) {
                    return SystemPropertyReader.get("ro.build.version.emui");
                } else if (lowercaseFRom.contains("xiaomi")) {
                    return SystemPropertyReader.get("ro.miui.ui.version.name");
                } else if (lowercaseFRom.contains("gionee")) {
                    lowercaseFRom = SystemPropertyReader.get("ro.gn.extvernumber");
                    if (TextUtils.isEmpty(lowercaseFRom)) {
                        return SystemPropertyReader.get("ro.build.display.id");
                    } else {
                        return lowercaseFRom;
                    }
                } else if (lowercaseFRom.contains("vivo")) {
                    String vivoName = SystemPropertyReader.get("ro.vivo.os.name");
                    String vivoVersion = SystemPropertyReader.get("ro.vivo.os.version");
                    // Both parts must be present, so a name of "A" and version of "3" give "A_3";
                    // otherwise the display id is used.
                    if (TextUtils.isEmpty(vivoName) || TextUtils.isEmpty(vivoVersion)) {
                        return SystemPropertyReader.get("ro.vivo.os.build.display.id");
                    }
                    return vivoName + "_" + vivoVersion;
                } else if (lowercaseFRom.contains("meizu")) {
                    return SystemPropertyReader.get("ro.build.display.id");
                } else if (lowercaseFRom.contains("lenovo")) {
                    String lvpVer = SystemPropertyReader.get("ro.lenovo.lvp.version");
                    if (!TextUtils.isEmpty(lvpVer)) {
                        String[] verSplits = lvpVer.split("_");
                        // Only the part before the first underscore is kept, so "V5_123" gives
                        // "V5"; a value of just "_" splits into an empty array, the length check
                        // catches it, and the incremental build number is used instead.
                        if (verSplits != null && verSplits.length > 0) {
                            result = verSplits[0];
                        }
                    }
                    if (TextUtils.isEmpty(result)) {
                        return SystemPropertyReader.get("ro.build.version.incremental");
                    }
                    return result;
                } else if (lowercaseFRom.contains("letv")) {
                    return SystemPropertyReader.get("ro.letv.eui");
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }
}
