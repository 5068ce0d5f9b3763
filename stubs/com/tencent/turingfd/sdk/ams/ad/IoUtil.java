package com.tencent.turingfd.sdk.ams.ad;

import java.io.Closeable;

/**
 * Stand-in for an internal of the GDT SDK's anti-fraud part (not served): closing without failing.
 */
public class IoUtil {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
