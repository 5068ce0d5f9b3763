/* Stand-in for the TapAd SDK (not served): what a TargetHolder's listener is bound to. */
package com.tapsdk.tapad;

public class Target {
}
