package com.tapsdk.tapad;

/**
 * Names how a self-rendered ad was clicked, from the click's action or trigger type: 0 its main
 * button or tap prompt, 3 its card, 16 its top notification, 2 a shake, 4-6 a turn of the device
 * (pitch, yaw, roll), 7-9 a swing.
 */
public final class ClickTypeResolver {
    public static String resolve(int type) {
        switch (type) {
            case 0:
                return "button";
            case 2:
                return "shake";
            case 3:
                return "card";
            case 16:
                return "top_notification";
            case 4:
            case 5:
            case 6:
                return "twist";
            case 7:
            case 8:
            case 9:
                return "swing";
            default:
                return "other";
        }
    }
}
