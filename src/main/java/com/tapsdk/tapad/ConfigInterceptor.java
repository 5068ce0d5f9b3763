package com.tapsdk.tapad;

/**
 * Signs the space config requests; see SignatureInterceptor.
 */
public final class ConfigInterceptor extends SignatureInterceptor {
    public ConfigInterceptor(CryptorKey key) {
        super(key);
    }
}
