/*
 * Detects a screen notch by combining the Android 9 display-cutout check with vendor-specific
 * system queries. Each vendor query uses reflection or a system feature flag and returns false
 * when that vendor API is absent.
 */
package com.calralix.game.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.Method;

public class Notch {

    /**
     * Bit flags for the vendor feature query; only VIVO_NOTCH is passed in this class.
     */
    public static final int VIVO_NOTCH         = 0x00000020; //是否有刘海
    public static final int VIVO_FILLET        = 0x00000008; //是否有圆角

    //判断华为是否有刘海屏
    public static boolean hasNotchAtHuawei(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            // Loaded by name through reflection because the class exists only on that vendor's
            // system; any failure, including a missing class, leaves the result false.
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) { }
        return ret;
    }

    //判断OPPO刘海是否开启
    public static boolean hasNotchAtOPPO(Context context) {
        // A declared system feature, so no reflection is needed; devices that don't declare it
        // return false.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    //判断vivo是否有刘海屏
    public static boolean hasNotchAtVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // The Class object is passed as the receiver; for a static method invoke ignores it.
            ret = (boolean) get.invoke(FtFeature, VIVO_NOTCH);
        } catch (Throwable e) { }
        return ret;
    }

    /**
     * Android 刘海屏从Android P 9开始官方支持
     * 判断是否有刘海
     */
    public static boolean hasNotchForAndroidP(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && decorView != null) {
            // getRootWindowInsets is null until the view is attached to a window, so calling this
            // too early reports no notch.
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            if (windowInsets != null) {
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                return displayCutout != null;
            }
        }
        return false;
    }

    public static boolean hasNotchInMainAndroidPhone( Activity activity )
    {
        // Checks the official cutout first and stops at the first check that returns true.
        return hasNotchForAndroidP(activity) || hasNotchAtHuawei(activity) || hasNotchAtOPPO(activity) || hasNotchAtVivo(activity);
    }

}
