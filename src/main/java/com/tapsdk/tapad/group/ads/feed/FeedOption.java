package com.tapsdk.tapad.group.ads.feed;

import androidx.annotation.Keep;

/**
 * Options for rendering an express feed ad.
 */
@Keep
public class FeedOption {
}
