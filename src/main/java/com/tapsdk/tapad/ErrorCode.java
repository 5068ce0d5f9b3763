package com.tapsdk.tapad;

/**
 * The SDK's error kinds.
 */
public enum ErrorCode {
    UNKNOWN_ERROR
}
