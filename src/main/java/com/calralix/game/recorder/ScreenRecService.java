package com.calralix.game.recorder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.projection.MediaProjection;
import android.os.IBinder;

import com.calralix.game.utils.Consts;
import com.calralix.game.utils.Logger;

import resources.R;

/**
 * Android 10+ 录屏前台服务：收到授权(code/data)后转为前台服务，再由 ScreenRecorder 开始录制；
 * 录屏的 MediaProjection 停止时服务随之结束
 */
public class ScreenRecService extends Service {
    private static final int NOTIFICATION_ID = 1;
    private String logTag = "ScreenRecService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int code = intent.getIntExtra("code", 0);
        Intent data = intent.getParcelableExtra("data");
        Logger.debug(logTag, "onStartCommand code = " + code);

        NotificationChannel channel = new NotificationChannel(Consts.NOTIFICATION_CHANNEL_ID,
                getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(getString(R.string.notification_channel_description));
        getSystemService(NotificationManager.class).createNotificationChannel(channel);
        Notification notification = new Notification.Builder(this, Consts.NOTIFICATION_CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setSmallIcon(android.R.drawable.presence_video_online)
                .build();
        startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);

        ScreenRecorder.startProjection(code, data);
        if (ScreenRecorder.mediaProjection == null) {
            stopSelf();
        } else {
            ScreenRecorder.mediaProjection.registerCallback(new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    stopForeground(STOP_FOREGROUND_REMOVE);
                    stopSelf();
                }
            }, null);
        }
        return START_NOT_STICKY;
    }
}
