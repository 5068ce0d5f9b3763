/*
 * Accepts broadcasts but takes no action on any of them, since onReceive is empty.
 */
package com.calralix.game.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    private String logTag = "NotificationReceiver";
}
