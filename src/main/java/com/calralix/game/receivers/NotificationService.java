/*
 * Sets up a notification channel when the service is created and reads notification requests from
 * start intents. On Android O and later, onCreate registers a channel under
 * Consts.NOTIFICATION_CHANNEL_ID with default importance, which Android requires before
 * notifications can be posted to it. onStartCommand reads the content and id extras and builds a
 * pending intent that opens AppActivity in a fresh task. Binding returns a binder that exposes
 * this service instance.
 */
package com.calralix.game.receivers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.calralix.game.utils.Consts;
import com.calralix.game.utils.Logger;

import org.cocos2dx.javascript.AppActivity;

import resources.R;

public class NotificationService extends Service {

    /**
     * Lets clients in the same process that bind to the service reach the service object directly;
     * getService is package-private.
     */
    public class NotificationBinder extends Binder {
        NotificationService getService() {
            return NotificationService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug(logTag, "onCreate");
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.notification_channel_name);
            String description = getString(R.string.notification_channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(Consts.NOTIFICATION_CHANNEL_ID, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(logTag, "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String content = intent.getStringExtra(Consts.NOTIFICATION_CONTENT);
        // The id falls back to 0 when the extra is absent.
        int id = intent.getIntExtra(Consts.NOTIFICATION_ID_KEY, 0);
        Logger.debug(logTag, String.format("onStartCommand flags = %d, id = %d, content = %s", flags, id, content));
        Intent notificationIntent = new Intent(this, AppActivity.class);
        // NEW_TASK together with CLEAR_TASK clears any existing task first, so the activity starts
        // fresh.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, Consts.REQUEST_NOTIFICATION_CODE, notificationIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        
        // The system will not recreate the service after killing it unless new start requests
        // arrive.
        return START_NOT_STICKY;
    }

    private final IBinder binder = new NotificationBinder();
    private String logTag = "NotificationService";
    private NotificationManager notificationManager;
}
