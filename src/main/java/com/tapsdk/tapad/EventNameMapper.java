package com.tapsdk.tapad;

/**
 * The analytics name of an event the media config lists: its name without surrounding blanks.
 */
public final class EventNameMapper {
    public static String map(String event) {
        return event == null ? "" : event.trim();
    }
}
