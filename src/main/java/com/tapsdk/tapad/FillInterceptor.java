package com.tapsdk.tapad;

/**
 * Encrypts and signs fill report requests; see SignatureInterceptor.
 */
public final class FillInterceptor extends SignatureInterceptor {
    public FillInterceptor(CryptorKey key) {
        super(key);
    }
}
