package com.tapsdk.tapad.group.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The broadcast bridge to reward capsules that run in an ad's own process: "start" and "stop"
 * go out for a capsule id, and the capsule's "snapshot" and "finished" reports come back to the
 * callback registered under that id.
 */
public final class AdFillDispatcher {
    public static final AdFillDispatcher INSTANCE = new AdFillDispatcher();
    private static final String ACTION_SUFFIX = ".dirichlet.REWARD_CAPSULE";

    public final Map<String, CapsuleCallback> callbacks = new ConcurrentHashMap<>();
    private volatile boolean registered;

    public static final class CapsuleSnapshot {
        public long durationMs;
        public int pauseCount = -1;
        public int remotePid;
        public String processName;
        public String activityName;
    }

    public void start(Context context) {
        init(context);
    }

    /**
     * Listens for the capsules' reports once per process.
     */
    public synchronized void init(Context context) {
        if (registered || context == null) {
            return;
        }
        registered = true;
        IntentFilter filter = new IntentFilter(context.getPackageName() + ACTION_SUFFIX);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                CapsuleCallback callback = callbacks.get(String.valueOf(intent.getStringExtra("process_id")));
                String action = intent.getStringExtra("action");
                if (callback == null || !("snapshot".equals(action) || "finished".equals(action))) {
                    return;
                }
                CapsuleSnapshot snapshot = new CapsuleSnapshot();
                snapshot.durationMs = intent.getLongExtra("duration_ms", 0L);
                snapshot.pauseCount = intent.getIntExtra("pause_count", -1);
                snapshot.remotePid = intent.getIntExtra("pid", 0);
                snapshot.processName = intent.getStringExtra("process_name");
                snapshot.activityName = intent.getStringExtra("activity_name");
                callback.onReport(snapshot, "finished".equals(action));
            }
        };
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static Intent createIntent(Context context, String action, String processId) {
        return new Intent(context.getPackageName() + ACTION_SUFFIX)
                .setPackage(context.getPackageName())
                .putExtra("action", action)
                .putExtra("process_id", processId);
    }
}
