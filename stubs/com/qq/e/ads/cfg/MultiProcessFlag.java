/*
 * Stand-in for the GDT ad SDK (com.qq.e, not served): the members the GDT adapter calls, written
 * from its calls.
 */
package com.qq.e.ads.cfg;

public final class MultiProcessFlag {
    public static boolean multiProcess;

    public static void setMultiProcess(boolean value) {
        multiProcess = value;
    }
}
