/* Stand-in for the TapAd SDK (not served): the result of pinning a shortcut. */
package com.tapsdk.tapad;

public class ShortcutPinResult {
    public enum Source {
    }

    public String shortcutId;
    public ShortcutPinStatus status;
    public Source source;
    public boolean verifiedPinned;
    public String errorMessage;
}
