/*
 * Groups two public static int ids in a nested holder class that cannot be instantiated; the
 * fields are not final.
 */
package com.calralix.sdks.shanyan;

public final class ShanyanResources {
    private ShanyanResources() {}

    public static final class ShanyanIds {
        public static int firstId     = 0x7f0e001b;
        public static int secondId    = 0x7f0e001e;

        private ShanyanIds() {}
    }
}
