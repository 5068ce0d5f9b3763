/*
 * Groups two public static int ids in a nested holder class that cannot be instantiated; the
 * fields are not final, so they can be reassigned.
 */
package com.calralix.sdks.sharetrace;

public final class ShareTraceResources {
    private ShareTraceResources() {}

    public static final class ShareTraceIds {
        public static int firstId     = 0x7f0e001b;
        public static int secondId    = 0x7f0e001e;

        private ShareTraceIds() {}
    }
}
