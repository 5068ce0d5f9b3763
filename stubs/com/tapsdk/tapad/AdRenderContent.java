/* Stand-in for the TapAd SDK (not served): an ad template's content on a host's layer. */
package com.tapsdk.tapad;

public class AdRenderContent implements RenderContent {
    public final RenderHost host;
    public final RenderLayer layer;
    public final AdRenderSpec spec;

    public AdRenderContent(RenderHost host, RenderLayer layer, AdRenderSpec spec) {
        this.host = host;
        this.layer = layer;
        this.spec = spec;
    }
}
