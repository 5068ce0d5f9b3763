package com.tapsdk.tapad;

/**
 * Signs SDK event requests; see SignatureInterceptor.
 */
public final class EventInterceptor extends SignatureInterceptor {
    public EventInterceptor(CryptorKey key) {
        super(key);
    }
}
