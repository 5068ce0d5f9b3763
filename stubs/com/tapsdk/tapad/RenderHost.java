/* Stand-in for the TapAd SDK (not served): the host a template is rendered in. */
package com.tapsdk.tapad;

public class RenderHost {
}
