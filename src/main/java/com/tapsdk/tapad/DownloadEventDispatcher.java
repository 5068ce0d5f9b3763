/*
 * Routes download events to listeners kept per task and to global listeners, dropping type-2
 * events that come too often or repeat the last status. Events enter through publish, which calls
 * dispatch at once on the main thread and otherwise posts it to MainThreadHandler's handler.
 * registerListener and unregisterListener are always posted to that handler. A listener registered
 * just before a publish on the main thread is added only when its post runs, so it can miss that
 * event.
 */
package com.tapsdk.tapad;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DownloadEventDispatcher {
    /**
     * Volatile, so the double-checked creation in getInstance hands other threads a fully built
     * object.
     */
    public static volatile DownloadEventDispatcher instance;
    public final boolean enabled;

    public final HashMap listenersByTask = new HashMap();
    public final ArrayList globalListeners = new ArrayList();
    public final HashMap lastDispatchTime = new HashMap();
    public final HashMap lastStatus = new HashMap();

    public interface DownloadEventListener {
        void onEvent(@NonNull DownloadEvent event);
    }

    public DownloadEventDispatcher() {
        enabled = true;
    }

    public static DownloadEventDispatcher getInstance() {
        if (instance == null) {
            synchronized (DownloadEventDispatcher.class) {
                if (instance == null) {
                    instance = new DownloadEventDispatcher();
                }
            }
        }
        return instance;
    }

    public final void dispatch(@NonNull DownloadEvent event) {
        if (event.type == 2) {
            String taskId = event.taskId;
            long now = System.currentTimeMillis();

            Long lastTime = (Long) lastDispatchTime.get(taskId);
            // For a task, type-2 events pass at most once per 500 ms and only when their status
            // differs from the last one passed. Example: status 1 at 0 ms passes, status 2 at 300
            // ms is dropped by time, status 1 at 700 ms is dropped as a repeat, and status 2 at
            // 900 ms passes.
            if (lastTime != null && now - lastTime < 500L) {
                return;
            }

            Integer lastStatusValue = (Integer) lastStatus.get(taskId);
            if (lastStatusValue != null && lastStatusValue == event.status) {
                return;
            }

            // Recorded only for events that pass, so dropped events do not restart the 500 ms
            // window.
            lastDispatchTime.put(taskId, now);
            lastStatus.put(taskId, event.status);
        }

        List<DownloadEventListener> taskListeners = (List) listenersByTask.get(event.taskId);
        if (taskListeners != null) {
            int size = taskListeners.size();
            for (int i = 0; i < size; i++) {
                // Each listener runs in its own try, so one that throws is logged and the others
                // still get the event.
                try {
                    ((DownloadEventListener) taskListeners.get(i)).onEvent(event);
                } catch (Exception e) {
                    LogUtils.logError(e, new StringBuilder("DownloadEventDispatcher error dispatching to task listener: "));
                }
            }
        }

        int globalSize = globalListeners.size();
        for (int i = 0; i < globalSize; i++) {
            try {
                ((DownloadEventListener) globalListeners.get(i)).onEvent(event);
            } catch (Exception e) {
                LogUtils.logError(e, new StringBuilder("DownloadEventDispatcher error dispatching to global listener: "));
            }
        }

        // For these types, the task's listeners and throttle state are dropped after both lists
        // have been notified. A later event with the same task id therefore starts fresh, with no
        // task listeners.
        switch (event.type) {
            case 6:
            case 8:
            case 9:
            case 10:
            case 11:
                String taskId = event.taskId;
                listenersByTask.remove(taskId);
                lastDispatchTime.remove(taskId);
                lastStatus.remove(taskId);
                break;
        }
    }

    private void dispatchFromMain(DownloadEvent event) {
        dispatch(event);
    }

    private void addListenerNow(String taskId, DownloadEventListener listener) {
        List<DownloadEventListener> listeners = (List) listenersByTask.get(taskId);
        if (listeners == null) {
            listeners = new ArrayList<>();
            listenersByTask.put(taskId, listeners);
        }
        // Adding the same listener twice for a task keeps a single entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void removeListenerNow(String taskId, DownloadEventListener listener) {
        List<DownloadEventListener> listeners = (List) listenersByTask.get(taskId);
        if (listeners != null) {
            listeners.remove(listener);
            // An emptied list is removed so the map keeps no task ids without listeners.
            if (listeners.isEmpty()) {
                listenersByTask.remove(taskId);
            }
        }
    }

    public final void publish(@NonNull DownloadEvent event) {
        if (!enabled) {
            return;
        }

        if (MainThreadHandler.getInstance().isMainThread()) {
            dispatch(event);
        } else {
            MainThreadHandler.getInstance().handler.post(() -> dispatchFromMain(event));
        }
    }

    public final void registerListener(@NonNull String taskId, @NonNull DownloadEventListener listener) {
        MainThreadHandler.getInstance().handler.post(() -> addListenerNow(taskId, listener));
    }

    public final void unregisterListener(@NonNull String taskId, @NonNull DownloadEventListener listener) {
        MainThreadHandler.getInstance().handler.post(() -> removeListenerNow(taskId, listener));
    }
}
