package com.tapsdk.tapad;

import com.google.protobuf.Internal;

/**
 * Protobuf enum of the device form factor (DeviceObject.device_type).
 */
public enum DeviceType implements Internal.EnumLite {
    DeviceType_unknown(0),
    DeviceType_mobile(1),
    DeviceType_pad(2);

    private final int value;

    DeviceType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }
}
