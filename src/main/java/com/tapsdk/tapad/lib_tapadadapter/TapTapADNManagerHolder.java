/*
 * Keeps one TapAdNative per Context in a static weak map and initializes the TapAd SDK from a
 * MediaConfig. Both init and getOrCreateAdNative install, once, an Application-wide lifecycle
 * callback that removes and disposes an activity's native when that activity is destroyed. Each
 * lookup also sweeps the map for activities that are already destroyed, which covers entries the
 * callback never saw. All map access locks on the map itself.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapAdSdk;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.DirichletAdCustomController;
import com.tapsdk.tapad.group.DirichletAdManager;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.IAdNetworkManager;
import com.tapsdk.tapad.group.config.MediaConfig;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

@Keep
public class TapTapADNManagerHolder implements IAdNetworkManager {

    /**
     * Weak keys let an entry vanish once its Context is garbage collected, but only the explicit
     * release paths call dispose on the native.
     */
    public static WeakHashMap<Context, TapAdNative> tapAdNativeMap = new WeakHashMap<>();
    /**
     * volatile so the unlocked fast check sees a true that was written under the class lock.
     */
    private static volatile boolean activityCleanupRegistered = false;

    @Keep
    public static void requestPermissionIfNecessary(Context context) {
        TapAdManager.get().requestPermissionIfNecessary(context, true);
    }

    /**
     * Accepts null and swallows any Throwable, so one failing dispose cannot break the sweep or
     * the lifecycle callback.
     */
    private static void disposeAdNative(TapAdNative nt) {
        if (nt == null) {
            return;
        }
        try {
            nt.dispose();
        } catch (Throwable ignored) {
            // ignore
        }
    }

    private static void ensureActivityCleanupRegistered(Context ctx) {
        if (activityCleanupRegistered || ctx == null) {
            return;
        }

        // Registration needs an Application; if none is found, the flag stays false and a later
        // call tries again.
        Context app = ctx.getApplicationContext();
        if (!(app instanceof Application)) {
            return;
        }

        // Checked again under the class lock, so concurrent first calls register only one
        // callback.
        synchronized (TapTapADNManagerHolder.class) {
            if (activityCleanupRegistered) {
                return;
            }
            ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // The Activity is the map key, so its own native is removed and disposed here.
                    releaseAdNative(activity);
                }
            });
            activityCleanupRegistered = true;
        }
    }

    public static TapAdNative getOrCreateAdNative(Context context) {
        if (context == null) {
            return null;
        }

        // Registered before the lookup, so the native created below will be released when its
        // activity is destroyed.
        ensureActivityCleanupRegistered(context);

        synchronized (tapAdNativeMap) {
            // Drop and dispose entries of destroyed activities first.
            releaseDestroyedActivitiesLocked();
            // Keys use the Context's own identity, so an Activity and its application context get
            // separate natives.
            TapAdNative ret = tapAdNativeMap.get(context);
            if (ret == null) {
                ret = TapAdManager.get().createAdNative(context);
                tapAdNativeMap.put(context, ret);
            }
            return ret;
        }
    }

    private static void releaseAdNative(Context context) {
        if (context == null) {
            return;
        }

        TapAdNative removed;
        synchronized (tapAdNativeMap) {
            // Removed under the lock but disposed outside it, so SDK teardown never runs while the
            // map is locked.
            removed = tapAdNativeMap.remove(context);
        }

        disposeAdNative(removed);
    }

    /**
     * The caller must already hold the tapAdNativeMap lock. Only destroyed Activity keys are
     * dropped here, never other Context types.
     */
    private static void releaseDestroyedActivitiesLocked() {
        Iterator<Map.Entry<Context, TapAdNative>> iterator = tapAdNativeMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Context, TapAdNative> entry = iterator.next();
            Context ctx = entry.getKey();
            if (!(ctx instanceof Activity)) {
                continue;
            }

            if (!((Activity) ctx).isDestroyed()) {
                continue;
            }

            TapAdNative nt = entry.getValue();
            // Removing through the iterator avoids a ConcurrentModificationException during the
            // walk.
            iterator.remove();
            disposeAdNative(nt);
        }
    }

    @Override
    public AdNetworkType getAdNetworkType() {
        return AdNetworkType.AD_TAP;
    }

    @Override
    public void init(Context context, MediaConfig mediaConfig, IAdIpc.IInitListener iInitListener) {
        ensureActivityCleanupRegistered(context);

        DirichletAdConfig dirichletAdConfig = DirichletAdManager.get().dirichletAdConfig;
        // Null when no global config exists; that null is passed on to TapTapCustomController.
        DirichletAdCustomController customController = dirichletAdConfig == null ? null : dirichletAdConfig.mCustomController;

        // If the media id is not numeric, Long.parseLong throws before the SDK is initialized, and
        // the listener is never called.
        TapAdConfig tapAdConfig = new TapAdConfig.Builder()
                .withMediaId(Long.parseLong(mediaConfig.getMediaId()))      //设置游戏ID
                .withMediaName(mediaConfig.getMediaName())                  //设置游戏名称
                .withMediaKey(mediaConfig.getMediaKey())                    //设置游戏Key
                .enableDebug(mediaConfig.isDebug())                         //设置调试模式
                .withMediaVersion("1")                                      //设置游戏版本名
                .withGameChannel("")                                        //设置游戏渠道
                .withTapClientId(mediaConfig.getTapClientId())               //设置TapClientId
                .withCustomController(new TapTapCustomController(mediaConfig, customController))  //设置自定义控制
                .withAggregationChannel("dirichlet")
                .withData(mediaConfig.getData())
                .shakeEnabled(mediaConfig.isEnableShake())
                .build();

        TapAdSdk.init(context, tapAdConfig);

        // Success is reported as soon as TapAdSdk.init returns; this path never calls a failure
        // callback.
        iInitListener.onInitSuccess();
    }

    public void putMediaGlobalSettings(Context context, MediaConfig mediaConfig, String key, String value) {
        // Only key and value are forwarded; context and mediaConfig are not used.
        TapAdSdk.putMediaGlobalSettings(key, value);
    }
}
