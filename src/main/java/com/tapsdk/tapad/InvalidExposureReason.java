package com.tapsdk.tapad;

/**
 * Why a tracked view ended without a valid exposure.
 */
public enum InvalidExposureReason {
    /** The view was on screen, but less than half of it was visible. */
    AREA_TOO_SMALL
}
