/*
 * Stand-in for the GDT ad SDK (com.qq.e, not served): the members the GDT adapter calls, written
 * from its calls.
 */
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Starts the SDK for an app id; ads load only once it has started.
 */
public final class GDTAdSdk {
    public static volatile String appId;
    public static volatile boolean started;

    public interface OnStartListener {
        void onStartFailed(Exception e);

        void onStartSuccess();
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(OnStartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId == null || appId.isEmpty()) {
                listener.onStartFailed(new IllegalStateException("app id is empty"));
                return;
            }
            started = true;
            listener.onStartSuccess();
        });
    }

    /** Why a load for this position id is refused, or null. */
    public static String refusal(String posId) {
        if (!started) {
            return "sdk not started";
        }
        return posId == null || posId.isEmpty() ? "position id is empty" : null;
    }
}
