package com.bytedance.ads.convert.hume.readapk;

import android.content.Context;

import java.util.zip.ZipFile;

/**
 * Stand-in for the conversion SDK's APK channel reader (not served). The ad platform's
 * sub-packaging leaves the channel in the installed APK: here as the APK's zip comment, the
 * channel on its first line and the extra after it. An APK without one gives null.
 */
public class HumeSDK {
    public static String getChannel(Context context) {
        String[] parts = read(context);
        return parts == null ? null : parts[0];
    }

    public static String getExtra(Context context) {
        String[] parts = read(context);
        return parts == null || parts.length < 2 ? null : parts[1];
    }

    private static String[] read(Context context) {
        try (ZipFile apk = new ZipFile(context.getPackageCodePath())) {
            String comment = apk.getComment();
            return comment == null || comment.isEmpty() ? null : comment.split("\n", 2);
        } catch (Exception e) {
            return null;
        }
    }
}
