/*
 * Supplies an id that stays the same for the app's install: a random UUID created once and kept in
 * shared preferences. getInstallId caches it in a volatile field. It takes a lock and checks
 * again, so only one thread creates and stores the id.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tapsdk.tapad.group.utils.DirichletADLogger;

import java.util.UUID;

public final class InstallIdManager {
    public static volatile InstallIdManager instance;
    public final Context appContext;
    public final Object lock = new Object();
    public volatile String installId;

    public InstallIdManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public final String getInstallId() {
        if (this.installId != null) {
            return this.installId;
        }

        synchronized (this.lock) {
            if (this.installId != null) {
                return this.installId;
            }

            if (this.appContext == null) {
                // Without a context, the id is a new random UUID that is not cached, so each such
                // call returns a different value.
                return UUID.randomUUID().toString();
            }

            try {
                SharedPreferences prefs = this.appContext.getSharedPreferences("tapad_device_info", 0);
                String claimed = prefs.getString("fInstallId", null);

                if (TextUtils.isEmpty(claimed)) {
                    claimed = UUID.randomUUID().toString();
                    // An existing install time is kept; only a missing one is set to now, and it
                    // is written together with the new id.
                    long installTime = prefs.getLong("fInstall", 0L);
                    if (installTime == 0L) {
                        installTime = System.currentTimeMillis();
                    }
                    prefs.edit().putString("fInstallId", claimed).putLong("fInstall", installTime).apply();
                }

                this.installId = claimed;
            } catch (Throwable t) {
                DirichletADLogger.e("FinstallIdManager: Error accessing SharedPreferences", t);
                // After a failure the id is also a fresh, uncached UUID, so repeated calls can
                // return different values.
                return UUID.randomUUID().toString();
            }

            return this.installId;
        }
    }
}
