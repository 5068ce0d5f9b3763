/*
 * Groups Android resource ids for ad strings, layouts and colors into nested holders. Private
 * constructors keep the outer class and every holder from being instantiated. The ids are public
 * static but not final, so other code can reassign them at runtime.
 */
package com.calralix.sdks.calralix;

public final class AdsResourceIds {
    private AdsResourceIds() {

    }

    public static final class AdsStringIds {
        public static int stringResourceA = 0x7f060070;

        private AdsStringIds() {

        }
    }

    public static final class AdsLayoutIds {
        public static int layoutA = 0x7f0c0000;
        public static int layoutB = 0x7f0c0001;
        public static int layoutC = 0x7f0c0002;

        private AdsLayoutIds() {

        }
    }

    public static final class AdsColorIds {
        public static int colorA = 0x7f0e001e;
        public static int colorB = 0x7f0e0054;
        /**
         * What getPlatformCode answers, stored as the permission request's callback id; the
         * value of the siblings' firstId.
         */
        public static int platformCode = 0x7f0e001b;

        private AdsColorIds() {

        }
    }
}
