package com.reyun.solar.engine;

/** Stand-in for SolarEngine's init callback (not served): 0 means initialized. */
public interface OnInitializationCallback {
    void onInitializationCompleted(int status);
}
