package com.tapsdk.tapad;

/**
 * Encrypts and signs SDK event requests; see SignatureInterceptor.
 */
public final class EventInterceptor extends SignatureInterceptor {
    public EventInterceptor(CryptorKey key) {
        super(key);
    }
}
