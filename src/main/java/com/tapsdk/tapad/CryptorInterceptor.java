package com.tapsdk.tapad;

import java.io.IOException;
import java.security.GeneralSecurityException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Decrypts the body of a response that the server marks Content-Encoding: tap_cryptor with the
 * response key, so the callbacks read plain protobuf. Unmarked responses, such as a server's
 * error text, pass as they are. A body that does not decrypt fails the call with an IOException.
 */
public final class CryptorInterceptor implements Interceptor {
    public final CryptorKey key;

    public CryptorInterceptor(CryptorKey key) {
        this.key = key;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (body == null || !SignatureInterceptor.CONTENT_ENCODING.equals(response.header("Content-Encoding"))) {
            return response;
        }
        try {
            byte[] plain = key.decrypt(body.bytes());
            return response.newBuilder()
                    .removeHeader("Content-Encoding")
                    .body(ResponseBody.create(plain, body.contentType()))
                    .build();
        } catch (GeneralSecurityException e) {
            throw new IOException("response decryption failed", e);
        } finally {
            body.close();
        }
    }
}
