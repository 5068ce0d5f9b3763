package com.tapsdk.tapad;

import com.google.protobuf.Internal;

/**
 * Protobuf enum of the connection type (NetworkObject.connect_type); the numbers follow
 * NetworkMonitor.networkType.
 */
public enum ConnectType implements Internal.EnumLite {
    ConnectType_unknown(0),
    ConnectType_ethernet(1),
    ConnectType_wifi(2),
    ConnectType_mobile(3),
    ConnectType_2G(4),
    ConnectType_3G(5),
    ConnectType_4G(6),
    ConnectType_5G(7);

    private final int value;

    ConnectType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }
}
