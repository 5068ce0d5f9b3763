package com.tapsdk.tapad.group.ads.entities;

import androidx.annotation.Keep;

/**
 * One image of a feed ad.
 */
@Keep
public class ImageInfo {
    public String imageUrl;
    public int width;
    public int height;
}
