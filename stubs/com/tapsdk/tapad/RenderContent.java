/* Stand-in for the TapAd SDK (not served): what a render model draws for a host. */
package com.tapsdk.tapad;

public interface RenderContent {
}
