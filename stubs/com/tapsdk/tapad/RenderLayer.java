/* Stand-in for the TapAd SDK (not served): the layer a template's content is drawn on. */
package com.tapsdk.tapad;

public class RenderLayer {
}
