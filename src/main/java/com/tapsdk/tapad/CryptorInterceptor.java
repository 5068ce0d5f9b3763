package com.tapsdk.tapad;

import java.io.IOException;
import java.security.GeneralSecurityException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Encrypts the body of a request marked Content-Encoding: tap_cryptor, and decrypts the body of a
 * response the server marks the same way, so the callbacks read plain protobuf or JSON. Unmarked
 * requests and responses, such as a server's error text, pass as they are. A body that does not
 * decrypt fails the call with an IOException.
 */
public final class CryptorInterceptor implements Interceptor {
    public final CryptorKey key;

    public CryptorInterceptor(CryptorKey key) {
        this.key = key;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        if (requestBody != null && SignatureInterceptor.CONTENT_ENCODING.equals(request.header("Content-Encoding"))) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            try {
                byte[] sealed = key.encrypt(buffer.readByteArray());
                request = request.newBuilder().method(request.method(), RequestBody.create(sealed, requestBody.contentType())).build();
            } catch (GeneralSecurityException e) {
                throw new IOException("request encryption failed", e);
            }
        }
        Response response = chain.proceed(request);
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
