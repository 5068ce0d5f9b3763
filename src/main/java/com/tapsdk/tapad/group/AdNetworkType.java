package com.tapsdk.tapad.group;

/**
 * The ad networks the mediation serves. The value is the number of the network in the protocol
 * (NetworkType); the name is the network's part of its adapter class names
 * (Tap&lt;name&gt;ManagerHolder, Tap&lt;name&gt;&lt;ad type&gt;LoadRunnable).
 */
public enum AdNetworkType {
    AD_TT(1, "CSJ"),
    AD_GDT(2, "GDT"),
    AD_IQY(3, "IQY"),
    AD_TAP(4, "TapADN");

    private final int value;
    private final String name;

    AdNetworkType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /**
     * Null for a number no network has.
     */
    public static AdNetworkType getAdNetworkForValue(int value) {
        for (AdNetworkType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
