/*
 * Runnable that SDKProxy.preloadAdvertise posts to the main thread to start an advertise preload.
 * When the plugin declares permissions, it requests them first and leaves submitOrder to
 * PreloadPermissionCallback. Otherwise it submits at once.
 */
package com.calralix.game.sdk;

import permissions.PermissionManager;

import android.app.Activity;

import com.calralix.game.sdkcommon.StatusCallback;
import com.calralix.game.utils.Logger;

import org.json.JSONObject;

class PreloadTask implements Runnable {
    final SDKProxy proxy;
    final Activity activity;
    final JSONObject params;
    final StatusCallback callback;

    PreloadTask(SDKProxy proxy, Activity activity, JSONObject params, StatusCallback callback) {
        this.proxy = proxy;
        this.activity = activity;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        // When there is no plugin, the task ends without invoking the callback.
        if (proxy.advertiseImpl!=null) {
            String[] permissionList = proxy.advertiseImpl.getPermissions();
            // A null or empty permission list skips the request entirely.
            if(permissionList!=null && permissionList.length>0){
                // The callback id is the plugin's getPluginId value.
                PermissionManager.getInstance().buildRequest(permissionList).setCallback(new PreloadPermissionCallback(this))
                        .setCallbackId(proxy.advertiseImpl.getPluginId()).request();
            }else {
                proxy.advertiseImpl.submitOrder(activity, params, callback);
                Logger.debug(proxy.tag, "preload advertise");
            }
        }
    }
}
