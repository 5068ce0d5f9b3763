package com.tapsdk.tapad;

/**
 * Sizes of the SDK's ad views, in dp.
 */
public final class AdViewConstants {
    /** The width of a banner when the request gives none. */
    public static final int defaultWidth = 360;
}
