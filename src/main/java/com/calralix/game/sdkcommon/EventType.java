package com.calralix.game.sdkcommon;

/**
 * Event types the game sends in sdkStatistic's "type".
 */
public class EventType {
    public static final int EVENT_REGISTER = 1;
    public static final int EVENT_LOGIN = 2;
    public static final int EVENT_PURCHASE = 3;
}
