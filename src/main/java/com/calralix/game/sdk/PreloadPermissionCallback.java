/*
 * Receives the result of PreloadTask's permission request and, whether access was granted or
 * denied, hands the task's activity, params and callback to the advertise plugin's submitOrder.
 */
package com.calralix.game.sdk;

import permissions.PermissionCallback;

import com.calralix.game.utils.Logger;
import com.calralix.game.utils.Util;

class PreloadPermissionCallback extends PermissionCallback {
    @Override
    public void onGranted() {
        task.proxy.advertiseImpl.submitOrder(task.activity, task.params, task.callback);
        Logger.debug(task.proxy.tag, "preload advertise after permission check");

        // Only the granted path reads the device identifier, and it only logs the value.
        String phoneIMEI = Util.getPhoneIMEI(task.activity);
        Logger.debug(task.proxy.tag, "phone imei = "+phoneIMEI);
    }

    @Override
    public void onDenied() {
        // A denial still submits the preload, so preloading never waits on the user's answer.
        task.proxy.advertiseImpl.submitOrder(task.activity, task.params, task.callback);
        Logger.error(task.proxy.tag, "can't preload advertise as permission denied");
    }

    final PreloadTask task;
    PreloadPermissionCallback(PreloadTask task) {
        super();
        this.task = task;
    }
}
