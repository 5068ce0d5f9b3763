/*
 * Keeps a JSON snapshot of the battery charge fraction and charging state, updated by one shared
 * receiver that an activity registers and unregisters. The snapshot is static and stays null until
 * the first broadcast arrives, so callers of getBatteryInfo must handle null.
 */
package com.calralix.game.receivers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class BatteryChangeReceiver extends BroadcastReceiver {

    public static JSONObject getBatteryInfo() {
        return batteryInfo;
    }

    public static BatteryChangeReceiver getInstance() {
        if (instance == null) {
            instance = new BatteryChangeReceiver();
        }
        return instance;
    }

    private boolean registered = false;

    /**
     * The registered flag makes repeated calls harmless; if registration throws, the error is
     * logged and the flag stays false, so a later call tries again.
     */
    public void register(Activity activity) {
        if (registered) {
            return;
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            filter.addAction(Intent.ACTION_BATTERY_LOW);
            filter.addAction(Intent.ACTION_BATTERY_OKAY);
            activity.registerReceiver(this, filter);
            registered = true;
        } catch (Exception ex) {
            Log.e(logTag, ex.getLocalizedMessage(), ex);
        }
    }

    /**
     * Does nothing unless registration succeeded; clearing the flag lets register work again.
     */
    public void unregister(Activity activity) {
        if (!registered) return;
        activity.unregisterReceiver(this);
        registered = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(logTag, "onReceive" + intent.toString());
        try {
            if (batteryInfo == null) {
                batteryInfo = new JSONObject();
            }
            // Only the changed action updates the snapshot; low and okay broadcasts just log it.
            if (intent.getAction().equalsIgnoreCase(Intent.ACTION_BATTERY_CHANGED)) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                // Stores the level as a fraction of the scale, so level 45 with scale 100 gives
                // 0.45, and a missing level gives -1/100 = -0.01.
                batteryInfo.put("level", (double) level / scale);
                int batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // Only the charging status counts as true; a full or discharging battery reads as
                // false.
                batteryInfo.put("charging", batteryStatus ==
                        BatteryManager.BATTERY_STATUS_CHARGING);
            }
            Log.d(logTag, "update result "+batteryInfo.toString());
        } catch (JSONException ex) {
            Log.e(logTag, ex.toString(), ex);
        }
    }

    // members
    private static BatteryChangeReceiver instance = null;
    private static JSONObject batteryInfo = null;
    private String logTag = "BatteryChangeReceiver";
}
