/* Stand-in for the TapAd SDK (not served): a request to pin an ad's shortcut. */
package com.tapsdk.tapad;

public class ShortcutRequest {
    public String shortcutId;
    public String targetUrl;
    public String label;
    public String iconUrl;
    public long timeoutMs;
    public String requestId;
}
