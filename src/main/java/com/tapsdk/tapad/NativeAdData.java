package com.tapsdk.tapad;

/**
 * The data of the native ad a container shows, handed to its exposure tracking.
 */
public class NativeAdData {
}
