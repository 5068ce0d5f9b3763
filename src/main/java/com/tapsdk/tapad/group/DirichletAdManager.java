package com.tapsdk.tapad.group;

import android.content.Context;

import com.tapsdk.tapad.group.utils.DirichletADLogger;

/**
 * Checks and keeps the config the SDK was started with, and makes the app's ad loaders.
 */
public final class DirichletAdManager {
    private static final DirichletAdManager INSTANCE = new DirichletAdManager();

    public volatile DirichletAdConfig dirichletAdConfig;

    public static DirichletAdManager get() {
        return INSTANCE;
    }

    /**
     * False, after telling the listener, for a missing context or config, a media id that is not
     * positive or a media key the requests cannot be signed and encrypted with.
     */
    public boolean checkArgs(Context context, DirichletAdConfig config, DirichletSdk.InitListener listener) {
        String error = null;
        if (context == null) {
            error = "context 为空";
        } else if (config == null) {
            error = "config 为空";
        } else if (config.mMediaId <= 0) {
            error = "媒体 id 无效";
        } else if (config.mMediaKey == null || config.mMediaKey.length() < 48) {
            error = "媒体密钥无效";
        }
        if (error == null) {
            return true;
        }
        DirichletADLogger.e(error);
        if (listener != null) {
            listener.onInitFail(-1, error);
        }
        return false;
    }

    public void init(Context context, DirichletAdConfig config) {
        dirichletAdConfig = config;
    }

    public DirichletAdNative createAdNative(Context context) {
        return new DirichletAdNativeImpl(context);
    }
}
