package com.tapsdk.tapad;

import com.tapsdk.tapad.group.utils.DirichletADLogger;

import java.util.Map;

/**
 * Takes the SDK's numbered monitoring events with their parameters and writes them to the SDK's
 * log.
 */
public final class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void report(int code, Map params) {
        DirichletADLogger.i("event " + code + " " + params);
    }
}
