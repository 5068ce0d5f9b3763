package com.tapsdk.tapad;

import java.io.IOException;
import java.security.GeneralSecurityException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Encrypts the body of a request marked Content-Encoding: tap_cryptor with the request key and
 * signs the encrypted bytes: the header X-Tap-Media-Id names the media whose key the server must
 * use, and X-Tap-Sign carries the HMAC-SHA256 of the encrypted body. Other requests pass as they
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
            byte[] encrypted = key.encrypt(buffer.readByteArray());
            return chain.proceed(request.newBuilder()
                    .header("X-Tap-Media-Id", String.valueOf(key.mediaId))
                    .header("X-Tap-Sign", key.sign(encrypted))
                    .method(request.method(), RequestBody.create(encrypted, body.contentType()))
                    .build());
        } catch (GeneralSecurityException e) {
            throw new IOException("request encryption failed", e);
        }
    }
}
