/*
 * Snapshots a MotionEvent into records reused through a static singly linked pool. obtain pops the
 * pool head under sPoolLock, or allocates a new record, then fills the fields outside the lock,
 * because the popped record is no longer reachable from the pool.
 */
package com.tencent.turingfd.sdk.ams.ad;

import android.os.Build;
import android.view.MotionEvent;

import java.lang.reflect.Method;

public final class TouchEventRecord {
    public static final Object sPoolLock = new Object();
    public static TouchEventRecord sPool;
    public static int poolSize;
    public TouchEventRecord next;
    public String source;
    public int action;
    public int deviceId;
    public int toolType;
    public float pressure;
    public float size;
    public long timestamp;
    public int eventId = 0;

    // Takes a record from the pool (or creates one) and fills it from the event
    public static TouchEventRecord obtain(String source, MotionEvent event) {
        TouchEventRecord record;
        synchronized (TouchEventRecord.sPoolLock) {
            record = TouchEventRecord.sPool;
            if (record == null) {
                record = new TouchEventRecord();
            } else {
                TouchEventRecord.sPool = record.next;
                TouchEventRecord.poolSize--;
                // Clearing next detaches the record from the remaining pool chain.
                record.next = null;
            }
        }
        record.source = source;
        record.action = event.getAction();
        record.deviceId = event.getDeviceId();
        // Only pointer index 0 is read, so a multi-touch event records the first pointer's tool.
        record.toolType = event.getToolType(0);
        record.pressure = event.getPressure();
        record.size = event.getSize();
        record.timestamp = System.currentTimeMillis();
        // Reset because a reused record still holds the previous id; it stays 0 below API 30, when
        // getId is not found, or when the call fails or returns a non-Integer.
        record.eventId = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Object id = null;
            Class eventClass = event.getClass();
            try {
                Method method = ReflectionUtil.findMethod(eventClass, "getId", null);
                if (method != null) {
                    id = method.invoke(event);
                }
            } catch (Throwable ignored) {
            }
            if (id instanceof Integer) {
                record.eventId = (Integer) id;
            }
        }
        return record;
    }
}
