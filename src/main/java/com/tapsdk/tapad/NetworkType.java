package com.tapsdk.tapad;

import com.google.protobuf.Internal;

/**
 * Protobuf enum of the ad network (MediaConfig, AdCodeBitConfig, FillMessage, SdkEventsRequest);
 * the numbers are those of AdNetworkType.getValue().
 */
public enum NetworkType implements Internal.EnumLite {
    NetworkType_unknown(0),
    NetworkType_csj(1),
    NetworkType_gdt(2),
    NetworkType_iqy(3),
    NetworkType_tapadn(4),
    UNRECOGNIZED(-1);

    private final int value;

    NetworkType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * The constant for a wire number, or null for a number this build does not know.
     */
    public static NetworkType forNumber(int value) {
        for (NetworkType type : values()) {
            if (type.value == value && type != UNRECOGNIZED) {
                return type;
            }
        }
        return null;
    }
}
