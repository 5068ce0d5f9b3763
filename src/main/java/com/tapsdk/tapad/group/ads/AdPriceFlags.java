package com.tapsdk.tapad.group.ads;

/**
 * Whether the server lets the app see the ads' prices (white field "price").
 */
public final class AdPriceFlags {
    public static volatile boolean priceWhitelisted;
}
