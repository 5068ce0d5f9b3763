package com.tapsdk.tapad;

/**
 * How a code bit competes for a request; value is its number in reports.
 */
public enum BiddingType {
    RTB(1),
    WATERFALL(2),
    REVEAL(3);

    public final int value;

    BiddingType(int value) {
        this.value = value;
    }

    /**
     * RTB for a number no type has.
     */
    public static BiddingType forValue(int value) {
        for (BiddingType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return RTB;
    }
}
