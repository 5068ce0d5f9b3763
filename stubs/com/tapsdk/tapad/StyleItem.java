/* Stand-in for the TapAd SDK (not served): one styled item of a template. */
package com.tapsdk.tapad;

public class StyleItem {
}
