package com.tapsdk.tapad;

import java.io.IOException;
import java.security.GeneralSecurityException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Signs a request marked Content-Encoding: tap_cryptor before CryptorInterceptor encrypts it:
 * the header X-Tap-Media-Id names the media whose key the server must use, and X-Tap-Sign
 * carries the HMAC-SHA256 of the plain body under the signing key. Other requests pass as they
 * are.
 */
public class SignatureInterceptor implements Interceptor {
    public static final String CONTENT_ENCODING = "tap_cryptor";
    public final CryptorKey key;

    public SignatureInterceptor(CryptorKey key) {
        this.key = key;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        if (body == null || !CONTENT_ENCODING.equals(request.header("Content-Encoding"))) {
            return chain.proceed(request);
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        try {
            return chain.proceed(request.newBuilder()
                    .header("X-Tap-Media-Id", String.valueOf(key.mediaId))
                    .header("X-Tap-Sign", key.sign(buffer.readByteArray()))
                    .build());
        } catch (GeneralSecurityException e) {
            throw new IOException("request signing failed", e);
        }
    }
}
