package com.tapsdk.tapad;

/**
 * One ad load as the reports name it.
 */
public class AdLoadInfo {
    public String requestId;
}
