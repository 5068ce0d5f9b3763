package com.tapsdk.tapad;

/**
 * Signs fill report requests; see SignatureInterceptor.
 */
public final class FillInterceptor extends SignatureInterceptor {
    public FillInterceptor(CryptorKey key) {
        super(key);
    }
}
