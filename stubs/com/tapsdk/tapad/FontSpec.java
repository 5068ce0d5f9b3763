/* Stand-in for the TapAd SDK (not served): a template's fonts. */
package com.tapsdk.tapad;

public class FontSpec {
}
