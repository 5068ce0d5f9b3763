package com.tapsdk.tapad;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The analytics servers the media config names, and the reporting settings it gives, kept over
 * restarts.
 */
public final class CountlyManager {
    public final Storage storage;
    public volatile List<String> servers = new ArrayList<>();

    public CountlyManager(Context context) {
        storage = new Storage(context.getSharedPreferences("dirichlet_countly", Context.MODE_PRIVATE));
    }

    public void updateServers(List<String> servers) {
        this.servers = new ArrayList<>(servers);
    }

    public static final class Storage {
        private final SharedPreferences prefs;

        Storage(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public void putStringSet(String key, Set<String> values) {
            prefs.edit().putStringSet(key, values).apply();
        }

        public void setSdkStatusOpen(boolean open) {
            prefs.edit().putBoolean("sdk_status_open", open).apply();
        }

        public boolean isSdkStatusOpen() {
            return prefs.getBoolean("sdk_status_open", false);
        }

        public void setCountlyCount(int count) {
            prefs.edit().putInt("countly_count", count).apply();
        }

        public int getCountlyCount() {
            return prefs.getInt("countly_count", 1);
        }
    }
}
