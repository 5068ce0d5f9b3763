package com.tapsdk.tapad;

import com.google.protobuf.Internal;

/**
 * Protobuf enum of the operating system (DeviceObject.os_type).
 */
public enum OsType implements Internal.EnumLite {
    OsType_unknown(0),
    OsType_android(1);

    private final int value;

    OsType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }
}
