package com.tapsdk.tapad;

/**
 * Signs the media and space config requests; see SignatureInterceptor.
 */
public final class ConfigInterceptor extends SignatureInterceptor {
    public ConfigInterceptor(CryptorKey key) {
        super(key);
    }
}
