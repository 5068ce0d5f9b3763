/*
 * Keeps pending request query strings and analytics events in one instance's shared preferences,
 * with each list stored as a single string joined by ":::". Every change loads the whole list,
 * edits it in memory and writes the joined string back with apply. These changes run inside
 * synchronized methods, so concurrent changes made through this object do not overwrite each
 * other. A second preferences file holds push action state. Both file names include the instance
 * id, so stores with different ids stay apart.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocalEventStore {
    private static final String STORE_PREFIX = "COUNTLY_STORE_";
    private static final String EVENTS_KEY = "EVENTS";
    private static final String CONNECTIONS_KEY = "CONNECTIONS";
    private static final String PUSH_ACTION_ID_KEY = "PUSH_ACTION_ID";
    private static final String PUSH_ACTION_IDX_KEY = "PUSH_ACTION_INDEX";
    private static final String ADVERTISING_ID_KEY = "ADVERTISING_ID";

    public final SharedPreferences storePrefs;
    public final SharedPreferences messagingPrefs;
    public final String instanceId;

    public LocalEventStore(Context context, String instanceId) {
        if (context == null) {
            throw new IllegalArgumentException("must provide valid context");
        }

        if (instanceId == null || instanceId.isEmpty()) {
            throw new IllegalArgumentException("instanceId must not be null or empty");
        }

        this.instanceId = instanceId;

        String messagingPrefsName = "ly.count.android.api.messaging_" + instanceId;

        storePrefs = context.getSharedPreferences(STORE_PREFIX + instanceId, Context.MODE_PRIVATE);
        messagingPrefs = context.getSharedPreferences(messagingPrefsName, Context.MODE_PRIVATE);
    }

    /**
     * Puts ":::" only between entries: ["a", "b"] gives "a:::b", a single entry gives itself and
     * an empty list gives "". An entry that itself contains ":::" comes back as several entries
     * when read.
     */
    public static String joinEntries(ArrayList<String> arrayList) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (String ent : arrayList) {
            sb.append(ent);
            i++;
            if (i < arrayList.size()) {
                sb.append(":::");
            }
        }

        return sb.toString();
    }

    public final synchronized void putStringPref(String key, String value) {
        // A null value removes the key instead of storing null.
        SharedPreferences.Editor editor = value == null ? storePrefs.edit().remove(key) : storePrefs.edit().putString(key, value);
        editor.apply();
    }

    public final synchronized void addConnection(String qs) {
        if (qs == null || qs.length() <= 0) {
            return;
        }

        ArrayList<String> connections = new ArrayList<>(Arrays.asList(loadConnections()));
        // Once 1000 connections are stored, new ones are dropped silently rather than replacing
        // old ones.
        if (connections.size() < 1000) {
            connections.add(qs);
            storePrefs.edit().putString(CONNECTIONS_KEY, joinEntries(connections)).apply();
        }
    }

    public final synchronized void removeConnection(String qs) {
        if (qs == null || qs.length() <= 0) {
            return;
        }

        ArrayList<String> connections = new ArrayList<>(Arrays.asList(loadConnections()));
        // Removes only the first matching entry, and writes only if a match was found.
        boolean result = connections.remove(qs);
        if (result) {
            storePrefs.edit().putString(CONNECTIONS_KEY, joinEntries(connections)).apply();
        }
    }

    public final String[] loadConnections() {
        String s = storePrefs.getString(CONNECTIONS_KEY, "");
        // The empty check is needed because splitting an empty string gives one empty entry rather
        // than none.
        return (s.length() == 0) ? new String[] { } : s.split(":::");
    }

    public final synchronized void addEvent(String key, HashMap seg,
                               HashMap variantKeys,
                               HashMap experiments,
                               HashMap optionalMetrics,
                               HashMap optionalPtraits,
                               long timestamp, int hour, int dow, int count) {
        StoredEvent e = new StoredEvent();
        e.key = key;
        e.segmentation = seg;
        e.experiments = experiments;
        e.variantKeys = variantKeys;
        e.optionalMetrics = optionalMetrics;
        e.optionalPtraits = optionalPtraits;
        e.timestamp = timestamp;
        e.hour = hour;
        e.dow = dow;
        e.count = count;
        e.sum = 0;
        e.duration = 0;

        ArrayList<StoredEvent> events = loadEvents();
        // Once 100 events are stored, a new event is dropped and nothing is written.
        if (events.size() < 100) {
            events.add(e);

            SharedPreferences.Editor editor = storePrefs.edit();
            ArrayList<String> jsonStrings = new ArrayList<>();
            for (StoredEvent evt : events) {
                jsonStrings.add(evt.toJSON().toString());
            }
            editor.putString(EVENTS_KEY, joinEntries(jsonStrings)).apply();
        }
    }

    public final synchronized void removeEvents(ArrayList<StoredEvent> eventsToRemove) {
        if (eventsToRemove.size() <= 0) {
            return;
        }

        ArrayList<StoredEvent> events = loadEvents();
        // Matching uses StoredEvent's equals on newly parsed objects, and nothing is written when
        // none match.
        if (!events.removeAll(eventsToRemove)) {
            return;
        }

        SharedPreferences.Editor editor = storePrefs.edit();
        ArrayList<String> jsonStrings = new ArrayList<>();
        for (StoredEvent evt : events) {
            jsonStrings.add(evt.toJSON().toString());
        }
        editor.putString(EVENTS_KEY, joinEntries(jsonStrings)).apply();
    }

    public final ArrayList<StoredEvent> loadEvents() {
        String s = storePrefs.getString(EVENTS_KEY, "");

        String[] eventsAsString = (s.length() == 0) ? new String[] { } : s.split(":::");
        ArrayList<StoredEvent> events = new ArrayList<>(eventsAsString.length);

        for (String es : eventsAsString) {
            try {
                JSONObject jsonEvent = new JSONObject(es);
                StoredEvent event = StoredEvent.fromJSON(jsonEvent);
                if (event != null) {
                    events.add(event);
                }
            } catch (JSONException ignored) {}
        }

        // Sorted with StoredEventComparator, so callers and every rewrite see that order rather
        // than insertion order.
        Collections.sort(events, new StoredEventComparator());

        return events;
    }

    public final void clearPushActionState() {
        messagingPrefs.edit().remove(PUSH_ACTION_ID_KEY).apply();
        messagingPrefs.edit().remove(PUSH_ACTION_IDX_KEY).apply();
    }

    public final void setAdvertisingId(String advertisingId) {
        storePrefs.edit().putString(ADVERTISING_ID_KEY, advertisingId).apply();
    }
}
