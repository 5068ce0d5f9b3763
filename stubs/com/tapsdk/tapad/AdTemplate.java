/* Stand-in for the TapAd SDK (not served): the template an ad is drawn with. */
package com.tapsdk.tapad;

public class AdTemplate {
    public long templateId;
}
