/* Stand-in for the TapAd SDK (not served): how pinning a shortcut ended. */
package com.tapsdk.tapad;

public enum ShortcutPinStatus {
    SUCCESS, ALREADY_PINNED, FAILED
}
