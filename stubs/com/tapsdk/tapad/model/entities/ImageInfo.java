/* Stand-in for the TapAd SDK (not served): one image of an ad. */
package com.tapsdk.tapad.model.entities;

public class ImageInfo {
    public String imageUrl;
    public int width, height;
}
