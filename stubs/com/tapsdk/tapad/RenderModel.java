/* Stand-in for the TapAd SDK (not served): a template that makes the content a host renders. */
package com.tapsdk.tapad;

public interface RenderModel {
    RenderContent createContent(RenderHost host, RenderLayer layer);
}
