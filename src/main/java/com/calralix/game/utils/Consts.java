package com.calralix.game.utils;

/**
 * Ids and intent keys shared by the recorder and the notification service.
 */
public class Consts {
    public static final String NOTIFICATION_CHANNEL_ID = "game_notification";
    public static final String NOTIFICATION_CONTENT = "notification_content";
    public static final String NOTIFICATION_ID_KEY = "notification_id";
    public static final int REQUEST_NOTIFICATION_CODE = 1001;
    // 录屏授权请求码，需与SDK和权限请求(8964101起)的请求码不同
    public static final int REQUEST_PRJ_CODE = 1002;
}
