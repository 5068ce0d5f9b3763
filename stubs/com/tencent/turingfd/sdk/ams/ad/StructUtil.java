package com.tencent.turingfd.sdk.ams.ad;

/**
 * Stand-in for an internal of the GDT SDK's anti-fraud part (not served): a mode flag DataRecord
 * reads but does not use.
 */
public class StructUtil {
    public static int mode;
}
