package com.tapsdk.tapad.group;

/**
 * The ad networks the mediation serves. The value is the number of the network in the protocol
 * (NetworkType).
 */
public enum AdNetworkType {
    AD_TT(1),
    AD_GDT(2),
    AD_IQY(3);

    private final int value;

    AdNetworkType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
