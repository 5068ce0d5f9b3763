/*
 * Stand-in for the TapAd SDK (not served): hands out ad natives, asks the player for the
 * permissions the ad network reads (those the app declares and has not been granted) and keeps
 * the player actions the media reports.
 */
package com.tapsdk.tapad;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tapsdk.tapad.exceptions.AdException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TapAdManager {
    private static final TapAdManager INSTANCE = new TapAdManager();
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public final List<UserAction> userActions = new ArrayList<>();

    public static TapAdManager get() {
        return INSTANCE;
    }

    public TapAdNative createAdNative(Context context) {
        return new TapAdNative(context);
    }

    /** Only an activity can ask; with request false nothing is asked. */
    public void requestPermissionIfNecessary(Context context, boolean request) {
        if (!request || !(context instanceof Activity)) {
            return;
        }
        try {
            List<String> declared = Arrays.asList(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            List<String> missing = new ArrayList<>();
            for (String permission : PERMISSIONS) {
                if (declared.contains(permission) && context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (!missing.isEmpty()) {
                ((Activity) context).requestPermissions(missing.toArray(new String[0]), 0x7ad);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TapAdManager", e.toString());
        }
    }

    /** Fails before TapAdSdk.init. */
    public void uploadUserAction(UserAction[] actions, Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TapAdSdk.config == null) {
                callback.onError(new AdException(TapAdNative.ERROR_NOT_INITIALIZED, "TapAdSdk not initialized"));
            } else {
                userActions.addAll(Arrays.asList(actions));
                callback.onSuccess();
            }
        });
    }
}
