/* Stand-in for the TapAd SDK (not served): the style of a template's icon or close button. */
package com.tapsdk.tapad;

public class StyleSpec {
}
