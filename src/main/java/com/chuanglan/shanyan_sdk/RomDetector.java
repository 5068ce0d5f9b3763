/*
 * Identifies the vendor ROM by probing vendor-specific system properties in a fixed order. It
 * caches both the ROM type and the version string it finds in static fields. getRomVersion runs
 * the probe on demand and falls back to the device's system version.
 */
package com.chuanglan.shanyan_sdk;

import android.text.TextUtils;

public abstract class RomDetector {
   /**
    * Stays null until detection yields a name; if the final fallback also gives null, the next
    * isRomType call probes again.
    */
   private static String romType = null;
   private static String romVersion = null;

   public static boolean isRomType(String type) {
      if (romType != null) {
         return romType.equals(type);
      } else {
         // Each test assigns romVersion as a side effect, so the first non-empty property supplies
         // both type and version, and this order decides which vendor wins if several are set.
         if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.miui.ui.version.name"))) {
            romType = "MIUI";
         } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.build.version.emui"))) {
            romType = "EMUI";
         } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.build.version.opporom"))) {
            romType = "OPPO";
         } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.vivo.os.version"))) {
            romType = "VIVO";
         } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.smartisan.version"))) {
            romType = "SMARTISAN";
         } else {
            romVersion = DeviceInfo.getInstance().getSystemVersion();
            if (romVersion != null && romVersion.toUpperCase().contains("FLYME")) {
               romType = "FLYME";
            } else {
               romType = DeviceInfo.getInstance().getRomName();
            }
         }

         return romType == null ? false : romType.equals(type);
      }
   }

   public static String getSystemProperty(String key) {
      try {
         // SystemProperties is reached by reflection with an empty default, so an unset key and
         // any failure (null) both count as absent to TextUtils.isEmpty.
         return (String)Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class).invoke(null, key, "");
      } catch (Throwable e) {
         return null;
      }
   }

   public static String getRomVersion() {
      if (romVersion == null) {
         // The argument does not matter here; the call is made only to fill romVersion.
         isRomType("");
      }

      if (StringHelper.isEmpty(romVersion)) {
         romVersion = DeviceInfo.getInstance().getSystemVersion();
      }

      return romVersion;
   }
}
