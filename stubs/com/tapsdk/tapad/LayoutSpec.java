/* Stand-in for the TapAd SDK (not served): a template's layout. */
package com.tapsdk.tapad;

public class LayoutSpec {
}
