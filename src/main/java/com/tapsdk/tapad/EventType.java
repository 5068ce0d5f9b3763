package com.tapsdk.tapad;

import com.google.protobuf.Internal;

/**
 * Protobuf enum of the SDK event kind (SdkEventsRequest.event_type).
 */
public enum EventType implements Internal.EnumLite {
    EventType_unknown(0);

    private final int value;

    EventType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }
}
