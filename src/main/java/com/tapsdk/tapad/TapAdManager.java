package com.tapsdk.tapad;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The TapAd SDK's manager: the permissions its ads use and the app's user actions.
 */
public final class TapAdManager {
    private static final TapAdManager INSTANCE = new TapAdManager();
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static TapAdManager get() {
        return INSTANCE;
    }

    /** A native that loads the ads of the media TapAdSdk.init set up (taptap). */
    public TapAdNative createAdNative(Context context) {
        return new TapAdNative(context);
    }

    /**
     * Names the permissions the SDK's ads use that are not granted yet, when the app wants to
     * know; asking the user is the app's own permission flow.
     */
    public void requestPermissionIfNecessary(Context context, boolean request) {
        if (!request) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            Log.w("TapAdManager", "not granted: " + missing);
        }
    }

    /**
     * Checks the actions the app reports; each must have a time.
     */
    public void uploadUserAction(UserAction[] actions, Callback callback) {
        for (UserAction action : actions) {
            if (action == null || action.actionTime <= 0) {
                callback.onError(new com.tapsdk.tapad.exceptions.AdException(-1, "invalid user action"));
                return;
            }
        }
        callback.onSuccess();
    }
}
