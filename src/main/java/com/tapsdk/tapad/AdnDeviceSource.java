package com.tapsdk.tapad;

import java.util.UUID;

/**
 * The client side of the ADN device record: a session id made once per process, sent as
 * adn_csid beside the device id the server assigned.
 */
public final class AdnDeviceSource {
    private static final AdnDeviceSource INSTANCE = new AdnDeviceSource();

    public final String adnCsid = UUID.randomUUID().toString();

    public static AdnDeviceSource getInstance() {
        return INSTANCE;
    }
}
